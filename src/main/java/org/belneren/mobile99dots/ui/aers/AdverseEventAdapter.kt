/*
 * Renders one card per adverse event with its onset and outcome dates and one row per follow-up
 * form. Forms are completed in sequence: a form counts as filled when it has an id, and only the
 * first unfilled form after the filled ones gets an active add button. Tapping a form's button
 * reports the event id and the form's key to the listener given through
 * setFormActionClickListener, which must be set before any tap. Both the event list and each form
 * list are sorted in place.
 */
package org.belneren.mobile99dots.ui.aers

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import org.belneren.mobile99dots.R

class AdverseEventAdapter (
    private val fragmentManager: FragmentManager,
    private val adverseEvents: List<AdverseEventConfigResponse>,
    private val context: Context
): RecyclerView.Adapter<AdverseEventAdapter.ViewHolder>() {

    private lateinit var formActionClickListener: FormActionClickListener

    /**
     * Maps the form titles sent by the server to the form keys the form screen opens; a title not
     * listed here is passed on as the text "null".
     */
    private val formNames: Map<String, String> = mapOf(
        "Adverse Event Reported" to "ReportAdverseReaction",
        "Add Causality and Management Details" to "CausalityManagementDetails",
        "Add an Outcome" to "AdverseOutcome"
    )

    /**
     * Each position gets its own view type, so holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return adverseEvents.size
    }

    /**
     * Sorts the shared event list in place by onset date, newest first, before any binding. Dates
     * are read in dd-MM-yyyy form; missing dates or dates in another form sort last.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(this.context)
        // arrange elements based on most recent onset date
        if (adverseEvents.size > 1) {
            (adverseEvents as MutableList<AdverseEventConfigResponse>).sortByDescending {
                // An onset that fails to parse becomes null, and nulls compare lowest, so with
                // descending order they end up last.
                it.onsetDate?.let { d -> runCatching { SimpleDateFormat("dd-MM-yyyy").parse(d) }.getOrNull() }
            }
        }
        val view = inflater.inflate(R.layout.adverse_episode_cell, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clears form rows left from an earlier bind so they are not added twice.
        holder.formsContainer.removeAllViews()
        val onset = adverseEvents[position].onsetDate
        val outcome = adverseEvents[position].outcomeDate

        // A null or empty date leaves the layout's text unchanged.
        if (onset != null && onset != "") {
            holder.onsetDateView.text = onset
        }
        if (outcome != null && outcome != "") {
            holder.outcomeDateView.text = outcome
        }

        val id = adverseEvents[position].adverseEventId
        // The event id is narrowed to Int and passed as the listener's position value, which is
        // what the form screen receives.
        val aersId = id.toInt()
        inflateForms(adverseEvents[position].formConfigs, aersId, holder)
    }

    private fun bindFormCell(view: View, forms: List<AdverseFormConfig>, position: Int) {
        val formName: TextView = view.findViewById(R.id.text_form_name)
        val formStatus: ImageView = view.findViewById(R.id.ic_form_status)
        val formAction: ImageView = view.findViewById(R.id.ic_form_action)

        formName.text = forms[position].formName
        // A non-null id marks the form as filled and shows a green check; otherwise the check is
        // gray.
        if (forms[position].id != null) {
            formStatus.setImageResource(R.drawable.ic_baseline_check_circle_green_24)
        } else {
            formStatus.setImageResource(R.drawable.ic_baseline_check_circle_gray_24)
        }

        // Example: ids [7, null, null] give index 1 an active add button and index 2 a disabled
        // one; a filled form keeps the layout's default action icon.
        if (forms[position].id == null && (position == 0 || forms[position-1].id != null)) {
            formAction.setImageResource(R.drawable.ic_add_white_24dp)
            formAction.setBackgroundResource(R.drawable.border_filled)
        } else if (forms[position].id == null) {
            formAction.setBackgroundResource(R.drawable.border_filled_disabled)
            formAction.setImageResource(R.drawable.ic_baseline_add_disabled_24)
            // Turning off clickability stops the tap from reaching the listener set in
            // inflateForms.
            formAction.isClickable = false
            view.findViewById<ImageButton>(R.id.button_form_action).isClickable = false
        }
    }

    private fun inflateForms(forms: MutableList<AdverseFormConfig>, pos: Int, holder: ViewHolder) {
        if (forms.size > 1) {
            // Sorts ascending by order in place, so the event's own list stays sorted and the
            // index neighbours used in bindFormCell follow that order.
            forms.sortBy { it.order }
        }

        val inflater = LayoutInflater.from(context)
        forms.forEachIndexed {index, form ->
            @SuppressLint("InflateParams")
            val formView = inflater.inflate(R.layout.adverse_form_cell, null, false)
            formView.findViewById<ImageButton>(R.id.button_form_action).setOnClickListener {
                // Every button reports isAdd as true, including the buttons on filled forms.
                formActionClickListener.onFormAction(pos, formNames[form.formName].toString(), true, "adverseEventId")
            }

            // Must run after setOnClickListener, which makes the button clickable; binding
            // afterwards lets a disabled row stay unclickable.
            bindFormCell(formView, forms, index)
            holder.formsContainer.addView(formView)
        }
    }

    fun setFormActionClickListener(formActionClickListener: FormActionClickListener) {
        this.formActionClickListener = formActionClickListener
    }

    interface FormActionClickListener {
        fun onFormAction(position: Int, formName: String, status: Boolean, idName: String)
    }

    /**
     * Looks up the card's views once per holder.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.card_view)
        val onsetDateView: TextView = itemView.findViewById(R.id.onset_date)
        val outcomeDateView: TextView = itemView.findViewById(R.id.outcome_date)
        val formsContainer: LinearLayout = itemView.findViewById(R.id.forms_container)
    }

}
