/*
 * Feeds a list of DynamicTableViewParent items into an expandable RecyclerView, where each parent
 * row shows a fixed title with arrow and collapsed or expanded state, and each child row hosts a
 * dynamically built form. Binding a child clears its container, loads the matching row of
 * tableData when one exists, and rebuilds the form through the child's layoutManagerForTableView.
 * The form is built with dependency configs fetched from FormConfigRepository for the current
 * user. Clicks on the expanded arrow go to the listener with the parent's position, and setParents
 * replaces the data and forces a full rebind.
 */
package org.belneren.mobile99dots.ui.custom

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonArray
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.DynamicTableViewChild
import org.belneren.mobile99dots.models.custom.DynamicTableViewParent
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail

/**
 * tableData is read by child position, so row i of the JsonArray prefills the form of the child
 * bound at i.
 */
class DynamicTableViewExpandableAdapter(
    private val context: Context,
    private val detailName: String,
    private val pageItemTile: String,
    private val part: FormModel.Form.Part,
    private val partDetails: PartDetail,
    private var userManager: UserManager,
    private var formConfigRepository: FormConfigRepository,
    private var dynamicTableViewParents: ArrayList<DynamicTableViewParent>,
    private var dynamicTableViewAdpaterListener: DynamicTableViewAdpaterListener,
    private var tableData: JsonArray?
) : ExpandableRecyclerViewAdapter<DynamicTableViewChild, DynamicTableViewParent, DynamicTableViewExpandableAdapter.PViewHolder, DynamicTableViewExpandableAdapter.CViewHolder>(
    dynamicTableViewParents, ExpandingDirection.VERTICAL
) {

    /**
     * Plain holders with no cached views, so every bind looks its views up again with
     * findViewById.
     */
    class PViewHolder(v: View) : ExpandableViewHolder(v){}

    class CViewHolder(v: View) : ExpandedViewHolder(v){}

    /**
     * Selecting a child row does nothing here.
     */
    override fun onExpandedItemSelected(
        expandableViewHolder: PViewHolder,
        expandedViewHolder: CViewHolder,
        expandedType: DynamicTableViewChild,
        expandableType: DynamicTableViewParent
    ) {
    }

    override fun onBindExpandedViewHolder(
        childViewHolder: CViewHolder,
        expandedType: DynamicTableViewChild,
        expandableType: DynamicTableViewParent,
        i: Int
    ) {

        // A recycled holder still carries the previous form's views, so they are removed before
        // the form is rebuilt, otherwise fields would pile up.
        childViewHolder.itemView.findViewById<LinearLayout>(R.id.linear_layout_in_dynamic_table_view).removeAllViews()

        // A null tableData counts as size 0. With 2 rows and i = 2 the check 2 > 2 fails, so
        // setFormData is skipped and the layout is built without loading a row.
        if (tableData?.size() ?: 0 > i) {
            expandedType.layoutManagerForTableView
                .setFormData(tableData?.get(i)?.asJsonObject)
        }

        // The dependency configs are fetched from the repository for the current user on every
        // child bind, not cached in the adapter.
        expandedType.layoutManagerForTableView.addLayout(
            detailName,
            childViewHolder.itemView.findViewById<LinearLayout>(R.id.linear_layout_in_dynamic_table_view),
            partDetails,
            part,
            formConfigRepository.getVisibilitiesDependencies(userManager.getUser()),
            formConfigRepository.getValueDependencies(userManager.getUser()),
            formConfigRepository.getDateConstraintDependencies(userManager.getUser()),
            formConfigRepository.getIsRequiredDependencies(userManager.getUser()),
            formConfigRepository.getRemoteUpdateConfigs(userManager.getUser()),
            formConfigRepository.getCompoundValueDependencies(userManager.getUser()),
            formConfigRepository.getValuePropertyDependencies(userManager.getUser()),
            formConfigRepository.getFilterDependencies(userManager.getUser()),
            true
        )

    }

    override fun onBindExpandableViewHolder(
        parentViewHolder: PViewHolder,
        expandableType: DynamicTableViewParent,
        i: Int
    ) {
        // Every parent row gets the same pageItemTile title, whatever its position.
        parentViewHolder.itemView.findViewById<TextView>(org.belneren.mobile99dots.R.id.page_item_title).text = pageItemTile
        if(expandableType.isExpanded){
            parentViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.expanded_arrow_image).visibility = View.VISIBLE
            parentViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.arrow_image).visibility = View.GONE
            parentViewHolder.itemView.findViewById<View>(org.belneren.mobile99dots.R.id.collapsed_view).visibility = View.GONE
            parentViewHolder.itemView.findViewById<View>(org.belneren.mobile99dots.R.id.expanded_view).visibility = View.VISIBLE
        }
        else{
            // In this branch isExpanded is false, so animateArrow sets rotation 0 and the circle's
            // start color.
            animateArrow( parentViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.arrow_image), expandableType.isExpanded)
            parentViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.expanded_arrow_image).visibility = View.GONE
            parentViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.arrow_image).visibility = View.VISIBLE
            parentViewHolder.itemView.findViewById<View>(org.belneren.mobile99dots.R.id.collapsed_view).visibility = View.VISIBLE
            parentViewHolder.itemView.findViewById<View>(org.belneren.mobile99dots.R.id.expanded_view).visibility = View.GONE
        }

        // The listener is attached in both states, but this image is GONE while collapsed, so
        // clicks only arrive while the row is expanded.
        parentViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.expanded_arrow_image).setOnClickListener {
            dynamicTableViewAdpaterListener.onItemClicked(i)
        }

    }

    /**
     * Detaches the form views when a child holder is recycled, so they do not stay attached to an
     * off-screen holder.
     */
    override fun onRecycleExpandedViewHolder(childViewHolder: CViewHolder) {
        childViewHolder.itemView.findViewById<LinearLayout>(R.id.linear_layout_in_dynamic_table_view).removeAllViews()
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateExpandedViewHolder(child: ViewGroup, viewType: Int): CViewHolder {
        val layoutInflater = LayoutInflater.from(child.context)
        val r = layoutInflater.inflate(org.belneren.mobile99dots.R.layout.dynamic_table_view_child_item,
            child, false)
        return CViewHolder(r)
    }

    override fun onCreateExpandableViewHolder(parent: ViewGroup, viewType: Int): PViewHolder {
        val r = LayoutInflater.from(parent.context)
            .inflate(org.belneren.mobile99dots.R.layout.dynamic_table_view_parent_item, parent, false)
        return PViewHolder(r)
    }

    /**
     * Only the two arrow images are swapped here; collapsed_view and expanded_view are set only in
     * onBindExpandableViewHolder.
     */
    override fun onExpandableItemSelected(expandableViewHolder: PViewHolder, expandableType: DynamicTableViewParent) {
        if(expandableType.isExpanded){
            expandableViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.expanded_arrow_image).visibility = View.VISIBLE
            expandableViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.arrow_image).visibility = View.GONE
        }
        else{
            expandableViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.expanded_arrow_image).visibility = View.GONE
            expandableViewHolder.itemView.findViewById<ImageView>(org.belneren.mobile99dots.R.id.arrow_image).visibility = View.VISIBLE
        }
    }

    /**
     * No animation runs: rotation and color are set at once, and a new drawable replaces the
     * background each call. With expanded true the arrow turns to -180 and the circle takes
     * endColor.
     */
    fun animateArrow(imageView: ImageView, expanded: Boolean) {
        // Set the rotation angle
        val toDegrees = if (expanded) -180f else 0f
        imageView.rotation = toDegrees

        // Create a new CircleDrawable
        val circleDrawable = CircleDrawable()

        // Set the background
        imageView.background = circleDrawable

        // Set the background color
        circleDrawable.setProgress(if (expanded) 1f else 0f)
    }


    /**
     * An oval drawable whose paint color is blended between two fixed ARGB ints by ArgbEvaluator.
     */
    class CircleDrawable : ShapeDrawable(OvalShape()) {
        private val argbEvaluator = ArgbEvaluator()
        private val startColor = -11974327
        private val endColor = -637385

        /**
         * Progress 0 gives startColor, 1 gives endColor, and values between blend each ARGB
         * channel linearly. invalidateSelf makes the drawable redraw with the new paint color.
         */
        fun setProgress(progress: Float) {
            val color =
                argbEvaluator.evaluate(progress, startColor, endColor) as Int
            this.paint.color = color
            invalidateSelf()
        }
    }

    /**
     * Stores the new list and calls notifyDataSetChanged, which rebinds every visible row instead
     * of computing item-level changes.
     */
    fun setParents(dynamicTableViewParents: ArrayList<DynamicTableViewParent>){
        this.dynamicTableViewParents = dynamicTableViewParents
        notifyDataSetChanged()
    }

}
