/*
 * Covers the patient-list router and the tabbed area screen. The first test only checks which
 * activity each built intent names. The second starts HierarchyListActivity with canned hierarchy
 * and children answers, waits for the pager adapter, and then checks the tab titles, the action
 * bar title and the order of requests. Pages are then told apart by their row counts to read the
 * TU page's first row.
 */
package org.belneren.mobile99dots.ui.patientlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.utils.PatientListUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's area opens as tabs of its child areas (own type first, as "Direct"), fed by the backend. */
@RunWith(RobolectricTestRunner.class)
public class HierarchyListTest {

    private static final String DISTRICT = "{\"Id\":5,\"Name\":\"North District\",\"Type\":\"DISTRICT\",\"Level\":3}";
    /**
     * Holds the district's own row with 3 patients plus two TU rows, which gives two tabs, the
     * second with 2 rows.
     */
    private static final String CHILDREN = "["
            + "{\"Hierarchy\":" + DISTRICT + ",\"PatientCount\":3},"
            + "{\"Hierarchy\":{\"Id\":11,\"Name\":\"Hill TU\",\"Type\":\"TU\",\"Level\":4},\"PatientCount\":4},"
            + "{\"Hierarchy\":{\"Id\":12,\"Name\":\"Lake TU\",\"Type\":\"TU\",\"Level\":4},\"PatientCount\":2}]";

    /**
     * Only the id, name and children flag are set. Type and level stay unset, and the screen loads
     * them through /api/Hierarchy/Get/.
     */
    private static Hierarchy area(boolean showChildren) {
        Hierarchy hierarchy = new Hierarchy();
        hierarchy.setId(5);
        hierarchy.setName("North District");
        hierarchy.setShowChildrenInPatientList(showChildren);
        return hierarchy;
    }

    @Test
    public void patientListRouterOpensChildListOnlyForNonFlatAreasThatShowChildren() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals(HierarchyListActivity.class.getName(), PatientListUtil.buildPatientListIntent(
                context, area(true), Patient.Stage.ON_TREATMENT, false, false).getComponent().getClassName());
        // A true fifth argument sends even an area with the flag set to the flat
        // PatientListActivity.
        assertEquals(PatientListActivity.class.getName(), PatientListUtil.buildPatientListIntent(
                context, area(true), Patient.Stage.ON_TREATMENT, false, true).getComponent().getClassName());
        assertEquals(PatientListActivity.class.getName(), PatientListUtil.buildPatientListIntent(
                context, area(false), Patient.Stage.ON_TREATMENT, false, false).getComponent().getClassName());
    }

    @Test
    public void areaListShowsDirectTabThenChildTypeTabs() throws Exception {
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Hierarchy/GetChildrenHierarchiesWithSummary/", CHILDREN)
                .answer("/api/Hierarchy/Get/", DISTRICT)) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "IND", false);
            Intent intent = PatientListUtil.buildPatientListIntent(RuntimeEnvironment.getApplication(),
                    area(true), Patient.Stage.PRESUMPTIVE, false, false);

            HierarchyListActivity list = Robolectric.buildActivity(HierarchyListActivity.class, intent).setup().get();
            // The adapter appears once both answers are handled. Idling the main looper afterwards
            // runs pending tasks so the pages are attached before the asserts.
            FakeBackend.idleUntil(() -> list.pagerHierarchies.getAdapter() != null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.pagerHierarchies.getAdapter().getCount());
            assertEquals("Direct", list.pagerHierarchies.getAdapter().getPageTitle(0));
            assertEquals("TUs", list.pagerHierarchies.getAdapter().getPageTitle(1));
            assertEquals("North District", String.valueOf(list.getSupportActionBar().getTitle()));
            // The hierarchy lookup is requested before the children, and both carry area id 5 in
            // the path.
            assertTrue(backend.requests.get(0).path.startsWith("/api/Hierarchy/Get/5"));
            assertTrue(backend.requests.get(1).path.startsWith("/api/Hierarchy/GetChildrenHierarchiesWithSummary/5"));

            list.pagerHierarchies.setCurrentItem(1);
            // Idling after the page change lets the second page's view be created, so every
            // fragment's getView below is non-null.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView tus = null;
            // The TU page is the one whose adapter holds exactly 2 rows. If no page matched, tus
            // would stay null and the read below would throw.
            for (Fragment page : list.getSupportFragmentManager().getFragments()) {
                RecyclerView rows = page.getView().findViewById(R.id.recyclerview_hierarchy);
                if (rows.getAdapter().getItemCount() == 2) {
                    tus = rows;
                }
            }
            // Hill comes before Lake because rows at the same level sort by name.
            assertEquals("Hill TU", ((TextView) tus.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        }
    }
}
