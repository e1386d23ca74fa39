/*
 * Builds its children from view_summary_bottom_sheet and switches between a collapsed header and
 * an expanded body. The body holds either a called-today pie chart or a column of per-month
 * outcome pies, and setStage picks which one it shows. The owning list then sends its data through
 * setMonthlyOutcomes or one of the two adherence setters, and each of them also decides whether
 * the blank text is visible. The expanded flag is the one state the header click reads, and expand
 * and collapse keep it in step with the views.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.PositiveAdherenceEvents;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.ui.views.CalledTodayPieChart;
import org.belneren.mobile99dots.ui.views.TreatmentOutcomePieChart;
import org.joda.time.YearMonth;

/**
 * Summary sheet at the bottom of the hierarchy and patient lists. Collapsed it shows a title and a
 * subtitle; a tap on them expands it to today's adherence counts (on-treatment lists) or the
 * monthly treatment outcomes (off-treatment lists).
 */
public class SummaryBottomSheet extends LinearLayout {

    @Inject
    MatomoHelper matomoHelper;

    @Inject
    UserManager userManager;

    private final TextView collapsedTitle;
    private final TextView collapsedSubtitle;
    private final TextView expandedTitle;
    private final View expandedContent;
    private final CalledTodayPieChart calledTodayChart;
    private final LinearLayout outcomesContainer;
    private final TextView blankSummary;
    private Patient.Stage stage;
    private boolean showBlankSummary;
    /**
     * Only expand and collapse change this, and the header click reads it to choose between them.
     */
    private boolean expanded;

    public SummaryBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_summary_bottom_sheet, this, true);
        collapsedTitle = findViewById(R.id.tv_summary_collapsed_title);
        collapsedSubtitle = findViewById(R.id.tv_summary_collapsed_subtitle);
        expandedTitle = findViewById(R.id.tv_summary_expanded_title);
        expandedContent = findViewById(R.id.summary_expanded_content);
        calledTodayChart = findViewById(R.id.summary_called_today_chart);
        outcomesContainer = findViewById(R.id.summary_outcomes_container);
        blankSummary = findViewById(R.id.tv_summary_blank);
        findViewById(R.id.summary_header).setOnClickListener(v -> {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
        });
        // isInEditMode is true in the layout editor's preview, and injection is skipped there.
        if (!isInEditMode()) {
            ((M99Application) context.getApplicationContext()).getComponent().inject(this);
        }
        // The sheet starts collapsed: the body is hidden, the subtitle is shown and the flag is
        // false.
        collapse();
    }

    public void setStage(Patient.Stage stage) {
        this.stage = stage;
        // Any stage other than OFF_TREATMENT, null included, shows the pie chart and hides the
        // outcome list.
        boolean offTreatment = stage == Patient.Stage.OFF_TREATMENT;
        outcomesContainer.setVisibility(offTreatment ? VISIBLE : GONE);
        calledTodayChart.setVisibility(offTreatment ? GONE : VISIBLE);
    }

    public void setShowBlankSummary(boolean showBlankSummary) {
        this.showBlankSummary = showBlankSummary;
    }

    public void setCollapsedTitle(String title) {
        collapsedTitle.setText(title);
    }

    public void setCollapsedSubtitle(String subtitle) {
        collapsedSubtitle.setText(subtitle);
    }

    public void setExpandedTitle(String title) {
        expandedTitle.setText(title);
    }

    public void expand() {
        expanded = true;
        expandedContent.setVisibility(VISIBLE);
        collapsedSubtitle.setVisibility(GONE);
    }

    public void collapse() {
        expanded = false;
        expandedContent.setVisibility(GONE);
        collapsedSubtitle.setVisibility(VISIBLE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * One outcome pie per month, latest month first.
     */
    public void setMonthlyOutcomes(Map<YearMonth, Map<String, Integer>> monthlyOutcomes) {
        // The container is cleared first, so a repeated call replaces the month rows instead of
        // appending to them.
        outcomesContainer.removeAllViews();
        // A null map is treated as having no months, which leads straight to the blank-text check.
        List<YearMonth> months = new ArrayList<>(monthlyOutcomes != null ? monthlyOutcomes.keySet() : Collections.<YearMonth>emptySet());
        // YearMonth is comparable, so the reversed order puts the latest month at the top.
        Collections.sort(months, Collections.reverseOrder());
        for (YearMonth month : months) {
            TextView label = new TextView(getContext());
            // The pattern gives the full month name and a four-digit year.
            label.setText(month.toString("MMMM yyyy"));
            outcomesContainer.addView(label);
            TreatmentOutcomePieChart chart = new TreatmentOutcomePieChart(getContext(), null);
            // Each pie spans the full width at the fixed height of summary_chart_height.
            outcomesContainer.addView(chart, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.summary_chart_height)));
            chart.setValues(monthlyOutcomes.get(month));
        }
        blankSummary.setVisibility(months.isEmpty() && !showBlankSummary ? VISIBLE : GONE);
    }

    /**
     * Today's counts for a list of hierarchies; the counts come from the events.
     */
    public void setPositiveAdherenceEvents(PositiveAdherenceEvents events, List<HierarchyWithSummary> hierarchies) {
        showAdherenceCounts(events);
    }

    /**
     * Today's counts for a list of patients; the counts come from the events.
     */
    public void setAdherenceEvents(PositiveAdherenceEvents events, List<Patient> patients) {
        showAdherenceCounts(events);
    }

    private void showAdherenceCounts(PositiveAdherenceEvents events) {
        // The data counts as blank when there are no events or their total is zero, and the chart
        // and the blank text are then given opposite visibilities.
        boolean blank = events == null || events.getTotal() == 0;
        blankSummary.setVisibility(blank && !showBlankSummary ? VISIBLE : GONE);
        calledTodayChart.setVisibility(blank && !showBlankSummary ? GONE : VISIBLE);
        // With events present the counts are passed even when they are blank, so a zero total
        // still overwrites earlier counts.
        if (events != null) {
            calledTodayChart.setCounts(events.getDigitalCount(), events.getManualCount(), events.getMissedCount());
        }
    }
}
