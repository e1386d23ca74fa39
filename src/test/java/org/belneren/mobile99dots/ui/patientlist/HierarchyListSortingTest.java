/*
 * Builds a HierarchyListAdapter directly from hand-made HierarchyWithSummary rows, with no
 * backend, and reads the row order back through getItemId, which these asserts expect to be the
 * area id. It checks the default order, the order after sortBy, and the pooled values from each
 * Field's summary function.
 */
package org.belneren.mobile99dots.ui.patientlist;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Area rows sort by level then name, or by a chosen measure; the summary pools the counts of all rows. */
@RunWith(RobolectricTestRunner.class)
public class HierarchyListSortingTest {

    /**
     * Sets only id, name and level on the area, then attaches the patient and called-today counts
     * the sorts and summaries read.
     */
    private static HierarchyWithSummary row(int id, String name, int level, int patients, int calledToday) {
        Hierarchy hierarchy = new Hierarchy();
        hierarchy.setId(id);
        hierarchy.setName(name);
        hierarchy.setLevel(level);
        HierarchyWithSummary row = new HierarchyWithSummary();
        row.setHierarchy(hierarchy);
        row.setPatientCount(patients);
        row.setCalledTodayCount(calledToday);
        return row;
    }

    /**
     * Collects the ids in display order so that an order can be compared as one string through
     * Arrays.toString.
     */
    private static long[] order(HierarchyListAdapter adapter) {
        long[] ids = new long[adapter.getItemCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = adapter.getItemId(i);
        }
        return ids;
    }

    @Test
    public void rowsSortByLevelThenNameOrByMeasureAndSummaryPoolsCounts() throws Throwable {
        // The parent is a separate object with the same id 1 as the first row, which is how that
        // row is recognised as the parent's own entry.
        Hierarchy parent = row(1, "North District", 3, 0, 0).getHierarchy();
        List<HierarchyWithSummary> rows = Arrays.asList(
                row(1, "North District", 3, 0, 0),
                row(12, "Lake TU", 4, 30, 3),
                row(11, "Hill TU", 4, 10, 2),
                row(13, "Bay TU", 5, 20, 10));
        HierarchyListAdapter adapter = new HierarchyListAdapter(RuntimeEnvironment.getApplication(), parent,
                rows, null, false, true);
        // the parent's own entry without patients is left out
        assertEquals(Arrays.toString(new long[]{11, 12, 13}), Arrays.toString(order(adapter)));

        // The percentages called are 10/20 = 50% for Bay, 2/10 = 20% for Hill and 3/30 = 10% for
        // Lake, so the expected order 13, 11, 12 runs from highest to lowest.
        adapter.sortBy(HierarchyListAdapter.Field.PERCENT_CALLED, false);
        assertEquals(Arrays.toString(new long[]{13, 11, 12}), Arrays.toString(order(adapter)));

        // The counts are pooled, not averaged: (3+2+10)/(30+10+20) = 15/60 gives 25%, while the
        // mean of the row percentages would be about 26.7%.
        assertEquals("25%", HierarchyListAdapter.Field.PERCENT_CALLED.getSummaryFunc().apply(rows.subList(1, 4)));
        // DEFAULT sums patients over all four rows, including the parent's 0: 0+30+10+20 = 60.
        assertEquals("60", HierarchyListAdapter.Field.DEFAULT.getSummaryFunc().apply(rows));
        // With zero patients there is nothing to divide by, and the result is the text N/A.
        assertEquals("N/A", HierarchyListAdapter.Field.PERCENT_CALLED.getSummaryFunc()
                .apply(Collections.singletonList(row(1, "North District", 3, 0, 0))));
    }
}
