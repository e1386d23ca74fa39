/*
 * Shows a bottom sheet with three spinners for patient, disease and adherence type, filled from a
 * FilterData passed in the arguments, and reports the chosen values to its host. The host context
 * must implement OnFilterClickedListener, which onAttach checks and onDetach releases.
 * onCreateView inflates the layout into rootView, and onViewCreated then fills the spinners and
 * wires the close, reset and apply buttons. Apply reads the three selections, dismisses the sheet
 * and sends a new FilterValuesForChart to the listener. Views found by id are kept in a cache that
 * onDestroyView empties.
 */
package org.belneren.mobile99dots.ui.adherencesummary.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.adherencesummary.FilterData
import org.belneren.mobile99dots.ui.adherencesummary.FilterValuesForChart
import org.belneren.mobile99dots.ui.adherencesummary.OnFilterClickedListener
import org.belneren.mobile99dots.ui.custom.component.EWButton

/**
 * Silences the deprecation warning on Bundle.getSerializable(String), which newer Android API
 * levels deprecate.
 */
@Suppress("DEPRECATION")
class AdherenceSummaryBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    private var filterListener: OnFilterClickedListener? = null
    /**
     * Maps view ids to views found through getCachedView; emptied in onDestroyView so views from a
     * destroyed layout are not returned.
     */
    private var viewCache = mutableMapOf<Int, View>()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    companion object {
        /**
         * The bundle must hold a FilterData under "filterData" and a FilterValuesForChart under
         * "filterValue", because onViewCreated casts both without a null check.
         */
        fun newInstance(bundle: Bundle): AdherenceSummaryBottomSheetFragment {
            return AdherenceSummaryBottomSheetFragment().apply { arguments = bundle }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogStyle
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If either key is missing, the cast of null to a non-null type throws here.
        val filterData = arguments?.getSerializable("filterData") as FilterData
        val filterValuesForChart = arguments?.getSerializable("filterValue") as FilterValuesForChart
        val patientFilter = rootView.findViewById<Spinner>(R.id.filter_spinner_patient_type)
        // The adapter needs a Context; with no activity attached it stays null and the spinner
        // shows no items.
        patientFilter.adapter = activity?.let {
            ArrayAdapter<String>(
                it,
                R.layout.custom_spinner_item,
                filterData.patientFilterValue
            )
        }
        val diseaseFilter = rootView.findViewById<Spinner>(R.id.filter_spinner_disease_type)
        diseaseFilter.adapter = activity?.let {
            ArrayAdapter<String>(
                it,
                R.layout.custom_spinner_item,
                filterData.diseaseFilterValue
            )
        }
        val adherenceFilter = rootView.findViewById<Spinner>(R.id.filter_spinner_adherence_type)
        adherenceFilter.adapter = activity?.let {
            ArrayAdapter<String>(
                it,
                R.layout.custom_spinner_item,
                filterData.adherenceFilterValue
            )
        }
        rootView.findViewById<EWButton>(R.id.filter_close_button).setOnClickListener {
            dismiss()
        }
        // Reset only moves each spinner to its first entry; it neither dismisses the sheet nor
        // notifies the listener.
        rootView.findViewById<EWButton>(R.id.filter_reset_button).setOnClickListener {
            (getCachedView(R.id.filter_spinner_patient_type) as Spinner).setSelection(0)
            (getCachedView(R.id.filter_spinner_disease_type) as Spinner).setSelection(0)
            (getCachedView(R.id.filter_spinner_adherence_type) as Spinner).setSelection(0)
        }
        rootView.findViewById<EWButton>(R.id.filter_apply_button).setOnClickListener {
            val patientFilter = (getCachedView(R.id.filter_spinner_patient_type) as Spinner).selectedItem.toString()
            val diseaseFilter = (getCachedView(R.id.filter_spinner_disease_type) as Spinner).selectedItem.toString()
            val adherenceFilter = (getCachedView(R.id.filter_spinner_adherence_type) as Spinner).selectedItem.toString()
            // The three values are read before dismissing, and the listener is only called after
            // dismiss().
            dismiss()
            filterListener?.onFilterClicked(
                FilterValuesForChart(patientFilter, diseaseFilter, adherenceFilter)
            )
        }
        (getCachedView(R.id.filter_spinner_adherence_type) as Spinner).post {
            // Posting delays the selection until the spinner's message queue runs after layout.
            // Only the adherence spinner is set from the incoming filter values; the patient and
            // disease spinners stay at their default first entry.
            setSpinnerSelection(
                filterValuesForChart.adherenceFilterValue,
                rootView.findViewById(R.id.filter_spinner_adherence_type)
            )
        }
    }
    /**
     * The position is always looked up in the adherence spinner's adapter, whatever spinner is
     * passed. For example, with items ["A", "B", "C"] and value "C", getPosition returns 2, which
     * is then selected; a value not in the list gives -1.
     */
    private fun setSpinnerSelection(value: String, spinner: Spinner) {
        val spinnerAdapter = rootView.findViewById<Spinner>(R.id.filter_spinner_adherence_type).adapter
                as ArrayAdapter<String>?
        spinner.setSelection(spinnerAdapter?.getPosition(value) as Int)
    }
    /**
     * Also called from onDestroyView.
     */
    fun clearViewCache() {
        viewCache.clear()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attaching fail at once with a
        // RuntimeException.
        filterListener = (context as? OnFilterClickedListener)
            ?: throw RuntimeException(
                "$context must implement OnItemClickedListener"
            )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        rootView = inflater.inflate(
            R.layout.fragment_adherence_summary_bottom_sheet_list_dialog,
            container,
            false
        )
        return rootView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops a recreated view from getting stale views out of the cache.
        clearViewCache()
    }
    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so the fragment does not keep it after detaching.
        filterListener = null
    }
    // Looks a view up in the fragment's view and keeps it until the view is destroyed
    fun getCachedView(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            // view is null before onCreateView returns and after the view is destroyed; a miss is
            // not cached, so a later call looks the id up again.
            v = view?.findViewById(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v
    }
}
