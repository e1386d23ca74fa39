/*
 * Binds each KPI episode document to a row showing its name, its required document and its upload
 * state. A document that is required but not yet linked shows a pending label. A linked document
 * shows a download link, the upload date, and either approve and reject buttons or an approved or
 * rejected label. Approve and reject go straight to PatientReportsListPresenter. The activity then
 * either reloads the list or calls refreshItem to rebind the row. Rows are recycled, so every bind
 * resets every view's visibility.
 */
package org.belneren.mobile99dots.ui.patientreports

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.reports_cell.view.*

import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.ui.KPIEpisodeDocument
import org.belneren.mobile99dots.utils.AzureUtils
import org.belneren.mobile99dots.utils.RemoteFileUtils
import org.belneren.mobile99dots.utils.Util

class RecordsListAdapter(
    private val records: List<KPIEpisodeDocument>,
    private val context: Context,
    private val presenter: PatientReportsListPresenter,
    private val hasEditAccess: Boolean
) : RecyclerView.Adapter<RecordsListAdapter.RecordsListViewHolder>() {

    fun refreshItem(position: Int) {
        // Triggers onBindViewHolder again for this row, which restores enabled buttons while
        // isApproved is still null.
        this.notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecordsListViewHolder, position: Int) {
        val record = records[position]

        holder.kpiNameView.text = record.kpiName
        // A recycled row may still show another record's approval views; only a linked row shows
        // them again.
        holder.actionsLayout.visibility = View.GONE
        holder.approvedLabel.visibility = View.GONE
        holder.rejectedLabel.visibility = View.GONE
        if (record.docRequired) {
            holder.docRequiredNameView.text = record.docRequiredName
            // A null or empty linkage id counts as not yet uploaded.
            if (!record.kpiEntityLinkageId.isNullOrEmpty()) {
                holder.pendingLabel.visibility = View.GONE
                holder.fileLinkView.visibility = View.VISIBLE
                holder.addedOnView.visibility = View.VISIBLE
                bindFileLink(holder, record)
                bindAddedOn(holder, record)
                bindApprovalButtons(holder, record, position)
            } else {
                holder.pendingLabel.visibility = View.VISIBLE
                holder.fileLinkView.visibility = View.GONE
                holder.addedOnView.visibility = View.GONE
            }


        } else {
            // Rows with no required document never show approval views, since the resets above
            // already hid them.
            holder.docRequiredNameView.text = "N/A"
            holder.pendingLabel.visibility = View.GONE
            holder.fileLinkView.visibility = View.GONE
            holder.addedOnView.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindAddedOn(
        holder: RecordsListViewHolder, record: KPIEpisodeDocument
    ) {
        val inputFormat = SimpleDateFormat("MMM dd yyyy , hh:mm:ss aa")
        val outputFormat = SimpleDateFormat("MMM dd, yyyy")
        val formattedDate = Util.formatServerDateTime(record.addedOn)
        // Util.formatServerDateTime must return the MMM dd yyyy , hh:mm:ss aa shape, or parse
        // throws. The result keeps only month, day and year.
        holder.addedOnView.text = "${outputFormat.format(inputFormat.parse(formattedDate))}"
    }

    private fun bindFileLink(holder: RecordsListViewHolder, record: KPIEpisodeDocument) {
        holder.fileLinkView.setOnClickListener {
            // The file name taken from fileUrl must be non-null, or the click throws.
            AzureUtils.startDownload(
                RemoteFileUtils.getFileNameFromUrl(record.fileUrl)!!,
                context
            )
        }
    }

    private fun bindApprovalButtons(
        holder: RecordsListViewHolder, record: KPIEpisodeDocument, position: Int
    ) {
        // null means undecided and shows the buttons, true shows the approved label, and false
        // falls to else and shows the rejected label.
        when (record.isApproved) {
            null -> {
                holder.actionsLayout.visibility = View.VISIBLE
                holder.approveButton.isEnabled = true
                holder.rejectButton.isEnabled = true
                holder.approveButton.setOnClickListener {
                    // Disabling both buttons stops repeat or conflicting requests. A failure
                    // rebinds the row through refreshItem.
                    holder.approveButton.isEnabled = false
                    holder.rejectButton.isEnabled = false
                    // position is captured at bind time and lets a failed request refresh the same
                    // row.
                    presenter.updateKpiApproval(
                        kpiEntityLinkageId = record.kpiEntityLinkageId, position = position, approved = true
                    )
                }
                holder.rejectButton.setOnClickListener {
                    holder.rejectButton.isEnabled = false
                    holder.approveButton.isEnabled = false
                    presenter.updateKpiApproval(
                        kpiEntityLinkageId = record.kpiEntityLinkageId, position = position, approved = false
                    )
                }
            }

            true -> {
                holder.approvedLabel.visibility = View.VISIBLE
            }

            else -> {
                holder.rejectedLabel.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordsListViewHolder {
        val v: View = LayoutInflater.from(this.context).inflate(R.layout.reports_cell, parent, false)
        return RecordsListViewHolder(v)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    inner class RecordsListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // init the item view's
        val fileLinkView: TextView = itemView.findViewById(R.id.file_link)
        val addedOnView: TextView = itemView.item_reports_tv_added_on
        val kpiNameView: TextView = itemView.item_reports_tv_type
        val docRequiredNameView: TextView = itemView.item_reports_tv_uploaded_date
        val approveButton: TextView = itemView.tv_button2
        val rejectButton: TextView = itemView.tv_button1
        val actionsLayout: LinearLayout = itemView.ll_actions
        val approvedLabel: TextView = itemView.tv_approved
        val rejectedLabel: TextView = itemView.tv_rejected
        val pendingLabel: TextView = itemView.tv_pending
    }

}
