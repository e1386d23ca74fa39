/*
 * Draws a pie chart of one day's dose reports, split into received, pending and manual counts. The
 * constructor sets a fixed look with no hole, no touch, no description and no legend. setCounts
 * then builds the slices and a three-line legend with counts and percentages, turns the legend on
 * and redraws. Slice values and entry labels are hidden, so the legend carries all the numbers.
 */
package org.belneren.mobile99dots.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.belneren.mobile99dots.R;

public class CalledTodayPieChart extends PieChart {

    public CalledTodayPieChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setDrawHoleEnabled(false);
        setTouchEnabled(false);
        setDescription(null);
        getLegend().setEnabled(false);
        setEntryLabelColor(Color.BLACK);
        setEntryLabelTextSize(18f);

    }

    public void setCounts(int receivedCount, int missedCount, int pendingCount) {

        // Entries and colors are appended in step, so each slice's color sits at the same index as
        // its entry.
        List<PieEntry> dataSet = new ArrayList<PieEntry>();
        List<Integer> colors = new ArrayList<>();

        // Only positive counts get a slice, so a zero count leaves no empty wedge. If all three
        // counts are zero, the chart gets an empty data set.
        if (receivedCount > 0) {
            dataSet.add(new PieEntry(receivedCount, getResources().getString(R.string._called)));
            colors.add(getResources().getColor(R.color.adherence_received));
        }
        if (pendingCount > 0) {
            dataSet.add(new PieEntry(pendingCount, getResources().getString(R.string._waiting)));
            colors.add(getResources().getColor(R.color.banana_yellow));
        }

        // missedCount is drawn with the manual-doses label and the manual color.
        if (missedCount > 0) {
            dataSet.add(new PieEntry(missedCount, getResources().getString(R.string.manual_doses)));
            colors.add(getResources().getColor(R.color.adherence_manual));
        }


        PieDataSet set = new PieDataSet(dataSet, "");
        set.setColors(colors);

        PieData pieData = new PieData(set);
        pieData.setValueTextColor(Color.BLACK);
        pieData.setValueTextSize(24F);
        pieData.setValueFormatter(new DefaultValueFormatter(0));
        pieData.setDrawValues(false);

// Example: received 3, missed 0 and pending 1 give a total of 4.0 and percentages 75, 0 and 25.
// With 1, 1 and 1, each rounds to 33, so the three sum to 99. All zeros divide 0 by 0.0 and give
// NaN, which Math.round turns into 0.
double totalCount = 1.0 *(receivedCount+missedCount+pendingCount);
int recPercentage = (int) Math.round((receivedCount/totalCount)*100);
int missedPercentage = (int) Math.round((missedCount/totalCount)*100);
int pendigPercentage = (int) Math.round((pendingCount/totalCount)*100);

        LegendEntry le1 = new LegendEntry();
        le1.label = getResources().getString(R.string._reported_digitally)+" - "+receivedCount+" ("+recPercentage+"%) ";
        le1.formColor = getResources().getColor(R.color.adherence_received);

        LegendEntry le3 = new LegendEntry();
        le3.label = getResources().getString(R.string._reported_manually) +" - "+missedCount+" ("+missedPercentage+"%) ";
        le3.formColor = getResources().getColor(R.color.adherence_manual);

        LegendEntry le2 = new LegendEntry();
        le2.label = getResources().getString(R.string._pending) + " - "+pendingCount+" ("+pendigPercentage+"%) ";
        le2.formColor = getResources().getColor(R.color.banana_yellow);

        // Unlike the slices, the legend always lists all three categories, zero ones included, in
        // the order digital, manual, pending.
        this.getLegend().setCustom(Arrays.asList(le1,le3,le2));
        this.getLegend().setFormSize(16f);
        this.getLegend().setTextSize(16f);
        this.getLegend().setOrientation(Legend.LegendOrientation.VERTICAL);
        this.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        this.getLegend().setYOffset(20f);
        setDrawEntryLabels(false);
        setExtraOffsets(0, 0, 0, 10);

        this.getLegend().setEnabled(true);
        setData(pieData);
        invalidate();
    }
}
