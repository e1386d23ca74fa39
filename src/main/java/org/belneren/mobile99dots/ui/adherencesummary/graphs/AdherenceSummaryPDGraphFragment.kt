/*
 * Shows a pending-doses bar graph and a short, clickable list of patient groups, fed by
 * AdherenceSummaryPDGraphPresenter. onCreateView inflates the layout and keeps it in rootView,
 * which every later step reads. onViewCreated then switches to the loading state, reads helpText
 * and totalActivePatients from the arguments and asks the presenter for data. The presenter
 * answers through showGraphData or showError on the main thread. loadGraphData reruns the request
 * with new filters, while updateGraphData only stores values for later. Whichever branch
 * showGraphData takes, it ends by posting a FragmentViewSetUp event naming this chart on RxBus.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import kotlin.math.min
import kotlinx.android.synthetic.main.fragment_adherence_summary_p_d_graph.view.*
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.PatientData
import org.belneren.mobile99dots.rxbus.RxBus
import org.belneren.mobile99dots.rxevents.RxEvent
import org.belneren.mobile99dots.ui.adherencesummary.ChartEnums
import org.belneren.mobile99dots.ui.adherencesummary.FilterValuesForChart
import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.adherencesummary.LegendType
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.component.EWButton

class AdherenceSummaryPDGraphFragment :
    AbstractGraphFragment<AdherenceSummaryPDGraphPresenter, AdherenceSummaryPDGraphView>(),
    AdherenceSummaryPDGraphView {

    /**
     * Filled by getComponent().inject(this) in injectDependencies; it is dereferenced with !! when
     * data is requested.
     */
    @Inject protected override lateinit var presenter: AdherenceSummaryPDGraphPresenter

    /**
     * Assigned in onCreateView; every method that touches the layout reads synthetic view
     * properties from it, so none of them may run before the view is created.
     */
    private lateinit var rootView: View
    private lateinit var mContext: Context
    /**
     * Default filters used by the first load in onViewCreated; updateGraphData replaces them, but
     * loadGraphData passes its own argument straight on without storing it.
     */
    private var filterValues =  FilterValuesForChart("Both", "Both", "All Patients")
    private lateinit var helpText: String
    /**
     * Kept as a string and parsed with toInt in showGraphData, where zero chooses the no-data
     * screen.
     */
    private lateinit var totalActivePatients: String

    /**
     * Returned by getMvpView so the presenter talks to this fragment through the view interface.
     */
    private val presenterView: AdherenceSummaryPDGraphView = this



    /** @suppress */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_adherence_summary_p_d_graph
    }

    /** @suppress */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the shimmer placeholder before the request starts; showGraphData later swaps it
        // for the content or the no-data screen.
        val contentLayout = rootView.pd_graph_container
        val shimmerLoadingContainer = rootView.pd_shimmer_view_container
        val noDataScreen = rootView.pd_no_data_container
        updateLoadingState(true, contentLayout, shimmerLoadingContainer, noDataScreen)
        // Both argument values are read here, before the request, because showGraphData needs them
        // once the response arrives.
        helpText = arguments?.getString("helpText").toString()
        totalActivePatients = arguments?.getString("totalActivePatients").toString()
        presenter!!.loadPendingDoses(filterValues)
    }

    /** @suppress */
    override fun clearViewMap() {
        viewCache.clear()
    }

    /** @suppress */
    override fun injectDependencies() {
        getComponent().inject(this)
    }

    /**
     * to update the list of graph
     */

    override fun loadGraphData(filterValues: FilterValuesForChart, totalActivePatients: String) {
        val contentLayout = rootView.pd_graph_container
        val shimmerLoadingContainer = rootView.pd_shimmer_view_container
        val noDataScreen = rootView.pd_no_data_container
        // Goes back to the loading placeholder so the old graph and list stay hidden until the new
        // response arrives.
        updateLoadingState(true, contentLayout, shimmerLoadingContainer, noDataScreen)
        this.totalActivePatients = totalActivePatients
        presenter!!.loadPendingDoses(filterValues)
    }

    override fun updateGraphData(filterValues: FilterValuesForChart, totalActivePatients: String) {
        // No request is made here: the stored filters are used by the next load in onViewCreated,
        // and totalActivePatients by the next showGraphData.
        this.filterValues = filterValues
        this.totalActivePatients = totalActivePatients
    }

    /**
     * to find the view cached
     * @param viewId
     */
    fun findViewCached(viewId: Int): View? {
        // Looks the id up in viewCache first and only falls back to findViewById on the fragment's
        // current view; a miss, or a null view, returns null and caches nothing.
        var viewById = viewCache[viewId]
        if (viewById == null) {
            val rootView = view
            if (rootView != null) {
                viewById = rootView.findViewById(viewId)
                if (viewById != null) {
                    viewCache[viewId] = viewById
                }
            }
        }
        return viewById
    }

    /**
     * to show the error message
     */
    override fun showError(errorMessage: String) {
        EWToast(requireContext()).showMessage(errorMessage, Toast.LENGTH_LONG)
    }

    /** @suppress */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /** @suppress */
    override fun getMvpView(): AdherenceSummaryPDGraphView {
        return presenterView
    }

    /**
     * Holds views found through findViewCached; emptied in onDestroyView so views from a destroyed
     * hierarchy are not handed out after the view is recreated.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /** @suppress */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater!!.inflate(
            R.layout.fragment_adherence_summary_p_d_graph,
            container,
            false
        )
        rootView = root
        return root
    }

    /** @suppress */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewMap()
    }

    /**
     * to show graph data
     */

    override fun showGraphData(graphDataList: List<GraphData>, noPendingDoses: Int, tableItems: ArrayList<PatientData>) {
        // A total of 0 shows the no-data screen and skips the graph and list even if graphDataList
        // has entries.
        if (totalActivePatients.toInt() == 0) {
            val noDataScreen = rootView.pd_no_data_container
            val contentLayout = rootView.pd_graph_container
            val shimmerLoadingContainer = rootView.pd_shimmer_view_container
            updateNoDataState(true, contentLayout, noDataScreen, shimmerLoadingContainer)
        }

        else {
            val noDataScreen = rootView.pd_no_data_container
            val contentLayout = rootView.pd_graph_container
            val shimmerLoadingContainer = rootView.pd_shimmer_view_container
            updateLoadingState(false, contentLayout, shimmerLoadingContainer, noDataScreen)
            rootView.heading_no_pending_doses.text = String.format("%s Patients With No Pending Doses ", noPendingDoses)
            rootView.horizontal_adherence_summary_pd_bar_graph.setGraphData(graphDataList,
                LegendType.DEFAULT
            )

            // The info icon is shown only when the help text is not empty; it sits three layouts
            // deep inside the bar graph's legend view.
            val hasHelpText: Boolean = helpText != ""
            val infoIcon = (rootView.horizontal_adherence_summary_pd_bar_graph.findViewById<View>(R.id.legend_type_layout) as LinearLayout).findViewById<LinearLayout>(R.id.title_view_and_help_icon_container).findViewById<LinearLayout>(R.id.pd_info_icon)
            updateInfoIcon(hasHelpText, infoIcon)

            val adapter = AdherenceSummaryPendingDosesAdapter(mContext, tableItems)
            val pendingDoseListView = findViewCached(R.id.task_list_view) as ListView
            pendingDoseListView.adapter = adapter

            val params = pendingDoseListView.layoutParams
            // Fixes the list to the height of at most six rows so it does not grow with its data;
            // see computeListHeight.
            params.height = computeListHeight(pendingDoseListView, adapter)
            pendingDoseListView.layoutParams = params
            pendingDoseListView.requestLayout()

            // Beyond six rows the list is shorter than its content and must scroll by itself
            // inside the scrolling parent.
            if (adapter.count > 6) {
                pendingDoseListView.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        when (event!!.action) {
                            // On press the parent is told not to intercept, so vertical drags
                            // scroll the list instead of the page; on release the parent gets
                            // touches back. The event is still passed to the list's own
                            // onTouchEvent and reported as consumed.
                            MotionEvent.ACTION_DOWN -> v!!.parent.requestDisallowInterceptTouchEvent(true)
                            MotionEvent.ACTION_UP -> v!!.parent.requestDisallowInterceptTouchEvent(false)
                        }
                        v!!.onTouchEvent(event)
                        return true
                    }
                })
                pendingDoseListView.isClickable = true
            }

        }
        // Posted after either branch, so listeners on RxBus learn this chart finished setting up
        // even when it shows no data.
        val chartName = ChartEnums.PD_GRAPH.chartName
        RxBus.post(RxEvent.FragmentViewSetUp(chartName))
    }

    private fun updateInfoIcon(hasHelpText: Boolean, infoIcon: View) {
        infoIcon.visibility = if (hasHelpText) View.VISIBLE else View.GONE
        infoIcon.setOnClickListener { showHelpDialog() }
    }

    private fun showHelpDialog() {
        // Opens a bottom sheet showing helpText with an OK button that only dismisses it.
        val dialog = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogStyle)
        dialog.setContentView(R.layout.bottom_sheet_dialog_icon)
        val helpTextView = dialog.findViewById<TextView>(R.id.dialog_help_text)
        helpTextView!!.text = helpText
        val okButton = dialog.findViewById<EWButton>(R.id.ok_button_icon)
        okButton!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun computeListHeight(listView: ListView, adapter: AdherenceSummaryPendingDosesAdapter): Int {
        // Measures fresh rows from adapter.getView rather than the rows on screen, each with
        // unspecified width and height through measure(0, 0). Example: 10 items, dividerHeight 2
        // and rows 40 tall give size 6, so 2 * 5 + 6 * 40 = 250; an empty adapter gives 0.
        val size = min(6, adapter.count)
        return listView.dividerHeight * maxOf(size - 1, 0) +
                (0 until size)
                    .map { adapter.getView(it, null, listView) }
                    .sumBy {
                        it?.let { v ->
                            v.measure(0, 0)
                            return@sumBy v.measuredHeight
                        }
                        0
                    }
    }


    companion object {
        /**
         * The bundle is expected to carry the "helpText" and "totalActivePatients" strings read in
         * onViewCreated.
         */
        fun newInstance(argsList: Bundle): AdherenceSummaryPDGraphFragment {
            val adherenceSummaryPDGraphFragment = AdherenceSummaryPDGraphFragment()
            adherenceSummaryPDGraphFragment.arguments = argsList
            return adherenceSummaryPDGraphFragment
        }
    }
}
