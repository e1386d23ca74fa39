/*
 * Backs a RecyclerView list of string options that the user can tick. With checkable set, each row
 * is a checkbox in a multi-select list; with it unset, tapping a row replaces the selection with
 * that single item. The current selection lives in checkedItems: every bind reads it, every user
 * action edits it, and after each user change it is passed to the SelectorValueChangeListener
 * together with a comma-joined text. defaultSelected and disabledOption are applied while binding;
 * the setters and updateItemStates replace or rewrite those lists and then call
 * notifyDataSetChanged so visible rows are bound again.
 */
package org.belneren.mobile99dots.ui.custom.component.multiselectspinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.belneren.mobile99dots.R

class MultiSelectAdapter(
    private var context: Context,
    private var itemList: ArrayList<String>,
    private var defaultSelected: ArrayList<String>,
    private var disabledOption: ArrayList<String>,
    private val checkable: Boolean
) : RecyclerView.Adapter<MultiSelectAdapter.ViewHolder>() {

    /**
     * Receives the selection after each user tap or checkbox press; until setValueChangeListener
     * is called it is null and changes are kept without being reported.
     */
    private var listener: SelectorValueChangeListener? = null
    /**
     * Selected labels in the order they were added; matched by string equality, so duplicate
     * labels in itemList share one selection state.
     */
    private var checkedItems: ArrayList<String> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.spinner_option_cell,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    /**
     * Order matters: the stored check state is applied first, then disabled styling, then
     * defaultSelected can force the box on and record it, and only then is the new listener
     * attached. Setting isChecked while a recycled holder still carries its old listener has no
     * effect on the selection, because onCheckChanged ignores changes that are not from a press.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.labelView.text = itemList[position]

        setCheckState(holder, isChecked(itemList[position]))
        applyDisabledState(holder, itemList[position])
        applyDefaultSelection(holder, itemList[position])
        bindClickListener(holder, position)
    }

    /**
     * Ticks a default item and adds it to checkedItems once. An enabled default is removed from
     * defaultSelected after its first bind, so the user can later untick it; a disabled default
     * stays in the list and is forced on at every bind. Example: defaultSelected [A, B],
     * disabledOption [B]: after both rows bind, defaultSelected is [B] and checkedItems holds A
     * and B.
     */
    private fun applyDefaultSelection(holder: ViewHolder, item: String) {
        if (defaultSelected.contains(item)) {
            holder.checkBox.isChecked = true
            if (!disabledOption.contains(item))
                defaultSelected.remove(item)
            if (checkedItems.contains(item)) return
            checkedItems.add(item)
        }
    }

    /**
     * Disabled rows get a non-interactive checkbox and the placeholder text colour; all others get
     * titleDark, so a recycled row is reset either way.
     */
    private fun applyDisabledState(holder: ViewHolder, item: String) {
        holder.checkBox.isEnabled = !disabledOption.contains(item)
        holder.labelView.setTextColor(
            ContextCompat.getColor(
                context,
                if (disabledOption.contains(item)) R.color.textPlaceholder
                else R.color.titleDark
            )
        )
    }

    private fun isChecked(item: String): Boolean {
        return checkedItems.contains(item)
    }

    /**
     * In non-checkable mode the box is hidden but keeps its space (INVISIBLE, not GONE), and its
     * checked flag is left as it was.
     */
    private fun setCheckState(holder: ViewHolder, checked: Boolean) {
        if (checkable)
            holder.checkBox.isChecked = checked
        else
            holder.checkBox.visibility = View.INVISIBLE
    }

    /**
     * The lambda captures the position given at bind time; the label is looked up again in
     * itemList when the event fires.
     */
    private fun bindClickListener(holder: ViewHolder, position: Int) {
        if (checkable) {
            holder.checkBox.setOnCheckedChangeListener { button, isChecked ->
                onCheckChanged(position, button, isChecked)
            }
        } else {
            holder.itemView.setOnClickListener {
                onItemClicked(position, it)
            }
        }
    }

    /**
     * isPressed is true only for a touch on the box, so isChecked writes made while binding
     * neither alter the selection nor fire the listener.
     */
    private fun onCheckChanged(position: Int, button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            val item = itemList[position]
            updateSelection(item, isChecked)
        }
    }

    private fun onItemClicked(position: Int, view: View) {
        val item = itemList[position]
        selectSingleItem(item)
    }

    /**
     * Single-select path: whatever was chosen before is dropped, so the listener receives a
     * one-element list.
     */
    private fun selectSingleItem(item: String) {
        checkedItems.clear()
        checkedItems.add(item)

        listener?.onValueChanged(
            checkedItems, checkedItems.joinToString(", ")
        )
    }

    /**
     * Adds the item without duplicating it, or removes it, then reports the same checkedItems list
     * object together with its labels joined by ", ", e.g. [A, C] gives "A, C".
     */
    private fun updateSelection(item: String, isChecked: Boolean) {
        if (isChecked) {
            if (!checkedItems.contains(item)) {
                checkedItems.add(item)
            }
        } else {
            checkedItems.remove(item)
        }

        listener?.onValueChanged(
            checkedItems, checkedItems.joinToString(", ")
        )
    }

    /**
     * Runs in two independent steps. First, when selectionStatus is non-null and disabledOptions
     * has entries, every itemList entry also in disabledOptions is added to checkedItems (true) or
     * removed from it (false). Then disabledOption is emptied and refilled with the entries in
     * disabledOptions but not in selectedOptions; if either list is null or empty it stays empty.
     * Example: itemList [A, B, C], selectedOptions [A], disabledOptions [A, B], selectionStatus
     * true: A and B become checked and only B ends up disabled.
     */
    fun updateItemStates(
        selectionStatus: Boolean?,
        selectedOptions: List<String>?,
        disabledOptions: List<String>?
    ) {

        // Synchronize checked items
        if (selectionStatus != null && !disabledOptions.isNullOrEmpty()) {
            if (selectionStatus) {
                checkedItems.addAll(itemList.filter { disabledOptions.contains(it) && !checkedItems.contains(it) })
            } else {
                checkedItems.removeAll(itemList.filter { disabledOptions.contains(it) }.toSet())
            }
        }

        // Synchronize disabled items
        this.disabledOption.clear()
        // The clear above edits the stored list object in place, which is the same object handed
        // to the constructor or to setDisabledItems.
        if (!disabledOptions.isNullOrEmpty() && !selectedOptions.isNullOrEmpty()) {
            this.disabledOption.addAll(
                itemList.filter {
                    !selectedOptions.contains(it) && disabledOptions.contains(it)
                }
            )
        }

        notifyDataSetChanged()
    }

    fun getSelectedText(): String {
        return checkedItems.joinToString(", ")
    }

    /**
     * Returns the live list, so later selections show up in it; setSelectedItems swaps in a new
     * list, after which an earlier reference no longer follows the adapter.
     */
    fun getSelectedItems(): ArrayList<String> {
        return checkedItems
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(R.id.tv_selector_item)
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_selector_option)
    }

    /**
     * Only empties checkedItems; rows already on screen keep their boxes until they are bound
     * again.
     */
    fun clearSelection() {
        checkedItems.clear()
    }

    /**
     * With isChecked false the selection is just cleared. With true, the filter keeps an item
     * unless it is disabled and not in defaultSelected, so disabled defaults stay selected while
     * other disabled rows are left out. For example, items [A, B, C] with disabledOption [B, C]
     * and defaultSelected [C] select A and C.
     */
    fun selectAll(isChecked: Boolean) {
        checkedItems.clear()
        if (isChecked) {
            checkedItems.addAll(itemList.filter {
                !(disabledOption.contains(it) && (!disabledOption.contains(it) || !defaultSelected.contains(
                    it
                )))
            })
        }
        notifyDataSetChanged()
    }

    /**
     * Both lists get their own copies of selected, so later edits to the argument do not reach the
     * adapter. Because each selected item is also in defaultSelected, it is ticked on its next
     * bind.
     */
    fun setSelectedItems(selected: ArrayList<String>) {
        defaultSelected = ArrayList(selected)
        checkedItems = ArrayList(selected)
        notifyDataSetChanged()
    }

    /**
     * Stores the given list itself rather than a copy, so updateItemStates later clears and
     * refills that same list object.
     */
    fun setDisabledItems(disabled: ArrayList<String>) {
        disabledOption = disabled
        notifyDataSetChanged()
    }

    fun setValueChangeListener(listener: SelectorValueChangeListener) {
        this.listener = listener
    }

    /**
     * checkedItems is kept as is, so items filtered out of view remain selected and reported.
     */
    fun setFilteredItems(filteredList: ArrayList<String>) {
        this.itemList = filteredList
        notifyDataSetChanged()
    }

    /**
     * selectedItems is the adapter's own checkedItems list.
     */
    interface SelectorValueChangeListener {
        fun onValueChanged(selectedItems: ArrayList<String>, text: String)
    }
}
