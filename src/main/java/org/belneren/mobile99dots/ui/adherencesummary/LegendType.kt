package org.belneren.mobile99dots.ui.adherencesummary

/**
 * Enum class for adding legend type for different charts
 */
enum class LegendType {
    /**
     * Entries are ordered: DEFAULT has ordinal 0 and TABULAR has ordinal 1.
     */
    DEFAULT,
    TABULAR
}
