/*
 * Callbacks the average graph presenter uses to hand chart entries or an error message to its
 * screen.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.base.BaseView

interface AdherenceSummaryAvgGraphView: BaseView {
    fun showGraphData(graphData: List<GraphData>)
    fun showError(errorMessage: String)
}
