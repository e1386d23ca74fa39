/*
 * Renders each dispensation JSON object as an expandable row: a header showing the dispensation id
 * and, when expanded, one child row whose text is built from the same JSON.
 * ListDispensationParentItem wraps the JsonObject and exposes exactly one
 * ListDispensationChildItem, so the parent and child bind paths both read pGroup.dispensationJson.
 * returnMode chooses between a product-and-dates summary with a return button and a summary of a
 * return record. arrowsEnabled decides whether the details icon appears on expanded headers. The
 * details icon and the return button both send the dispensation JSON to the listener's
 * onValueChanged.
 */
package org.belneren.mobile99dots.ui.dispensation.list

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import javax.inject.Inject
import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.custom.DynamicTableViewAdpaterListener
import org.belneren.mobile99dots.ui.custom.ExpandableRecyclerViewAdapter
import org.belneren.mobile99dots.ui.main.MatomoHelper

class ListDispensationAdpater(
    private val context: Context, listener: DynamicTableViewAdpaterListener,
    listDispensationParentItems: ArrayList<ListDispensationParentItem>,
    arrowsEnabled: Boolean,
    returnMode: Boolean
) :
    ExpandableRecyclerViewAdapter<ListDispensationChildItem, ListDispensationParentItem, ListDispensationAdpater.PViewHolder, ListDispensationAdpater.CViewHolder>(
        listDispensationParentItems,
        ExpandableRecyclerViewAdapter.ExpandingDirection.VERTICAL
    ) {

    /**
     * Receives the whole dispensation JsonObject from both the details icon and the return button.
     */
    private var listener: DynamicTableViewAdpaterListener = listener
    private var parentItems: ArrayList<ListDispensationParentItem> = listDispensationParentItems
    private val arrowsEnabled: Boolean = arrowsEnabled
    private val returnMode: Boolean = returnMode

    /**
     * Set by injectDependencies; because it is lateinit, reading it before any header holder has
     * been created throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var matomoHelper: MatomoHelper

    /**
     * Casts the application context to M99Application and lets its appComponent inject
     * matomoHelper into this adapter; it runs once for every header holder created, not once per
     * adapter.
     */
    private fun injectDependencies() {
        (context.applicationContext as M99Application).appComponent.inject(this)
    }

    /**
     * Passes the full dispensation JSON rather than only its id;
     * ListDispensationFragment.onValueChanged reads the id field from it.
     */
    private fun onReturnClicked(expandableType: ListDispensationParentItem, v: View) {
        listener.onValueChanged(expandableType.dispensationJson)
    }

    private fun onDetailsClicked(expandableType: ListDispensationParentItem, v: View) {
        listener.onValueChanged(expandableType.dispensationJson)
    }

    /**
     * Injection happens here so matomoHelper is set before onBindExpandableViewHolder uses it for
     * expanded groups.
     */
    override fun onCreateExpandableViewHolder(parent: ViewGroup, position: Int): PViewHolder {

        injectDependencies()
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dynamic_table_view_parent_item, parent, false)
        return PViewHolder(view)
    }

    override fun onCreateExpandedViewHolder(child: ViewGroup, viewType: Int): CViewHolder {
        val view = LayoutInflater.from(child.context)
            .inflate(R.layout.dynamic_table_view_child_item, child, false)
        return CViewHolder(view)
    }

    override fun onBindExpandableViewHolder(holder: PViewHolder, group: ListDispensationParentItem, flatPosition: Int) {

        // Gson returns null for a missing key, so a dispensation without the id field makes the
        // asString call fail.
        holder.itemView.findViewById<TextView>(R.id.title_text)
            .setText(group.dispensationJson[ListDispensationActivity.getDispensationIdExtraKey()].asString)

        // Collapsed groups get the arrow reset, the details icon hidden and the collapsed section
        // shown; expanded groups hide the arrow and the collapsed section, and the details icon
        // follows arrowsEnabled.
        if (!group.isExpanded) {
            animateArrow(holder.itemView.findViewById(R.id.arrow_image), group.isExpanded)
            holder.itemView.findViewById<ImageView>(R.id.details_image).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.arrow_image).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.collapsed_view).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.expanded_view).visibility = View.GONE
        } else {
            // Runs on every bind of an expanded header, including rebinds after scrolling, not
            // only when the group is first expanded.
            this.matomoHelper.trackDispensation()
            this.updateArrowVisibility(holder)
            holder.itemView.findViewById<ImageView>(R.id.arrow_image).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.collapsed_view).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.expanded_view).visibility = View.VISIBLE


        }
        // Set on every bind so that a reused holder's listener refers to the group it currently
        // shows.
        holder.itemView.findViewById<ImageView>(R.id.details_image)
            .setOnClickListener { v -> this.onDetailsClicked(group, v) }
    }

    override fun onBindExpandedViewHolder(
        holder: CViewHolder,
        item: ListDispensationChildItem,
        pGroup: ListDispensationParentItem,
        flatPosition: Int
    ) {
        // Recycled child holders may still contain the TextView and Button from an earlier bind,
        // so the container is emptied before new views are added.
        holder.itemView.findViewById<LinearLayout>(R.id.child_container).removeAllViews()
        val textView = TextView(context)
        val str = StringBuilder()
        // Each section ends with "\n \n", and the text also starts with one, which leaves blank
        // lines between entries.
        str.append("\n \n")
        val dispensation = pGroup.dispensationJson

        if (!returnMode) {
            // Product lines appear only when ProductList exists and is an array; an explicit JSON
            // null fails the JsonArray check and is skipped.
            if (dispensation.has("ProductList") && dispensation["ProductList"] is JsonArray && dispensation["ProductList"] !is JsonNull) {
                val productList = dispensation.getAsJsonArray("ProductList")
                for (p in productList) {
                    // Every element must be a JSON object; any other element throws
                    // ClassCastException.
                    val jsonObject = p as JsonObject
                    var str1 = jsonObject["ProductName"].asString
                    // The batch is treated as absent when the key is missing or holds JSON null.
                    // For example, ProductName "A", batch "B1" and 10 units give "A | B1 | 10",
                    // while an empty or missing batch gives "A | 10".
                    val batchNumber =
                        if (jsonObject.get("BatchNumberWithExpiryDate") !== null && jsonObject.get("BatchNumberWithExpiryDate") !is JsonNull) jsonObject.get(
                            "BatchNumberWithExpiryDate"
                        ).asString else null
                    if (batchNumber !== null && batchNumber.isNotEmpty()) str1 += " | $batchNumber"
                    str.append("${str1} | ${jsonObject["NumberOfUnitsIssued"].asString}")
                    str.append("\n \n")
                }
            }
            // Each optional field is appended only when its key exists; a key that is present with
            // JSON null makes asString throw UnsupportedOperationException.
            if (dispensation.has("IssuedDate")) {
                str.append(
                    "${context.getString(R.string.date_of_drug_dispensation_label)} ${
                        dispensation["IssuedDate"].asString
                    }"
                )
                str.append("\n \n")
            }
            if (dispensation.has("RefillDate")) {
                str.append(
                    "${context.getString(R.string.next_refill_due_date_label)} ${
                        dispensation["RefillDate"].asString
                    }"
                )
                str.append("\n \n")
            }
            if (dispensation.has("DrugDispensedForDays")) {
                str.append(
                    "${context.getString(R.string.number_of_days_of_dispensation)} ${
                        dispensation["DrugDispensedForDays"].asString
                    }"
                )
                str.append("\n \n")
            }
            textView.text = str.toString()
            holder.itemView.findViewById<LinearLayout>(R.id.child_container).addView(textView)

            // The button is created anew on every bind. The margins of 20 are in pixels, because
            // setMargins takes pixels.
            val dynamicButton = Button(context)
            dynamicButton.text = context.getString(R.string.dispensation_return_dispensation_label)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(20, 20, 20, 0)
            dynamicButton.layoutParams = layoutParams
            dynamicButton.setBackgroundColor(Color.parseColor("#3E50B4"))
            dynamicButton.setTextColor(Color.WHITE)

            // The click hands this child's parent group to onReturnClicked, which forwards its
            // JSON to the listener.
            dynamicButton.setOnClickListener { v -> onReturnClicked(pGroup, v) }
            holder.itemView.findViewById<LinearLayout>(R.id.child_container).addView(dynamicButton)
        } else {
            // Return mode shows the product name, the return date, the quantity and the reason,
            // and adds no button.
            if (dispensation.has("ProductName")) {
                str.append(dispensation["ProductName"].asString)
                str.append("\n \n")
            }
            if (dispensation.has("LoggedDate")) {
                str.append(
                    "${context.getString(R.string.dispenation_return_date_of_return)} ${
                        dispensation["LoggedDate"].asString
                    }"
                )
                str.append("\n \n")
            }
            if (dispensation.has("ReturnQuantity")) {
                str.append(
                    "${context.getString(R.string.dispenation_return_quantity)} ${
                        dispensation["ReturnQuantity"].asString
                    }"
                )
                str.append("\n \n")
            }
            if (dispensation.has("ReasonForReturn")) {
                str.append(
                    "${context.getString(R.string.dispenation_return_reason)} ${
                        dispensation["ReasonForReturn"].asString
                    }"
                )
                str.append("\n \n")
            }

            textView.text = str.toString()
            holder.itemView.findViewById<LinearLayout>(R.id.child_container).addView(textView)
        }
    }

    /**
     * This changes only the icons; unlike the bind path, it does not switch collapsed_view and
     * expanded_view and does not rotate the arrow.
     */
    override fun onExpandableItemSelected(
        expandableViewHolder: PViewHolder,
        expandableType: ListDispensationParentItem
    ) {
        if (expandableType.isExpanded) {
            updateArrowVisibility(expandableViewHolder)
            expandableViewHolder.itemView.findViewById<ImageView>(R.id.arrow_image).visibility = View.GONE
        } else {
            expandableViewHolder.itemView.findViewById<ImageView>(R.id.details_image).visibility = View.GONE
            expandableViewHolder.itemView.findViewById<ImageView>(R.id.arrow_image).visibility = View.VISIBLE
        }
    }

    override fun onExpandedItemSelected(
        expandableViewHolder: PViewHolder,
        expandedViewHolder: CViewHolder,
        expandedItem: ListDispensationChildItem,
        selectedExpandableItem: ListDispensationParentItem
    ) {

    }

    /**
     * Removes the views added in code so they do not stay in the holder when it is reused.
     */
    override fun onRecycleExpandedViewHolder(holder: CViewHolder) {
        holder.itemView.findViewById<LinearLayout>(R.id.child_container).removeAllViews()
    }


    /**
     * Sets the final state at once, without animating: rotation is -180 with fraction 1
     * (expandedColor) for expanded, and 0 with fraction 0 (collapsedColor) otherwise. A new circle
     * background is created on every call. The bind path calls it only for collapsed groups.
     */
    fun animateArrow(imageView: ImageView, isExpanded: Boolean) {
        val endRotation = if (isExpanded) -180 else 0
        imageView.rotation = endRotation.toFloat()
        val circleDrawable = CircleDrawable()
        imageView.background = circleDrawable
        circleDrawable.setColorFraction(if (isExpanded) 1f else 0f)
    }

    /**
     * ListDispensationFragment passes false for arrowsEnabled, so the details icon stays hidden
     * there.
     */
    fun updateArrowVisibility(holder: PViewHolder) {
        if (this.arrowsEnabled) {
            holder.itemView.findViewById<ImageView>(R.id.details_image).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.details_image).visibility = View.GONE
        }
    }

    class PViewHolder(v: View) : ExpandableRecyclerViewAdapter.ExpandableViewHolder(v)

    class CViewHolder(v: View) : ExpandableRecyclerViewAdapter.ExpandedViewHolder(v)


    /**
     * An oval drawable whose paint colour is blended between two fixed ARGB ints.
     */
    class CircleDrawable : ShapeDrawable(OvalShape()) {
        private val argbEvaluator = ArgbEvaluator()
        private val collapsedColor = -11974327
        private val expandedColor = -637385 // red

        /**
         * ArgbEvaluator interpolates each channel linearly, so fraction 0 gives collapsedColor, 1
         * gives expandedColor and 0.5 gives the per-channel midpoint; invalidateSelf asks for a
         * redraw.
         */
        fun setColorFraction(fraction: Float) {
            paint.color = argbEvaluator.evaluate(
                fraction,
                collapsedColor, expandedColor
            ) as Int
            invalidateSelf()
        }
    }
}
