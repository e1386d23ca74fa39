/*
 * Drives the adherence calendar card of the details hub through Robolectric against a FakeBackend.
 * openCalendar logs a user in, answers the header request for patient 14, builds the hub and
 * returns the calendar's month grid. Each test then taps dose buttons with click and days with
 * tapDay. click idles the main looper after every tap, so visibility changes and dialogs are in
 * place before the next assertion. The tests check which buttons show, what the confirm dialog
 * lists, and the body of the edit request that reaches the backend.
 */
package org.belneren.mobile99dots.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Editing a patient's adherence calendar inside the details hub of a logged-in user (not view-only, so
 * the dose buttons show). Enrolled 1 March 2024, the ten days are: received, no info, received unsure,
 * missed, manual, then received.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientAdherenceCalendarTest {

    /**
     * Runs before every test, so the ButterKnife click setup is in place before any activity is
     * built.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    /** Confirming with no day chosen sends nothing; a received day is not offered; the chosen day is sent. */
    @Test
    public void manualDoseIsAddedForTheChosenDay() throws Exception {
        // The edit endpoint for patient 14 is answered up front; its AdherenceString is what the
        // backend returns once the manual dose is saved.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/EditManualDoses/14", "{\"AdherenceString\":\"4952944444\"}")) {
            View calendar = openCalendar(backend);
            View root = calendar.getRootView();
            // With no edit mode chosen, both add buttons show and confirm is hidden; choosing a
            // mode swaps them.
            assertTrue(root.findViewById(R.id.medication_dose_add_button).isShown());
            assertTrue(root.findViewById(R.id.missed_dose_add_button).isShown());
            assertFalse(root.findViewById(R.id.confirm_button).isShown());

            // Entering add-manual-dose mode shows confirm and hides the add buttons.
            click(root, R.id.medication_dose_add_button);
            assertTrue(root.findViewById(R.id.confirm_button).isShown());
            assertFalse(root.findViewById(R.id.medication_dose_add_button).isShown());
            // Confirming before any day is selected is refused with a dialog, and no request is
            // sent.
            click(root, R.id.confirm_button);
            assertEquals("Select at least one day",
                    String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
            tapDay(calendar, 1);   // received: not offered for a manual dose
            tapDay(calendar, 2);   // no info
            // Only day 2 was taken, so the confirmation lists just 2/3/2024, written
            // day/month/year, and the tap on day 1 left no mark.
            click(root, R.id.confirm_button);
            MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Adding manual doses for the selected dates: 2/3/2024",
                    String.valueOf(confirm.getContentView().getText()));
            // The dialog's input is the note; it comes back in the request body as AddedNote.
            confirm.getInputEditText().setText("Took it at the clinic");
            UserTap.tap(confirm.getActionButton(DialogAction.POSITIVE));

            // The path given to awaitRequest leaves out the patient id; the next line checks the
            // full path with 14.
            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/EditManualDoses/");
            assertEquals("POST /api/Patients/EditManualDoses/14", sent.method + " " + sent.path);
            // The body must hold AddDoses true, the MANUAL code, one midnight date for 2 March
            // 2024 and the typed note; the assertion message shows the whole body if any part is
            // missing.
            assertTrue(sent.body, sent.body.contains("\"AddDoses\":true")
                    && sent.body.contains("\"Dates\":[\"2024-03-02T00:00:00\"]")
                    && sent.body.contains("\"AddedNote\":\"Took it at the clinic\"")
                    && sent.body.contains("\"Code\":\"MANUAL\""));
            // The save completes asynchronously, so the test waits for edit mode to end before
            // checking that the add buttons are back.
            FakeBackend.idleUntil(() -> !root.findViewById(R.id.confirm_button).isShown());
            assertFalse(root.findViewById(R.id.confirm_button).isShown());
            assertTrue(root.findViewById(R.id.medication_dose_add_button).isShown());
        }
    }

    /** Removing a missed dose offers only missed days. */
    @Test
    public void missedRemovalTakesOnlyMissedDays() throws Exception {
        // The missed-dose edit endpoint for patient 14 is answered up front.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/EditMissedDoses/14", "{\"AdherenceString\":\"4652944444\"}")) {
            View calendar = openCalendar(backend);

            // In remove-missed mode, of days 3, 4 and 5 only day 4, the missed one, is taken, so
            // the dialog and the body carry 4 March alone.
            click(calendar.getRootView(), R.id.missed_dose_remove_button);
            tapDay(calendar, 3);   // received unsure
            tapDay(calendar, 4);   // missed
            tapDay(calendar, 5);   // manual
            click(calendar.getRootView(), R.id.confirm_button);
            MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Removing missed doses for the selected dates: 4/3/2024",
                    String.valueOf(confirm.getContentView().getText()));
            UserTap.tap(confirm.getActionButton(DialogAction.POSITIVE));

            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/EditMissedDoses/");
            // AddDoses false marks a removal, and the code is MISSED rather than MANUAL.
            assertTrue(sent.body, sent.body.contains("\"AddDoses\":false")
                    && sent.body.contains("\"Dates\":[\"2024-03-04T00:00:00\"]")
                    && sent.body.contains("\"Code\":\"MISSED\""));
        }
    }

    /** A UGA user above facility level gets no manual-dose buttons, not even after a cancelled missed-dose edit. */
    @Test
    public void manualDoseButtonsStayHiddenAboveUgaFacilityAfterCancel() throws Exception {
        // No edit endpoint is answered, since this test only enters a mode and cancels it.
        try (FakeBackend backend = new FakeBackend()) {
            View root = openCalendar(backend, "UGA").getRootView();
            assertFalse(root.findViewById(R.id.medication_dose_add_button).isShown());
            click(root, R.id.missed_dose_add_button);
            // Cancelling leaves missed-dose mode and restores the idle buttons; the manual-dose
            // add button must stay hidden rather than reappear with them.
            click(root, R.id.cancel_button);
            assertTrue(root.findViewById(R.id.missed_dose_add_button).isShown());
            assertFalse(root.findViewById(R.id.medication_dose_add_button).isShown());
        }
    }

    /**
     * Same as the two-argument form with the IND deployment, where the manual-dose buttons do
     * show.
     */
    private static View openCalendar(FakeBackend backend) throws Exception {
        return openCalendar(backend, "IND");
    }

    /** Logs a district user of {@code deployment} in, opens the patient's details hub, and returns the month grid of its calendar. */
    private static View openCalendar(FakeBackend backend, String deployment) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Login comes first, so the hub is built with a logged-in user of that deployment.
        LegacyLogin.logIn(backend, deployment, LegacyLogin.user(deployment, ""));
        // Enrollment on 1 March 2024 fixes the month the calendar shows, and the adherence string
        // fills its ten days.
        backend.answer("/api/Patients/GetHeaderDetails/14", "{\"Success\":true,\"Data\":{\"Title\":\"Lata (14)\",\"Overview\":[],"
                + "\"Patient\":{\"Id\":14,\"FirstName\":\"Lata\",\"MonitoringMethod\":\"99DOTS\",\"Stage\":\"ON_TREATMENT\","
                + "\"EnrollmentDate\":\"2024-03-01T00:00:00\",\"AdherenceString\":\"4652944444\"}}}");
        PatientDetailsActivity hub = Robolectric.buildActivity(PatientDetailsActivity.class,
                PatientDetailsActivity.createIntent(app, 14)).setup().get();
        // The calendar container appears only after the header loads, so both the null check and
        // the child count are awaited.
        FakeBackend.idleUntil(() -> hub.findViewById(R.id.calendar_fragment) != null
                && ((ViewGroup) hub.findViewById(R.id.calendar_fragment)).getChildCount() > 0);
        // The container's first child is the calendar view whose children tapDay walks.
        View calendar = ((ViewGroup) hub.findViewById(R.id.calendar_fragment)).getChildAt(0);
        assertTrue(calendar.isShown());
        return calendar;
    }

    /**
     * Taps the view with this id under root, then idles the main looper so that dialogs and
     * visibility changes are applied before the caller asserts.
     */
    private static void click(View root, int id) {
        UserTap.tap(root.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the day of March 2024 (the month shown) in the calendar's grid. */
    private static void tapDay(View calendar, int day) {
        // Child 2 of the calendar holds the week rows, and each week's children are day cells.
        ViewGroup weeks = (ViewGroup) ((ViewGroup) calendar).getChildAt(2);
        for (int w = 0; w < weeks.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                TextView cell = (TextView) week.getChildAt(d);
                // Only cells with a click listener are taken, and their text must equal the day
                // number exactly, so 1 does not match 10; the first matching cell is tapped.
                if (cell.hasOnClickListeners() && cell.getText().toString().equals(String.valueOf(day))) {
                    UserTap.tap(cell);
                    return;
                }
            }
        }
        // No clickable cell carried the number, so the test fails here instead of going on with
        // nothing selected.
        throw new AssertionError("no day " + day);
    }
}
