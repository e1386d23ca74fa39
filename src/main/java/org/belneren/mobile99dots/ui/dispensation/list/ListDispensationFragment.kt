/*
 * Reads a dispensation-list JSON string from the fragment arguments and wraps each entry of
 * DispensationDetailsList in a ListDispensationParentItem. It shows the entries through
 * ListDispensationAdpater, or shows the empty text when there are none. As the adapter's listener,
 * it opens ReturnDispensationActivity for the tapped dispensation's id under the list request
 * code. A RESULT_OK for that code makes the host ListDispensationActivity reload. Instances are
 * expected to come from newInstance so the bundle holds the JSON.
 */
package org.belneren.mobile99dots.ui.dispensation.list

import android.app.Activity
import android.content.Intent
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
import org.belneren.mobile99dots.ui.dispensation.rtn.ReturnDispensationActivity

class ListDispensationFragment : BaseFragment(), DynamicTableViewAdpaterListener {

    override fun getLayoutResId(): Int = R.layout.fragment_list_dispensation_details
    private val parentItems = ArrayList<ListDispensationParentItem>()

    companion object {
        private const val dispensationListKey = "LIST_DISPENSATIONS"

        fun getKey(): String {
            return dispensationListKey
        }

        // The JSON is stored in the bundle as a string and parsed back in onViewCreated.
        fun newInstance(json: JsonObject): ListDispensationFragment{
            val bundle = Bundle()
            bundle.putString(getKey(), Gson().toJson(json))
            val fragment = ListDispensationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments bundle.
        requireArguments().let{ it ->
            if(it.containsKey(getKey())){
                val jsonObject = Gson().fromJson(it.getString(getKey()), JsonObject::class.java)

                // Clearing first stops items from being duplicated when the view is created again
                // for the same fragment.
                parentItems.clear()
                jsonObject?.let{ json ->
                    for(disp in (json.get("DispensationDetailsList") as JsonArray)){
                        parentItems.add(ListDispensationParentItem(disp as JsonObject))
                    }
                }

                if (parentItems.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.empty_text).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.dispensation_recycler_view).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.empty_text).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.dispensation_recycler_view).visibility = View.VISIBLE
                    // Arrows are disabled and return mode is off, so rows show products and dates
                    // with a return button.
                    requireView().findViewById<RecyclerView>(R.id.dispensation_recycler_view).adapter = ListDispensationAdpater(requireContext(), this, parentItems, false, false)
                    (requireView().findViewById<RecyclerView>(R.id.dispensation_recycler_view).adapter as ListDispensationAdpater).setInitiallyExpanded(if(parentItems.size == 1) true else false)
                }
                return
            }
        }
        // Reached only when the arguments lack the list key.
        requireView().findViewById<TextView>(R.id.empty_text).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.dispensation_recycler_view).visibility = View.GONE

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for the list request code triggers a reload; the cast throws if the
        // host is not a ListDispensationActivity.
        if(requestCode == ListDispensationActivity.getListRequestCode()){
            if(resultCode == Activity.RESULT_OK){
                (activity as ListDispensationActivity).loadDispensations()
            }
        }
    }

    override fun onItemClicked(position: Int) {
        
    }

    override fun onValueChanged(update: Any) {
        // The cast throws unless the adapter passed a JsonObject, and the id field must be
        // readable as an Int.
        update as JsonObject
        startActivityForResult(
            ReturnDispensationActivity.createIntent(
                requireContext(), update[ListDispensationActivity.getDispensationIdExtraKey()].asInt),
            ListDispensationActivity.getListRequestCode()
        )
    }
}
