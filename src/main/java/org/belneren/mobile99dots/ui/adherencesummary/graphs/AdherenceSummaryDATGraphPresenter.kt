/*
 * Fetches one of two adherence summary charts and turns the response into GraphData for the view.
 * loadGraph picks the DataManager query by chart name and runs it on the io scheduler. The result
 * arrives on the Android main thread, where handleDetails builds the chart list or passes on the
 * server error, and handleError reports a thrown failure. All view calls go through the nullable
 * view, so nothing is shown if no view is attached.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.models.AdherenceSummaryGraphDetails
import org.belneren.mobile99dots.ui.adherencesummary.ChartEnums
import org.belneren.mobile99dots.ui.adherencesummary.FilterValuesForChart
import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.base.fragment.FragmentPresenter
import org.belneren.mobile99dots.utils.Util

class AdherenceSummaryDATGraphPresenter @Inject
constructor(private val dataManager: DataManager) : FragmentPresenter<AdherenceSummaryDATGraphView>() {

    private fun handleDetails(details: AdherenceSummaryGraphDetails) {
        if (details.success) {
            // A success with null data shows nothing, neither a graph nor an error.
            details.data?.let {
                val tempGraphDataList: MutableList<GraphData> = mutableListOf()
                // Index i reads the label, color and series lists together, so colors and series
                // need at least as many entries as labels. For example, labels [A, B], colors [c1,
                // c2] and series [3, 5] give GraphData(c1, A, 3) and GraphData(c2, B, 5).
                for (i in it.labels.indices) {
                    tempGraphDataList.add(
                        GraphData(
                            it.colors[i],
                            it.labels[i],
                            it.series[i]
                        )
                    )
                }
                view?.showGraph(tempGraphDataList)
            }
        } else {
            details.error?.let { view?.showError(it) }
        }
    }

    // Errors are reported here, and the view is told.
    private fun handleError(e: Throwable) {
        Util.reportError(e)
        // Falls back to toString when the throwable has no message, so the view always gets some
        // text.
        view?.showError(e.message ?: e.toString())
    }


    fun loadGraph(graphName : String, filterValues : FilterValuesForChart) {
        lateinit var dataManagerObject : Observable<AdherenceSummaryGraphDetails>

        // DAT_GRAPH maps to the adherence method query and TD_GRAPH to today's adherence query.
        // Whichever one is assigned feeds the single subscription below.
        if(graphName == ChartEnums.DAT_GRAPH.chartName){
            dataManagerObject = dataManager.getAdherenceMethodGraphs(
                filterValues.adherenceFilterValue,
                filterValues.diseaseFilterValue,
                filterValues.patientFilterValue
            )
        }

        if(graphName == ChartEnums.TD_GRAPH.chartName){
            dataManagerObject = dataManager.getTodaysAdherenceGraph(
                filterValues.adherenceFilterValue,
                filterValues.diseaseFilterValue,
                filterValues.patientFilterValue
            )
        }
        disposables.add(
            dataManagerObject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { details -> handleDetails(details) },
                    { e -> handleError(e) }
                )
        )
    }
}
