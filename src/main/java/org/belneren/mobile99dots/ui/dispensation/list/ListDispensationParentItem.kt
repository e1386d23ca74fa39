/*
 * Wraps one dispensation JsonObject as an expandable group whose only child carries the same
 * object. Equality and hashing depend solely on the JSON, so two items with equal JSON content
 * compare equal.
 */
package org.belneren.mobile99dots.ui.dispensation.list

import com.google.gson.JsonObject
import org.belneren.mobile99dots.ui.custom.ExpandableRecyclerViewAdapter

class ListDispensationParentItem(val dispensationJson: JsonObject) :
    ExpandableRecyclerViewAdapter.ExpandableGroup<ListDispensationChildItem>() {
    private var expandingItems: ArrayList<ListDispensationChildItem>? = null

    /**
     * Builds the one-element child list on the first call and returns that same list afterwards.
     */
    override fun getExpandingItems(): List<ListDispensationChildItem> {
        if (this.expandingItems == null) {
            this.expandingItems = ArrayList()
            this.expandingItems!!.add(ListDispensationChildItem(dispensationJson))
        }
        return this.expandingItems!!
    }

    /**
     * Delegates to JsonObject equality, which compares members, so the expansion state plays no
     * part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDispensationParentItem) return false

        if (dispensationJson != other.dispensationJson) return false

        return true
    }

    override fun hashCode(): Int {
        return dispensationJson.hashCode()
    }

    override fun toString(): String {
        return "ListDispensationParentItem(dispensationJson=$dispensationJson)"
    }


}
