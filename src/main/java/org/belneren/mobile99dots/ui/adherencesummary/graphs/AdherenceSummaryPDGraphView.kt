/*
 * The presenter uses this contract to hand the fragment either the bars, the no-pending-doses
 * count and the table rows, or an error message to show.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import org.belneren.mobile99dots.models.PatientData
import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.base.BaseView

interface AdherenceSummaryPDGraphView : BaseView {

    /**
     * to show graph data
     */
    fun showGraphData(graphDataList: List<GraphData>, noPendingDoses: Int, tableItems: ArrayList<PatientData>)

    /**
     * to show the error message
     */
    fun showError(errorMessage: String)

}
