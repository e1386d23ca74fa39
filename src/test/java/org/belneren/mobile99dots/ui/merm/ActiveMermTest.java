/*
 * Exercises the MERM device screens for patient 7 under Robolectric, using answers registered on
 * FakeBackend. ViewActiveMermActivity loads the device details and shows either a table or an
 * empty state. Its floating button or add button starts AddEditActiveMermActivity, which the tests
 * build by hand from the captured intent, fill in and save before reading the PUT or POST body.
 * Some tests store a deployment and a token directly, while others log in through LegacyLogin so
 * the view screen's edit-rights check has a user to read. openEdit chains the view and edit
 * screens for a given device JSON.
 */
package org.belneren.mobile99dots.ui.merm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.custom.component.multiselectspinner.EWCustomMultiSelectSpinner;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The MERM device of a patient: the details hub opens the view screen with the patient id, its
 * add/edit button opens the add/edit screen with what the view loaded, and Save sends the device
 * settings. The view screen's edit-rights check reads the logged-in user: a view-only user gets no
 * add/edit buttons, a user allowed to edit gets them and adds a device from the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveMermTest {

    /**
     * Describes an allocated device with map id 31. Its last-opened value lies in the year 2000,
     * which the view shows as never opened, and its alarm is switched on at 07:30.
     */
    private static final String ALLOCATED = "{\"Success\":true,\"MermAllocated\":true,\"MermDetails\":{"
            + "\"Id\":31,\"Imei\":\"860000000000001\",\"AllocatedOn\":\"01-02-2026\",\"LastSeen\":\"05-03-2026 14:30\","
            + "\"LastOpened\":\"01-01-2000 00:00\",\"LastBattery\":\"80%\",\"AlarmEnabled\":true,\"AlarmTime\":\"07:30\"}}";

    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    /**
     * Reads the value cell of one table row, with rows counted from 0. In the tests below, row 0
     * holds the IMEI, row 2 the last-seen time and row 3 the last-opened time.
     */
    private static String valueOfRow(TableLayout table, int row) {
        return ((TextView) table.getChildAt(row).findViewById(R.id.value)).getText().toString();
    }

    /** The error shown under {@code field} by the captioned box that holds it. */
    private static String errorUnder(View field) {
        // The field sits in an inner wrapper inside a TextInputLayout, so the captioned box is two
        // parents up. String.valueOf turns a missing error into the text null.
        return String.valueOf(((TextInputLayout) field.getParent().getParent()).getError());
    }

    /**
     * Searches depth-first for a shown TextView whose text equals the given string. It returns
     * true at the first match and false when no view in the subtree matches.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void viewShowsTheAllocatedMermAndEditSendsItsSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Merm/GetMermDetailsForPatientV2/7", ALLOCATED)
                .answer("/api/Merm/GetAvailableMermImeis", "[\"860000000000002\"]")
                .answer("/api/Merm/Update", "{\"Success\":true}")) {
            // The deployment and token are stored directly rather than through a login.
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            ViewActiveMermActivity view = Robolectric.buildActivity(ViewActiveMermActivity.class,
                    ViewActiveMermActivity.createIntent(app, 7)).setup().get();
            // The wait ends once the details table has rows, which it gets from the details
            // answer.
            FakeBackend.idleUntil(() -> view.findViewById(R.id.table) != null
                    && ((TableLayout) view.findViewById(R.id.table)).getChildCount() > 0);
            TableLayout table = view.findViewById(R.id.table);
            assertEquals("860000000000001", valueOfRow(table, 0));
            assertEquals("05-03-2026 14:30", valueOfRow(table, 2));
            assertEquals(app.getString(R.string.never), valueOfRow(table, 3)); // a last-opened date in 2000 means never opened
            assertEquals(View.GONE, view.findViewById(R.id.empty).getVisibility());
            // With a device allocated, the add button stays hidden, and editing goes through the
            // floating button instead.
            assertFalse(view.findViewById(R.id.add_merm_button).isShown()); // adding belongs to the empty state

            UserTap.tap(view.findViewById(R.id.fab_add_edit_merm));
            Intent edit = shadowOf(view).getNextStartedActivity();
            // The edit intent must carry EDIT_MODE true and PATIENT_ID 7.
            assertTrue(edit.getBooleanExtra(AddEditActiveMermActivity.EDIT_MODE, false));
            assertEquals(7, edit.getIntExtra(AddEditActiveMermActivity.PATIENT_ID, 0));

            AddEditActiveMermActivity screen = Robolectric.buildActivity(AddEditActiveMermActivity.class, edit).setup().get();
            // Save becomes enabled only after the edit screen has loaded and filled in the
            // device's values, so the test waits for it.
            FakeBackend.idleUntil(() -> screen.findViewById(R.id.button_save) != null
                    && screen.findViewById(R.id.button_save).isEnabled());
            assertEquals("07:30", ((TextView) screen.findViewById(R.id.text_alarm_time)).getText().toString());
            UserTap.tap(screen.findViewById(R.id.button_save));
            FakeBackend.Request sent = backend.awaitRequest("/api/Merm/Update");
            assertNotNull(sent);
            assertEquals("PUT", sent.method);
            // The body carries map id 31 as MermPatientMapId, along with the current IMEI and
            // alarm time.
            assertTrue(sent.body, sent.body.contains("\"MermPatientMapId\":31"));
            assertTrue(sent.body, sent.body.contains("\"Imei\":\"860000000000001\""));
            assertTrue(sent.body, sent.body.contains("\"AlarmTime\":\"07:30\""));
            FakeBackend.idleUntil(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void withoutMermOnlyAnEditorGetsTheAddButtonWhichAllocatesTheChosenImei() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Merm/GetMermDetailsForPatientV2/7", "{\"Success\":true,\"MermAllocated\":false}")
                .answer("/api/Merm/GetAvailableMermImeis", "[\"860000000000001\",\"860000000000002\"]")
                .answer("/api/Merm/GetLastSeenAndBattery", "{\"Success\":true,\"Data\":{\"LastSeen\":\"04-03-2026 09:00\",\"batteryLevel\":\"64%\"}}")
                .answer("/api/Merm/Add", "{\"Success\":true}")) {
            // The first user has ViewOnly set to true, and the view screen reads this from the
            // logged-in user.
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"ViewOnly\":true"));
            ViewActiveMermActivity viewOnly = Robolectric.buildActivity(ViewActiveMermActivity.class,
                    ViewActiveMermActivity.createIntent(app, 7)).setup().get();
            FakeBackend.idleUntil(() -> viewOnly.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
            // A view-only user sees none of the add button, the add icon or the floating button in
            // the empty state.
            assertFalse(viewOnly.findViewById(R.id.add_merm_button).isShown());
            assertFalse(viewOnly.findViewById(R.id.add_merm_icon).isShown());
            assertFalse(viewOnly.findViewById(R.id.fab_add_edit_merm).isShown());

            // Logging in again with no extra fields replaces the stored user with one who may
            // edit.
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", ""));
            ViewActiveMermActivity view = Robolectric.buildActivity(ViewActiveMermActivity.class,
                    ViewActiveMermActivity.createIntent(app, 7)).setup().get();
            FakeBackend.idleUntil(() -> view.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
            assertTrue(view.findViewById(R.id.add_merm_icon).isShown());
            assertTrue(view.findViewById(R.id.fab_add_edit_merm).isShown());
            // When MermAllocated is false, the details frame stays GONE and the empty state is
            // shown instead.
            assertEquals(View.GONE, view.findViewById(R.id.frame_merm_details).getVisibility());
            UserTap.tap(view.findViewById(R.id.add_merm_button));
            Intent add = shadowOf(view).getNextStartedActivity();
            // The default given is true, so this assertion passes only when EDIT_MODE is present
            // and set to false.
            assertFalse(add.getBooleanExtra(AddEditActiveMermActivity.EDIT_MODE, true));

            AddEditActiveMermActivity screen = Robolectric.buildActivity(AddEditActiveMermActivity.class, add).setup().get();
            FakeBackend.idleUntil(() -> screen.findViewById(R.id.content) != null
                    && screen.findViewById(R.id.content).getVisibility() == View.VISIBLE);
            View save = screen.findViewById(R.id.button_save);
            EWCustomMultiSelectSpinner imei = screen.findViewById(R.id.ms_dropdown_imei);
            // Save starts disabled because no IMEI has been chosen yet.
            assertFalse(save.isEnabled());

            // Choosing an IMEI makes the screen request GetLastSeenAndBattery with that IMEI as a
            // query parameter. It then fills the last-seen and battery fields from the answer.
            imei.setOptionChecked("860000000000002");
            FakeBackend.idleUntil(() -> "64%".equals(((TextView) screen.findViewById(R.id.text_battery_level)).getText().toString()));
            assertEquals("/api/Merm/GetLastSeenAndBattery?imei=860000000000002",
                    backend.awaitRequest("/api/Merm/GetLastSeenAndBattery").path);
            assertEquals("04-03-2026 09:00", ((TextView) screen.findViewById(R.id.text_last_seen)).getText().toString());
            assertTrue(save.isEnabled());

            UserTap.tap(save);
            FakeBackend.Request sent = backend.awaitRequest("/api/Merm/Add");
            assertNotNull(sent);
            assertEquals("POST", sent.method);
            assertTrue(sent.body, sent.body.contains("\"PatientId\":7"));
            assertTrue(sent.body, sent.body.contains("\"Imei\":\"860000000000002\""));
            // A new allocation is a POST to Add that carries patient 7, the chosen IMEI and
            // MermPatientMapId 0.
            assertTrue(sent.body, sent.body.contains("\"MermPatientMapId\":0"));
            FakeBackend.idleUntil(screen::isFinishing);
            // The finishing screen's result intent carries Util.Refresh set to true.
            assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("Util.Refresh", false));
        }
    }

    /** Save stays off, with the reason shown, until the IMEI is one of the free devices and a switched-on alarm has its time. */
    @Test
    public void saveNeedsAFreeImeiAndATimeForASwitchedOnAlarm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Merm/GetAvailableMermImeis", "[\"860000000000001\"]")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            // The edit screen is built straight from createIntent for patient 7, without going
            // through the view screen.
            AddEditActiveMermActivity screen = Robolectric.buildActivity(AddEditActiveMermActivity.class,
                    AddEditActiveMermActivity.createIntent(app, false, 7, null)).setup().get();
            FakeBackend.idleUntil(() -> screen.findViewById(R.id.content) != null
                    && screen.findViewById(R.id.content).getVisibility() == View.VISIBLE);
            View save = screen.findViewById(R.id.button_save);
            EWCustomMultiSelectSpinner imei = screen.findViewById(R.id.ms_dropdown_imei);
            assertFalse(save.isEnabled());
            // While no IMEI is chosen, the dropdown shows Invalid IMEI.
            assertTrue(showsText(imei, "Invalid IMEI"));

            imei.setOptionChecked("860000000000001");
            // Choosing one of the free IMEIs is enough on its own to enable Save.
            assertTrue(save.isEnabled());
            assertFalse(showsText(imei, "Invalid IMEI"));

            ((SwitchCompat) screen.findViewById(R.id.switch_alarm)).setChecked(true);
            // Switching the alarm on shows its time view while the time is still empty, which
            // disables Save and shows the required-field error under the time.
            assertFalse(save.isEnabled());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.viewAlarmEnabled).getVisibility());
            assertEquals(app.getString(R.string.error_field_required),
                    errorUnder(screen.findViewById(R.id.text_alarm_time)));

            ((SwitchCompat) screen.findViewById(R.id.switch_alarm)).setChecked(false);
            // Switching the alarm off again drops the time requirement, so Save is enabled once
            // more.
            assertTrue(save.isEnabled());
        }
    }

    /** Opens the view screen for patient 7 (whose MERM the backend now answers) and its edit screen. */
    private static AddEditActiveMermActivity openEdit(Context app, FakeBackend backend, String merm) throws Exception {
        // Each call replaces the details answer for patient 7, so successive calls open the
        // screens for different devices.
        backend.answer("/api/Merm/GetMermDetailsForPatientV2/7", "{\"Success\":true,\"MermAllocated\":true,\"MermDetails\":" + merm + "}");
        ViewActiveMermActivity view = Robolectric.buildActivity(ViewActiveMermActivity.class,
                ViewActiveMermActivity.createIntent(app, 7)).setup().get();
        // The wait ends once the details frame shows, so the floating button then opens the edit
        // screen for the loaded device.
        FakeBackend.idleUntil(() -> view.findViewById(R.id.frame_merm_details).getVisibility() == View.VISIBLE);
        UserTap.tap(view.findViewById(R.id.fab_add_edit_merm));
        AddEditActiveMermActivity screen = Robolectric.buildActivity(AddEditActiveMermActivity.class,
                shadowOf(view).getNextStartedActivity()).setup().get();
        FakeBackend.idleUntil(() -> screen.findViewById(R.id.content) != null
                && screen.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** A refill alarm needs a date after today; it is sent both as "d-M-yyyy HH:mm" and as "yyyy-MM-dd HH:mm:ss". */
    @Test
    public void refillAlarmMustBeAfterTodayAndIsSentInBothFormats() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Merm/GetAvailableMermImeis", "[\"860000000000002\"]")
                .answer("/api/Merm/Update", "{\"Success\":true}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");
            // The %s is filled with a LocalDate, whose toString gives yyyy-MM-dd, so the server
            // value reads as that day at 08:00.
            String merm = "{\"Id\":31,\"Imei\":\"860000000000001\",\"RefillAlarmEnabled\":true,\"RefillAlarmDateTime\":\"%sT08:00:00\"}";

            // The date is set two days back, so the refill date is in the past whenever the test
            // runs.
            LocalDate past = new LocalDate().minusDays(2);
            AddEditActiveMermActivity late = openEdit(app, backend, String.format(merm, past));
            assertFalse(late.findViewById(R.id.button_save).isEnabled());
            // A refill date in the past keeps Save disabled and shows this message under the date
            // field.
            assertEquals("Refill date can't be in past",
                    errorUnder(late.findViewById(R.id.text_refill_alarm_date)));

            // The date is set five days ahead, so it is after today whenever the test runs.
            LocalDate future = new LocalDate().plusDays(5);
            AddEditActiveMermActivity screen = openEdit(app, backend, String.format(merm, future));
            // The time part of the server value, 08:00, is shown in the refill time field.
            assertEquals("08:00", ((TextView) screen.findViewById(R.id.text_refill_alarm_time)).getText().toString());
            assertTrue(screen.findViewById(R.id.button_save).isEnabled());
            UserTap.tap(screen.findViewById(R.id.button_save));
            FakeBackend.Request sent = backend.awaitRequest("/api/Merm/Update");
            assertNotNull(sent);
            // The same moment is sent twice. RefillAlarmDateTime is in d-M-yyyy form with 08:00,
            // and RefillDate is in yyyy-MM-dd form with 08:00:00. The d-M-yyyy pattern drops
            // leading zeros, so day 3 of month 4 is written as 3-4 followed by the year.
            assertTrue(sent.body, sent.body.contains("\"RefillAlarmDateTime\":\"" + future.toString("d-M-yyyy") + " 08:00\""));
            assertTrue(sent.body, sent.body.contains("\"RefillDate\":\"" + future.toString("yyyy-MM-dd") + " 08:00:00\""));
        }
    }
}
