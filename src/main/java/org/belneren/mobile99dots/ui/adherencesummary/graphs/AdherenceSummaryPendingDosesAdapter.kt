/*
 * Adapts a list of PatientData into ListView rows, each showing a patient count, a message and an
 * underlined "View List" link. Rows are inflated once and then reused through a ViewHolder stored
 * in the view's tag, so later binds skip the view lookups. Tapping the link or anywhere on the row
 * opens TaskListListActivity with a plain Intent carrying no extras, so every row leads to the
 * same screen.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import kotlinx.android.synthetic.main.listview_pending_doses.view.*
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.PatientData
import org.belneren.mobile99dots.ui.tasklist.TaskListListActivity
import org.belneren.mobile99dots.utils.extensions.underlineText

class AdherenceSummaryPendingDosesAdapter(private val context: Context, dataSource: ArrayList<PatientData>) : BaseAdapter() {
    /**
     * Holds the list passed in; getCount and getItem read it directly.
     */
    private val dataSource: ArrayList<PatientData> = dataSource

    /**
     * to get the count of the data source
     */
    override fun getCount(): Int {
        return dataSource.size
    }

    /**
     * to get the item of the data source at the given position
     * @param position
     */
    override fun getItem(position: Int): Any {
        return dataSource.get(position)
    }

    /**
     * to get the item id
     * @param position
     */
    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position.toLong()
    }

    /**
     * to get the view of the pending doses list item
     * @param position
     * @param convertView
     * @param parent
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View
        val holder: ViewHolder

        val patientData: PatientData = getItem(position) as PatientData
        // reuse views
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            rowView = inflater.inflate(R.layout.listview_pending_doses, parent, false)
            // configure view holder
            holder = ViewHolder()
            holder.textViewOne = rowView.task_list_text_first
            holder.textViewTwo = rowView.task_list_text_second
            holder.textViewThree = rowView.task_list_text_three
            rowView.tag = holder
        } else {
            rowView = convertView
            // A recycled row must have been built by this adapter, since its tag is cast to
            // ViewHolder.
            holder = rowView.tag as ViewHolder
        }

        holder.textViewOne.text = patientData.patientCount.toString()
        holder.textViewTwo.text = patientData.message
        holder.textViewThree.text = "View List"
        // The label is set before underlining, as the underline takes its text from the view.
        holder.textViewThree.underlineText(holder.textViewThree.text.toString())

        // Listeners are set on every bind, replacing those of a reused row.
        holder.textViewThree.setOnClickListener {
            val intent = Intent(context, TaskListListActivity::class.java)
            context.startActivity(intent)
        }

        val container = rowView.pending_doses_item_layout
        container.setOnClickListener {
            val intent = Intent(context, TaskListListActivity::class.java)
            context.startActivity(intent)
        }


        return rowView
    }
}
