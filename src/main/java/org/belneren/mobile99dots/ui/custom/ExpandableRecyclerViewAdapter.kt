package org.belneren.mobile99dots.ui.custom

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over groups that open to show their items. Each group has a row, and an
 * expanded group is followed by one row per item. Clicking a group's row opens or closes it.
 * Every position given to subclasses is the group's index in the list.
 */
abstract class ExpandableRecyclerViewAdapter<C, P : ExpandableRecyclerViewAdapter.ExpandableGroup<C>,
        PVH : ExpandableRecyclerViewAdapter.ExpandableViewHolder, CVH : ExpandableRecyclerViewAdapter.ExpandedViewHolder>(
    private val groups: List<P>,
    val expandingDirection: ExpandingDirection
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Where the items of a group appear: VERTICAL puts them in rows below the group's row.
     */
    enum class ExpandingDirection {
        VERTICAL
    }

    /**
     * A group and whether it is open. The list returned by getExpandingItems should stay the
     * same while the group is open, since the rows are counted from it.
     */
    abstract class ExpandableGroup<C> {
        var isExpanded = false

        abstract fun getExpandingItems(): List<C>
    }

    /**
     * Holds a group's row.
     */
    abstract class ExpandableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds an item's row.
     */
    abstract class ExpandedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var recyclerView: RecyclerView? = null

    abstract fun onCreateExpandableViewHolder(parent: ViewGroup, viewType: Int): PVH

    abstract fun onCreateExpandedViewHolder(child: ViewGroup, viewType: Int): CVH

    abstract fun onBindExpandableViewHolder(holder: PVH, group: P, groupPosition: Int)

    abstract fun onBindExpandedViewHolder(holder: CVH, item: C, group: P, groupPosition: Int)

    /**
     * Called after a click opened or closed the group; isExpanded already holds the new state.
     */
    abstract fun onExpandableItemSelected(expandableViewHolder: PVH, expandableType: P)

    /**
     * Called when an item's row is clicked while its group's row is on screen.
     */
    abstract fun onExpandedItemSelected(
        expandableViewHolder: PVH,
        expandedViewHolder: CVH,
        expandedItem: C,
        selectedExpandableItem: P
    )

    abstract fun onRecycleExpandedViewHolder(holder: CVH)

    /**
     * Opens every group when true, or closes every group, and redraws the list.
     */
    fun setInitiallyExpanded(expanded: Boolean) {
        groups.forEach { it.isExpanded = expanded }
        notifyDataSetChanged()
    }

    /**
     * On a first load every group opens, so each shows its content at once; otherwise the groups
     * keep their state.
     */
    fun setInitialLoad(initialLoad: Boolean) {
        if (initialLoad) {
            setInitiallyExpanded(true)
        }
    }

    /**
     * Opens the group just added at this index, so its content shows at once.
     */
    fun notifyParentAdded(groupPosition: Int) {
        groups[groupPosition].isExpanded = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
        groups.sumOf { 1 + if (it.isExpanded) it.getExpandingItems().size else 0 }

    override fun getItemViewType(position: Int): Int =
        if (locate(position).second == GROUP_ROW) VIEW_TYPE_EXPANDABLE else VIEW_TYPE_EXPANDED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_EXPANDABLE) onCreateExpandableViewHolder(parent, viewType)
        else onCreateExpandedViewHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (groupPosition, itemPosition) = locate(position)
        val group = groups[groupPosition]
        if (itemPosition == GROUP_ROW) {
            onBindExpandableViewHolder(holder as PVH, group, groupPosition)
            holder.itemView.setOnClickListener { toggleGroup(holder) }
        } else {
            onBindExpandedViewHolder(holder as CVH, group.getExpandingItems()[itemPosition], group, groupPosition)
            holder.itemView.setOnClickListener { selectItem(holder) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ExpandedViewHolder) {
            onRecycleExpandedViewHolder(holder as CVH)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    private fun toggleGroup(holder: PVH) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val group = groups[locate(position).first]
        val itemCount = group.getExpandingItems().size
        group.isExpanded = !group.isExpanded
        if (group.isExpanded) {
            notifyItemRangeInserted(position + 1, itemCount)
        } else {
            notifyItemRangeRemoved(position + 1, itemCount)
        }
        onExpandableItemSelected(holder, group)
    }

    @Suppress("UNCHECKED_CAST")
    private fun selectItem(holder: CVH) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val (groupPosition, itemPosition) = locate(position)
        val group = groups[groupPosition]
        val groupHolder = recyclerView?.findViewHolderForAdapterPosition(rowOf(groupPosition)) as PVH?
            ?: return
        onExpandedItemSelected(groupHolder, holder, group.getExpandingItems()[itemPosition], group)
    }

    /**
     * The row of the group at this index.
     */
    private fun rowOf(groupPosition: Int): Int =
        groups.take(groupPosition).sumOf { 1 + if (it.isExpanded) it.getExpandingItems().size else 0 }

    /**
     * The group index and item index of a row; the item index is GROUP_ROW for a group's own row.
     */
    private fun locate(position: Int): Pair<Int, Int> {
        var row = 0
        groups.forEachIndexed { groupPosition, group ->
            if (row == position) return Pair(groupPosition, GROUP_ROW)
            row++
            if (group.isExpanded) {
                val itemCount = group.getExpandingItems().size
                if (position < row + itemCount) return Pair(groupPosition, position - row)
                row += itemCount
            }
        }
        throw IndexOutOfBoundsException("No row $position in $row rows")
    }

    companion object {
        private const val GROUP_ROW = -1
        private const val VIEW_TYPE_EXPANDABLE = 0
        private const val VIEW_TYPE_EXPANDED = 1
    }
}
