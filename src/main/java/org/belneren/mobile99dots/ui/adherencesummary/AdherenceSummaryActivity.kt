/*
 * Runs the adherence summary screen: a RecyclerView of chart fragments under a patient-count
 * heading, a filter bottom sheet, a spotlight walkthrough and PDF sharing. onCreate shows a
 * shimmer and asks the presenter for active patients and filters. The presenter answers through
 * showActivePatients, which sets the heading and calls applyFilter. On the first pass that
 * requests chart details, and showChartDetails builds the fragments and the adapter. Each chart
 * then reports through showChartName, which updates the shared loadedFragments map; when no entry
 * is false, the menu items appear and the walkthrough may start. A filter choice goes through
 * onFilterClicked, back to the presenter and into applyFilter again, which swaps or reloads the
 * charts and then replaces filterValues.
 */
package org.belneren.mobile99dots.ui.adherencesummary

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.RoundedRectangle
import com.takusemba.spotlight.shape.Shape

import javax.inject.Inject

import kotlin.math.ceil

import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.data.M99Preferences
import org.belneren.mobile99dots.ui.adherencesummary.bottomsheet.AdherenceSummaryBottomSheetFragment
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryChartFactory
import org.belneren.mobile99dots.ui.base.BasePresenterActivity
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.ui.views.CustomDonutChart
import org.belneren.mobile99dots.utils.Util
import org.belneren.mobile99dots.utils.extensions.centerInWindow
import org.belneren.mobile99dots.utils.extensions.highlightText
import org.belneren.mobile99dots.utils.extensions.topLeftInWindow
import org.belneren.mobile99dots.utils.extensions.whenMeasured

/**
 * Acts as the presenter's view and as the listener that receives filter selections through
 * onFilterClicked.
 */
