/*
 * Pairs each chart name with the fixed heading the presenter shows; DA_GRAPH's name is used
 * directly, having no server entry.
 */
package org.belneren.mobile99dots.ui.adherencesummary

enum class ChartEnums(val chartName: String, val chartHeading: String) {
    DAT_GRAPH("AdherenceMethodGraph", "Digital Adherence Technologies"),
    TD_GRAPH("TodaysAdherenceGraph", "Today's Adherence"),
    PD_GRAPH("PendingDosesGraph", "Adherence Task List"),
    AVG_GRAPH("AverageAdherenceGraph", "Average Adherence"),
    DA_GRAPH("DigitalAdherenceGraph", "Digital Adherence"),
    DASHBOARD("DashboardLinkGraph", "Dashboards")
}
