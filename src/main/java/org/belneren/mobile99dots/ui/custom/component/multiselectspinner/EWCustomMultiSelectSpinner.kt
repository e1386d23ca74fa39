/*
 * A labelled form field whose text box opens a bottom sheet holding a searchable list of options,
 * shown through MultiSelectAdapter. setupViews builds the label, the text box, the error line and
 * the sheet. bindOptions (or setupAdapter) must then run before any call that reaches the adapter,
 * the search box or the select-all box. Each pick in the adapter updates selectedValueList and
 * selectedValue and fires onSelectionChanged. Each close of the sheet reads the adapter again in
 * commitSelection, refreshes the text box and fires onSelectionConfirmed.
 */
package org.belneren.mobile99dots.ui.custom.component.multiselectspinner

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.utils.Util

open class EWCustomMultiSelectSpinner : LinearLayout {
    private lateinit var searchView: EditText
    private lateinit var progressBar: ProgressBar
    lateinit var label: TextView
    private lateinit var errorView: TextView
    private lateinit var spinnerView: EditText
    private lateinit var dialogView: View
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Stays null until setDialogClickListener is called; while null, both callbacks are skipped.
     */
    private var listener: MultiselectSpinnerListener? = null
    private lateinit var adapter: MultiSelectAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var selectAll: CheckBox
    private lateinit var dialogDone: TextView
    /**
     * Holds the full, unfiltered item list; filterOptions passes subsets of it to the adapter but
     * never narrows this field.
     */
    private var options = arrayListOf<String>()
    /**
     * Updated live by the adapter callback and replaced on every commit, so values written here
     * directly last only until the next commit.
     */
    var selectedValueList: ArrayList<String> = arrayListOf()
    var selectedValue = ""
    private var placeholder: String? = ""
    /**
     * Used as the selection when nothing is picked; see applyNotApplicable.
     */
    private var notApplicable: String? = ""
    private var selectedItems = arrayListOf<String>()
    private var disabledItems: ArrayList<String> = arrayListOf()
    /**
     * When false, the select-all row is hidden and a single pick closes the sheet.
     */
    private var multiSelect: Boolean = false

    /**
     * multiSelect is set before setupViews, so a true argument here is kept even if the XML
     * attribute is false.
     */
    constructor(context: Context, multiSelect: Boolean) : super(context) {
        this.multiSelect = multiSelect
        setupViews(null)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews(attrs)
    }

    private fun applySelectAll(isChecked: Boolean) {
        adapter.selectAll(isChecked)
    }

    /**
     * Clears the text so the placeholder hint shows; the hint is cut by abbreviate like the values
     * are.
     */
    private fun updateHint() {
        try {
            setSpinnerText("")
            spinnerView.hint = abbreviate(placeholder ?: "")
        } catch (e: Exception) {
            Util.reportError(e)
        }

    }

    private fun initDialog() {
        val inflater = LayoutInflater.from(context)
        dialogView = inflater.inflate(R.layout.layout_spinner_selector, null)
        if (!multiSelect) {
            dialogView.findViewById<LinearLayout>(R.id.ll_select_all).visibility = GONE
        }
        bottomSheetDialog = BottomSheetDialog(context)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(dialogView)
        // Every close commits, whether by Done, back, swipe or the automatic close in
        // single-select mode, so onSelectionConfirmed fires once per close.
        bottomSheetDialog.setOnDismissListener { commitSelection() }
    }

