/*
 * Base class for graph fragments built on a presenter fragment, where subclasses load and update
 * chart data for a set of filter values and a line chart id. Its helpers switch between three
 * views: the graph container, a shimmer placeholder and a no-data container. The loading state
 * hides the no-data view and shows either the shimmer or the graph. The no-data state always stops
 * the shimmer and shows either the no-data view or the graph. A view map is emptied when the view
 * is destroyed.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import org.belneren.mobile99dots.ui.adherencesummary.FilterValuesForChart
import org.belneren.mobile99dots.ui.base.BaseView
import org.belneren.mobile99dots.ui.base.fragment.BasePresenterFragment
import org.belneren.mobile99dots.ui.base.fragment.FragmentPresenter

abstract class AbstractGraphFragment<P : FragmentPresenter<V>, V : BaseView>
    : BasePresenterFragment<P, V>() {
    /**
     * Keyed by view id; emptied by clearViewMap when the view is destroyed.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    abstract fun loadGraphData(filterValues: FilterValuesForChart, lineChartId: String)
    abstract fun updateGraphData(filterValues: FilterValuesForChart, lineChartId: String)

    open fun clearViewMap() {
        viewCache.clear()
    }
    open fun updateLoadingState(
        showing: Boolean,
        graphContainer: View,
        shimmerViewContainer: ShimmerFrameLayout,
        noDataContainer: View
    ) {
        // When loading ends (showing is false), the graph is shown and no-data stays hidden, so
        // subclasses must call updateNoDataState afterwards if there is nothing to draw.
        graphContainer.visibility = if (showing) View.GONE else View.VISIBLE
        noDataContainer.visibility = View.GONE
        toggleShimmer(showing, shimmerViewContainer)
    }
    open fun updateNoDataState(showing: Boolean,
                               graphContainer: View,
                               noDataContainer: View,
                               shimmerViewContainer: ShimmerFrameLayout) {
        if (showing) {
            graphContainer.visibility = View.GONE
            noDataContainer.visibility = View.VISIBLE
        } else {
            graphContainer.visibility = View.VISIBLE
            noDataContainer.visibility = View.GONE
        }
        // The shimmer is stopped in both branches, since either the graph or the no-data view now
        // takes its place.
        toggleShimmer(false, shimmerViewContainer)
    }
    /**
     * Hiding also stops the animation, so it does not keep running while the view is gone.
     */
    open fun toggleShimmer(showing: Boolean, shimmerViewContainer: ShimmerFrameLayout) {
        if (showing) {
            shimmerViewContainer.startShimmer()
            shimmerViewContainer.visibility = View.VISIBLE
        } else {
            shimmerViewContainer.stopShimmer()
            shimmerViewContainer.visibility = View.GONE
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewMap()
    }
}
