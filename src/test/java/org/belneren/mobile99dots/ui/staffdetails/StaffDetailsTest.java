package org.belneren.mobile99dots.ui.staffdetails;

import static org.junit.Assert.assertEquals;

import org.belneren.mobile99dots.FakeBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Staff of a hierarchy node: the node asked for is fetched and its name heads the screen. (The tabs and
 * the add button come after a look at the logged-in user, which needs the stored user: not reached here.)
 */
@RunWith(RobolectricTestRunner.class)
public class StaffDetailsTest {

    @Test
    public void nodeIsFetchedAndNamedInTitle() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/api/Hierarchy/GetWithFieldStaffDetails/",
                "{\"Hierarchy\":{\"Id\":12,\"Name\":\"Kampala\",\"Type\":\"DISTRICT\",\"Level\":3},"
                        + "\"CanHaveFieldStaff\":true,\"FieldStaffList\":[],\"ChildrenWithFieldStaffSummary\":[]}")) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "UGA", false);

            StaffDetailsActivity screen = Robolectric.buildActivity(StaffDetailsActivity.class,
                    StaffDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), 12)).setup().get();
            FakeBackend.idleUntil(() -> "Kampala Staff Details".contentEquals(screen.getTitle()));
            assertEquals("Kampala Staff Details", String.valueOf(screen.getTitle()));
            assertEquals("/api/Hierarchy/GetWithFieldStaffDetails/12", backend.requests.get(0).path);
        }
    }
}
