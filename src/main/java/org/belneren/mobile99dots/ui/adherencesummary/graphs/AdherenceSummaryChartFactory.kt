/*
 * Builds the fragment for one adherence summary chart name. The name, help text and active patient
 * count go into a Bundle under the keys the Avg fragment reads back in onViewCreated.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import android.os.Bundle
import org.belneren.mobile99dots.ui.adherencesummary.ChartEnums
import org.belneren.mobile99dots.ui.base.BaseView
import org.belneren.mobile99dots.ui.base.fragment.FragmentPresenter

class AdherenceSummaryChartFactory {
    companion object {
        fun createChart(
            name: String,
            helpText: String,
            totalActivePatients: String,
        ): AbstractGraphFragment<out FragmentPresenter<out BaseView>, out BaseView>? {
            val bundle = Bundle().apply {
                putString("graphName", name)
                putString("helpText", helpText)
                putString("totalActivePatients", totalActivePatients)
            }
            // DAT_GRAPH and TD_GRAPH both get the DAT fragment, and DA_GRAPH and AVG_GRAPH both
            // get the Avg fragment, which picks its text and series from graphName. Any other name
            // returns null.
            return when (name) {
                ChartEnums.DAT_GRAPH.chartName -> {
                    AdherenceSummaryDATGraphFragment.newInstance(bundle)
                }

                ChartEnums.TD_GRAPH.chartName -> {
                    AdherenceSummaryDATGraphFragment.newInstance(bundle)
                }

                ChartEnums.DA_GRAPH.chartName -> {
                    AdherenceSummaryAvgGraphFragment.newInstance(bundle)
                }

                ChartEnums.AVG_GRAPH.chartName -> {
                    AdherenceSummaryAvgGraphFragment.newInstance(bundle)
                }

                ChartEnums.PD_GRAPH.chartName -> {
                    AdherenceSummaryPDGraphFragment.newInstance(bundle)
                }

                ChartEnums.DASHBOARD.chartName -> {
                    AdherenceSummaryDashBoardFragment.newInstance(bundle)
                }

                else -> null
            }
        }
    }
}
