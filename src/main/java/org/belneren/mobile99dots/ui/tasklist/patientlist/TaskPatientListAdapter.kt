/*
 * Binds each patient row map to an inflated item layout, using the column definitions supplied
 * with it. updateData replaces the patient list and columns together and redraws every row. Taps
 * on a row or its preview image are forwarded to the listener with the row's position.
 */
package org.belneren.mobile99dots.ui.tasklist.patientlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.belneren.mobile99dots.R

class TaskPatientListAdapter(private val context: Context, private var patients:
                             ArrayList<Map<String, Any>>, private var columns: List<Map<String, String>>?,
                             private val listener: TaskPatientListListener)
    : RecyclerView.Adapter<TaskPatientListAdapter.TaskPatientListAdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskPatientListAdapter.TaskPatientListAdapterVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_task_patient_list, parent, false)
        return TaskPatientListAdapterVH(view)
    }

    override fun getItemCount(): Int {
        return patients.size
    }


    override fun onBindViewHolder(holder: TaskPatientListAdapter.TaskPatientListAdapterVH, position: Int) {
        var otherInfo = ""
        // Only columns whose key is Name or Id, in any letter case, are shown; other columns are
        // skipped. Columns must be non-null by the time a row is bound.
        for (map in columns!!) {
            when {
                map.get("key").equals("Name", ignoreCase = true) ->
                    holder.nameView.text = patients[position].get(map.get("key")).toString()

                // Each Id column adds a "label: value" line; e.g. columns Name and Id (labelled
                // PID) on a row {Name: Ann, Id: 7} show Ann and "PID: 7", and a second Id column
                // adds its line after a newline.
                map.get("key").equals("Id", ignoreCase = true) -> {
                    if (TextUtils.isEmpty(otherInfo)) {
                        otherInfo = map["label"] + ": " + patients[position].get(map["key"].toString())
                    } else {
                        otherInfo = "$otherInfo\n" + map["label"] + ": " + patients[position].get(map["key"].toString())
                    }
                }
            }
        }
        holder.infoView.text = otherInfo

        // The listener receives the position captured when the row was bound.
        holder.itemView.setOnClickListener {
            listener.openPatientDetails(position)
        }

        holder.previewImage.setOnClickListener {
            listener.openBottomSheet(position)
        }
    }

    fun updateData(patients: ArrayList<Map<String, Any>>, columns: List<Map<String, String>>?) {
        this.patients = patients
        this.columns = columns
        notifyDataSetChanged()
    }


    class TaskPatientListAdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_patient_name)
        val infoView: TextView = itemView.findViewById(R.id.tv_patient_other_information)
        val previewImage: ImageView = itemView.findViewById(R.id.img_patient_preview)

    }
}
