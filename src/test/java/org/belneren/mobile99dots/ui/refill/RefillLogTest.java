/*
 * Drives the UGA refill log screen against a fake backend and reads the rendered table back. The
 * backend answers one refill whose numeric details sit in a JSON string nested inside ExtraData.
 * rows flattens one list entry into "label=value" strings, so a whole table can be compared with
 * one list equality. The test opens the screen for patient 77 and waits for the list to fill. It
 * then checks the request path, the hidden empty-notes label and every row in order.
 */
package org.belneren.mobile99dots.ui.refill;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A patient's refill log (UGA): each refill's stored details are shown as label / value rows. */
@RunWith(RobolectricTestRunner.class)
public class RefillLogTest {

    /** "label=value" of each row of a log entry's table. */
    private static List<String> rows(View entry) {
        // Rows keep the container's child order, so the expected list must match the on-screen
        // order exactly.
        List<String> out = new ArrayList<>();
        ViewGroup table = entry.findViewById(R.id.container);
        for (int i = 0; i < table.getChildCount(); i++) {
            TextView label = table.getChildAt(i).findViewById(R.id.header);
            // Children without a header view add nothing, so spacers or dividers in the container
            // are skipped.
            if (label != null) {
                // The cast assumes every row that has a header also has a value TextView; a row
                // without one would throw a NullPointerException here.
                out.add(label.getText() + "=" + ((TextView) table.getChildAt(i).findViewById(R.id.value)).getText());
            }
        }
        return out;
    }

    @Test
    public void refillsOfThePatientAreListedWithTheirDetails() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/api/Refills/GetRefillsForPatient/",
                "{\"Success\":true,\"Data\":[{\"PatientId\":77,\"AddedBy\":\"nurse1\",\"Remarks\":\"\","
                        + "\"ExtraData\":\"{\\\"refillDate\\\":\\\"05-12-2026\\\",\\\"daysOfMedicationGiven\\\":28,\\\"excessPillsRemaining\\\":3}\"}]}")) {
            // The deployment is saved before the activity is built, so the screen's first request
            // goes to the fake backend.
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "UGA", false);

            UgandaRefillLogDetailsActivity screen = Robolectric.buildActivity(UgandaRefillLogDetailsActivity.class,
                    UgandaRefillLogDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), 77)).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            // Loading is asynchronous, so the looper runs until at least one entry is bound; only
            // then is the count checked.
            FakeBackend.idleUntil(() -> list.getChildCount() != 0);
            assertEquals(1, list.getChildCount());
            assertEquals("/api/Refills/GetRefillsForPatient/77", backend.requests.get(0).path);
            assertEquals(View.GONE, screen.findViewById(R.id.no_refill_notes_label).getVisibility());
            // The expected rows show the nested ExtraData numbers as plain text. Two headers break
            // across lines with "\n". The empty Remarks and the absent AddedOn both render as "-".
            assertEquals(Arrays.asList("Date Of Refill=05-12-2026", "Days Of Medication\nGiven=28",
                    "Excess Pills\nRemaining=3", "Added By=nurse1", "Added On=-", "Comments=-"), rows(list.getChildAt(0)));
        }
    }
}
