/*
 * Expandable group whose only child reuses the group's own LayoutManagerForTableView.
 */
package org.belneren.mobile99dots.models.custom

import org.belneren.mobile99dots.ui.custom.ExpandableRecyclerViewAdapter
import org.belneren.mobile99dots.ui.custom.LayoutManagerForTableView

data class DynamicTableViewParent(val layoutManagerForTableView: LayoutManagerForTableView) :
    ExpandableRecyclerViewAdapter.ExpandableGroup<DynamicTableViewChild>() {


    /**
     * Declared outside the constructor, so equals and hashCode ignore it.
     */
    private var dynamicTableViewChildList: ArrayList<DynamicTableViewChild>? = null

    /**
     * Builds the list lazily on first call, so each later call returns that same one-element list
     * rather than a new child.
     */
    override fun getExpandingItems(): List<DynamicTableViewChild> {
        if (dynamicTableViewChildList == null) {
            dynamicTableViewChildList = ArrayList()
            dynamicTableViewChildList!!.add(
                    DynamicTableViewChild(
                            layoutManagerForTableView
                    )
            )
        }
        return dynamicTableViewChildList!!
    }
}
