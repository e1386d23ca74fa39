/*
 * Fetches pending-doses graph data for the chosen adherence, disease and patient filters and turns
 * it into GraphData bars for AdherenceSummaryPDGraphView. The request runs on the IO scheduler,
 * results reach the view on the main thread, and the subscription is added to disposables. A
 * successful response with data calls showGraphData, while a reported error or a thrown failure
 * calls showError. The view reference is null-checked before each call.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.ui.adherencesummary.FilterValuesForChart
import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.base.fragment.FragmentPresenter
import org.belneren.mobile99dots.utils.Util

class AdherenceSummaryPDGraphPresenter @Inject constructor(private val dataManager: DataManager
) : FragmentPresenter<AdherenceSummaryPDGraphView>() {


    fun loadPendingDoses(filterValues: FilterValuesForChart) {
        disposables.add(
            dataManager.getPendingDosesGraph(filterValues.adherenceFilterValue,
                    filterValues.diseaseFilterValue,
                    filterValues.patientFilterValue
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.success) {
                            val graphDataList: MutableList<GraphData> = mutableListOf()
                            val result = it.data
                            if (result != null) {
                                // labels, colors and series are read as parallel lists by the same
                                // index, with labels deciding how many bars are built; a series
                                // value of 12.7 becomes a bar of 12, since toInt truncates.
                                for (i in 0 until result.barGraphData.labels.size) {
                                    val graphData = GraphData(
                                        result.barGraphData.colors[i] as String,
                                        result.barGraphData.labels[i] as String,
                                        (result.barGraphData.series[i] as Number).toInt()
                                    )
                                    graphDataList.add(graphData)
                                }

                                val noPendingDoses = result.noPendingDoses
                                val tableItems = result.tableItems
                                view?.showGraphData(graphDataList, noPendingDoses, tableItems)
                            }
                        } else if (it.error != null) {
                            view?.showError(it.error)
                        }
                    },
                    {
                        // Network or parsing failures are reported, and the view is told.
                        Util.reportError(it)
                        // Falls back to the throwable's toString when it carries no message.
                        view?.showError(it.message ?: it.toString())
                    }
                )
        )
    }
}
