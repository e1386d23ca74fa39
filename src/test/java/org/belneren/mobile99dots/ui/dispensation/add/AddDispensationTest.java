package org.belneren.mobile99dots.ui.dispensation.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.belneren.mobile99dots.FakeBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a dispensation, opened by the list's add button with the patient id. Its pages, save
 * method and save end point come from the form stored for the logged-in user (FormConfigRepository
 * keyed by UserManager.getUser), which can't be restored here (encryption/Encrypt): only the form
 * request is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDispensationTest {

    @Test
    public void addAsksForTheAddDispensationFormOfThePatient() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            AddDispensationActivity screen = Robolectric.buildActivity(AddDispensationActivity.class,
                    AddDispensationActivity.Companion.newIntent(app, 7)).setup().get();
            assertEquals("Add Dispensation", String.valueOf(screen.getTitle()));
            FakeBackend.Request form = backend.awaitRequest("/Api/Patients/GetFormByName");
            assertNotNull(form);
            assertEquals("GET /Api/Patients/GetFormByName?formName=AddDispensation&loadFormData=true&idName=PATIENT&id=7&language=en",
                    form.method + " " + form.path);
        }
    }
}
