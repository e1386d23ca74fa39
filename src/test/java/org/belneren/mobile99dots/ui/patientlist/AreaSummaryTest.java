/*
 * Runs HierarchyListActivity against a FakeBackend and checks the bottom summary sheet for
 * on-treatment and off-treatment areas. Each test gives canned JSON answers per path, then calls
 * open, which adds the hierarchy answers, saves a deployment and starts the activity through the
 * app's own intent router. The summary loads asynchronously, so each test waits with
 * FakeBackend.idleUntil on a visible condition before asserting. Try-with-resources closes each
 * backend at the end of its test.
 */
package org.belneren.mobile99dots.ui.patientlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import org.robolectric.fakes.RoboMenuItem;

/**
 * The summary sheet under an area's list: today's adherence counts for on-treatment patients, one
 * treatment-outcome chart per month (latest first) for off-treatment patients.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaSummaryTest {

    /**
     * Serves as the /api/Hierarchy/Get/ answer and also as the first child row, so area 5 appears
     * among its own children with 3 patients.
     */
    private static final String DISTRICT = "{\"Id\":5,\"Name\":\"North District\",\"Type\":\"DISTRICT\",\"Level\":3}";

    /**
     * The answers go onto the backend the test already configured, so the test's own answers and
     * these are served together. answer returns the backend, which lets the two calls chain.
     */
    private static HierarchyListActivity open(FakeBackend backend, Patient.Stage stage) {
        Context app = RuntimeEnvironment.getApplication();
        backend.answer("/api/Hierarchy/Get/", DISTRICT).answer("/api/Hierarchy/GetChildrenHierarchiesWithSummary/",
                "[{\"Hierarchy\":" + DISTRICT + ",\"PatientCount\":3},"
                        + "{\"Hierarchy\":{\"Id\":11,\"Name\":\"Hill TU\",\"Type\":\"TU\",\"Level\":4},\"PatientCount\":4}]");
        // Saved before the activity is built, so the screen starts with the deployment already
        // stored.
        backend.saveAsDeployment(app, "IND", false);
        Hierarchy area = new Hierarchy();
        area.setId(5);
        // With the flag set and the fifth router argument false, buildPatientListIntent targets
        // HierarchyListActivity, as HierarchyListTest checks.
        area.setShowChildrenInPatientList(true);
        return Robolectric.buildActivity(HierarchyListActivity.class,
                PatientListUtil.buildPatientListIntent(app, area, stage, false, false)).setup().get();
    }

    @Test
    public void onTreatmentSummaryShowsTodaysCountAndExpandsFromMenu() throws Exception {
        // Total is 7, which is 4 digital plus 2 manual plus 1 missed, and the collapsed subtitle
        // is expected to show that 7.
        try (FakeBackend backend = new FakeBackend().answer("/api/Patients/GetAdherenceStats",
                "{\"Success\":true,\"Data\":{\"Total\":7,\"DigitalCount\":4,\"ManualCount\":2,\"MissedCount\":1}}")) {
            HierarchyListActivity list = open(backend, Patient.Stage.ON_TREATMENT);
            TextView subtitle = list.findViewById(R.id.tv_summary_collapsed_subtitle);
            String expected = list.getString(R.string._number_of_patients_x, 7);
            // The expected text is resolved before waiting, so the polled condition only compares
            // strings.
            FakeBackend.idleUntil(() -> expected.contentEquals(subtitle.getText()));
            assertEquals(expected, subtitle.getText().toString());
            // The area id 5 from the intent is sent as the hierarchyId query parameter.
            assertEquals("/api/Patients/GetAdherenceStats?hierarchyId=5", backend.awaitRequest("/api/Patients/GetAdherenceStats").path);
            assertEquals(View.VISIBLE, list.bottomSheet.getVisibility());
            // The sheet is visible but collapsed: only the subtitle shows until the menu action
            // expands it.
            assertEquals(View.GONE, list.findViewById(R.id.summary_expanded_content).getVisibility());

            list.onOptionsItemSelected(new RoboMenuItem(R.id.action_summary));
            assertEquals(View.VISIBLE, list.findViewById(R.id.summary_expanded_content).getVisibility());
            assertEquals(View.VISIBLE, list.findViewById(R.id.summary_called_today_chart).getVisibility());
            // The title joins the name from the /api/Hierarchy/Get/ answer with the summary
            // string, so it depends on that lookup having finished.
            assertEquals("North District " + list.getString(R.string.summary_bottom_summary),
                    ((TextView) list.findViewById(R.id.tv_summary_expanded_title)).getText().toString());
            // Back first collapses an expanded sheet, and the activity stays open rather than
            // finishing.
            list.onBackPressed();
            assertEquals(View.GONE, list.findViewById(R.id.summary_expanded_content).getVisibility());
            assertTrue(!list.isFinishing());
        }
    }

    @Test
    public void offTreatmentSummaryShowsOneOutcomeChartPerMonthLatestFirst() throws Exception {
        // There are two month keys, and the later one must come first in the container. The
        // outcome counts add up to 5, which is not the subtitle's 7.
        try (FakeBackend backend = new FakeBackend().answer("/api/Patients/GetMonthlyTreatmentOutcomesForHierarchy/5",
                "{\"MonthlyOutcomes\":{\"2026-10\":{\"Cured\":3},\"2026-11\":{\"Cured\":1,\"Died\":1}}}")) {
            HierarchyListActivity list = open(backend, Patient.Stage.OFF_TREATMENT);
            LinearLayout outcomes = list.findViewById(R.id.summary_outcomes_container);
            TextView subtitle = list.findViewById(R.id.tv_summary_collapsed_subtitle);
            // Each month adds two children, a title TextView and a chart after it, so two months
            // give 4 children with titles at indexes 0 and 2. Both conditions are waited on
            // because the charts and the subtitle fill separately.
            FakeBackend.idleUntil(() -> outcomes.getChildCount() == 4 && subtitle.getText().length() > 0);
            assertEquals(4, outcomes.getChildCount());
            assertEquals("November 2026", ((TextView) outcomes.getChildAt(0)).getText().toString());
            assertEquals("October 2026", ((TextView) outcomes.getChildAt(2)).getText().toString());
            assertEquals(View.VISIBLE, outcomes.getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.tv_summary_blank).getVisibility());
            assertEquals(View.VISIBLE, list.bottomSheet.getVisibility());
            // Here 7 matches the children's PatientCount values, 3 plus 4, not the outcome totals.
            assertEquals(list.getString(R.string._number_of_patients_x, 7), subtitle.getText().toString());
        }
    }

    @Test
    public void summariesWithoutDataShowTheBlankNotice() throws Exception {
        // A zero Total and an empty MonthlyOutcomes map are both expected to show the blank notice
        // rather than a chart.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/GetAdherenceStats", "{\"Success\":true,\"Data\":{\"Total\":0}}")
                .answer("/api/Patients/GetMonthlyTreatmentOutcomesForHierarchy/5", "{\"MonthlyOutcomes\":{}}")) {
            // One backend serves both activities, since its answers stay registered across
            // requests.
            HierarchyListActivity onTreatment = open(backend, Patient.Stage.ON_TREATMENT);
            View blank = onTreatment.findViewById(R.id.tv_summary_blank);
            FakeBackend.idleUntil(() -> blank.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, blank.getVisibility());
            assertEquals(View.GONE, onTreatment.findViewById(R.id.summary_called_today_chart).getVisibility());

            HierarchyListActivity offTreatment = open(backend, Patient.Stage.OFF_TREATMENT);
            // Waits on the sheet itself, because with no months nothing is ever added to the
            // outcomes container to wait for.
            FakeBackend.idleUntil(() -> offTreatment.bottomSheet.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, offTreatment.findViewById(R.id.tv_summary_blank).getVisibility());
            assertEquals(0, ((LinearLayout) offTreatment.findViewById(R.id.summary_outcomes_container)).getChildCount());
        }
    }
}
