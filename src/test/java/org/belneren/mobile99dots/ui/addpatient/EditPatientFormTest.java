package org.belneren.mobile99dots.ui.addpatient;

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
 * Editing a patient from the details hub opens the patient form in edit mode and asks the server for
 * that patient's form with its data. Building the form needs the saved user, which passes through
 * encryption/Encrypt, so only the screen's mode and the request are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPatientFormTest {

    @Test
    public void editAsksTheServerForThatPatientsFilledForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend().answer("/Api/Patients/GetBasicDetails", "{\"Success\":false}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            AddPatientActivity screen = Robolectric.buildActivity(AddPatientActivity.class,
                    AddPatientActivity.createEditIntent(app, 31, 2)).setup().get();
            assertEquals("Edit Patient", String.valueOf(screen.getSupportActionBar().getTitle()));
            FakeBackend.Request sent = backend.awaitRequest("/Api/Patients/GetBasicDetails");
            assertNotNull(sent);
            assertEquals("GET /Api/Patients/GetBasicDetails?id=31&language=en", sent.method + " " + sent.path);
        }
    }
}
