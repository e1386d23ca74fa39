package org.belneren.mobile99dots.ui.tasklist.patientlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A task list's patient rows show what the server's columns name: the "Name" column as the row's
 * title and each "Id" column as a "label: value" line (keys matched ignoring case, other columns
 * left out); a tap on the row opens the details, a tap on the eye the preview, for that row. (The
 * screen itself asks for its rows with the saved user's area, which passes through
 * encryption/Encrypt, so it is not started here.)
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPatientRowsTest {

    private static Map<String, String> column(String key, String label) {
        Map<String, String> column = new HashMap<>();
        column.put("key", key);
        column.put("label", label);
        return column;
    }

    @Test
    public void rowShowsNameAndIdColumnsAndRoutesTapsForThatRow() {
        Map<String, Object> row = new HashMap<>();
        row.put("name", "Asha Rao");
        row.put("id", "42");
        row.put("ID", "E-7");
        row.put("Phone", "9876543210");
        ArrayList<Map<String, Object>> rows = new ArrayList<>(Arrays.asList(new HashMap<>(), row));
        List<Map<String, String>> columns = Arrays.asList(column("name", "Name"), column("Phone", "Phone"),
                column("id", "Patient Id"), column("ID", "Episode Id"));
        List<String> taps = new ArrayList<>();
        TaskPatientListAdapter adapter = new TaskPatientListAdapter(RuntimeEnvironment.getApplication(), rows, columns,
                new TaskPatientListListener() {
                    @Override public void openBottomSheet(int position) { taps.add("preview " + position); }
                    @Override public void openPatientDetails(int position) { taps.add("details " + position); }
                });

        TaskPatientListAdapter.TaskPatientListAdapterVH holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Asha Rao", holder.getNameView().getText().toString());
        assertEquals("Patient Id: 42\nEpisode Id: E-7", holder.getInfoView().getText().toString());

        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(holder.getPreviewImage().getMeasuredWidth() > 0 && holder.getPreviewImage().getMeasuredHeight() > 0);
        holder.itemView.performClick();
        holder.getPreviewImage().performClick();
        assertEquals(Arrays.asList("details 1", "preview 1"), taps);
    }
}
