/*
 * Robolectric test that follows the path from MainActivity's drawer into StaffDetailsActivity
 * against a FakeBackend. The backend is given a login, sidebar permissions that grant the staff
 * details entry, and one unit (id 11) with one staff member. fetches() counts the GETs of that
 * unit, so the test can check one load on open and one more after the add form returns a refresh
 * result. Order matters: the drawer entry shows only once the permissions arrive, and earlier
 * started activities are drained before the drawer tap.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.belneren.mobile99dots.FakeBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Staff details of the logged-in user's own unit, from the main screen's drawer: the unit is fetched and
 * named in the title, its staff and child units are in two tabs, the add button shows on the staff tab
 * only and opens the add form for the unit, the units list fills its tab, and a staff member added there has the unit fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffDetailsTest {

    /** The GETs of the user's unit (id 11) with its staff. */
    private static long fetches(FakeBackend backend) {
        // Compares method and full path exactly, so a GET of another unit or with a query string
        // is not counted.
        return backend.requests.stream().filter(r -> "GET /api/Hierarchy/GetWithFieldStaffDetails/11".equals(r.method + " " + r.path)).count();
    }

    @Test
    public void ownUnitsStaffAndUnitsAreTabbedAndAddIsOfferedOnTheStaffTab() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            LegacyLogin.logIn(backend, "UGA", LegacyLogin.user("UGA", ""));
            // The unit's answer is registered under the path ending in a slash and still serves
            // the request for unit 11. Its ChildDisplayType "Ward" names the second tab "Wards",
            // and its Level1Name "Uganda" later reaches the add form as the country.
            backend.answer("/api/Configuration/SidebarPermissions", "{\"Success\":true,\"Data\":[{\"Name\":\"_staff_details\"}]}")
                    .answer("/api/Hierarchy/GetWithFieldStaffDetails/", "{\"Hierarchy\":{\"Id\":11,\"Name\":\"Kampala\","
                            + "\"Type\":\"DISTRICT\",\"Level\":2,\"Level1Name\":\"Uganda\"},\"CanHaveFieldStaff\":true,\"CanHaveChildren\":true,"
                            + "\"ChildDisplayType\":\"Ward\",\"FieldStaffList\":[{\"Id\":7,\"Name\":\"Asha Rao\",\"Designation\":\"Nurse\"}],"
                            + "\"ChildrenWithFieldStaffSummary\":[]}");
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
            // Runs the looper until the permissions response has made the staff details entry
            // visible; selecting it earlier would do nothing useful.
            FakeBackend.idleUntil(() -> drawer.findItem(R.id.staff_details).isVisible());
            // Drains every activity MainActivity started during setup, so the next started
            // activity read below is the one from the drawer.
            while (shadowOf(main).getNextStartedActivity() != null) { }
            drawer.performIdentifierAction(R.id.staff_details, 0);

            // Robolectric records the started intent without launching it, so the screen is built
            // from that intent here.
            StaffDetailsActivity screen = Robolectric.buildActivity(StaffDetailsActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            FakeBackend.idleUntil(() -> "Kampala Staff Details".contentEquals(screen.getTitle()));
            assertEquals("Kampala Staff Details", String.valueOf(screen.getTitle()));
            // Exactly one fetch of unit 11 on open.
            assertEquals(1, fetches(backend));
            TabLayout tabs = screen.findViewById(R.id.tabLayout);
            assertEquals(2, tabs.getTabCount());
            assertEquals("Staff", String.valueOf(tabs.getTabAt(0).getText()));
            assertEquals("Wards", String.valueOf(tabs.getTabAt(1).getText()));
            RecyclerView staff = screen.findViewById(R.id.rv_recycler_staff_list);
            FakeBackend.idleUntil(() -> staff.getChildCount() == 1);
            assertEquals("Asha Rao", text(staff.getChildAt(0), R.id.textview_name));
            View add = screen.findViewById(R.id.fab_add_staff);
            assertEquals(View.VISIBLE, add.getVisibility());
            tabs.getTabAt(1).select();
            assertEquals(View.GONE, add.getVisibility());
            // Idles so the second page's fragment is created and laid out before its height is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            View units = null;
            for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
                if (page instanceof HierarchyListFragment) units = page.getView();
            }
            assertTrue(units.getHeight() > 0); // the units list fills its tab
            // The recycler view takes the whole height of its fragment.
            assertEquals(units.getHeight(), units.findViewById(R.id.recycler_view).getHeight());
            tabs.getTabAt(0).select();
            assertEquals(View.VISIBLE, add.getVisibility());

            tap(add);
            ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(AddEditViewStaffActivity.class.getName(), form.intent.getComponent().getClassName());
            // The form gets mode 2 together with the fetched unit's id, type and level-1 name.
            assertEquals(2, form.intent.getIntExtra("AddEditViewStaffActivity.MODE", -1));
            assertEquals(11, form.intent.getIntExtra("AddEditViewStaffActivity.HIERARCHY_ID", -1));
            assertEquals("DISTRICT", form.intent.getStringExtra("AddEditViewStaffActivity.HIERARCHY_TYPE"));
            assertEquals("Uganda", form.intent.getStringExtra("AddEditViewStaffActivity.COUNTRY_NAME"));
            // Returning RESULT_OK with Util.Refresh set to true should make the screen fetch the
            // unit again, taking the count from 1 to 2.
            shadowOf(screen).receiveResult(form.intent, Activity.RESULT_OK, new Intent().putExtra("Util.Refresh", true));
            FakeBackend.idleUntil(() -> fetches(backend) == 2);
            assertEquals(2, fetches(backend));
        }
    }
}
