/*
 * Builds a stored microscopy result by hand, with its test data serialised from the test model,
 * shows it in the details fragment inside a plain activity, and reads the fragment's table back as
 * text rows. Each table child becomes either "header=data" or, if it has no row header, "#
 * heading", so the checks can find the details section by its heading and test the rows after it
 * by offset.
 */
package org.belneren.mobile99dots.ui.testresults;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.MicroscopyTest;
import org.belneren.mobile99dots.models.TestResultConstants;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A stored test result as the test-result screen shows it: the result fields saved as the add-test
 * pages save them (the test model's JSON) are read back into rows. (ViewTestResultActivity itself
 * is TestResultsJobTest's path.)
 */
@RunWith(RobolectricTestRunner.class)
public class TestDetailsTest {

    @Test
    public void microscopyResultShowsCommonRowsAndOnlyTheSamplesTested() {
        MicroscopyTest microscopy = new MicroscopyTest();
        microscopy.setNoOfSamples(1);
        microscopy.setLabSerialNumberA("LAB-17");
        microscopy.setResultSampleA("Positive");
        // Sample B's serial is set although the sample count is one, so the closing size check
        // shows that only the counted samples are listed.
        microscopy.setLabSerialNumberB("LAB-18");
        AddEditTestResult result = new AddEditTestResult();
        result.setType(TestResultConstants.TestResultType.MICROSCOPY);
        result.setStage(TestResultConstants.TestResultStage.PRETREATMENT);
        // An empty specimen is expected to read as "Others" in the specimen row.
        result.setSpecimen("");
        result.setDateTested(new LocalDate(2024, 3, 5).toDate());
        result.setTestData(microscopy.toJSONString());

        // The host is a plain activity; commitNow adds the fragment synchronously, so its table is
        // already built when it is read below.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TestDetailsFragment.newInstance(5, result)).commitNow();

        ViewGroup table = host.findViewById(R.id.table);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TextView header = table.getChildAt(i).findViewById(R.id.txt_row_header);
            TextView data = table.getChildAt(i).findViewById(R.id.txt_row_data);
            TextView heading = table.getChildAt(i).findViewById(R.id.badge_title);
            // A row without a row header is taken to be a section heading; such a row must then
            // hold a badge title, or this line throws.
            rows.add(header != null ? header.getText() + "=" + data.getText() : "# " + heading.getText());
        }
        assertEquals("Microscopy ZN and Fluorescent", String.valueOf(host.getTitle()));
        assertEquals("Stage=Pretreatment", rows.get(0));
        assertEquals("Specimen Type=Others", rows.get(1));
        // Row 2 is not checked; the date is shown as day-month-year.
        assertEquals("Date Tested=05-03-2024", rows.get(3));
        int details = rows.indexOf("# Microscopy Details");
        assertEquals(rows.toString(), "No of Samples Tested=1", rows.get(details + 1));
        assertEquals("Sample A Serial No=LAB-17", rows.get(details + 2));
        assertEquals("Result Sample A=Positive", rows.get(details + 3));
        // The bacilli count was never set, so its row shows a dash.
        assertEquals("Sample A - Count of Bacilli=-", rows.get(details + 4));
        // details + 5 means the heading, the sample count and three sample A rows close the table.
        assertEquals(details + 5, rows.size());
    }
}
