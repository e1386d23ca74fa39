/*
 * Builds the reopen screen twice from intents like the hub's for patient 7, backed by a saved
 * deployment and token instead of a login. An end date three days in the past is rejected with a
 * field error and nothing is sent. An end date 30 days ahead, with a note, sends one PUT and
 * finishes the screen.
 */
package org.belneren.mobile99dots.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reopening a closed case, started as the details hub starts it (id, name, end date, monitoring method). */
@RunWith(RobolectricTestRunner.class)
public class PatientReopenCaseTest {

    /**
     * Runs before every test, so the ButterKnife click setup is in place before either screen is
     * built.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    @Test
    public void pastEndDateIsRefusedAndFutureOneReopensTheCase() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only the reopen call for patient 7 is answered, and it is the only request the test
        // expects.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/ReopenCase/7", "{\"Success\":true,\"Patient\":{\"Id\":7,\"FirstName\":\"Ravi\"}}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            // The end dates are relative to today, so the test holds on whatever day it runs.
            PatientReopenCaseActivity past = Robolectric.buildActivity(PatientReopenCaseActivity.class,
                    PatientReopenCaseActivity.createIntent(app, 7, "Ravi", new LocalDate().minusDays(3).toDate(), "99DOTS"))
                    .setup().get();
            // The date check happens before anything is sent: this screen shows the error and
            // issues no request.
            UserTap.tap(past.findViewById(R.id.button_reopen));
            assertEquals("Treatment End Date can't be in the past",
                    String.valueOf(((TextInputLayout) past.findViewById(R.id.input_layout_treatment_end_date)).getError()));

            PatientReopenCaseActivity screen = Robolectric.buildActivity(PatientReopenCaseActivity.class,
                    PatientReopenCaseActivity.createIntent(app, 7, "Ravi", new LocalDate().plusDays(30).toDate(), "99DOTS"))
                    .setup().get();
            ((EditText) screen.findViewById(R.id.edit_text_add_note)).setText("Came back to clinic");
            UserTap.tap(screen.findViewById(R.id.button_reopen));
            // Reopening completes asynchronously, so the test waits for the screen to finish.
            FakeBackend.idleUntil(screen::isFinishing);
            assertTrue(screen.isFinishing());
            // Exactly one request was made, which shows that the refused attempt sent nothing.
            assertEquals(1, backend.requests.size());
            FakeBackend.Request sent = backend.requests.get(0);
            assertEquals("PUT /api/Patients/ReopenCase/7", sent.method + " " + sent.path);
            assertTrue(sent.body, sent.body.contains("Came back to clinic"));
        }
    }
}
