/*
 * Shows the adherence summary dashboard as a button that opens a server-provided URL in a browser.
 * When the view is created, it marks the screen as loading and asks the presenter for the
 * dashboard with the stored filter values. The presenter answers through showRedirectUrl or
 * showError. showRedirectUrl ends the loading state, wires the button to the URL and posts a
 * FragmentViewSetUp event for the dashboard on RxBus. loadGraphData runs the load again with new
 * filters, while updateGraphData only stores them.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.facebook.shimmer.ShimmerFrameLayout
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.rxbus.RxBus
import org.belneren.mobile99dots.rxevents.RxEvent
import org.belneren.mobile99dots.ui.adherencesummary.ChartEnums
import org.belneren.mobile99dots.ui.adherencesummary.FilterValuesForChart
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.component.EWButton

class AdherenceSummaryDashBoardFragment :
    AbstractGraphFragment<AdherenceSummaryDashBoardPresenter, AdherenceSummaryDashBoardView>(),
    AdherenceSummaryDashBoardView {

    private lateinit var rootView: View

    /**
     * Starting filters used by onViewCreated until updateGraphData replaces them. loadGraphData
     * does not read this field and uses its own argument instead.
     */
    private var filterValues: FilterValuesForChart =
        FilterValuesForChart(
            "Both",
            "Both",
            "All Patients"
        )

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @param bundle Arguments for the fragment.
         * @return A new instance of fragment AdherenceSummaryDashBoardFragment.
         */
        fun newInstance(bundle: Bundle) =
            AdherenceSummaryDashBoardFragment().apply {
                arguments = bundle
            }
    }

    @Inject
    override lateinit var presenter: AdherenceSummaryDashBoardPresenter

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getLayoutResId() = R.layout.fragment_adherence_summary_dash_board

    override fun showError(errorMessage: String) {
        EWToast(requireContext()).showMessage(errorMessage, Toast.LENGTH_LONG)
    }

    override fun showRedirectUrl(url: String) {
        // This lookup and every other one read from rootView, so onCreateView must have run first
        // or the lateinit access throws.
        val redirectContainer: LinearLayout = rootView.findViewById(R.id.dashboard_redirect_container)
        val shimmerContainer: ShimmerFrameLayout = rootView.findViewById(R.id.dashboard_shimmer_view_container)
        val noDataContainer: LinearLayout = rootView.findViewById(R.id.dashboard_no_data_container)
        // false ends the loading state that onViewCreated and loadGraphData start with true.
        updateLoadingState(false, redirectContainer, shimmerContainer, noDataContainer)
        val ewButton: EWButton = rootView.findViewById(R.id.dashboard_redirect_button)
        ewButton.setOnClickListener {
            openUrlInBrowser(url, it)
        }
        // Posted after the button is wired, with the dashboard chart name telling listeners which
        // fragment finished setup.
        RxBus.post(RxEvent.FragmentViewSetUp(ChartEnums.DASHBOARD.chartName))
    }

    private fun openUrlInBrowser(url: String, view: View) {
        try {
            // Hands the URL to any app that handles ACTION_VIEW. If none is installed,
            // startActivity throws ActivityNotFoundException, which is shown as a toast instead of
            // crashing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ex: ActivityNotFoundException) {
            EWToast(requireContext()).showMessage("No Browser Found!", Toast.LENGTH_LONG)
        }
    }

    override fun loadGraphData(filterValues: FilterValuesForChart, totalActivePatients: String) {
        val redirectContainer: LinearLayout = rootView.findViewById(R.id.dashboard_redirect_container)
        val shimmerContainer: ShimmerFrameLayout = rootView.findViewById(R.id.dashboard_shimmer_view_container)
        val noDataContainer: LinearLayout = rootView.findViewById(R.id.dashboard_no_data_container)
        updateLoadingState(true, redirectContainer, shimmerContainer, noDataContainer)
        // Uses the filters passed in, not the stored field, and leaves that field unchanged.
        presenter.loadDashboard(filterValues)
    }

    override fun updateGraphData(filterValues: FilterValuesForChart, totalActivePatients: String) {
        // Only records the filters, with no request made here. onViewCreated reads them on the
        // next view creation.
        this.filterValues = filterValues
    }

    override fun getMvpView(): AdherenceSummaryDashBoardView = this

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the same layout that getLayoutResId names and keeps the root for the
        // findViewById lookups in the other methods.
        rootView = inflater.inflate(R.layout.fragment_adherence_summary_dash_board, container, false)
        return rootView
    }

    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(fragmentView, savedInstanceState)
        val redirectContainer: LinearLayout = rootView.findViewById(R.id.dashboard_redirect_container)
        val shimmerContainer: ShimmerFrameLayout = rootView.findViewById(R.id.dashboard_shimmer_view_container)
        val noDataContainer: LinearLayout = rootView.findViewById(R.id.dashboard_no_data_container)
        updateLoadingState(true, redirectContainer, shimmerContainer, noDataContainer)
        presenter.loadDashboard(filterValues = this.filterValues)
    }
}
