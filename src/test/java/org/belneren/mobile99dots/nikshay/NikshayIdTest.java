/*
 * Drives the Nikshay ID screens one after another in Robolectric, each built from the intent the
 * previous screen started, against a FakeBackend that answers the patient endpoints. The details
 * screen loads the saved id. The edit screen checks the id's format locally before asking Nikshay
 * to look it up, and the comparison screen shows both records and sends the confirmed one back
 * with PUT. When the lookup cannot reach Nikshay, a dialog lets the user save the id without
 * validation. Every request is read back from the backend to check its method, path and body.
 */
package org.belneren.mobile99dots.nikshay;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;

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
 * A patient's Nikshay ID, from the details hub: view the saved id, edit it, look it up in Nikshay,
 * compare the two records and confirm; each screen started with the intent the previous one sends.
 */
@RunWith(RobolectricTestRunner.class)
public class NikshayIdTest {

    /**
     * The screens' buttons are bound with ButterKnife, so click binding is enabled before every
     * test for tap() to reach their handlers.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    @Test
    public void savedIdIsShownThenANewOneIsLookedUpComparedAndConfirmed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The lookup answer carries two records, the one from Nikshay and the app's own, which the
        // comparison screen shows side by side.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/GetNikshayIdDetails/8", "{\"NikshayId\":\"MH-PUN-01-02-345\",\"Validated\":false}")
                .answer("/api/Patients/LookUpNikshayId/8", "{\"Success\":true,\"Data\":{\"SuccessApiCall\":true,"
                        + "\"NikshayIdFoundInNikshayDb\":true,\"NikshayId\":\"MH-PUN-01-02-03-999\","
                        + "\"NikshayPatientDetails\":{\"PatientName\":\"Ravi K\",\"Age\":41,\"NikshayId\":\"MH-PUN-01-02-03-999\"},"
                        + "\"NNDotsPatientDetails\":{\"PatientName\":\"Ravi Kumar\",\"Age\":40}}}")
                .answer("/api/Patients/ConfirmAndSaveNikshayIdForPatient/8", "true")) {
            // The backend is saved as the deployment and a token is stored, so the screens'
            // requests go to it already signed in.
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            NikshayIdDetailsActivity details = Robolectric.buildActivity(NikshayIdDetailsActivity.class,
                    NikshayIdDetailsActivity.newIntent(app, 8)).setup().get();
            ViewGroup table = details.findViewById(R.id.table);
            // The details arrive in the background; the table is ready once it holds its five
            // rows.
            FakeBackend.idleUntil(() -> table.getChildCount() == 5);
            // row joins the two texts with one space; the second space in the expected text
            // belongs to the row's own text.
            assertEquals("Nikshay ID  MH-PUN-01-02-345", row(table, 0));
            assertEquals("Validated  No", row(table, 1));

            // The action button opens the edit screen with the saved id already in its field.
            tap(details.findViewById(R.id.fab_icon));
            Intent toEdit = shadowOf(details).getNextStartedActivity();
            NikshayEditDetailsActivity edit = Robolectric.buildActivity(NikshayEditDetailsActivity.class, toEdit).setup().get();
            TextInputLayout field = edit.findViewById(R.id.edtxt_nikshayid);
            assertEquals("MH-PUN-01-02-345", field.getEditText().getText().toString());
            field.getEditText().setText("MH-PUN-01-02-03-999");
            tap(edit.findViewById(R.id.btn_next));
            // The comparison screen is started only once the lookup answers, so the test waits for
            // that start before reading the request.
            FakeBackend.idleUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
            // The new id goes to the lookup for patient 8 as the nikshayId query parameter.
            assertEquals("/api/Patients/LookUpNikshayId/8?nikshayId=MH-PUN-01-02-03-999",
                    backend.awaitRequest("/api/Patients/LookUpNikshayId/").path);

            Intent toCompare = shadowOf(edit).getNextStartedActivity();
            NikshayDetailsComparisionActivity compare = Robolectric.buildActivity(
                    NikshayDetailsComparisionActivity.class, toCompare).setup().get();
            ViewGroup rows = compare.findViewById(R.id.table);
            // Rows 2 and 4 hold name and age, each as label, Nikshay value and app value; here the
            // two records differ in both.
            assertEquals("Name  Ravi K Ravi Kumar", compareRow(rows, 2));
            assertEquals("Age  41 40", compareRow(rows, 4));
            tap(compare.findViewById(R.id.confirm));
            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/ConfirmAndSaveNikshayIdForPatient/");
            assertEquals("PUT /api/Patients/ConfirmAndSaveNikshayIdForPatient/8", sent.method + " " + sent.path);
            // The confirmed body carries the Nikshay record's name together with the new id, not
            // the app's own name.
            assertTrue(sent.body, sent.body.contains("\"PatientName\":\"Ravi K\"") && sent.body.contains("MH-PUN-01-02-03-999"));
            FakeBackend.idleUntil(() -> shadowOf(compare).peekNextStartedActivity() != null);
            // After saving, the comparison screen starts its next screen with the patient id under
            // its own extra key.
            assertEquals(8, shadowOf(compare).getNextStartedActivity()
                    .getIntExtra("NikshayDetailsComparisionActivity.EXTRA_PATIENT_ID", -1));
        }
    }

    /**
     * The id's format is checked before any request; an id Nikshay doesn't know stays on the screen
     * with an error; when Nikshay can't be asked, the user may save the id unvalidated.
     */
    @Test
    public void formatUnknownIdAndUnvalidatedSave() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The two lookups are told apart by their query: Nikshay does not know the first id, and
        // the call to Nikshay fails for the second.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/LookUpNikshayId/9?nikshayId=MH-PUN-01-02-111",
                        "{\"Success\":true,\"Data\":{\"SuccessApiCall\":true,\"NikshayIdFoundInNikshayDb\":false}}")
                .answer("/api/Patients/LookUpNikshayId/9?nikshayId=MH-PUN-01-02-222",
                        "{\"Success\":true,\"Data\":{\"SuccessApiCall\":false}}")
                .answer("/api/Patients/UpdateNikshayIdForPatient/9", "true")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            // Opened straight on the edit screen with no saved id, so no details request is made.
            NikshayEditDetailsActivity edit = Robolectric.buildActivity(NikshayEditDetailsActivity.class,
                    NikshayEditDetailsActivity.newIntent(app, 9, null)).setup().get();
            TextInputLayout field = edit.findViewById(R.id.edtxt_nikshayid);
            // Each of these is rejected: a one-digit group, a three-letter first group, a leading
            // space and an empty field.
            for (String bad : new String[]{"MH-PUN-1-02-111", "MHX-PUN-01-02-111", " MH-PUN-01-02-111", ""}) {
                field.getEditText().setText(bad);
                tap(edit.findViewById(R.id.btn_next));
                // The error is set through the main looper, so the looper is idled before the
                // error is read.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(bad, "Invalid Nikshay ID Format", String.valueOf(field.getError()));
            }

            field.getEditText().setText("MH-PUN-01-02-111");
            // Typing a new id clears the previous error.
            assertNull(field.getError());
            tap(edit.findViewById(R.id.btn_next));
            FakeBackend.idleUntil(() -> field.getError() != null);
            // Only this lookup reached the backend, because the four malformed ids were stopped
            // before any request.
            assertEquals(1, backend.requests.size());
            assertEquals("Cannot Find this Nikshay ID in Nikshay. Please check again!", String.valueOf(field.getError()));

            field.getEditText().setText("MH-PUN-01-02-222");
            tap(edit.findViewById(R.id.btn_next));
            // When Nikshay cannot be asked, a dialog opens instead of a field error; the test
            // waits until the dialog's positive button is showing.
            FakeBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                    && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getVisibility() == android.view.View.VISIBLE);
            // The positive button saves the id unvalidated through the update endpoint rather than
            // through confirm-and-save.
            tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/UpdateNikshayIdForPatient/");
            assertEquals("PUT /api/Patients/UpdateNikshayIdForPatient/9", sent.method + " " + sent.path);
            // The body holds only the id, with no Nikshay record.
            assertEquals("{\"nikshayId\":\"MH-PUN-01-02-222\"}", sent.body);
            // Three requests in all: the two lookups and this update.
            assertEquals(3, backend.requests.size());
        }
    }

    /**
     * Reads one details row as its two texts joined by a space.
     */
    private static String row(ViewGroup table, int index) {
        ViewGroup row = (ViewGroup) table.getChildAt(index);
        return ((TextView) row.findViewById(R.id.textview_first_label)).getText() + " "
                + ((TextView) row.findViewById(R.id.textview_second_label)).getText();
    }

    /**
     * Reads one comparison row as its label, Nikshay value and app value, joined by spaces.
     */
    private static String compareRow(ViewGroup table, int index) {
        ViewGroup row = (ViewGroup) table.getChildAt(index);
        return ((TextView) row.findViewById(R.id.nikshay_row_info)).getText() + " "
                + ((TextView) row.findViewById(R.id.nikshay_row_nikshay)).getText() + " "
                + ((TextView) row.findViewById(R.id.nikshay_row_dots)).getText();
    }
}
