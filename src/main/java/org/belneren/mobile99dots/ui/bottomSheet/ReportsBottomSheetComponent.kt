/*
 * Bottom sheet that lets the user pick KPIs by name from a multi-select spinner and reports their
 * ids when it closes. The KPI list feeds both the spinner's names and a name-to-id map. The
 * spinner's confirm callback turns the chosen names into ids, and onDismiss hands the last
 * confirmed ids to the interaction. Both buttons only dismiss, so closing the sheet in any way
 * reports the same selection.
 */
package org.belneren.mobile99dots.ui.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.ui.KPIInfo
import org.belneren.mobile99dots.ui.custom.component.multiselectspinner.EWCustomMultiSelectSpinner

open class ReportsBottomSheetComponent(
    private val bottomSheetInteraction: BottomSheetInteraction? = null,
    private var spinnerListItems:List<KPIInfo> = emptyList()
) : BottomSheetDialogFragment(), EWCustomMultiSelectSpinner.MultiselectSpinnerListener {
    /**
     * Stays empty until the spinner confirms, so dismissing first reports an empty list.
     */
    private var selectedIds: List<String> = emptyList()
    private var selectedItems: MutableList<KPIInfo?> = mutableListOf()

    interface BottomSheetInteraction {
        fun onSelectionConfirmed(selectedIds: List<String>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager (rotation, process restore) through the no-arg
        // constructor: it has neither the interaction nor the KPIs, and the activity no longer
        // holds the chosen file, so the sheet closes before its dialog exists, reporting nothing.
        if (savedInstanceState != null) dismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        selectedItems.clear()
        val view = inflater.inflate(R.layout.reports_bottom_sheet, container, false)
        bindClickListener(view, R.id.dismiss)
        bindClickListener(view, R.id.apply)
        setupSpinner(view)
        return view
    }

    private fun bindClickListener(view: View, id: Int) {
        view.findViewById<TextView>(id).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private lateinit var kpiNameToIdMap:Map<String,String>
    private fun setupSpinner(view: View) {
        val ewCustomMultiSelectSpinner = view.findViewById<EWCustomMultiSelectSpinner>(R.id.sp_custom)
        val spinnerItems = ArrayList(spinnerListItems.map { it.kpiName })
        // Duplicate names keep the last id: KPIs ("Sales", "1") and ("Sales", "2") map Sales to 2.
        kpiNameToIdMap = spinnerListItems.associate { it.kpiName to it.kpiId }
        ewCustomMultiSelectSpinner.setupAdapter(spinnerItems)
        ewCustomMultiSelectSpinner.setDialogClickListener(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the dismiss button, the apply button and the early
        // dismiss in onCreate.
        bottomSheetInteraction?.onSelectionConfirmed(selectedIds)
    }

    override fun onSelectionConfirmed(valueList: ArrayList<String>, value: String) {
        selectedIds = mapNamesToIds(valueList)
    }

    /**
     * Intermediate changes are ignored; only a confirmed selection is kept.
     */
    override fun onSelectionChanged(valueList: ArrayList<String>, value: String) {

    }

    /**
     * Throws IllegalStateException for a name that is not in the map, with the string resource id
     * number as the message rather than its text.
     */
    fun mapNamesToIds(names: ArrayList<String>): List<String> {
        return names.map { name ->
            kpiNameToIdMap[name] ?: throw IllegalStateException(R.string.kpi_not_found.toString())
        }
    }
}
