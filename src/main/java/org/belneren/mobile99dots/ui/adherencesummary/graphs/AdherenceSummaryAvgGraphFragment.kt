/*
 * Shows one half-donut chart of averaged adherence for two chart names that differ only in their
 * description text and in which series label is kept. When the view is created it shows a shimmer
 * loading state, reads the chart name, help text and patient count from its arguments, and asks
 * the presenter to load data. The presenter then calls showGraphData or showError on the main
 * thread. The hosting screen can push new filters and a patient count through loadGraphData, which
 * reloads, or updateGraphData, which only stores them. Each showGraphData call ends by posting a
 * FragmentViewSetUp event that carries the chart name.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.rxbus.RxBus
import org.belneren.mobile99dots.rxevents.RxEvent
import org.belneren.mobile99dots.ui.adherencesummary.ChartEnums
import org.belneren.mobile99dots.ui.adherencesummary.FilterValuesForChart
import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.adherencesummary.LegendType
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.ui.views.CustomHalfDonutChart

class AdherenceSummaryAvgGraphFragment :
    AbstractGraphFragment<AdherenceSummaryAvgGraphPresenter, AdherenceSummaryAvgGraphView>(),
    AdherenceSummaryAvgGraphView {
    private lateinit var rootView: View
    override fun getLayoutResId() = R.layout.fragment_adherence_summary_avg_graph
    /**
     * getMvpView returns this, so the presenter reaches the fragment only through the view
     * interface.
     */
    private var graphView: AdherenceSummaryAvgGraphView = this

    private lateinit var graphName: String
    private lateinit var helpText: String
    /**
     * Set in onAttach; showHelpDialog builds its bottom sheet from this context.
     */
    private lateinit var mContext: Context

    private lateinit var totalActivePatients: String
    /**
     * These filters drive the first load in onViewCreated until updateGraphData replaces them.
     */
    private var filterValues: FilterValuesForChart = FilterValuesForChart("Both", "Both", "All Patients")

    @Inject
    override lateinit var presenter: AdherenceSummaryAvgGraphPresenter

    companion object {
        fun newInstance(bundle: Bundle) = AdherenceSummaryAvgGraphFragment().apply {
            arguments = bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(layoutResId, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateLoadingState(
            showing = true,
            graphContainer = rootView.findViewById(R.id.avg_graph_container),
            shimmerViewContainer = rootView.findViewById(R.id.avg_shimmer_view_container),
            noDataContainer = rootView.findViewById(R.id.avg_no_data_container)
        )

        // A missing argument becomes the text "null", because toString on a null String? gives
        // that. The graphName then matches neither chart branch in showGraphData.
        graphName = arguments?.getString("graphName").toString()
        helpText = arguments?.getString("helpText").toString()

        totalActivePatients = (arguments?.getString("totalActivePatients")).toString()

        // Uses the stored filterValues, which are still the defaults unless updateGraphData ran
        // before the view was created.
        presenter.loadGraphData(filterValues)
    }

    override fun getMvpView(): AdherenceSummaryAvgGraphView = graphView
    override fun injectDependencies() {
        component.inject(this)
    }

    override fun loadGraphData(filterValues: FilterValuesForChart, totalActivePatients: String) {
        updateLoadingState(
            showing = true,
            graphContainer = rootView.findViewById(R.id.avg_graph_container),
            shimmerViewContainer = rootView.findViewById(R.id.avg_shimmer_view_container),
            noDataContainer = rootView.findViewById(R.id.avg_no_data_container)
        )
        // Stored before the request because showGraphData reads it to choose between the no-data
        // state and drawing the chart.
        this.totalActivePatients = totalActivePatients
        presenter.loadGraphData(filterValues = filterValues)
    }

    /**
     * Only records the values. No request is made until loadGraphData runs or the view is created
     * again.
     */
    override fun updateGraphData(filterValues: FilterValuesForChart, totalActivePatients: String) {
        this.filterValues = filterValues
        this.totalActivePatients = totalActivePatients
    }

    // Views looked up by id, kept until the fragment's view is destroyed
    private val viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the hierarchy being torn down; clearing them stops getCachedView
        // from returning them after the view is recreated.
        clearViewMap()
    }

    override fun clearViewMap() {
        viewCache.clear()
    }

    private fun getCachedView(resId: Int): View? {
        // Returns the cached view if there is one; otherwise it looks the id up in the current
        // view and stores the result. A lookup while the fragment has no view returns null and
        // caches nothing.
        return viewCache[resId] ?: view?.findViewById<View>(resId)?.also { viewCache[resId] = it }
    }

    private fun setupInfoIcon(hasDynamicDescription: Boolean, infoLayout: LinearLayout) {
        // The icon is hidden when there is no help text, but the click listener is attached in
        // either case.
        infoLayout.visibility = if (hasDynamicDescription) View.VISIBLE else View.GONE
        infoLayout.setOnClickListener {
            showHelpDialog()
        }
    }

    private fun showHelpDialog() {
        val bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetDialogStyle)
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_icon)

        // The layout set just above must contain both ids, since !! throws if either lookup
        // returns null.
        val messageTextView: TextView = bottomSheetDialog.findViewById<TextView>(R.id.bottom_sheet_info_text)!!
        messageTextView.text = helpText

        val closeButton: EWButton = bottomSheetDialog.findViewById<EWButton>(R.id.bottom_sheet_close_button)!!
        closeButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    override fun showError(errorMessage: String) {
        EWToast(requireContext()).showMessage(errorMessage, Toast.LENGTH_LONG)
    }

    override fun showGraphData(graphData: List<GraphData>) {
        // With zero active patients the no-data view replaces the chart, and nothing is filtered
        // or drawn.
        if (totalActivePatients.toInt() == 0) {
            updateNoDataState(
                showing = true,
                graphContainer = rootView.findViewById(R.id.avg_graph_container),
                noDataContainer = rootView.findViewById(R.id.avg_no_data_container),
                shimmerViewContainer = rootView.findViewById(R.id.avg_shimmer_view_container)
            )
        } else {
            // Stays empty if graphName matches neither chart name, so the chart then receives an
            // empty list.
            var filteredGraphDataList: List<GraphData> = emptyList()
            if (graphName == ChartEnums.AVG_GRAPH.chartName) {
                val textView = getCachedView(R.id.avg_graph_description) as TextView
                textView.text =
                    "Percent of treatment days with dose reported digitally or manually, averaged across patients "
                // Only the series whose label belongs to this chart is kept. For example, a
                // response with "Digital Adherence" and "Digital + Manual Adherence" entries
                // leaves just the second one here.
                filteredGraphDataList =
                    graphData.filter { it.graphLabel == "Digital + Manual Adherence" }
            } else if (graphName == ChartEnums.DA_GRAPH.chartName) {
                val textView = getCachedView(R.id.avg_graph_description) as TextView
                textView.text =
                    "Percent of treatment days with dose reported digitally, averaged across patients. "
                filteredGraphDataList = graphData.filter { it.graphLabel == "Digital Adherence" }
            }
            updateLoadingState(
                showing = false,
                graphContainer = rootView.findViewById(R.id.avg_graph_container),
                shimmerViewContainer = rootView.findViewById(R.id.avg_shimmer_view_container),
                noDataContainer = rootView.findViewById(R.id.avg_no_data_container)
            )
            // Empty help text makes setupInfoIcon hide the info icon.
            val graphHelpText = helpText != ""
            val infoLayout = rootView.findViewById<LinearLayout>(R.id.avg_info_icon)
            setupInfoIcon(graphHelpText, infoLayout)
            val graph = rootView.findViewById<CustomHalfDonutChart>(R.id.avg_half_donut_chart)
            graph.setGraphData(filteredGraphDataList, LegendType.DEFAULT)
        }
        // Posted after both branches, so listeners hear that this chart's view is set up whether
        // it shows data or the no-data state.
        RxBus.post(RxEvent.FragmentViewSetUp(graphName))
    }

}
