package org.belneren.mobile99dots.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.SearchFilters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search screen itself reads the logged-in user (UserManager.getUser), which cannot be stored
 * here (encryption barrier), so the search is checked from the request the screen's DataManager
 * sends: on a registry deployment one key is searched, the id before external id 1 before the name.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRequestTest {

    private static final String NO_MATCH = "{\"Success\":true,\"Data\":{\"EpisodeIndexList\":[]}}";

    private static String search(FakeBackend backend, DataManager dataManager, String first, String last,
            String id, String externalId1) throws InterruptedException {
        SearchFilters filters = new SearchFilters();
        filters.setFirstName(first);
        filters.setLastName(last);
        filters.setId(id);
        filters.setExternalId1(externalId1);
        int before = backend.requests.size();
        dataManager.searchPatientWithFilters(filters, 1).subscribe(r -> { }, e -> { });
        FakeBackend.idleUntil(() -> backend.requests.size() != before);
        FakeBackend.Request request = backend.requests.get(before);
        assertEquals("POST", request.method);
        assertEquals("/v1/user/episodes", request.path);
        return request.body.replace(" ", "");
    }

    @Test
    public void registrySearchSendsIdThenExternalIdThenName() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/v1/user/episodes", NO_MATCH)) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "HIVIND", true);
            SearchFilterFragment screen = new SearchFilterFragment();
            ((M99Application) RuntimeEnvironment.getApplication()).getComponent().inject(screen);
            DataManager dataManager = screen.dataManager;
            dataManager.userManager.markAuthenticatedWithRegistry(true);

            String byId = search(backend, dataManager, "Ana", "", "1042", "EX-7");
            assertTrue(byId, byId.contains("\"id\"") && byId.contains("\"1042\"") && !byId.contains("EX-7"));
            String byExternalId = search(backend, dataManager, "Ana", "", "", "EX-7");
            assertTrue(byExternalId, byExternalId.contains("\"externalId1\"") && byExternalId.contains("\"EX-7\""));
            String byName = search(backend, dataManager, "", "Bell", null, null);
            assertTrue(byName, byName.contains("\"name\"") && byName.contains("\"Bell\""));
        }
    }
}
