package org.belneren.mobile99dots.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Editing a patient's adherence calendar in the details screen's adherence fragment (made with
 * newInstance(patientId) as the hub makes it; the hub itself reads the logged-in user, which passes
 * through encryption/Encrypt, so a plain activity hosts it). Enrolled 1 March 2024, the ten days
 * are: received, no info, received unsure, missed, manual, then received.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientAdherenceCalendarTest {

    private static final String PATIENT = "{\"Id\":14,\"FirstName\":\"Lata\",\"MonitoringMethod\":\"99DOTS\","
            + "\"EnrollmentDate\":\"2024-03-01T00:00:00\",\"AdherenceString\":\"4652944444\"}";

    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    @Test
    public void manualDoseIsAddedForTheChosenDay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/Get/14", PATIENT)
                .answer("/api/Patients/EditManualDoses/14", "{\"AdherenceString\":\"4952944444\"}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");
            View calendar = openCalendar();

            click(calendar.getRootView(), R.id.medication_dose_add_button);
            tapDay(calendar, 1);   // received: not offered for a manual dose
            tapDay(calendar, 2);   // no info
            click(calendar.getRootView(), R.id.confirm_button);
            MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Adding manual doses for the selected dates: 2/3/2024",
                    String.valueOf(confirm.getContentView().getText()));
            confirm.getInputEditText().setText("Took it at the clinic");
            confirm.getActionButton(DialogAction.POSITIVE).performClick();

            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/EditManualDoses/");
            assertEquals("POST /api/Patients/EditManualDoses/14", sent.method + " " + sent.path);
            assertTrue(sent.body, sent.body.contains("\"AddDoses\":true")
                    && sent.body.contains("\"Dates\":[\"2024-03-02T00:00:00\"]")
                    && sent.body.contains("\"AddedNote\":\"Took it at the clinic\"")
                    && sent.body.contains("\"Code\":\"MANUAL\""));
        }
    }

    /** Confirming with no day chosen sends nothing; removing a missed dose offers only missed days. */
    @Test
    public void emptyChoiceSendsNothingAndMissedRemovalTakesOnlyMissedDays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/Get/14", PATIENT)
                .answer("/api/Patients/EditMissedDoses/14", "{\"AdherenceString\":\"4652944444\"}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");
            View calendar = openCalendar();

            click(calendar.getRootView(), R.id.missed_dose_remove_button);
            click(calendar.getRootView(), R.id.confirm_button);
            assertEquals("Select at least one day",
                    String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));

            tapDay(calendar, 3);   // received unsure
            tapDay(calendar, 4);   // missed
            tapDay(calendar, 5);   // manual
            click(calendar.getRootView(), R.id.confirm_button);
            MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Removing missed doses for the selected dates: 4/3/2024",
                    String.valueOf(confirm.getContentView().getText()));
            confirm.getActionButton(DialogAction.POSITIVE).performClick();

            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/EditMissedDoses/");
            assertTrue(sent.body, sent.body.contains("\"AddDoses\":false")
                    && sent.body.contains("\"Dates\":[\"2024-03-04T00:00:00\"]")
                    && sent.body.contains("\"Code\":\"MISSED\""));
            assertEquals(2, backend.requests.size());
        }
    }

    /** Hosts the fragment, waits for the patient, and returns the month grid it shows. */
    private static View openCalendar() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PatientAdherenceFragment.newInstance(14)).commitNow();
        FakeBackend.idleUntil(() -> host.findViewById(R.id.content).getVisibility() == View.VISIBLE
                && ((ViewGroup) host.findViewById(R.id.calendar_fragment)).getChildCount() > 0);
        return ((ViewGroup) host.findViewById(R.id.calendar_fragment)).getChildAt(0);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the day of March 2024 (the month shown) in the calendar's grid. */
    private static void tapDay(View calendar, int day) {
        ViewGroup weeks = (ViewGroup) ((ViewGroup) calendar).getChildAt(2);
        for (int w = 0; w < weeks.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                TextView cell = (TextView) week.getChildAt(d);
                if (cell.hasOnClickListeners() && cell.getText().toString().equals(String.valueOf(day))) {
                    cell.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + day);
    }
}
