/*
 * Fetches average-adherence chart data for the adherence, disease and patient filters, and turns
 * the response into GraphData entries for the view. The request runs on the IO scheduler and
 * results arrive on the Android main thread. The subscription is added to the inherited
 * disposables.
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

class AdherenceSummaryAvgGraphPresenter @Inject constructor(private val dataManager: DataManager) :
    FragmentPresenter<AdherenceSummaryAvgGraphView>() {
    fun loadGraphData(filterValues: FilterValuesForChart) {
        disposables.add(
            dataManager
                .getAverageAdherenceGraphs(
                    filterValues.adherenceFilterValue,
                    filterValues.diseaseFilterValue,
                    filterValues.patientFilterValue
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An unsuccessful response shows its error text only when error is non-null;
                    // otherwise the view gets no call.
                    if (it.success) {
                        val graphResponse = it.data
                        // A successful response without data makes no view call at all.
                        if (graphResponse != null) {
                            val graphDataList = mutableListOf<GraphData>()
                            // labels, colors and series are read as parallel lists by index, and
                            // labels sets the count. Three labels give three GraphData entries,
                            // the i-th taking colors[i] and series[i].
                            for (i in 0 until graphResponse.labels.size) {
                                graphDataList.add(
                                    GraphData(
                                        graphColor = graphResponse.colors[i],
                                        graphLabel = graphResponse.labels[i],
                                        graphValue = graphResponse.series[i].toInt()
                                    )
                                )
                            }
                            view?.showGraphData(graphData = graphDataList)
                        }
                    } else {
                        it.error?.let { it1 -> view?.showError(errorMessage = it1) }
                    }
                }, { it: Throwable ->
                    Util.reportError(it)
                    // Falls back to the throwable's toString when it has no message, so the view
                    // always receives some text.
                    view?.showError(it.message ?: it.toString())
                })
        )
    }

}
