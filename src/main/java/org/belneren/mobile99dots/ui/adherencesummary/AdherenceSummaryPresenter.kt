/*
 * Fetches the adherence summary data on the io scheduler and hands the results to the attached
 * view on the Android main thread. Each load method makes one DataManager request. When the
 * success flag is set and data is non-null, it reshapes the payload into this package's UI types
 * and calls the matching show method. When success is false, it shows the server's error text, and
 * a stream error goes to Util.reportError. Every subscription is kept in the inherited disposables
 * collection. Each view call uses a safe call, so a result that arrives while no view is attached
 * is dropped.
 */
package org.belneren.mobile99dots.ui.adherencesummary

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.models.AdherenceSummaryChartDetails
import org.belneren.mobile99dots.models.AdherenceSummaryFilterDetails
import org.belneren.mobile99dots.models.AdherenceSummaryPatientsDetails
import org.belneren.mobile99dots.models.FilterConfigData
import org.belneren.mobile99dots.rxbus.RxBus
import org.belneren.mobile99dots.rxevents.RxEvent
import org.belneren.mobile99dots.ui.base.ActivityPresenter
import org.belneren.mobile99dots.utils.Util

class AdherenceSummaryPresenter @Inject constructor(private val dataManager: DataManager) :
    ActivityPresenter<AdherenceSummaryView>() {

    /**
     * Function to fetch username, active patients and active DAT patients. If response is successful,
     * all the values are sent to Activity to display accordingly.
     */
    fun loadActivePatients(filterValues: FilterValuesForChart) {
        // The request takes the filter values in adherence, disease, patient order, not the order
        // FilterValuesForChart declares them; the same filterValues object is passed back to the
        // view with the counts.
        disposables.add(
            dataManager.getActivePatientsData(
                filterValues.adherenceFilterValue,
                filterValues.diseaseFilterValue,
                filterValues.patientFilterValue
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response: AdherenceSummaryPatientsDetails ->
                    if (response.success) {
                        // A successful response with null data shows nothing and raises no error.
                        response.data?.let {
                            view?.showActivePatients(
                                it.userName, it.activePatients, it.activeDATPatients, filterValues
                            )
                        }
                    } else {
                        // A failed response with a null error string is also silent.
                        response.error?.let { view?.showErrorToast(it) }
                    }
                }, { error: Throwable -> Util.reportError(error) })
        )
    }

    /**
     * Function to fetch chart details like position, name, heading, type and help text. Used ChartEnums enum class to
     * hold all the chart names in one class.
     */
    fun loadChartDetails() {
        // Builds six chart entries from five server graph entries, since the digital adherence
        // chart reuses the average adherence data.
        disposables.add(
            dataManager.getChartData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { response: AdherenceSummaryChartDetails ->
                        if (response.success) {
                            response.data?.let {
                                // Display order comes from each entry's position, which the
                                // adapter in this package sorts by, not from the order of these
                                // adds.
                                val chartList = mutableListOf<ChartDetails>()
                                // Headings always come from ChartEnums, while position, name,
                                // types and help text come from the server entry.
                                chartList.add(
                                    ChartDetails(
                                        it.pendingDosesGraph.position, ChartEnums.PD_GRAPH.chartHeading,
                                        it.pendingDosesGraph.name, it.pendingDosesGraph.supportedAdherenceTypes,
                                        it.pendingDosesGraph.helpText
                                    )
                                )
                                chartList.add(
                                    ChartDetails(
                                        it.adherenceMethodGraph.position, ChartEnums.DAT_GRAPH.chartHeading,
                                        it.adherenceMethodGraph.name, it.adherenceMethodGraph.supportedAdherenceTypes,
                                        it.adherenceMethodGraph.helpText
                                    )
                                )
                                chartList.add(
                                    ChartDetails(
                                        it.todaysAdherenceGraph.position, ChartEnums.TD_GRAPH.chartHeading,
                                        it.todaysAdherenceGraph.name, it.todaysAdherenceGraph.supportedAdherenceTypes,
                                        it.todaysAdherenceGraph.helpText
                                    )
                                )
                                // plus returns a new list, so the server list is left as is, e.g.
                                // ["A","B"] becomes ["A","B","All Patients"] for this chart only.
                                chartList.add(
                                    ChartDetails(
                                        it.averageAdherenceGraph.position, ChartEnums.AVG_GRAPH.chartHeading,
                                        it.averageAdherenceGraph.name,
                                        it.averageAdherenceGraph.supportedAdherenceTypes.plus("All Patients").toMutableList(),
                                        it.averageAdherenceGraph.helpText
                                    )
                                )
                                // This entry has no server graph of its own: it copies the average
                                // graph's position, types (without "All Patients") and help text,
                                // and takes its name from the enum; because a stable sort keeps
                                // equal positions in add order, it stays after the average chart.
                                chartList.add(
                                    ChartDetails(
                                        it.averageAdherenceGraph.position, ChartEnums.DA_GRAPH.chartHeading,
                                        ChartEnums.DA_GRAPH.chartName, it.averageAdherenceGraph.supportedAdherenceTypes,
                                        it.averageAdherenceGraph.helpText
                                    )
                                )
                                chartList.add(
                                    ChartDetails(
                                        it.dashboardLinkGraph.position, ChartEnums.DASHBOARD.chartHeading,
                                        it.dashboardLinkGraph.name, it.dashboardLinkGraph.supportedAdherenceTypes,
                                        it.dashboardLinkGraph.helpText
                                    )
                                )
                                view?.showChartDetails(chartList)
                            }
                        } else {
                            response.error?.let { view?.showErrorToast(it) }
                        }
                    }, { error: Throwable -> Util.reportError(error) })
        )
    }

    /**
     * Method to fetch filter data
     */
    fun loadFilters() {
        // Each FilterConfigData is reduced to its value string, keeping server order and dropping
        // its other fields.
        disposables.add(
            dataManager.getFilterData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AdherenceSummaryFilterDetails ->
                    if (response.success) {
                        response.data?.let {
                            val patientFilters = ArrayList<String>()
                            val diseaseFilters = ArrayList<String>()
                            val adherenceFilters = ArrayList<String>()
                            it.patientFilters.forEach { f: FilterConfigData -> patientFilters.add(f.value) }
                            it.diseaseFilters.forEach { f: FilterConfigData -> diseaseFilters.add(f.value) }
                            it.adherenceFilters.forEach { f: FilterConfigData -> adherenceFilters.add(f.value) }
                            // FilterData takes patient, disease, adherence in that order, matching
                            // the three lists built above.
                            val filterData = FilterData(patientFilters, diseaseFilters, adherenceFilters)
                            view?.showFilterData(filterData)
                        }
                    } else {
                        response.error?.let { view?.showErrorToast(it) }
                    }
                }, { error: Throwable -> Util.reportError(error) })
        )
    }

    /**
     * Listens for fragment view set-up events and passes the name of the chart on to the view.
     */
    fun listenToFragmentEvents() {
        // observeEvents reads RxBus's PublishSubject, so only events posted after this
        // subscription arrive, unlike observeBehaviorEvents, which replays the latest event.
        val fragmentSetUpObservable = RxBus.observeEvents(RxEvent.FragmentViewSetUp::class.java)

        // There is no observeOn here, so showChartName runs on whichever thread called RxBus.post.
        disposables.add(fragmentSetUpObservable.map { it.chartName }.subscribe({
            view?.showChartName(it)
        }, { Util.reportError(it) }))
    }
}
