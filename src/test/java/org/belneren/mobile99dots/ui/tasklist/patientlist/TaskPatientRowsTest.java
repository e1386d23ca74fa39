package org.belneren.mobile99dots.ui.tasklist.patientlist;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.TaskListResponseDto;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A task list's patients for the logged-in user, the screen started with its real intent: it asks for
 * the task's rows with the task's inputs and the user's area, and each row shows what the server's
 * columns name: the "Name" column as the row's title and each "Id" column as a "label: value" line
 * (keys matched ignoring case, other columns left out); a tap on the row opens the details, a tap on
 * the eye the preview, for that row.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPatientRowsTest {

    @Test
    public void screenAsksForTheUsersAreaAndRowsShowNameAndIdColumnsAndRouteTaps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", ""));
            backend.answer("/Api/Patients/TaskListData", "{\"success\":true,\"data\":{\"TotalPatients\":1,\"Columns\":["
                    + "{\"key\":\"name\",\"label\":\"Name\"},{\"key\":\"Phone\",\"label\":\"Phone\"},"
                    + "{\"key\":\"Id\",\"label\":\"Patient Id\"},{\"key\":\"ID\",\"label\":\"Episode Id\"}],"
                    + "\"Patients\":[{\"name\":\"Asha Rao\",\"Id\":\"42\",\"ID\":\"E-7\",\"Phone\":\"9876543210\"}]}}");
            TaskListResponseDto.TaskListData task = new Gson().fromJson(
                    "{\"id\":9,\"title\":\"Missed doses\",\"inputData\":{\"days\":\"3\"}}", TaskListResponseDto.TaskListData.class);
            TaskPatientListActivity list = Robolectric.buildActivity(TaskPatientListActivity.class,
                    TaskPatientListActivity.createIntent(app, task)).setup().get();

            String asked = backend.awaitRequest("/Api/Patients/TaskListData").path;
            assertTrue(asked, Arrays.asList(asked.substring(asked.indexOf('?') + 1).split("&"))
                    .containsAll(Arrays.asList("id=11", "tasklistId=9", "days=3", "page=0")));
            RecyclerView rows = list.findViewById(R.id.rv_task_patient_list);
            FakeBackend.idleUntil(() -> rows.getChildCount() > 0);
            assertEquals("Missed doses", String.valueOf(list.getSupportActionBar().getTitle()));
            View row = rows.getChildAt(0);
            assertEquals("Asha Rao", FakeBackend.text(row, R.id.tv_patient_name));
            assertEquals("Patient Id: 42\nEpisode Id: E-7", FakeBackend.text(row, R.id.tv_patient_other_information));

            tap(row);
            assertEquals(42, shadowOf(list).getNextStartedActivity().getIntExtra("EXTRA_PATIENT_ID", 0));
            View eye = row.findViewById(R.id.img_patient_preview);
            assertTrue(eye.getWidth() > 0 && eye.getHeight() > 0);
            tap(eye);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment preview = list.getSupportFragmentManager().findFragmentByTag("basicDetails");
            assertEquals("42", preview.getArguments().getString("PATIENT_ID"));
        }
    }
}
