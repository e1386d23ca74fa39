/*
 * Draws a plain, non-interactive pie chart of treatment outcome counts. setValues keeps outcomes
 * whose count is positive and that TreatmentOutcome recognises, orders them by its sort index, and
 * builds slices and colors from that one key list, so slice i and color i always belong to the
 * same outcome.
 */
package org.belneren.mobile99dots.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.annimon.stream.Stream;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import java.util.List;
import java.util.Map;

import org.belneren.mobile99dots.models.TreatmentOutcome;

public class TreatmentOutcomePieChart extends PieChart {

    /**
     * Hole, touch, description, slice labels and legend are all turned off, so only colored slices
     * are drawn.
     */
    public TreatmentOutcomePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDrawHoleEnabled(false);
        this.setTouchEnabled(false);
        this.setDescription(null);
        this.setDrawEntryLabels(false);
        this.getLegend().setEnabled(false);
    }

    private static boolean isPositiveCount(Map.Entry<String, Integer> entry) {
        return entry.getValue() > 0;
    }

    private static PieEntry createPieEntry(Map<String, Integer> map, String key) {
        String label = TreatmentOutcome.getReadableName(key);
        // The key comes from the filtered key list, so map.get returns a positive count.
        return new PieEntry(map.get(key), label);
    }

    public void setValues(Map<String, Integer> values) {
        // For counts A=3 and B=0 only A passes the first filter; a key TreatmentOutcome doesn't
        // recognise is then dropped whatever its count.
        List<String> keys = Stream.of(values)
                .filter(TreatmentOutcomePieChart::isPositiveCount)
                .map(Map.Entry::getKey)
                .filter(TreatmentOutcome::isKnownOutcome)
                .sortBy(TreatmentOutcome::getSortIndex)
                .toList();
        List<PieEntry> entries = Stream.of(keys)
                .map(k -> createPieEntry(values, k))
                .toList();
        int[] colors = Stream.of(keys)
                .mapToInt(TreatmentOutcome::getColor)
                .toArray();

        PieDataSet dataSet = new PieDataSet(entries, "");
        // Passing the Context makes MPAndroidChart resolve each int as a color resource id.
        dataSet.setColors(colors, getContext());
        PieData pieData = new PieData(dataSet);
        pieData.setValueTextColor(Color.BLACK);
        pieData.setValueTextSize(24);
        // Values are hidden by the next call, so this formatter, text color and size apply only if
        // value drawing is turned back on.
        pieData.setValueFormatter(new DefaultValueFormatter(0));
        pieData.setDrawValues(false);

        this.setData(pieData);
        invalidate();
    }
}
