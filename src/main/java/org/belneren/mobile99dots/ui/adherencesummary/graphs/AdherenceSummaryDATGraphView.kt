/*
 * Callbacks the DAT graph presenter uses to give the view either a built chart list or an error
 * message.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.base.BaseView

interface AdherenceSummaryDATGraphView : BaseView {
    fun showError(errorMessage: String)

    fun showGraph(graphs: MutableList<GraphData>)

}
