/*
 * Builds the attention-required screen directly from the intent the hub would send for patient 12
 * at MEDIUM priority, backed by a saved deployment and token instead of a full login. The test
 * checks that the current priority is preselected, picks HIGH, adds a note, saves, and checks both
 * the PUT request and an OK result.
 */
package org.belneren.mobile99dots.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.models.Patient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Changing how much attention an on-treatment patient needs, started as the details hub starts it. */
@RunWith(RobolectricTestRunner.class)
public class PatientAttentionRequiredTest {

    @Test
    public void currentPriorityIsShownAndTheNewOneIsSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The PUT answer for patient 12 reports the new HIGH priority.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/AlterAttentionRequired/12", "{\"Success\":true,\"PatientId\":12,\"Priority\":\"HIGH\"}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            PatientAttentionRequiredActivity screen = Robolectric.buildActivity(PatientAttentionRequiredActivity.class,
                    PatientAttentionRequiredActivity.createIntent(app, 12, "Meena", Patient.Priority.MEDIUM)).setup().get();
            RadioGroup priorities = screen.findViewById(R.id.rg_attention_priority);
            // The MEDIUM priority passed in the intent decides which radio button starts checked.
            assertEquals(R.id.rb_priority_medium, priorities.getCheckedRadioButtonId());

            priorities.check(R.id.rb_priority_high);
            ((EditText) screen.findViewById(R.id.et_attention_note)).setText("Coughing blood ");
            UserTap.tap(screen.findViewById(R.id.btn_attention_save));
            // The screen finishes asynchronously after the save, so the test waits on isFinishing
            // before asserting.
            FakeBackend.idleUntil(screen::isFinishing);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // No login took place, so the first recorded request is the save itself.
            FakeBackend.Request sent = backend.requests.get(0);
            assertEquals("PUT /api/Patients/AlterAttentionRequired/12", sent.method + " " + sent.path);
            // The note was typed with a trailing space but the body holds it without one, so it is
            // trimmed before sending.
            assertTrue(sent.body, sent.body.contains("\"HIGH\"") && sent.body.contains("\"Coughing blood\""));
        }
    }
}
