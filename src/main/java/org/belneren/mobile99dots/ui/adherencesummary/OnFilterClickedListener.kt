/*
 * Callback the filter bottom sheet uses to hand the chosen chart filters back to its host.
 */
package org.belneren.mobile99dots.ui.adherencesummary

interface OnFilterClickedListener {
    fun onFilterClicked(
        filterValues: FilterValuesForChart
    )
}
