package org.belneren.mobile99dots.ui.adherencesummary

/**
 * This class is used to hold the custom text headings of a chart
 */
class ChartConfig (
    val firstHeading: String,
    val secondHeading: String,
    val middleHeading: String
)
