/*
 * Runs the whole test-results flow against a fake backend that answers each endpoint with fixed
 * JSON. The activities are built by hand: each launch is caught as an intent-for-result from the
 * shadow of the screen that started it, the next screen is built from that intent, and when it
 * finishes, its result code and data are handed back with receiveResult, without which the earlier
 * screen would not learn of the change. The list is read through rows(), which scrolls the
 * recycler view to collect every row as text in adapter order.
 */
package org.belneren.mobile99dots.ui.testresults;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.details.DetailsHub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A facility user's test results of a patient, from the patient's Test Results card: the list by
 * stage, a microscopy result added through the stage, specimen and facility pages (a scanty result
 * without its count holds Add back), then viewed, edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class TestResultsJobTest {

    /**
     * The logged-in user's profile; its hierarchy places the user at a level-3 facility with id 31
     * under district 11.
     */
    private static final String USER = "{\"Username\":\"asha\",\"DeploymentCode\":\"UGA\",\"DeploymentConfig\":"
            + "{\"DeploymentCode\":\"UGA\",\"CountryCallingPrefix\":\"+256\"},\"Hierarchy\":{\"Id\":31,\"Name\":\"Mulago\","
            + "\"Type\":\"FACILITY\",\"Level\":3,\"ParentId\":11,\"Level1Id\":1,\"Level1Name\":\"Uganda\",\"Level1Type\":\"COUNTRY\","
            + "\"Level2Id\":11,\"Level2Name\":\"Kampala\",\"Level2Type\":\"DISTRICT\",\"Level3Id\":31,\"Level3Name\":\"Mulago\"}}";
    /**
     * Two existing results in different stages, so the list shows two stage headings; the culture
     * one is not positive.
     */
    private static final String LIST = "[" + result(41, "CBNAAT", "End Treatment", "true", "{}") + ","
            + result(42, "Culture", "Pretreatment", "false", "{}") + "]";
    /**
     * The server's copy of the added result, id 43; its test data is JSON text whose quotes are
     * escaped once for the outer JSON string.
     */
    private static final String ADDED = result(43, "Microscopy ZN and Fluorescent", "Pretreatment", "true",
            "{\\\"noOfSamples\\\":1,\\\"labSerialNumberA\\\":\\\"LAB-9\\\",\\\"resultSampleA\\\":\\\"Scanty\\\",\\\"countBacilliA\\\":\\\"4\\\"}");

    /**
     * Builds one result as JSON. The data argument is placed inside a JSON string, so its quotes
     * must already be escaped; the report day is the id minus 40 as one digit, so id 41 reports on
     * day 1 and 43 on day 3, and only ids 41 to 49 give a valid date.
     */
    private static String result(int id, String type, String stage, String positive, String data) {
        return "{\"Id\":" + id + ",\"PatientId\":5,\"Type\":\"" + type + "\",\"Stage\":\"" + stage + "\",\"Valid\":true,"
                + "\"Positive\":" + positive + ",\"DateReported\":\"2024-03-0" + (id - 40) + "T00:00:00\",\"Specimen\":\"Sputum\","
                + "\"VisualAppearanceSputum\":\"Saliva\",\"TestingFacilityName\":\"Mulago lab\",\"TestData\":\"" + data + "\"}";
    }

    @Test
    public void resultsAreListedAddedViewedEditedAndDeleted() throws Exception {
        FakeBackend.enableButterKnifeClicks();
        try (FakeBackend backend = new FakeBackend()) {
            LegacyLogin.logIn(backend, "UGA", USER);
            backend.answer("/api/Patients/GetHeaderDetails/5", "{\"Success\":true,\"Data\":{\"Title\":\"Asha Devi (5)\","
                            + "\"Overview\":[],\"Patient\":{\"Id\":5,\"FirstName\":\"Asha\",\"MonitoringMethod\":\"99DOTS\"}}}")
                    .answer("/api/TestResults/GetTestResultsForPatient/5", LIST)
                    .answer("/api/Hierarchy/GetWithChildren/", "[]")
                    .answer("/api/Hierarchy/GetWithChildren/1", "[{\"Id\":11,\"Name\":\"Kampala\",\"Type\":\"DISTRICT\",\"Level\":2,"
                            + "\"ParentId\":1,\"Level1Id\":1,\"Level2Id\":11}]")
                    .answer("/api/Hierarchy/GetWithChildren/11", "[{\"Id\":31,\"Name\":\"Mulago\",\"Type\":\"FACILITY\",\"Level\":3,"
                            + "\"ParentId\":11,\"Level1Id\":1,\"Level2Id\":11,\"Level3Id\":31}]")
                    .answer("/api/TestResults/Add", "{\"Success\":true,\"TestResult\":" + ADDED + "}")
                    .answer("/api/TestResults/Update", "{\"Success\":true,\"TestResult\":" + ADDED + "}")
                    .answer("/api/TestResults/Delete/43", "{\"Success\":true}");
            TestResultsActivity list = Robolectric.buildActivity(TestResultsActivity.class,
                    DetailsHub.tap(DetailsHub.open(5), "Test Results")).setup().get();
            // The list loads asynchronously; waiting for any row avoids reading an empty recycler
            // view.
            FakeBackend.idleUntil(() -> rows(list).size() > 0);
            assertEquals("[Pretreatment 1 tests, Culture Result: Negative, End Treatment 1 tests, CBNAAT Result: Positive]",
                    rows(list).toString());

            // add: the type, then the pages
            tap(list.findViewById(R.id.fab_add_test));
            MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Index 0 of the type dialog is the microscopy type, as the add screen's title
            // confirms.
            types.setSelectedIndex(0);
            tap(types.getActionButton(DialogAction.POSITIVE));
            // The add screen is not launched by the runner, so it is built from the captured
            // intent.
            ShadowActivity.IntentForResult adding = shadowOf(list).getNextStartedActivityForResult();
            AddTestActivity add = Robolectric.buildActivity(AddTestActivity.class, adding.intent).setup().get();
            assertEquals("Add Microscopy ZN and Fluorescent", String.valueOf(add.getTitle()));
            check(add, R.id.radio_group_stage, 0);
            next(add);
            check(add, R.id.radioGroupSpecimen, 0);
            // Specimen choice 0 and visual choice 2 are the ones sent as Sputum and Saliva below.
            check(add, R.id.radioGroupVisual, 2);
            next(add);
            // The facility page fetches the hierarchy level by level; three GetWithChildren calls
            // mean the root, id 1 and id 11 lists have arrived before a facility name is typed.
            FakeBackend.idleUntil(() -> backend.requests.stream().filter(r -> r.path.contains("GetWithChildren")).count() == 3);
            ((EditText) add.findViewById(R.id.text_facility_name)).setText("Mulago lab");
            next(add);
            // Sample-count choice 0 stands for one sample, and choice 1 of sample A is sent as
            // Scanty, as the body check below shows.
            check(add, R.id.radioGroupNoOfSamples, 0);
            ((EditText) add.findViewById(R.id.textLabSerialA)).setText("LAB-9");
            check(add, R.id.radioGroupSampleA, 1);
            assertFalse(add.findViewById(R.id.next).isEnabled());
            ((EditText) add.findViewById(R.id.textBacilliCountA)).setText("4");
            next(add);
            // The test data travels as an escaped JSON string inside the request, so unescaping
            // the quotes lets its inner fields be matched like the outer ones.
            String sent = backend.awaitRequest("/api/TestResults/Add").body.replace("\\\"", "\"");
            for (String field : new String[]{"\"PatientId\":5", "\"Type\":\"Microscopy ZN and Fluorescent\"", "\"Stage\":\"Pretreatment\"",
                    "\"Specimen\":\"Sputum\"", "\"VisualAppearanceSputum\":\"Saliva\"", "\"TestingFacilityHierarchyId\":31",
                    "\"TestingFacilityName\":\"Mulago lab\"", "\"labSerialNumberA\":\"LAB-9\"", "\"resultSampleA\":\"Scanty\"", "\"countBacilliA\":\"4\""}) {
                assertTrue(sent, sent.contains(field));
            }
            FakeBackend.idleUntil(add::isFinishing);
            // Handing back the add screen's result is what puts the new row in the list, since the
            // fake still answers the list endpoint with the original two results.
            shadowOf(list).receiveResult(adding.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
            FakeBackend.idleUntil(() -> rows(list).get(0).equals("Pretreatment 2 tests"));
            // The added result is positive, so its row reads Positive and appears ahead of the
            // culture row in its stage.
            assertEquals("[Pretreatment 2 tests, Microscopy ZN and Fluorescent Result: Positive, Culture Result: Negative]",
                    rows(list).subList(0, 3).toString());

            // view, edit, delete
            tap(((RecyclerView) list.findViewById(R.id.recycler_view_tests)).getChildAt(1));
            // Child 1, tapped just above, is the first result under the Pretreatment heading, the
            // new microscopy result; rows() returned the list to its top so that index holds.
            ShadowActivity.IntentForResult viewing = shadowOf(list).getNextStartedActivityForResult();
            ViewTestResultActivity view = Robolectric.buildActivity(ViewTestResultActivity.class, viewing.intent).setup().get();
            assertEquals("Microscopy ZN and Fluorescent", String.valueOf(view.getTitle()));
            tap(view.findViewById(R.id.fab_edit_test));
            ShadowActivity.IntentForResult editing = shadowOf(view).getNextStartedActivityForResult();
            AddTestActivity edit = Robolectric.buildActivity(AddTestActivity.class, editing.intent).setup().get();
            // The edit form opens filled from the stored result, so the stage, specimen and
            // facility pages pass with Next alone.
            for (int page = 0; page < 3; page++) next(edit);
            ((EditText) edit.findViewById(R.id.textLabSerialA)).setText("LAB-10");
            next(edit);
            sent = backend.awaitRequest("/api/TestResults/Update").body.replace("\\\"", "\"");
            assertTrue(sent, sent.contains("\"Id\":43") && sent.contains("\"labSerialNumberA\":\"LAB-10\""));
            FakeBackend.idleUntil(edit::isFinishing);
            shadowOf(view).receiveResult(editing.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

            shadowOf(view).clickMenuItem(R.id.menu_delete);
            tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
            assertEquals("PUT", backend.awaitRequest("/api/TestResults/Delete/43").method);
            FakeBackend.idleUntil(view::isFinishing);
            // Handing back the view screen's result is what removes the deleted row from the list.
            shadowOf(list).receiveResult(viewing.intent, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());
            FakeBackend.idleUntil(() -> rows(list).get(0).equals("Pretreatment 1 tests"));
            assertEquals("[Pretreatment 1 tests, Culture Result: Negative]", rows(list).subList(0, 2).toString());
        }
    }

    /**
     * Taps the group's child at the index, as a user would; the child there must be the choice
     * itself.
     */
    private static void check(Activity screen, int groupId, int index) {
        tap(((RadioGroup) screen.findViewById(groupId)).getChildAt(index));
    }

    /**
     * Waits for Next to become enabled, since pages enable it only once their answers are
     * accepted, then taps it.
     */
    private static void next(AddTestActivity screen) throws InterruptedException {
        View next = screen.findViewById(R.id.next);
        FakeBackend.idleUntil(next::isEnabled);
        tap(next);
    }

    /** The list's rows as a user reads them, scrolling down through the list, then back to its top. */
    private static List<String> rows(TestResultsActivity list) {
        RecyclerView view = list.findViewById(R.id.recycler_view_tests);
        // Keyed by adapter position, so a row seen at two scroll offsets is stored once and the
        // values come out in list order.
        Map<Integer, String> rows = new TreeMap<>();
        view.scrollBy(0, 0); // lays out any pending change first
        // Each step scrolls half the visible height, at least one pixel, so consecutive views
        // overlap and no row is skipped; the loop ends once the view cannot scroll further down.
        for (boolean more = true; more; view.scrollBy(0, Math.max(1, view.getHeight() / 2))) {
            for (int i = 0; i < view.getChildCount(); i++) {
                View row = view.getChildAt(i);
                String type = text(row, R.id.test_type);
                // Views without an adapter position, such as rows being removed, are skipped. A
                // row with no test type is a stage heading, read as title and count; other rows
                // read as type and result.
                if (view.getChildAdapterPosition(row) >= 0) rows.put(view.getChildAdapterPosition(row),
                        type.isEmpty() ? text(row, R.id.title) + " " + text(row, R.id.count) : type + " " + text(row, R.id.txt_result));
            }
            more = view.canScrollVertically(1);
        }
        while (view.canScrollVertically(-1)) view.scrollBy(0, -view.getHeight());
        return new ArrayList<>(rows.values());
    }
}
