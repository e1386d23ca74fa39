/*
 * Shows one donut chart with a tabular legend, either the DAT chart or the TD chart, chosen by the
 * "graphName" argument. onCreateView inflates rootView. onViewCreated then reads the arguments,
 * shows the shimmer placeholder and asks the presenter to load data. The presenter answers through
 * showGraph, which totals the patient counts, hides the shimmer and fills the heading and the
 * chart. For DAT it also makes the total and each non-"None" row clickable; a tap sends a
 * FilterValuesForChart to the host activity, which was captured in onAttach. loadGraphData stores
 * new filters and a new active-patient count, then runs the same load again.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import android.widget.Toast
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.rxbus.RxBus
import org.belneren.mobile99dots.rxevents.RxEvent
import org.belneren.mobile99dots.ui.adherencesummary.ChartConfig
import org.belneren.mobile99dots.ui.adherencesummary.ChartEnums
import org.belneren.mobile99dots.ui.adherencesummary.FilterValuesForChart
import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.adherencesummary.LegendType
import org.belneren.mobile99dots.ui.adherencesummary.OnFilterClickedListener
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.ui.views.CustomDonutChart
import org.belneren.mobile99dots.utils.extensions.underlineText

/**
 * Acts as its own MVP view: getMvpView returns this, and the presenter calls back into the view
 * methods below.
 */