    private fun bindDialogViews() {
        // Find views from inflated layout
        searchView = dialogView.findViewById(R.id.et_search_spinner)
        selectAll = dialogView.findViewById(R.id.cb_select_all)
        dialogDone = dialogView.findViewById(R.id.tv_spinner_dialog_done)

        // Bind listeners
        dialogDone.setOnClickListener { setDialogShown(false) }
        // The isPressed check makes only user taps act; the programmatic isChecked change in
        // onValueChanged does not trigger a select-all or select-none.
        selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) applySelectAll(isChecked)
        }
        // Refilters on every change of the search text, including the clear done in
        // commitSelection.
        Util.addTextWatchers(
            io.reactivex.rxjava3.functions.Action { filterOptions(searchView.text.toString()) },
            searchView
        )

        // Adapter's listener
        adapter.setValueChangeListener(object : MultiSelectAdapter.SelectorValueChangeListener {
            override fun onValueChanged(valueList: ArrayList<String>, value: String) {

                // Compares counts only: the box is ticked when the number of selected values
                // equals the number of options.
                selectAll.isChecked = options.size == valueList.size
                selectedValueList = valueList
                selectedValue = value
                listener?.onSelectionChanged(selectedValueList, selectedValue)

                // In single-select mode one pick closes the sheet, and the dismiss listener then
                // commits it.
                if (!multiSelect) bottomSheetDialog.dismiss()
            }
        })
    }

    private fun createSpinnerView(): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val linearLayout: View = inflater.inflate(R.layout.multi_select_spinner, null)
        spinnerView = linearLayout.findViewById(R.id.et_custom_spinner)
        spinnerView.setOnClickListener {
            setDialogShown(true)
        }
        progressBar = linearLayout.findViewById(R.id.pb_spinner)
        return linearLayout
    }

    private fun applyNotApplicable() {
        // Applies only when the list is empty, the text is blank and a not-applicable value
        // exists; for example, with "N/A" set and nothing picked, the value becomes "N/A" and the
        // list becomes ["N/A"].
        if (selectedValueList.size == 0 && selectedValue.isBlank() && !notApplicable.isNullOrBlank()) {
            selectedValue = notApplicable!!
            selectedValueList = arrayListOf(selectedValue)
        }
    }

    /**
     * Takes the adapter's state as the source of truth and overwrites both selection fields from
     * it.
     */
    private fun commitSelection() {
        selectedValueList = adapter.getSelectedItems()
        selectedValue = adapter.getSelectedText()
        applyNotApplicable()
        setSpinnerText(selectedValueList)
        // Clearing the search also resets the adapter to the full list through the text watcher.
        searchView.setText(null)
        listener?.onSelectionConfirmed(selectedValueList, selectedValue)
    }

    private fun createErrorView(array: TypedArray): View {
        errorView = TextView(context)
        errorView.setTextColor(resources.getColor(R.color.colorError))
        errorView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.textBodySmall)
        )
        errorView.setPadding(Util.dpToPx(context, 4), Util.dpToPx(context, 4), 0, 0)
        // Styleable index 1 supplies the initial error; at this point the text box is still
        // enabled, so setError does not return early.
        setError(array.getString(1))
        return errorView
    }

    /**
     * Text of 25 characters or more keeps its first 25 characters and gets "..." appended; for
     * example, 30 characters become 28.
     */
    private fun abbreviate(text: String?): String? {
        var abbreviateTest = text
        if (text != null && text.length >= 25) abbreviateTest = "${text.substring(0, 25)}..."
        return abbreviateTest
    }

    /**
     * Expects a non-empty list; the count counts distinct values, so ["Red","Blue","Red"] gives
     * "Red +1" followed by the "more" string.
     */
    private fun buildSummary(list: ArrayList<String>): String {
        return abbreviate(list[0]) + " +" + (list.distinct().size - 1) + context.getString(R.string.more)
    }

    private fun setEnabled(array: TypedArray) {
        // Styleable index 0, defaulting to enabled.
        setEnabled(array.getBoolean(0, true))
    }

    private fun setSpinnerText(text: String?) {
        try {
            spinnerView.setText(text)
        } catch (e: Exception) {
            Util.reportError(e)
        }
    }

    /**
     * One item shows that item, several show a summary, and none shows the placeholder hint.
     */
    private fun setSpinnerText(list: ArrayList<String>) {
        if (list.size == 1) setSpinnerText(abbreviate(list.joinToString()))
        else if (list.size > 1) setSpinnerText(buildSummary(list))
        else updateHint()
    }

    private fun createLabelView(attrs: TypedArray): View {
        label = TextView(context)
        label.setTextColor(resources.getColor(R.color.titleDark))
        label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.textBodySmall)
        )
        label.setPadding(Util.dpToPx(context, 4), 0, 0, Util.dpToPx(context, 4))
        // Styleable index 3 supplies the label text.
        val text = attrs.getString(3)
        setLabel(text)
        return label
    }

    /**
     * Because commitSelection reads the now-empty adapter, the not-applicable value may still be
     * applied, so the final selection need not be empty.
     */
    fun clearSelection() {
        // clear list and adapter's selection also
        selectedValue = ""
        selectedValueList.clear()
        adapter.clearSelection()
        commitSelection()
    }

    /**
     * Builds a new adapter on each call around the lists passed in, then reruns bindDialogViews so
     * its listeners attach to that adapter.
     */
    fun bindOptions(
        items: ArrayList<String>,
        selectedItems: ArrayList<String>,
        disabledItems: ArrayList<String>
    ) {
        options = items
        this.selectedItems = selectedItems
        this.disabledItems = disabledItems
        val context = context
        adapter = MultiSelectAdapter(
            context,
            options,
            this.selectedItems,
            this.disabledItems,
            multiSelect
        )
        recyclerView = dialogView.findViewById(R.id.rv_spinner_options)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The guard stops dividers from stacking when options are bound more than once.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        bindDialogViews()
    }

    fun setDialogShown(show: Boolean) {
        if (show) bottomSheetDialog.show() else bottomSheetDialog.dismiss()
    }

    /**
     * CHECK_ALL, UNCHECK_ALL and NONE become true, false and null as the first argument of
     * updateItemStates.
     */
    fun applyAction(disableList: List<String>?, action: Action, enableList: List<String>?) {
        when (action) {
            Action.UNCHECK_ALL -> adapter.updateItemStates(false, disableList, enableList)
            Action.CHECK_ALL -> adapter.updateItemStates(true, disableList, enableList)
            Action.NONE -> adapter.updateItemStates(null, disableList, enableList)
        }
    }

    /**
     * Case-insensitive substring match using Locale.ROOT; for example, "ap" keeps "Apple" and
     * "Grape". A null or blank query restores every option.
     */
    fun filterOptions(query: String?) {
        if (query.isNullOrBlank()) adapter.setFilteredItems(options) else {
            val filteredItems = arrayListOf<String>()
            for (item in options) if (item.lowercase(Locale.ROOT)
                    .contains(query.lowercase(Locale.ROOT))
            ) {
                filteredItems.add(item)
            }
            adapter.setFilteredItems(filteredItems)
        }
    }

    fun setDialogClickListener(listener: MultiselectSpinnerListener?) {
        this.listener = listener
    }

    fun setDialogClickListenerWithView(selectorView: SpinnerListenerWithView?) {
    }

    /**
     * While the text box is disabled, the message is ignored and the error line stays as it was.
     */
    fun setError(message: String?) {
        if (spinnerView.isEnabled.not()) return
        if (message.isNullOrBlank()) errorView.visibility = GONE else {
            errorView.visibility = VISIBLE
            errorView.text = message
        }
    }

    /**
     * Reruns the current search so the adapter receives items from the new list.
     */
    fun setItemList(items: ArrayList<String>) {
        options = items
        filterOptions(searchView.text.toString())
        adapter.notifyDataSetChanged()
    }

    fun setLabel(text: String?) {
        if (text.isNullOrBlank()) label.visibility = GONE else {
            label.visibility = VISIBLE
            label.text = text
        }
    }

    fun setNotApplicable(notApplicable: String) {
        this.notApplicable = notApplicable
        commitSelection()
    }

    /**
     * Splits on commas and trims, so "a, b" becomes ["a","b"]; selectedValue is then replaced by
     * the adapter's text during the commit.
     */
    fun setOptionChecked(checkedItem: String) {
        selectedValue = checkedItem
        setOptionChecked(checkedItem.split(",").map { it.trim() } as ArrayList<String>)
    }

    /**
     * Commits right away, so onSelectionConfirmed fires without the sheet being opened.
     */
    fun setOptionChecked(checkedList: ArrayList<String>) {
        selectedValueList = checkedList
        adapter.setSelectedItems(checkedList)
        commitSelection()
    }

    fun setOptionDisabled(disabledItem: String) {
        setOptionDisabled(disabledItem.split(",").map { it.trim() } as ArrayList<String>)
    }

    fun setOptionDisabled(disabledList: ArrayList<String>) {
        adapter.setDisabledItems(disabledList)
    }

    /**
     * The placeholder shows only while the selection list is empty.
     */
    fun setPlaceholder(text: String?) {
        placeholder = text
        setSpinnerText(selectedValueList)
    }

    fun setupAdapter(items: ArrayList<String>) {
        bindOptions(items, arrayListOf(), arrayListOf())
    }

    /**
     * The label and text box must exist before setEnabled runs, because it recolours both.
     * Styleable index 4 supplies the hint, and "Select" is used when it is absent.
     */
    fun setupViews(attrs: AttributeSet?) {
        layoutParams = createLayoutParams()
        setPadding(0, 0, 0, Util.dpToPx(context, 8))
        orientation = VERTICAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.EWCustomMultiSelectSpinner)
        val hint = array.getString(4)
        // The XML attribute can only switch multi-select on, never off.
        if (!multiSelect) multiSelect = array.getBoolean(2, false)
        removeAllViews()
        addView(createLabelView(array))
        addView(createSpinnerView())
        addView(createErrorView(array))
        setEnabled(array)
        array.recycle()
        initDialog()
        setPlaceholder(hint ?: "Select")
    }

    fun setSelectAllHidden(isHidden: Boolean) {
        // INVISIBLE keeps the row's space in the layout, unlike GONE.
        selectAll.visibility = if (isHidden) INVISIBLE else VISIBLE
    }

    fun createLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Recolours the label and text and switches the text box, which controls both opening the
     * sheet and whether setError acts.
     */
    override fun setEnabled(enabled: Boolean) {
        label.setTextColor(resources.getColor(if (enabled) R.color.titleDark else R.color.textPlaceholder))
        spinnerView.setTextColor(resources.getColor(if (enabled) R.color.titleDark else R.color.textPlaceholder))
        spinnerView.isEnabled = enabled
        super.setEnabled(enabled)
    }

    interface SpinnerListenerWithView

    /**
     * onSelectionChanged fires on each change inside the sheet; onSelectionConfirmed fires on each
     * commit.
     */
    interface MultiselectSpinnerListener {
        fun onSelectionChanged(selectedValues: ArrayList<String>, selectedValue: String)
        fun onSelectionConfirmed(confirmedValues: ArrayList<String>, confirmedValue: String)
    }

    enum class Action {
        UNCHECK_ALL, CHECK_ALL, NONE
    }
}
