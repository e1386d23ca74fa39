/*
 * Covers patient search twice. First, an HIV-access IND user goes through the search screen. The
 * HIV labels appear, an empty search is refused locally, and the filled filters go out as a GET
 * query. Both matches are listed and tapping one starts the patient details. Second, a registry
 * HIVIND deployment calls DataManager directly through the search helper. The helper sets four
 * filters, waits for the resulting POST to /v1/user/episodes and returns its body without spaces.
 * Three calls show which single key is sent when several filters are filled.
 */
package org.belneren.mobile99dots.ui.search;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.belneren.mobile99dots.FakeBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.SearchFilters;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A logged-in user with HIV access searches from the search screen: the form and the empty results
 * use the HIV labels, a search with no filter is refused, then the filled filters are sent, the
 * matches listed and one opened.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRequestTest {

    @Test
    public void filtersFromTheFormAreSentAndMatchesListed() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            // The HIV access type is what selects the ART Number and SVA ID labels asserted below.
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"AccessType\":\"HIV\""));
            backend.answer("/api/Patients/SearchPatients", "{\"Success\":true,\"Data\":[{\"Id\":1042,\"FirstName\":\"Ana\","
                    + "\"LastName\":\"Bell\",\"ExternalId1\":\"ART-7\"},{\"Id\":1043,\"FirstName\":\"Ana\",\"LastName\":\"Roy\"}]}");
            SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                    SearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            // Before any search, the empty-results text invites a search by name or case ID.
            assertEquals("Search by Name or Case ID", text(screen.findViewById(R.id.search_results_container), R.id.textResultsNotFound));

            tap(screen.findViewById(R.id.et_search));
            // Tapping the search field adds the filter fragment; executePendingTransactions
            // commits it now so its views can be found.
            screen.getSupportFragmentManager().executePendingTransactions();
            assertEquals("ART Number", text(screen.findViewById(R.id.searchFilterContainer), R.id.tbOrArtNumber));
            assertEquals("SVA ID", text(screen.findViewById(R.id.searchFilterContainer), R.id.tvSvaOr99DotsId));
            // The request count is recorded so the refused search can be shown to send nothing.
            int before = backend.requests.size();
            tap(screen.findViewById(R.id.textSearchButton));
            // The refusal uses a custom toast layout, so its text is read from toast_text inside
            // the toast's view.
            assertEquals("At least one filter is required!", text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
            assertEquals(before, backend.requests.size());

            ((EditText) screen.findViewById(R.id.input_first_name)).setText("Ana");
            ((EditText) screen.findViewById(R.id.input_id)).setText("1042");
            tap(screen.findViewById(R.id.textSearchButton));
            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/SearchPatients");
            // Only filled filters appear in the query, here FirstName then PatientId (from
            // input_id), followed by startIndex=0.
            assertEquals("GET /api/Patients/SearchPatients?FirstName=Ana&PatientId=1042&startIndex=0", sent.method + " " + sent.path);
            // The filter count badge matches the two filled filters.
            assertEquals("2", text(screen.getWindow().getDecorView(), R.id.tv_search_filter_count));
            RecyclerView list = screen.findViewById(R.id.searchResultRecycler);
            FakeBackend.idleUntil(() -> list.getChildCount() == 2);
            assertEquals("Ana Bell", text(list.getChildAt(0), R.id.patient_name));
            // ExternalId1 is shown under the "TB Number" label; patient 1043 has none and gets
            // "-".
            assertEquals("TB Number: ART-7", text(list.getChildAt(0), R.id.patient_tbNumber));
            assertEquals("Patient ID: 1043", text(list.getChildAt(1), R.id.patient_id));
            assertEquals("TB Number: -", text(list.getChildAt(1), R.id.patient_tbNumber));

            tap(list.getChildAt(1));
            Intent details = shadowOf(screen).getNextStartedActivity();
            assertEquals(PatientDetailsActivity.class.getName(), details.getComponent().getClassName());
            // The -1 default makes a missing extra fail the comparison.
            assertEquals(1043, details.getIntExtra("EXTRA_PATIENT_ID", -1));
        }
    }

    /**
     * A successful registry reply with an empty EpisodeIndexList, so every search finds nothing.
     */
    private static final String NO_MATCH = "{\"Success\":true,\"Data\":{\"EpisodeIndexList\":[]}}";

    private static String search(FakeBackend backend, DataManager dataManager, String first, String last,
            String id, String externalId1) throws InterruptedException {
        // Null and empty filters are set as given, which lets callers test the blank and null
        // cases.
        SearchFilters filters = new SearchFilters();
        filters.setFirstName(first);
        filters.setLastName(last);
        filters.setId(id);
        filters.setExternalId1(externalId1);
        int before = backend.requests.size();
        // Both handlers are empty, so results and errors are ignored; only the request the call
        // produces is checked.
        dataManager.searchPatientWithFilters(filters, 1).subscribe(r -> { }, e -> { });
        // Waits for the first request beyond the recorded count, then reads that request by index.
        FakeBackend.idleUntil(() -> backend.requests.size() != before);
        FakeBackend.Request request = backend.requests.get(before);
        assertEquals("POST", request.method);
        assertEquals("/v1/user/episodes", request.path);
        // Spaces are removed so the contains checks don't depend on JSON formatting.
        return request.body.replace(" ", "");
    }

    /** On a registry deployment one key is searched: the id before external id 1 before the name. */
    @Test
    public void registrySearchSendsIdThenExternalIdThenName() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/v1/user/episodes", NO_MATCH)) {
            // The third argument marks this deployment as a registry one.
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "HIVIND", true);
            SearchFilterFragment screen = new SearchFilterFragment();
            ((M99Application) RuntimeEnvironment.getApplication()).getComponent().inject(screen);
            DataManager dataManager = screen.dataManager;
            // The user manager is marked as authenticated with the registry before any search is
            // made.
            dataManager.userManager.markAuthenticatedWithRegistry(true);

            String byId = search(backend, dataManager, "Ana", "", "1042", "EX-7");
            // With both id and external id 1 filled, only the id is sent and EX-7 is absent.
            assertTrue(byId, byId.contains("\"id\"") && byId.contains("\"1042\"") && !byId.contains("EX-7"));
            String byExternalId = search(backend, dataManager, "Ana", "", "", "EX-7");
            // An empty id lets external id 1 be sent.
            assertTrue(byExternalId, byExternalId.contains("\"externalId1\"") && byExternalId.contains("\"EX-7\""));
            String byName = search(backend, dataManager, "", "Bell", null, null);
            // With id and external id null and only the last name filled, a "name" key carrying
            // "Bell" is sent.
            assertTrue(byName, byName.contains("\"name\"") && byName.contains("\"Bell\""));
        }
    }
}
