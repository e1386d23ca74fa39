package org.belneren.mobile99dots.ui.adherencesummary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.belneren.mobile99dots.R

/**
 * Custom RecyclerView Adapter for adherence summary screen graph cards
 */
class AdherenceSummaryAdapter(
    private val fragmentManager: FragmentManager, private val chartData: MutableList<ChartDetails>
) : RecyclerView.Adapter<AdherenceSummaryAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, so reading it before the first row is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * View holder for graph cards in recycler view
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Individual graph-card title
         */
        val heading: TextView = itemView.findViewById(R.id.adherence_graph_heading)

        /**
         * Card to hold particular graph-container fragment
         */
        val container: CardView = itemView.findViewById(R.id.adherence_graph_container)
    }

    /**
     * Function to add new graph in recycler view
     * @param items to be added
     */
    fun addItem(items: List<ChartDetails>) {
        items.forEach { chartData.add(it) }
        // Keeps cards ordered by position. The sort is stable, so charts with equal positions keep
        // their insertion order.
        if (chartData.size > 1) chartData.sortBy { it.position }
        // Runs for every chart that holds a fragment, including ones added earlier, not just the
        // new items.
        chartData.forEach { if (it.fragment != null) fragmentManager.beginTransaction().remove(it.fragment!!).commit() }
        fragmentManager.executePendingTransactions()
    }

    /**
     * @return chart data : position, heading, name, type, help text
     */
    fun getChartData(): MutableList<ChartDetails> {
        // Returns the adapter's own list, so changes made by the caller change what the adapter
        // shows.
        return chartData
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val heading = chartData[position].heading
        val fragment = chartData[position].fragment
        viewHolder.heading.text = heading
        // Gives each card container an id derived from its row, starting at 1. For example,
        // position 0 gets id 1 and position 2 gets id 3.
        viewHolder.container.id = position + 1
        // Places the fragment by the container id just set, so the id must be assigned first.
        if (fragment != null) fragmentManager.beginTransaction().replace(viewHolder.container.id, fragment).commit()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        // Sorts again so rows are in position order before binding reads chartData by index.
        if (chartData.size > 1) chartData.sortBy { it.position }
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.adherence_summary_recyclerview_row, parent, false)
        return ViewHolder(view)
    }

    /**
     * Method to refresh recycler view
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Method to remove items from recycler view
     * @param items to be removed
     */
    fun removeItems(items: List<ChartDetails>) {
        // Runs over all charts before the listed items are dropped, so fragments of the charts
        // that stay are included too.
        chartData.forEach { if (it.fragment != null) fragmentManager.beginTransaction().remove(it.fragment!!).commit() }
        // ChartDetails does not override equals, so only the same instances are removed.
        items.forEach { chartData.remove(it) }
        fragmentManager.executePendingTransactions()
    }

    override fun getItemCount() = chartData.size

}
