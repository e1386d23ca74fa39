package org.belneren.mobile99dots.ui.staffdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Staff of a hierarchy node, for a logged-in user: the node asked for is fetched, its name heads the
 * screen, and the tab of its units is their list.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffDetailsTest {

    @Test
    public void nodeIsFetchedAndNamedInTitleAndItsUnitsFillTheirTab() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            LegacyLogin.logIn(backend, "UGA", LegacyLogin.user("UGA", ""));
            backend.answer("/api/Hierarchy/GetWithFieldStaffDetails/",
                "{\"Hierarchy\":{\"Id\":12,\"Name\":\"Kampala\",\"Type\":\"DISTRICT\",\"Level\":3},"
                        + "\"CanHaveFieldStaff\":true,\"CanHaveChildren\":true,\"ChildDisplayType\":\"Facility\",\"FieldStaffList\":[],"
                        + "\"ChildrenWithFieldStaffSummary\":[{\"HierarchyId\":13,\"HierarchyName\":\"Mulago\"}]}");

            StaffDetailsActivity screen = Robolectric.buildActivity(StaffDetailsActivity.class,
                    StaffDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), 12)).setup().get();
            FakeBackend.idleUntil(() -> "Kampala Staff Details".contentEquals(screen.getTitle()));
            assertEquals("Kampala Staff Details", String.valueOf(screen.getTitle()));
            assertEquals("/api/Hierarchy/GetWithFieldStaffDetails/12", backend.awaitRequest("/api/Hierarchy/GetWithFieldStaffDetails/").path);

            ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idle();
            View tab = null;
            for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
                if (page instanceof HierarchyListFragment) tab = page.getView();
            }
            assertTrue(tab.getHeight() > 0);
            assertEquals(tab.getHeight(), tab.findViewById(R.id.recycler_view).getHeight());
        }
    }
}
