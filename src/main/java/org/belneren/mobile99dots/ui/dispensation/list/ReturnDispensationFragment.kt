/*
 * Shows the return details of a dispensation as a list. newInstance stores a JsonObject in the
 * arguments as JSON text. onViewCreated parses it back, turns each ReturnDetailsList entry into a
 * ListDispensationParentItem and gives them to a ListDispensationAdpater on the r1 RecyclerView.
 * When the arguments are missing or yield no items, the g2 TextView is shown and r1 is hidden.
 * Views are looked up through a cache that is emptied when the view is destroyed.
 */
package org.belneren.mobile99dots.ui.dispensation.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.BaseFragment
import org.belneren.mobile99dots.ui.custom.DynamicTableViewAdpaterListener

class ReturnDispensationFragment : BaseFragment(), DynamicTableViewAdpaterListener {

    override fun onValueChanged(jsonObject: Any) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_list_return_dispensation_details
    }

    private val parentItems = ArrayList<ListDispensationParentItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null && arguments!!.containsKey(RETURN_DISPENSATIONS)) {
            val returnDispensationJsonObject = Gson().fromJson(
                    arguments!!.getString(RETURN_DISPENSATIONS),
                    JsonObject::class.java)
            if (returnDispensationJsonObject != null) {
                // Expects ReturnDetailsList to be an array of objects, and each element becomes
                // one parent item in array order.
                val listreturnDispensationDetails = returnDispensationJsonObject["ReturnDetailsList"] as JsonArray
                for (returnDispensationDetails in listreturnDispensationDetails) {
                    parentItems.add(ListDispensationParentItem(
                            returnDispensationDetails as JsonObject))
                }
            }
            if (parentItems.isEmpty()) {
                (findCachedView(R.id.g2) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.r1) as RecyclerView).visibility = View.GONE
            } else {
                (findCachedView(R.id.g2) as TextView).visibility = View.GONE
                (findCachedView(R.id.r1) as RecyclerView).visibility = View.VISIBLE
                (findCachedView(R.id.r1) as RecyclerView).adapter = ListDispensationAdpater(
                        requireContext(), this, parentItems, false, true)
                val adapter = (findCachedView(R.id.r1) as RecyclerView).adapter as ListDispensationAdpater
                // Passes true only when a single item is listed, so one return entry gives true
                // while three give false.
                adapter.setInitiallyExpanded(parentItems.size == 1)
            }
        } else {
            (findCachedView(R.id.g2) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.r1) as RecyclerView).visibility = View.GONE
        }
    }

    override fun onItemClicked(position: Int) {
    }

    companion object {

        private const val RETURN_DISPENSATIONS = "RETURN_DISPENSATIONS"

        fun getArgumentKey() = RETURN_DISPENSATIONS

        fun newInstance(returnDispensations: JsonObject): ReturnDispensationFragment {
            val args = Bundle()
            // The JsonObject is kept as a JSON string, a form a Bundle can hold, and onViewCreated
            // reads it back under the same key.
            args.putString(getArgumentKey(), Gson().toJson(returnDispensations))
            val fragment = ReturnDispensationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds views found by findCachedView; it is emptied in onDestroyView so references into a
     * destroyed view are not reused after the view is re-created.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private fun findCachedView(cachedViewId: Int): View? {
        // A cache hit is returned directly; otherwise the current view is searched and a hit is
        // cached, while a null root view or failed lookup returns null and caches nothing, so a
        // later call tries again.
        return viewCache[cachedViewId] ?: getView()?.let {
            it.findViewById<View>(cachedViewId)?.let { view ->
                viewCache[cachedViewId] = view
                return view
            }
        }
    }

    private fun clearViewCache() = viewCache.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