class AdherenceSummaryDATGraphFragment :
  AbstractGraphFragment<AdherenceSummaryDATGraphPresenter, AdherenceSummaryDATGraphView>(),
  AdherenceSummaryDATGraphView {


  @Inject
  protected override lateinit var presenter: AdherenceSummaryDATGraphPresenter
  /**
   * Emptied by clearViewMap when the view is destroyed.
   */
  val viewCache = mutableMapOf<Int, View>()
  private lateinit var rootView: View
  private lateinit var mContext: Context
  private lateinit var graphName: String
  private lateinit var helpText: String
  private lateinit var totalActivePatients: String

  /**
   * Set in onAttach and cleared in onDetach, so the safe calls below do nothing once the fragment
   * is detached.
   */
  private var filterListener: OnFilterClickedListener? = null
  /**
   * Starting filters for the first load. Click events copy the patient and disease values from
   * here and replace only the adherence value.
   */
  private var filterValues: FilterValuesForChart =
    FilterValuesForChart(patientFilterValue = "Both", diseaseFilterValue = "Both", adherenceFilterValue = "All Patients")


  /**
   * Reaches the table by walking down the chart's inner containers. It writes the enrolled count
   * into the view tagged "MidHeading" and wires taps on that view and on the table rows.
   */
  private fun bindSummaryTable(allPatients: Int) {
    val summaryTable = rootView.findViewById<CustomDonutChart>(R.id.customDatTdChart)
      .findViewById<LinearLayout>(R.id.customNodeTabularChartContainer)
      .findViewById<LinearLayout>(R.id.ll_custom_tabular_container_inner)
      .findViewById<TableLayout>(R.id.datTableLayout)
    val totalPatientsCount = rootView.findViewById<CustomDonutChart>(R.id.customDatTdChart)
      .findViewById<LinearLayout>(R.id.customNodeTabularChartContainer)
      .findViewWithTag<TextView>("MidHeading")
    totalPatientsCount.underlineText(allPatients.toString())
    totalPatientsCount.setOnClickListener { view -> notifyAllDatClicked(view) }
    // Starts at child 1, so child 0 gets no listener. With four children the loop visits 1, 2 and
    // 3; with only one child the range 1..0 is empty and no row is wired.
    for (i in 1..(summaryTable.childCount - 1)) {

      val view = summaryTable.getChildAt(i).findViewById<TableRow>(R.id.table_row)
      val label = summaryTable.getChildAt(i).findViewById<TableRow>(R.id.table_row)
        .findViewById<TextView>(R.id.graph_label)
      val value = summaryTable.getChildAt(i).findViewById<TableRow>(R.id.table_row)
        .findViewById<TextView>(R.id.graph_value)

      // Rows labelled "None" keep their plain value and get no click listener, which matches
      // showGraph leaving "None" out of the enrolled count.
      if (label.text != "None") {
        value.underlineText(value.text.toString())
        view.setOnClickListener { v -> notifyRowClicked(label, v) }
      }
    }
  }


  /**
   * Sends the current patient and disease filters with the adherence value "All DAT".
   */
  private fun notifyAllDatClicked(v: View) {
    filterListener?.onFilterClicked(
      FilterValuesForChart(
        filterValues.patientFilterValue,
        filterValues.diseaseFilterValue,
        "All DAT"
      )
    )
  }

  /**
   * The tapped row's label text becomes the adherence filter value, for example a row labelled
   * "Missed" sends "Missed".
   */
  private fun notifyRowClicked(label: TextView, v: View) {
    filterListener?.onFilterClicked(
      FilterValuesForChart(
        filterValues.patientFilterValue,
        filterValues.diseaseFilterValue,
        label.text.toString()
      )
    )
  }


  /**
   * The click listener is attached even when the icon is hidden, but a GONE view never receives
   * taps.
   */
  private fun setInfoIconVisible(status: Boolean, layout: View) {
    if (status) {
      layout.visibility = View.VISIBLE
    } else {
      layout.visibility = View.GONE
    }
    layout.setOnClickListener { view -> onInfoIconClicked(view) }
  }

  private fun onInfoIconClicked(view: View) {
    showHelpDialog()
  }

  /**
   * Uses mContext, so onAttach must have run first. The !! calls throw if bottom_sheet_dialog_icon
   * lacks either id.
   */
  private fun showHelpDialog() {
    val bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetDialogStyle)
    bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_icon)
    val content = bottomSheetDialog.findViewById<TextView>(R.id.tv_dialog_text)
    content!!.text = helpText

    val okButton = bottomSheetDialog.findViewById<EWButton>(R.id.dialog_button)


    okButton!!.setOnClickListener {
      dismissDialog(bottomSheetDialog, it)
    }
    bottomSheetDialog.show()
  }

  private fun dismissDialog(bottomSheetDialog: BottomSheetDialog, view: View) {
    bottomSheetDialog.dismiss()
  }


  override fun getLayoutResId(): Int {
    return R.layout.fragment_adherence_summary_d_a_t_graph
  }

  /**
   * A missing argument key becomes the text "null", since toString is called on the nullable
   * result. For example, a missing helpText leaves "null", which is not empty, so the info icon is
   * shown.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    graphName = arguments?.getString("graphName").toString()
    helpText = arguments?.getString("helpText").toString()
    totalActivePatients = arguments?.getString("totalActivePatients").toString()
    val graphWrapper = rootView.findViewById<LinearLayout>(R.id.dat_graph_container)
    val shimmerWrapper = rootView.findViewById<ShimmerFrameLayout>(R.id.dat_shimmer_view_container)
    val noData = rootView.findViewById<LinearLayout>(R.id.dat_no_data_container)
    // Shows the shimmer and hides the graph until showGraph answers.
    updateLoadingState(true, graphWrapper, shimmerWrapper, noData)
    presenter.loadGraph(graphName, filterValues)
  }

  override fun clearViewMap() {
    viewCache.clear()
  }

  override fun injectDependencies() {
    component.inject(this)
  }

  /**
   * Stores the new filters and count before reloading. showGraph reads totalActivePatients, and
   * later taps read filterValues, so both must be current first.
   */
  override fun loadGraphData(filterValues: FilterValuesForChart, totalActivePatients: String) {
    val graphWrapper = rootView.findViewById<LinearLayout>(R.id.dat_graph_container)
    val shimmerWrapper = rootView.findViewById<ShimmerFrameLayout>(R.id.dat_shimmer_view_container)
    val noData = rootView.findViewById<LinearLayout>(R.id.dat_no_data_container)
    updateLoadingState(true, graphWrapper, shimmerWrapper, noData)
    this.filterValues = filterValues
    this.totalActivePatients = totalActivePatients
    presenter.loadGraph(graphName, filterValues)
  }

  /**
   * When status is true the graph container is hidden; when false it is shown. The no-data
   * container is hidden in both cases. Only the heading of the chart named by graphName is made
   * visible; any other name leaves both headings untouched.
   */
  override fun updateLoadingState(
    status: Boolean,
    graphContainer: View,
    shimmerViewContainer: ShimmerFrameLayout,
    noDataContainer: View
  ) {

    if (status) {
      graphContainer.visibility = View.GONE
    } else {
      graphContainer.visibility = View.VISIBLE
    }
    noDataContainer.visibility = View.GONE
    if (graphName == ChartEnums.DAT_GRAPH.chartName) {
      val datSummaryWrapper =
        graphContainer.findViewById<LinearLayout>(R.id.dat_graph_heading_container)
      datSummaryWrapper.visibility = View.VISIBLE
    } else if (graphName == ChartEnums.TD_GRAPH.chartName) {
      val tdSummaryWrapper =
        graphContainer.findViewById<LinearLayout>(R.id.ta_graph_heading_container)
      tdSummaryWrapper.visibility = View.VISIBLE
    }
    toggleShimmer(status, shimmerViewContainer)
  }

  /**
   * Starting the shimmer also makes its container visible, and stopping it hides the container
   * again.
   */
  override fun toggleShimmer(status: Boolean, shimmerViewContainer: ShimmerFrameLayout) {
    if (status) {
      shimmerViewContainer.startShimmer()
      //we need to hide the visit filter and legend wrapper for the TD graph type
      if (graphName == ChartEnums.TD_GRAPH.chartName) {
        val visitAdherenceLegendWrapperShimmer =
          shimmerViewContainer.findViewById<View>(R.id.view_visits_adherence_legend_wrapper)
        visitAdherenceLegendWrapperShimmer.visibility = View.GONE

        val filterSpinnerWrapperShimmer =
          shimmerViewContainer.findViewById<LinearLayout>(R.id.linear_layout_filter_spinner_wrapper)
        filterSpinnerWrapperShimmer.visibility = View.GONE
      }
      shimmerViewContainer.visibility = View.VISIBLE
    } else {
      shimmerViewContainer.stopShimmer()
      shimmerViewContainer.visibility = View.GONE
    }
  }


  /**
   * Stores the values without reloading. Contrast with loadGraphData, which also restarts the
   * load.
   */
  override fun updateGraphData(
    filterValues: FilterValuesForChart,
    totalActivePatients: String
  ) {
    this.filterValues = filterValues
    this.totalActivePatients = totalActivePatients
  }

  override fun showError(errorMessage: String) {
    EWToast(requireContext()).showMessage(errorMessage, Toast.LENGTH_LONG)
  }

  /**
   * When the stored totalActivePatients parses to 0, no chart is drawn. Otherwise, with values On
   * track 5, Missed 3 and None 2, allPatientsCount is 10 and enrolledPatientsCount is 8. The DAT
   * heading then shows 8 and "(out of Total 10 patients)".
   */
  override fun showGraph(graphDataList: MutableList<GraphData>) {

    // toInt throws NumberFormatException if the stored text is not an integer, for example "null".
    if (totalActivePatients.toInt() == 0) {
      val graphWrapper = rootView.findViewById<LinearLayout>(R.id.dat_graph_container)
      val noData = rootView.findViewById<LinearLayout>(R.id.dat_no_data_container)
      val shimmerWrapper = rootView.findViewById<ShimmerFrameLayout>(R.id.dat_shimmer_view_container)
      updateNoDataState(true, graphWrapper, noData, shimmerWrapper)
    } else {
      // Sums every entry, including "None".
      var allPatientsCount = 0
      for (i in graphDataList) {
        allPatientsCount += i.graphValue
      }
      //Code to exclude None from enrolled patients
      val totalPatients: MutableList<GraphData> = ArrayList()
      for (i in graphDataList) {
        if (i.graphLabel != "None") {
          totalPatients.add(i)
        }
      }
      var enrolledPatientsCount = 0
      for (i in totalPatients) {
        enrolledPatientsCount += i.graphValue
      }
      if (graphName == ChartEnums.DAT_GRAPH.chartName) {
        val graphWrapper = rootView.findViewById<LinearLayout>(R.id.dat_graph_container)
        val shimmerWrapper = rootView.findViewById<ShimmerFrameLayout>(R.id.dat_shimmer_view_container)
        val noData = rootView.findViewById<LinearLayout>(R.id.dat_no_data_container)
        updateLoadingState(false, graphWrapper, shimmerWrapper, noData)
        val datGraphTitle = rootView.findViewById<TextView>(R.id.tv_dat_graph_heading)
        datGraphTitle.text = "Number of patients enrolled on DAT"

        val activePatientCount = rootView.findViewById<TextView>(R.id.tv_value_patient_count)
        activePatientCount.text = enrolledPatientsCount.toString()
        val totalActivePatientCount = rootView.findViewById<TextView>(R.id.tv_total_value_patients)
        totalActivePatientCount.text = "(out of Total %s patients)".format(allPatientsCount)

        // An empty help text hides the info icon.
        val helpTextStatus = helpText != ""
        val layout = rootView.findViewById<LinearLayout>(R.id.dat_graph_heading_container)
          .findViewById<LinearLayout>(R.id.dat_info_icon)
        setInfoIconVisible(helpTextStatus, layout)

        //Custom Node chart properties set up
        val values = "All DAT Patients : %s".format(enrolledPatientsCount)
        val config = ChartConfig(
          firstHeading = "DAT",
          secondHeading = "Patients",
          middleHeading = values
        )
        val chart = rootView.findViewById<CustomDonutChart>(R.id.customDatTdChart)

        // Receives the full list, "None" included. Only the headings and the summary table use the
        // filtered count.
        chart.setChartData(
          graphDataList, LegendType.TABULAR, config, true
        )
        // Must run after setChartData, since it looks up the table rows that the chart lays out.
        bindSummaryTable(enrolledPatientsCount)

      }
      // The TD branch sets an empty middle heading and does not call bindSummaryTable, so its rows
      // and total are not clickable.
      if (graphName == ChartEnums.TD_GRAPH.chartName) {
        val graphWrapper = rootView.findViewById<LinearLayout>(R.id.dat_graph_container)
        val shimmerWrapper = rootView.findViewById<ShimmerFrameLayout>(R.id.dat_shimmer_view_container)
        val noData = rootView.findViewById<LinearLayout>(R.id.dat_no_data_container)
        updateLoadingState(false, graphWrapper, shimmerWrapper, noData)
        val tdGraphTitle = rootView.findViewById<TextView>(R.id.tv_today_data_graph_title)
        tdGraphTitle.text = "Number of patients who have reported a dose today"

        val helpTextStatus = helpText != ""
        val layout = rootView.findViewById<LinearLayout>(R.id.ta_graph_heading_container)
          .findViewById<LinearLayout>(R.id.ta_info_icon)
        setInfoIconVisible(helpTextStatus, layout)

        //Custom Node chart properties set up
        val config = ChartConfig(
          firstHeading = "Status",
          secondHeading = "Patients",
          middleHeading = ""
        )

        val customChart = rootView.findViewById<CustomDonutChart>(R.id.customDatTdChart)
        customChart.setChartData(
          graphDataList, LegendType.TABULAR, config, false
        )
      }
    }
    // Posted on every call, including the no-data case, and it carries the graph name.
    RxBus.post(RxEvent.FragmentViewSetUp(graphName))
  }


  override fun onAttach(context: Context) {
    super.onAttach(context)
    mContext = context
    // The host must implement OnFilterClickedListener, or attaching fails with a RuntimeException.
    if (context is OnFilterClickedListener) {
      filterListener = context as OnFilterClickedListener
    } else {
      throw RuntimeException("$context must implement OnItemClickedListener");
    }

  }


  override fun getMvpView(): AdherenceSummaryDATGraphView {
    return this
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Kept in rootView because onViewCreated and every later lookup search from it.
    rootView = inflater.inflate(R.layout.fragment_adherence_summary_d_a_t_graph, container, false)
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewMap()
  }

  override fun onDetach() {
    super.onDetach()
    filterListener = null
  }


  companion object {
    /**
     * The bundle is expected to carry "graphName", "helpText" and "totalActivePatients", which
     * onViewCreated reads.
     */
    fun newInstance(bundle: Bundle): AdherenceSummaryDATGraphFragment {
      val fragment =
        AdherenceSummaryDATGraphFragment()
      fragment.arguments = bundle
      return fragment
    }
  }
}