class AdherenceSummaryActivity : BasePresenterActivity<AdherenceSummaryPresenter, AdherenceSummaryView>(),
    AdherenceSummaryView, OnFilterClickedListener {

    companion object {
        /**
         * The first %s takes the total active patient count and the second the user name, so "120"
         * and a user name give "Data is among  120 patients on treatment supported by <name> ",
         * keeping the double space and the trailing space.
         */
        const val HEADING_DYNAMIC = "Data is among  %s patients on treatment supported by %s "
        /**
         * Preference key for the persisted flag that stops the walkthrough from starting on its
         * own after it has run once.
         */
        private const val WALK_THROUGH_DONE = "ADHERENCE_SUMMARY_WALK_THROUGH_DONE"
        /**
         * Serves as the default adherence filter value and as the tag that picks the charts shown
         * before any filter is applied; onFilterClicked and updateChartHeadings compare against
         * it.
         */
        private const val DEFAULT_FILTER_VALUE = "All Patients"
    }

    @Inject
    override lateinit var presenter: AdherenceSummaryPresenter

    @Inject
    lateinit var m99Preferences: M99Preferences

    override val view: AdherenceSummaryView = this@AdherenceSummaryActivity


    lateinit var preferences: SharedPreferences
    /**
     * Named reference to the activity, used inside the LinearLayout extension below where this
     * refers to the receiver layout.
     */
    private val activity = this@AdherenceSummaryActivity

    override fun showErrorToast(errorMessage: String) {
        EWToast(this).showMessage(errorMessage, Toast.LENGTH_LONG)
    }

    override fun initViews() {
        (this@AdherenceSummaryActivity.application as M99Application).appComponent.inject(this)
    }

    override fun showActivePatients(
        userName: String,
        allPatients: String,
        datPatients: String,
        filterValues: FilterValuesForChart
    ) {
        // Stored before applyFilter because applyFilter passes totalActivePatients to every chart
        // fragment and into their arguments.
        totalActivePatients = allPatients
        findViewById<TextView>(R.id.active_patient_text).text =
            String.format(HEADING_DYNAMIC, allPatients, userName)
        // Highlights both the count and the user name inside the formatted heading.
        findViewById<TextView>(R.id.active_patient_text).highlightText(allPatients, true)
        findViewById<TextView>(R.id.active_patient_text).highlightText(userName, true)
        applyFilter(filterValues)
    }

    /**
     * Creates the bottom sheet once per call, with the filter data and the current filter values
     * in its arguments. The button opens it only when every chart in loadedFragments is marked
     * loaded. Otherwise it shows an indeterminate dialog, which showChartName dismisses once the
     * last chart reports in.
     */
    override fun showFilterData(filterData: FilterData) {
        val bundle = Bundle()
        bundle.putSerializable("filterData", filterData)
        bundle.putSerializable("filterValue", filterValues)
        val fragmentManager: FragmentManager = supportFragmentManager
        filterFragment = AdherenceSummaryBottomSheetFragment.newInstance(bundle)
        findViewById<ExtendedFloatingActionButton>(R.id.filter_floating_action_button)?.setOnClickListener {
            if (!loadedFragments.containsValue(false)) {
                // applyFilter replaces filterValues with a new object, so the arguments captured
                // when the fragment was created would hold an old selection; they are refreshed on
                // every click.
                filterFragment.arguments?.putSerializable("filterValue", filterValues)
                filterFragment.show(fragmentManager, "filterfragment")
            } else {
                loadingDialog = MaterialDialog.Builder(this@AdherenceSummaryActivity)
                    .title("${getString(R.string._please_wait)}...")
                    .content(R.string.graphs_are_loading)
                    .progress(true, 0)
                    .canceledOnTouchOutside(true)
                    .show()
            }
        }
    }

    override val layoutResId: Int
        get() = R.layout.activity_adherence_summary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = m99Preferences.sharedPreferences
        this.preferences = pref

        // The shimmer stays until showChartDetails sees the RecyclerView measured.
        findViewById<LinearLayout>(R.id.linear_activity_container).showLoadingShimmer(findViewById(R.id.activity_shimmer_view_container), true)
        // The first load uses the initial filterValues, so the default charts are what
        // showChartDetails sets up.
        presenter.loadActivePatients(filterValues)
        presenter.loadFilters()
        presenter.listenToFragmentEvents()
        // A 20 px margin in each direction keeps the button from toggling on small scrolls. For
        // example, going from 100 to 125 shrinks it, going from 125 to 100 extends it, and
        // reaching the top always extends it.
        findViewById<NestedScrollView>(R.id.nested_scroll_view).setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (scrollY > oldScrollY + 20 && findViewById<ExtendedFloatingActionButton>(R.id.filter_floating_action_button).isExtended()) {
                findViewById<ExtendedFloatingActionButton>(R.id.filter_floating_action_button).shrink()
            }
            if (scrollY < oldScrollY - 20 && !findViewById<ExtendedFloatingActionButton>(R.id.filter_floating_action_button).isExtended()) {
                findViewById<ExtendedFloatingActionButton>(R.id.filter_floating_action_button).extend()
            }
            if (scrollY == 0) {
                findViewById<ExtendedFloatingActionButton>(R.id.filter_floating_action_button).extend()
            }
            // Any scroll moves the walkthrough's auto-start delay from its initial 200 ms to 500
            // ms.
            walkThroughDelay = 500L //Reset

        }
    }

    /**
     * Called once per chart when its data is drawn. Names not yet in the map are added as true,
     * and the check runs over every entry.
     */
    override fun showChartName(fragmentName: String) {
        loadedFragments[fragmentName] = true
        val allChartsLoaded = !loadedFragments.containsValue(false)
        if (allChartsLoaded) {
            helpButton.showButton(true)
            shareButton.showButton(true)
            loadingDialog?.dismiss()
        }
        // The walkthrough starts on its own only if it has not run in this activity instance, the
        // stored flag is unset, and every chart is loaded.
        if (!walkThroughDone
            && !m99Preferences.getFlag(WALK_THROUGH_DONE)
            && allChartsLoaded
        )
            startWalkThrough()
    }

    /**
     * Current filter selection. It is replaced only at the end of applyFilter, so comparisons made
     * there still see the previous selection.
     */
    private var filterValues = FilterValuesForChart(
        "Both",
        "Both",
        DEFAULT_FILTER_VALUE
    )

    /**
     * Assigned in onCreateOptionsMenu; showChartName and onFilterClicked use them, so they throw
     * if reached before the menu is inflated.
     */
    private lateinit var helpButton: MenuItem
    private lateinit var shareButton: MenuItem

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.adherence_summary_help_actions, menu)
        helpButton = menu.findItem(R.id.start)
        shareButton = menu.findItem(R.id.share_adherence_summary_as_pdf)
        return super.onCreateOptionsMenu(menu)
    }

    private fun MenuItem.showButton(visible: Boolean) = setVisible(visible)


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // The scroll to the top is posted, and the targets are built 100 ms later, so the
            // views' window positions reflect the scrolled state.
            R.id.start -> {
                findViewById<NestedScrollView>(R.id.nested_scroll_view).post {
                    findViewById<NestedScrollView>(R.id.nested_scroll_view).scrollTo(0, 0)
                }
                Handler().postDelayed({
                    buildWalkThroughTargets()
                }, 100)

            }
            // Without permission, the PDF is produced later in onRequestPermissionsResult if the
            // user grants it.
            R.id.share_adherence_summary_as_pdf -> {
                if (Util.hasStoragePermissions(activity)) {
                    shareAsPdf()
                } else {
                    Util.requestStoragePermissions(activity)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the first grant result is checked; a denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            Util.storagePermissionRequestCode -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareAsPdf()
                }
            }
        }
    }

    /**
     * Empty until the first showActivePatients call; passed into every chart fragment.
     */
    private var totalActivePatients: String = ""

    /**
     * Every chart whose fragment the factory could build. The adapter shows only the subset tagged
     * for the current adherence filter.
     */
    private var chartDetails: List<ChartDetails> = listOf()

    /**
     * Held so showChartName can dismiss it once all charts finish loading.
     */
    private var loadingDialog: MaterialDialog? = null

    /**
     * Chart name mapped to whether its data has loaded. A false entry blocks the filter sheet, the
     * menu items and the automatic walkthrough.
     */
    private val loadedFragments = hashMapOf(
        ChartEnums.DAT_GRAPH.chartName to false,
        ChartEnums.TD_GRAPH.chartName to false,
        ChartEnums.PD_GRAPH.chartName to false,
        ChartEnums.AVG_GRAPH.chartName to false,
        ChartEnums.DA_GRAPH.chartName to false,
        ChartEnums.DASHBOARD.chartName to false
    )

    /**
     * Without an adapter, this is the first result, so chart details are requested and
     * showChartDetails builds the list. Later calls either swap the chart set, when the adherence
     * filter changed, or reload every displayed chart with the new filter.
     */
    private fun applyFilter(chart: FilterValuesForChart) {
        if (findViewById<RecyclerView>(R.id.charts_recycler_view).adapter == null) {
            presenter.loadChartDetails()
        } else {
            val adapter =
                findViewById<RecyclerView>(R.id.charts_recycler_view).adapter as AdherenceSummaryAdapter

            if (filterValues.adherenceFilterValue != chart.adherenceFilterValue) {
                // For example, if the adapter shows [A, B] and the new tag selects [B, C], oldList
                // is [A] and is removed, filterList is [C] and is added, and both B and C get
                // updateGraphData.
                val chartDetailsToBurn = chartsWithTag(chart.adherenceFilterValue)
                val currentCharts = adapter.getChartData()
                val oldList = currentCharts.toMutableList().filter {
                    it !in chartDetailsToBurn
                }.toList()
                val filterList = chartDetailsToBurn.toMutableList().filter {
                    it !in currentCharts
                }.toList()

                // Every tagged chart gets the new filter, whether it was retained or newly added.
                chartDetailsToBurn.toMutableList().forEach { c ->
                    c.fragment?.updateGraphData(chart, totalActivePatients)
                    c.fragment?.arguments?.putString(
                        "totalActivePatients",
                        totalActivePatients
                    )
                }
                adapter.removeItems(oldList)
                adapter.addItem(filterList)
                adapter.refresh()
                // Resets the flags so that only the charts now in the adapter count as pending.
                updateFragmentLoadedFlags(adapter.getChartData())
            } else {
                updateFragmentLoadedFlags(adapter.getChartData())
                adapter.getChartData().forEach { c ->
                    c.fragment?.arguments?.putString(
                        "totalActivePatients",
                        totalActivePatients
                    )
                    c.fragment?.loadGraphData(chart, totalActivePatients)
                }
            }
            filterValues = chart
        }
    }

    /**
     * Marks every chart as not loaded, then marks as loaded each chart from chartDetails that is
     * not displayed, so only the displayed charts are awaited. For example, with six charts and
     * four shown, two become true and four stay false until showChartName reports them.
     */
    private fun updateFragmentLoadedFlags(currentList: List<ChartDetails>) {
        loadedFragments.forEach {
            loadedFragments[it.key] = false
        }

        chartDetails.toList().filter {
            it !in currentList
        }.forEach {
            loadedFragments[it.name] = true
        }
    }

    /**
     * The factory may return null for a name, and those charts are dropped from chartDetails.
     */
    override fun showChartDetails(chartsToDraw: List<ChartDetails>) {
        chartsToDraw.forEach {
            it.fragment = AdherenceSummaryChartFactory.createChart(
                it.name,
                it.helpText,
                totalActivePatients
            )
        }

        chartDetails = chartsToDraw.filter {
            it.fragment != null
        }.toList()

        // Starts with only the charts tagged with the default filter value.
        val chartsToShow = chartsWithTag(DEFAULT_FILTER_VALUE)
        setupChartAdapter(chartsToShow)
        updateFragmentLoadedFlags(chartsToShow)

        // The shimmer is hidden and the heading shown only once the list has been measured, so the
        // content does not appear before it has been laid out.
        findViewById<RecyclerView>(R.id.charts_recycler_view).whenMeasured {
            findViewById<LinearLayout>(R.id.linear_activity_container).showLoadingShimmer(
                findViewById(R.id.activity_shimmer_view_container),
                false
            )
            activePatientText(true)
        }
    }

    private fun setupChartAdapter(chartsToShow: List<ChartDetails>) {
        findViewById<RecyclerView>(R.id.charts_recycler_view).adapter =
            AdherenceSummaryAdapter(supportFragmentManager, chartsToShow.toMutableList())
        findViewById<RecyclerView>(R.id.charts_recycler_view).layoutManager = LinearLayoutManager(this)
    }

    private var walkThroughDone = false


    /**
     * The title combines the three current filter values. The whole container is captured as a
     * bitmap, and nothing is shared if creating the document returns null.
     */
    private fun shareAsPdf() {
        val pdfTitle = String.format(
            "Adherence Summary(%s,%s,%s)",
            filterValues.adherenceFilterValue,
            filterValues.patientFilterValue,
            filterValues.diseaseFilterValue
        )
        val bitmap = Util.captureView(findViewById<LinearLayout>(R.id.linear_activity_container))
        val pdfDocument =
            Util.createPdfDocument(findViewById<LinearLayout>(R.id.linear_activity_container), bitmap, activity)
        if (pdfDocument != null)
            Util.savePdfAndShare(activity, pdfDocument, pdfTitle)
    }


    private lateinit var filterFragment: AdherenceSummaryBottomSheetFragment

    /**
     * Appends " - value" to the PD and TD headings unless the default is chosen, so "Adherent"
     * gives the PD heading followed by " - Adherent". first throws if either chart is missing from
     * chartDetails.
     */
    private fun updateChartHeadings(filterValue: String) {
        val patient = if (filterValue != DEFAULT_FILTER_VALUE) " - $filterValue" else ""
        chartDetails.first { it.name == ChartEnums.PD_GRAPH.chartName }.heading =
            "${ChartEnums.PD_GRAPH.chartHeading}$patient"
        chartDetails.first { it.name == ChartEnums.TD_GRAPH.chartName }.heading =
            "${ChartEnums.TD_GRAPH.chartHeading}$patient"
    }

    /**
     * Keeps the order of chartDetails, so the charts added to the adapter follow that order.
     */
    private fun chartsWithTag(tag: String): List<ChartDetails> {
        return chartDetails.toMutableList().filter {
            it.types.contains(tag)
        }.toList()
    }

    private fun requestFilteredData(updatingChart: Boolean, chart: FilterValuesForChart) {
        if (updatingChart) presenter.loadActivePatients(chart)
    }

    /**
     * The argument is inverted: true makes the main layout not clickable, which is how the
     * walkthrough uses it while running.
     */
    private fun setMainLayoutClickable(enable: Boolean) {
        findViewById<RelativeLayout>(R.id.main_layout).isClickable = !enable
    }

    private fun spotlightNext(spotlight: Spotlight, view: View) {
        spotlight.next()
    }

    /**
     * The close button finishes the whole walkthrough rather than stepping back.
     */
    private fun spotlightPrevious(spotlight: Spotlight, view: View) {
        spotlight.finish()
    }

    /**
     * Milliseconds startWalkThrough waits before building targets; raised to 500 after any scroll.
     */
    private var walkThroughDelay = 200L

    /**
     * A selection identical to the current one does nothing. Otherwise the menu items are hidden
     * until showChartName sees every chart reload.
     */
    override fun onFilterClicked(filterValues: FilterValuesForChart) {
        if (this.filterValues.adherenceFilterValue == filterValues.adherenceFilterValue &&
            this.filterValues.diseaseFilterValue == filterValues.diseaseFilterValue &&
            this.filterValues.patientFilterValue == filterValues.patientFilterValue
        ) return
        helpButton.showButton(false)
        shareButton.showButton(false)
        updateChartHeadings(filterValues.adherenceFilterValue)
        // The banner is hidden only when the selection is exactly the default one:
        // DEFAULT_FILTER_VALUE, "Both" and "Both".
        if (filterValues.adherenceFilterValue == DEFAULT_FILTER_VALUE &&
            filterValues.diseaseFilterValue == "Both" &&
            filterValues.patientFilterValue == "Both"
        ) {
            filterBanner(false)
        } else {
            filterBanner(true)
        }
        // The result comes back through showActivePatients, which calls applyFilter.
        requestFilteredData(true, filterValues)
    }

    private fun filterBanner(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.filter_banner).visibility = visibility
    }

    /**
     * Targets are added in walkthrough order: filter button, heading, PD list item, DAT donut
     * table, dashboard link. A chart step is added only when that chart is in the adapter and its
     * fragment has a view, so the number of steps varies.
     */
    private fun buildWalkThroughTargets() {
        //Any changes in the walkthrough targets should be reflected accordingly
        val nestedScrollView = findViewById<NestedScrollView>(R.id.nested_scroll_view)
        var v: View?

        val targetFilters = mutableListOf<Target>()
        val adapter = findViewById<RecyclerView>(R.id.charts_recycler_view).adapter as AdherenceSummaryAdapter

        //filters
        val mainHeight = nestedScrollView.height

        v = findViewById<ExtendedFloatingActionButton>(R.id.filter_floating_action_button)
        // The circle's radius is the button's width, so the highlight extends around the button.
        targetFilters += buildSpotLightTargetForView(
            v,
            Circle(v.width.toFloat()),
            WalkThroughEnums.FILTER_BUTTON,
            Gravity.CENTER
        )
        //Dynamic Heading
        v = findViewById<TextView>(R.id.active_patient_text)
        targetFilters += buildSpotLightTargetForView(
            v,
            RoundedRectangle(v.height.toFloat(), v.width.toFloat(), 4.0f),
            WalkThroughEnums.DYNAMIC_HEADING,
            Gravity.CENTER
        )
        //PD graph
        var pDCharts = adapter.getChartData().firstOrNull {
            it.name == ChartEnums.PD_GRAPH.chartName
        }
        v =
            pDCharts?.fragment?.view?.findViewById<ListView>(R.id.graph_list_view)
                ?.findViewById<RelativeLayout>(R.id.list_item_layout)
                ?.findViewById<TextView>(R.id.list_item_text)
        // The highlight is padded 40 px taller and 60 px wider than the text, and no scroll is
        // requested because the list item sits near the top.
        if (v != null) {
            val (targetX, targetY) = v.centerInWindow()
            targetFilters += buildSpotLightTarget(
                targetX,
                targetY,
                RoundedRectangle(
                    v.height.toFloat() + 40,
                    v.width.toFloat() + 60,
                    4.0f
                ),
                WalkThroughEnums.VIEW_LIST,
                Gravity.TOP
            )
        }
        //Donut Card
        pDCharts = adapter.getChartData().firstOrNull {
            it.name == ChartEnums.DAT_GRAPH.chartName
        }
        v = pDCharts?.fragment?.view?.findViewById<CustomDonutChart>(R.id.donut_chart)
            ?.findViewById<LinearLayout>(R.id.donut_chart_container)
            ?.findViewById<LinearLayout>(R.id.donut_legend_layout)
            ?.findViewById<TableLayout>(R.id.donut_table)
        // The donut table may be below the visible area, so computeScrollOffset provides both the
        // scroll amount and the anchor y after that scroll.
        if (v != null) {
            val (targetX, posi) = v.centerInWindow()
            val normalizingObject = computeScrollOffset(posi, v)
            targetFilters += buildSpotLightTarget(
                targetX,
                normalizingObject.posFromTopY,
                RoundedRectangle(v.height.toFloat(), v.width.toFloat(), 4.0f),
                WalkThroughEnums.DAT_NUMBER,
                Gravity.TOP, normalizingObject.amountToScroll
            )
        }
        //Dashboard redirect
        pDCharts = adapter.getChartData().firstOrNull {
            it.name == ChartEnums.DASHBOARD.chartName
        }
        v = pDCharts?.fragment?.view?.findViewById<FrameLayout>(R.id.dashboard_frame)
            ?.findViewById<LinearLayout>(R.id.dashboard_redirect_layout)
        if (v != null) {
            val (targetX, posi) = v.centerInWindow()
            val normalizingObject = computeScrollOffset(posi, v)
            targetFilters += buildSpotLightTarget(
                targetX,
                normalizingObject.posFromTopY,
                Circle(v.height.toFloat()),
                WalkThroughEnums.DASHBOARD_REDIRECT,
                Gravity.TOP,
                normalizingObject.amountToScroll
            )
        }

        // The spotlight is shown only when at least one target was built.
        if (targetFilters.size > 0)
            showWalkThrough(targetFilters)

    }

    /**
     * Works in pages one viewport high. It finds the page holding the view's top, its bottom and
     * its centre, then returns the scroll to apply and the centre's y after that scroll. Example:
     * height 1000, top 2400, bottom 2600, centre 2500, content 2800 gives pages 3, 3 and 3, a
     * scroll of 2000 and a residual of 3000-2800=200, so y = 2500-2000+200 = 700.
     */
    private fun computeScrollOffset(posFromTopOfRecyclerView: Float, v: View): NormalizeObject {
        val height = findViewById<NestedScrollView>(R.id.nested_scroll_view).height
        // Treats everything on screen outside the scroll view's viewport as height above it, and
        // subtracts that from the view's window top.
        val statusBarHeight = resources.displayMetrics.heightPixels - height
        val contentHeight = findViewById<NestedScrollView>(R.id.nested_scroll_view).getChildAt(0).height
        var offset = 0
        var pxFrmScrollOffsetTillView =
            (v.topLeftInWindow().second - statusBarHeight).toFloat()
        val target2 = pxFrmScrollOffsetTillView + v.height
        //Calculate which screen-height page the view's top and bottom fall on
        val chartNumber1 = ceil(pxFrmScrollOffsetTillView / height.toDouble()).toInt()
        val chartNumber2 = ceil(target2 / height.toDouble()).toInt()
        val currentChartIndex = ceil(posFromTopOfRecyclerView / height).toInt()
        var scrollAmountBeforeTgt = (currentChartIndex - 1) * height
        val scrollYTillEndOfLastChart = currentChartIndex * height
        val tgtResidualPadding =
            if (scrollYTillEndOfLastChart > contentHeight) scrollYTillEndOfLastChart - contentHeight else 0
        // When the view spans two pages, no residual is added. Example: height 1000, top 1900,
        // bottom 2100, centre 2000 gives pages 2 and 3 with index 2, so the scroll becomes
        // (2000-1000)+0+200=1200 and y = 2000-1200 = 800.
        offset = if (chartNumber1 == chartNumber2) {
            tgtResidualPadding
        } else {
            if (currentChartIndex > 1) {
                scrollAmountBeforeTgt = (posFromTopOfRecyclerView - scrollAmountBeforeTgt).toInt()
                scrollAmountBeforeTgt += height * (currentChartIndex - 2) + 200
            }
            0
        }
        pxFrmScrollOffsetTillView =
            posFromTopOfRecyclerView - scrollAmountBeforeTgt
        return NormalizeObject(
            pxFrmScrollOffsetTillView + offset,
            currentChartIndex,
            scrollAmountBeforeTgt
        )
    }

    /**
     * Anchors the target at the view's centre in window coordinates. The default padding of -1
     * means no scroll when the step starts.
     */
    private fun buildSpotLightTargetForView(
        v: View,
        shape: Shape, heading: WalkThroughEnums, gravity: Int,
        instructionVerticalPadding: Int = -1
    ): Target {
        val (targetX, targetY) = v.centerInWindow()
        return buildSpotLightTarget(
            targetX,
            targetY,
            shape, heading, gravity,
            instructionVerticalPadding
        )
    }

    /**
     * Each target gets its own overlay. Gravity and texts are applied when its step starts, and a
     * non-default instructionVerticalPadding is used as the scroll position for the scroll view.
     */
    private fun buildSpotLightTarget(
        x: Float, y: Float,
        shape: Shape, heading: WalkThroughEnums, gravity: Int,
        instructionVerticalPadding: Int = -1
    ): Target {
        // With a non-null root, inflate attaches the layout and returns that new FrameLayout,
        // which becomes the overlay; its findViewById calls reach the inflated children.
        val targetView =
            layoutInflater.inflate(R.layout.layout_target, FrameLayout(this))
        return Target.Builder()
            .setAnchor(x, y)
            .setShape(shape)
            .setOverlay(targetView)
            .setOnTargetListener(object : OnTargetListener {
                override fun onStarted() {
                    targetView.findViewById<RelativeLayout>(R.id.target_container).gravity = gravity
                    targetView.findViewById<TextView>(R.id.target_heading).text = heading.heading
                    targetView.findViewById<TextView>(R.id.target_description).text = heading.description
                    if (instructionVerticalPadding != -1) {
                        findViewById<NestedScrollView>(R.id.nested_scroll_view).post {
                            findViewById<NestedScrollView>(R.id.nested_scroll_view).scrollTo(
                                0,
                                instructionVerticalPadding
                            )
                        }
                    }
                }

                override fun onEnded() {
                }
            })
            .build()
    }

    /**
     * The main layout is made non-clickable while the walkthrough runs, and the view scrolls back
     * to the top when it ends. Each overlay's next button advances one step and its close button
     * ends the walkthrough.
     */
    private fun showWalkThrough(targetFilters: MutableList<Target>) {
        val spotlight = Spotlight.Builder(activity)
            .setTargets(targetFilters)
            .setDuration(1_000L)
            .setBackgroundColorRes(R.color.transparent_black)
            .setAnimation(DecelerateInterpolator(2F))
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                    setMainLayoutClickable(true)
                }

                override fun onEnded() {
                    setMainLayoutClickable(false)
                    findViewById<NestedScrollView>(R.id.nested_scroll_view).post {
                        findViewById<NestedScrollView>(R.id.nested_scroll_view).scrollTo(0, 0)
                    }
                }
            }).build()
        spotlight.start()
        val nextListener = View.OnClickListener {
            spotlightNext(spotlight, it)
        }
        val closeListener = View.OnClickListener {
            spotlightPrevious(spotlight, it)
        }
        targetFilters.forEach {
            val target = it.overlay
            if (target != null) {
                val nextButton: EWButton? = target.findViewById(R.id.next_button)
                if (nextButton != null) {
                    nextButton.setOnClickListener(nextListener)
                }
            }
            val imgCancelButton =
                it.overlay
                    ?.findViewById<ImageView>(R.id.close_button)
            if (imgCancelButton != null)
                imgCancelButton.setOnClickListener(closeListener)
        }
    }

    /**
     * The flags are set inside the delayed block, before the targets are built, so the walkthrough
     * does not start on its own again even if no targets are produced.
     */
    private fun startWalkThrough() {
        findViewById<NestedScrollView>(R.id.nested_scroll_view).post {
            findViewById<NestedScrollView>(R.id.nested_scroll_view).scrollTo(0, 0)
        }

        Handler().postDelayed({
            walkThroughDone = true
            m99Preferences.setFlag(WALK_THROUGH_DONE, true)

            buildWalkThroughTargets()
        }, walkThroughDelay)
    }

    /**
     * While the shimmer runs, the container is transparent; afterwards it gets the white smoke
     * background and the shimmer is hidden.
     */
    private fun LinearLayout.showLoadingShimmer(shimmerView: ShimmerFrameLayout, show: Boolean) {
        if (show) {
            activity.findViewById<LinearLayout>(R.id.linear_activity_container)
                .setBackgroundColor(resources.getColor((R.color.transparent)))
            shimmerView.startShimmer()
            shimmerView.setVisibility(View.VISIBLE)
        } else {
            activity.findViewById<LinearLayout>(R.id.linear_activity_container)
                .setBackgroundColor(resources.getColor((R.color.white_smoke)))
            shimmerView.stopShimmer()
            shimmerView.setVisibility(View.GONE)
        }
    }

    /**
     * The heading stays hidden until the chart list has been measured in showChartDetails.
     */
    private fun activePatientText(show: Boolean) {
        findViewById<TextView>(R.id.active_patient_text).visibility = if (show) View.VISIBLE else View.GONE
    }

}
