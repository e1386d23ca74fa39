/*
 * Checks only the form request of the close-case screen. DynamicFormActivity is built for patient
 * 7 with the form CloseCase, takes its title from the given text, and asks for that form with its
 * data by the id name PATIENT. The backend answers Success false because nothing reads the form's
 * contents.
 */
package org.belneren.mobile99dots.ui.dynamicform;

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
 * Closing a case opens the server-defined "CloseCase" form for that patient, with its current data.
 * Only the form request is checked: building and submitting such a form is RegistrationFromDrawerTest's
 * path.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseCaseFormTest {

    @Test
    public void closeCaseAsksTheServerForThatPatientsCloseForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend().answer("/Api/Patients/GetFormByName", "{\"Success\":false}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            DynamicFormActivity screen = Robolectric.buildActivity(DynamicFormActivity.class,
                    DynamicFormActivity.newIntent(app, 7, "CloseCase", "Close Patient", true)).setup().get();
            assertEquals("Close Patient", String.valueOf(screen.getTitle()));
            FakeBackend.Request sent = backend.awaitRequest("/Api/Patients/GetFormByName");
            assertNotNull(sent);
            assertEquals("GET", sent.method);
            // The id 7 and the CloseCase name from the intent reach the query, with
            // loadFormData=true and language en added.
            assertEquals("/Api/Patients/GetFormByName?formName=CloseCase&loadFormData=true&idName=PATIENT&id=7&language=en",
                    sent.path);
        }
    }
}
