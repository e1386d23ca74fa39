package org.belneren.mobile99dots.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
 * A health worker adds a note to a patient from the notes screen; the note reaches the backend for
 * that patient. (Showing the note list needs the saved user, which passes through encryption/Encrypt.)
 */
@RunWith(RobolectricTestRunner.class)
public class PatientNotesTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    @Test
    public void addedNoteIsSentForThatPatient() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/Get/42", "{\"Id\":42,\"FirstName\":\"Asha\",\"AdherenceString\":\"84\"}")
                .answer("/api/Patients/AddNoteV2/42", "{\"Success\":true}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            PatientNotesActivity notes = Robolectric.buildActivity(PatientNotesActivity.class,
                    PatientNotesActivity.createIntent(app, 42)).setup().get();
            notes.findViewById(R.id.addNoteTab).performClick();
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getInputEditText().setText("Missed two doses, will visit");
            dialog.getActionButton(DialogAction.POSITIVE).performClick();

            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/AddNoteV2/");
            assertEquals("POST", sent.method);
            assertEquals("/api/Patients/AddNoteV2/42", sent.path);
            assertTrue(sent.body, sent.body.contains("Missed two doses, will visit"));
        }
    }
}
