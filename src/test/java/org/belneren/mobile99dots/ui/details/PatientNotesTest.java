/*
 * Logs in an IND district user with an IST time zone, opens patient 42's hub, and builds the notes
 * screen from the intent the Notes and Tags card starts. The test checks the one note from the
 * header answer, that the add dialog's send button starts disabled, and that a written note is
 * posted to AddNoteV2 for 42 and then shows at the top of the list.
 */
package org.belneren.mobile99dots.ui.details;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * A logged-in health worker opens a patient's notes from the Notes and Tags card of the details hub:
 * the notes the hub loaded are listed with the user's time zone; an empty note can't be sent, a
 * written one reaches the backend for that patient and joins the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientNotesTest {

    /**
     * A district user whose deployment config carries the IST abbreviation that every byline ends
     * with.
     */
    private static final String USER = "{\"Username\":\"asha\",\"DeploymentCode\":\"IND\",\"DeploymentConfig\":{\"DeploymentCode\":"
            + "\"IND\",\"TimeZoneAbbrev\":\"IST\"},\"Hierarchy\":{\"Id\":11,\"Name\":\"Pune\",\"Type\":\"DISTRICT\",\"Level\":2}}";

    /**
     * Runs before every test, so the ButterKnife click setup is in place before any activity is
     * built.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    @Test
    public void notesAreListedAndAnAddedNoteIsSentAndShown() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            LegacyLogin.logIn(backend, "IND", USER);
            // The header for patient 42 carries one note, and AddNoteV2 answers with the saved
            // note dated the following day.
            backend.answer("/api/Patients/GetHeaderDetails/42", "{\"Success\":true,\"Data\":{\"Title\":\"Asha (42)\",\"Overview\":[],"
                            + "\"Patient\":{\"Id\":42,\"FirstName\":\"Asha\",\"ModuleAccess\":{\"TAGS_AND_NOTES\":{\"Tab\":\"TAGS_AND_NOTES\"}},"
                            + "\"Notes\":[{\"UserDescription\":\"Dr Rao\",\"ActionTaken\":\"Called patient\",\"Comments\":\"No answer\","
                            + "\"Timestamp\":\"2024-03-01T09:30:00\"}]}}}")
                    .answer("/api/Patients/AddNoteV2/42", "{\"Success\":true,\"Data\":{\"UserDescription\":\"asha\","
                            + "\"ActionTaken\":\"Missed two doses, will visit\",\"Timestamp\":\"2024-03-02T10:00:00\"}}");
            PatientNotesActivity notes = Robolectric.buildActivity(PatientNotesActivity.class,
                    DetailsHub.tap(DetailsHub.open(42), "Notes and Tags")).setup().get();
            RecyclerView list = notes.findViewById(R.id.recyclerView);
            // The single note comes from the header the hub loaded, and the list fills
            // asynchronously.
            FakeBackend.idleUntil(() -> list.getChildCount() == 1);
            assertEquals("Patient Notes", String.valueOf(notes.getTitle()));
            // The main text is the action taken, followed on a new line by the labelled comments.
            assertEquals("Called patient\nComments: No answer", text(list.getChildAt(0), R.id.mainText));
            // The byline is the author, then the timestamp as month, day, year and hour:minute,
            // then the user's zone.
            assertEquals("Dr Rao - Mar 1 2024 09:30 IST", text(list.getChildAt(0), R.id.byline));

            UserTap.tap(notes.findViewById(R.id.addNoteTab));
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Nothing has been typed yet, so the positive button must start disabled.
            assertFalse("an empty note can be sent", dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
            dialog.getInputEditText().setText("Missed two doses, will visit");
            UserTap.tap(dialog.getActionButton(DialogAction.POSITIVE));

            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/AddNoteV2/");
            assertEquals("POST /api/Patients/AddNoteV2/42", sent.method + " " + sent.path);
            assertTrue(sent.body, sent.body.contains("Missed two doses, will visit"));
            // The new note is placed above the old one, so index 0 holds it once the list has two
            // items.
            FakeBackend.idleUntil(() -> list.getChildCount() == 2);
            assertEquals("Missed two doses, will visit", text(list.getChildAt(0), R.id.mainText));
            assertEquals("asha - Mar 2 2024 10:00 IST", text(list.getChildAt(0), R.id.byline));
        }
    }
}
