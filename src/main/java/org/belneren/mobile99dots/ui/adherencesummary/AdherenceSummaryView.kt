/*
 * Callbacks the presenter drives: patient counts with the filters used, chart list, filter
 * options, chart names and error text.
 */
package org.belneren.mobile99dots.ui.adherencesummary

import org.belneren.mobile99dots.ui.base.BaseView

interface AdherenceSummaryView: BaseView {
    fun showActivePatients(userName: String, activePatients: String, activeDatPatients: String, filterValues: FilterValuesForChart)
    fun showChartDetails(chartDetails: List<ChartDetails>)
    fun showFilterData(filterData: FilterData)
    fun showChartName(chartName: String)
    fun showErrorToast(error: String)
}
