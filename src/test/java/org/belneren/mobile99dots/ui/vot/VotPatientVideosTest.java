/*
 * Drives the videos screen against a fake backend: a deployment and a login token are stored
 * first, the screen is built from an intent carrying the patient, and each step is checked by
 * awaiting the request it sends. The list answer is one video whose uploader, 99, differs from the
 * patient's id, 7, so the entity id in the final PUT shows whose id is used.
 */
package org.belneren.mobile99dots.ui.vot;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.Patient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A patient's VOT videos, opened from the details hub's card 22 (patient, "unreviewed", "NNDOTS"):
 * the request names that patient, the filter switches to reviewed videos, and a "not confirmed"
 * mark is sent for the patient rather than for the video's uploader.
 */
@RunWith(RobolectricTestRunner.class)
public class VotPatientVideosTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    @Test
    public void patientVideosFilterToReviewedAndAreMarkedForThePatient() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/Vot/GetServerToken", "video-jwt")
                .answer("/Vot/GetVideos", "[{\"id\":61,\"end_user\":99,\"watched\":true,\"ams\":{\"name\":\"Day 3\"}}]")
                .answer("/Vot/PutVideoStatus", "{\"Success\":true}")) {
            // Stored before the screen is built, so they are in place when it first loads videos.
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");
            Patient patient = new Patient();
            patient.id = 7;
            patient.firstName = "Ravi";
            patient.setLastName("Kumar");

            VotVideosActivity screen = Robolectric.buildActivity(VotVideosActivity.class,
                    VotVideosActivity.newIntentWithPatient(app, patient, "unreviewed", "NNDOTS")).setup().get();
            // The title is the patient's first and last name joined by a space.
            assertEquals("Ravi Kumar", String.valueOf(screen.getTitle()));
            FakeBackend.Request unreviewed = backend.awaitRequest("/Vot/GetVideos?videoType=unreviewed");
            assertNotNull(unreviewed);
            // The patient id is sent as a string in the request body.
            assertTrue(unreviewed.body, unreviewed.body.contains("\"patient_ids\":\"7\""));

            tap(screen.findViewById(R.id.filterButton));
            MaterialDialog filter = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Filter index 1 is the reviewed videos, as the next request's query shows.
            filter.setSelectedIndex(1);
            tap(filter.getActionButton(DialogAction.POSITIVE));
            assertNotNull(backend.awaitRequest("/Vot/GetVideos?videoType=reviewed"));
            RecyclerView list = screen.findViewById(R.id.recyclerViewVideoList);
            // Waits for the reloaded list and the panel switch together, since both happen only
            // after the request returns.
            FakeBackend.idleUntil(() -> list.getChildCount() == 1
                    && screen.findViewById(R.id.unreviewedCountLayout).getVisibility() == View.GONE);
            assertEquals(View.GONE, screen.findViewById(R.id.unreviewedCountLayout).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.reviewedCountLayout).getVisibility());

            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
            // Selects the only listed video, then marks it.
            tap(list.getChildAt(0));
            tap(screen.findViewById(R.id.notConfirmButton));
            FakeBackend.Request sent = backend.awaitRequest("/Vot/PutVideoStatus");
            assertNotNull(sent);
            // entityId=7 is the patient's id, not the video's end_user of 99, and the status goes
            // in the query string.
            assertEquals("PUT /Vot/PutVideoStatus?videoId=61&videoReviewStatus=not_confirmed&entityId=7", sent.method + " " + sent.path);
        }
    }
}
