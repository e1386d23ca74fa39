/*
 * Builds the support actions screen for patient 23 with IST as the time zone, as the hub would,
 * backed by a saved deployment and token. The backend returns two actions, oldest first. The test
 * checks that the list shows them newest first with bylines, that the progress and empty views are
 * gone, and that the add button starts the add screen for the same patient.
 */
package org.belneren.mobile99dots.ui.details;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.ui.supportactions.AddSupportActionActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A patient's support actions, opened as the details hub opens them (id and the user's time zone):
 * the list the backend gives, newest first, and the add button leading to the add screen for the
 * same patient. (The add screen itself, which reads the logged-in user, is in AddSupportActionTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PatientSupportActionsTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    @Test
    public void actionsAreListedNewestFirstAndAddOpensForThatPatient() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The answer lists the 1 March call before the 4 March visit, so only the screen's
        // newest-first ordering can put the visit on top.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/GetSupportActionsForPatient/23", "["
                        + "{\"ActionTaken\":\"Call\",\"Category\":\"Support_Action_Call\",\"Comments\":\"Phone off\","
                        + "\"UserDescription\":\"Nurse A\",\"Timestamp\":\"2024-03-01T09:30:00\"},"
                        + "{\"ActionTaken\":\"Home Visit\",\"Category\":\"Support_Action_Home_Visit\","
                        + "\"UserDescription\":\"Nurse B\",\"Timestamp\":\"2024-03-04T16:05:00\"}]")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            PatientSupportActionsActivity screen = Robolectric.buildActivity(PatientSupportActionsActivity.class,
                    PatientSupportActionsActivity.createIntent(app, 23, "IST")).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            // The test waits for both the adapter and two rows, since the list is filled after the
            // request returns.
            FakeBackend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);

            // Loading the list is the first request, and it is a GET.
            assertEquals("GET", backend.requests.get(0).method);
            // Once the list has loaded, neither the spinner nor the empty-list message shows.
            assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
            assertEquals("Home Visit", text(list.getChildAt(0), R.id.mainText));
            // The byline ends with IST, the zone passed in the intent.
            assertEquals("Nurse B - Mar 4 2024 16:05 IST", text(list.getChildAt(0), R.id.byline));
            // The call's comments appear in its main text.
            assertTrue(text(list.getChildAt(1), R.id.mainText).contains("Phone off"));

            UserTap.tap(screen.findViewById(R.id.btn_add));
            // The add screen is only requested, so its intent is read from the shadow activity.
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(AddSupportActionActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(23, started.getIntExtra("AddSupportActionActivity.PATIENT_ID", -1));
        }
    }
}
