package org.belneren.mobile99dots.ui.dynamicform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.belneren.mobile99dots.FakeBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Closing a case opens the server-defined "CloseCase" form for that patient, with its current data.
 * Only the form request is checked: building the form needs the saved user, which passes through
 * encryption/Encrypt.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseCaseFormTest {

    @Test
    public void closeCaseAsksTheServerForThatPatientsCloseForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend().answer("/Api/Patients/GetFormByName", "{\"Success\":false}")) {
            backend.saveAsDeployment(app, "IND", false);
            app.getSharedPreferences("Mobile99_PREF", Context.MODE_PRIVATE).edit()
                    .putString("KEY_OAUTH_TOKEN", "token-1").commit();

            DynamicFormActivity screen = Robolectric.buildActivity(DynamicFormActivity.class,
                    DynamicFormActivity.newIntent(app, 7, "CloseCase", "Close Patient", true)).setup().get();
            assertEquals("Close Patient", String.valueOf(screen.getTitle()));
            FakeBackend.Request sent = null;
            for (int i = 0; i < 200 && sent == null; i++) {
                if (!backend.requests.isEmpty()) sent = backend.requests.get(0);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(sent);
            assertEquals("GET", sent.method);
            assertEquals("/Api/Patients/GetFormByName?formName=CloseCase&loadFormData=true&idName=PATIENT&id=7&language=en",
                    sent.path);
        }
    }
}
