/*
 * Robolectric tests of AddSupportActionActivity opened the way a user reaches it. open() logs in,
 * opens PatientSupportActionsActivity for patient 23, taps its add button and builds the add
 * screen from the intent that tap started. It keeps the list and that intent in fields, so a test
 * can later pass the add screen's result back to the list. The FakeBackend answers the list with
 * an empty array and the add with a category. sent() counts requests by path prefix to show that
 * an invalid add posts nothing and a valid add posts once.
 */
package org.belneren.mobile99dots.ui.supportactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.details.PatientSupportActionsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A support action is added from a patient's support actions (their add button) by a logged-in user: without
 * HIV access it needs an action and a date and is sent with no sub-action; with HIV access the sub-action
 * spinner shows and a sub-action must be chosen too.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSupportActionTest {

    /**
     * Both are path prefixes for patient 23, matched with startsWith in sent().
     */
    private static final String ADD = "/api/Patients/AddSupportAction/23";
    private static final String LIST = "/api/Patients/GetSupportActionsForPatient/23";

    /**
     * Set by open() and used after the add screen finishes, to deliver its result to the activity
     * that started it.
     */
    private PatientSupportActionsActivity list;
    private Intent started;

    @Before
    public void enableButterKnifeClicks() throws Exception {
        // Runs before each test, so the clicks in click() reach ButterKnife-bound handlers.
        FakeBackend.enableButterKnifeClicks();
    }

    private AddSupportActionActivity open(FakeBackend backend, String accessType) throws Exception {
        // The access type is added as an extra JSON field of the logged-in user: "TB" for the case
        // without HIV access, "HIV" for the case with it.
        LegacyLogin.logIn(backend, "UGA", LegacyLogin.user("UGA", "\"AccessType\":\"" + accessType + "\""));
        backend.answer(LIST, "[]").answer(ADD, "{\"Category\":\"Support_Action_Call\"}");
        list = Robolectric.buildActivity(PatientSupportActionsActivity.class,
                PatientSupportActionsActivity.createIntent(RuntimeEnvironment.getApplication(), 23, "EAT")).setup().get();
        UserTap.tap(list.findViewById(R.id.btn_add));
        // Kept as the request intent for receiveResult once the add screen finishes.
        started = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(AddSupportActionActivity.class, started).setup().get();
    }

    /** Clicks view {@code id} once the looper has run ButterKnife's re-enabling of clicks after the last one. */
    private static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(screen.findViewById(id));
    }

    private static void pick5March2024(AddSupportActionActivity screen) {
        click(screen, R.id.button_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 2 is March; the date shows as "05-Mar-24".
        picker.updateDate(2024, 2, 5);
        UserTap.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idles so the picked date reaches the date field before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long sent(FakeBackend backend, String path) {
        // Prefix match, so a request with a query string still counts.
        return backend.requests.stream().filter(r -> r.path.startsWith(path)).count();
    }

    @Test
    public void userWithoutHivAccessAddsACallWithNoSubActionAndTheListReloads() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            AddSupportActionActivity screen = open(backend, "TB");
            assertEquals(View.GONE, screen.findViewById(R.id.spinner_sub_action).getVisibility());
            // Choosing a call and adding with no date must show "Date is required" and post
            // nothing, as the later count of one add confirms.
            click(screen, R.id.layout_option_call);
            click(screen, R.id.button_add);
            assertEquals("Date is required", String.valueOf(((TextInputLayout) screen.findViewById(R.id.layout_date)).getError()));

            pick5March2024(screen);
            assertEquals("05-Mar-24", ((EditText) screen.findViewById(R.id.edit_date)).getText().toString());
            ((EditText) screen.findViewById(R.id.edit_comment)).setText("Phone off");
            click(screen, R.id.button_add);
            FakeBackend.Request added = backend.awaitRequest(ADD);
            assertEquals("POST", added.method);
            for (String field : new String[]{"\"Category\":\"Support_Action_Call\"", "\"ActionTaken\":\"Call\"",
                    "\"Comments\":\"Phone off\"", "\"DateOfAction\":\"05-Mar-24\""}) {
                assertTrue(added.body, added.body.contains(field));
            }
            // Without HIV access the body has no SubCategory key at all, not even an empty one.
            assertFalse(added.body, added.body.contains("SubCategory"));
            FakeBackend.idleUntil(screen::isFinishing);
            // Only one add was posted, so the earlier add without a date sent nothing.
            assertEquals(1, sent(backend, ADD));

            // Passing the add screen's result intent to the list should fetch the list a second
            // time, after the first fetch on open.
            shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
            FakeBackend.idleUntil(() -> sent(backend, LIST) == 2);
            assertEquals(2, sent(backend, LIST));
        }
    }

    @Test
    public void userWithHivAccessMustChooseASubActionAndMayChooseTheFirst() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            AddSupportActionActivity screen = open(backend, "HIV");
            assertEquals(View.VISIBLE, screen.spinnerSubAction.getVisibility());
            click(screen, R.id.layout_option_home_visit);
            pick5March2024(screen);
            // An action and a date but no sub-action must not post; the later count of one add
            // shows this.
            click(screen, R.id.button_add);

            // Spinner position 1 must be sent as "Met and counselled" together with the home visit
            // category.
            screen.spinnerSubAction.setSelection(1);
            click(screen, R.id.button_add);
            FakeBackend.Request added = backend.awaitRequest(ADD);
            assertTrue(added.body, added.body.contains("\"SubCategory\":\"Met and counselled\""));
            assertTrue(added.body, added.body.contains("\"Category\":\"Support_Action_Home_Visit\""));
            FakeBackend.idleUntil(screen::isFinishing);
            assertTrue(screen.isFinishing());
            assertEquals(1, sent(backend, ADD));
        }
    }
}
