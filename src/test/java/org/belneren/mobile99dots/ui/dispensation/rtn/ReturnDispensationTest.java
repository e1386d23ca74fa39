package org.belneren.mobile99dots.ui.dispensation.rtn;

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
 * Returning products of a dispensation, opened from the list with the dispensation id. The return
 * rows and the save end point come from the form stored for the logged-in user
 * (FormConfigRepository keyed by UserManager.getUser), which can't be restored here
 * (encryption/Encrypt): only the form request is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnDispensationTest {

    @Test
    public void returnAsksForTheReturnFormOfThatDispensation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            ReturnDispensationActivity screen = Robolectric.buildActivity(ReturnDispensationActivity.class,
                    ReturnDispensationActivity.Companion.createIntent(app, 42)).setup().get();
            assertEquals("Return Dispensation", String.valueOf(screen.getTitle()));
            FakeBackend.Request form = backend.awaitRequest("/Api/Patients/GetFormByName");
            assertNotNull(form);
            assertEquals("GET /Api/Patients/GetFormByName?formName=ReturnDispensation&loadFormData=true&idName=DISPENSATION&id=42&language=en",
                    form.method + " " + form.path);
        }
    }
}
