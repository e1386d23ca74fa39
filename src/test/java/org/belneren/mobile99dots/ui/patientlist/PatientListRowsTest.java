/*
 * Logs in through LegacyLogin against a FakeBackend, gives a one-patient list answer, and opens
 * PatientListActivity through the router for the user's own hierarchy. RxJava's io scheduler is
 * replaced by a TestScheduler only while the activity is set up, so the list response arrives
 * after the first frame, when triggerActions runs. The test then checks the first row's mini
 * calendar layout and that tapping the eye adds the preview fragment.
 */
package org.belneren.mobile99dots.ui.patientlist;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.utils.PatientListUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The logged-in user's patient list, opened as the main screen opens it: each row shows its 14-day
 * mini calendar as cells side by side in the section the calendar toggle hides, and an eye that opens
 * the patient's quick preview.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientListRowsTest {

    @Test
    public void rowShowsCalendarCellsSideBySideAndItsEyeOpensThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            UserManager userManager = LegacyLogin.logIn(backend, "UGA", LegacyLogin.user("UGA", "\"TypeOfPatientsAdded\":\"Rntcp\""));
            backend.answer("/api/Patients/PatientsList/", "{\"Success\":true,\"Data\":{\"Pagination\":{\"TotalCount\":1},"
                    + "\"DataList\":[{\"Id\":42,\"FirstName\":\"Asha\",\"Stage\":\"ON_TREATMENT\",\"AdherenceString\":\"4422669944\"}]}}");
            // The rows come after the screen's first frame, as over a network (binding them reads the menu that frame builds)
            TestScheduler network = new TestScheduler();
            // Every io scheduler requested during setup is this TestScheduler, and work queued on
            // it runs only when triggerActions is called.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
            PatientListActivity list;
            try {
                list = Robolectric.buildActivity(PatientListActivity.class, PatientListUtil.buildPatientListIntent(app,
                        userManager.getUser().getHierarchy(), Patient.Stage.ON_TREATMENT, false, false)).setup().get();
            } finally {
                // Reset in finally so that later code uses the default io scheduler even if setup
                // throws. Work already queued on the TestScheduler stays there.
                RxJavaPlugins.setIoSchedulerHandler(null);
            }
            // Releases the queued list request now that the first frame exists, and the rows are
            // then bound on the main thread, which idleUntil waits for.
            network.triggerActions();
            RecyclerView rows = list.findViewById(R.id.patient_list);
            FakeBackend.idleUntil(() -> rows.getChildCount() > 0);

            View row = rows.getChildAt(0);
            ViewGroup cells = row.findViewById(R.id.calendarContainer);
            assertSame(row.findViewById(R.id.miniCalendarSection), cells.getParent());
            // One cell per day of the 14-day calendar.
            assertEquals(14, cells.getChildCount());
            assertTrue(cells.getChildAt(0).getWidth() > 0);
            // A positive width shows a layout pass has run. The first cell's right edge meeting
            // the second cell's left edge shows they sit side by side with no gap.
            assertEquals(cells.getChildAt(0).getRight(), cells.getChildAt(1).getLeft());

            View eye = row.findViewById(R.id.detailsIcon);
            // A zero-size eye could not be tapped, so its size is checked first.
            assertTrue(eye.getWidth() > 0 && eye.getHeight() > 0);
            tap(eye);
            // The preview is added in a fragment transaction, and idling the looper lets it commit
            // before the lookup by the basicDetails tag.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(list.getSupportFragmentManager().findFragmentByTag("basicDetails"));
        }
    }
}
