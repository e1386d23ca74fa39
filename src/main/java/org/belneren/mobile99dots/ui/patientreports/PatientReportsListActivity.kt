/*
 * Shows a patient's KPI report documents in a list and lets staff add a record or approve and
 * reject uploaded documents. On create it reads the patient id, hides the add button without add
 * access and asks the presenter for documents. The presenter answers through showDocuments, which
 * builds a RecordsListAdapter wired to the same presenter. A successful approval, or a record
 * saved on PatientReportsActivity, triggers a full reload. A failed approval only rebinds its row.
 */
package org.belneren.mobile99dots.ui.patientreports

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_patient_reports_list.*

import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.data.PatientRepository
import org.belneren.mobile99dots.models.ui.ContractDocument
import org.belneren.mobile99dots.models.ui.KPIEpisodeDocument
import org.belneren.mobile99dots.ui.base.BasePresenterActivity
import org.belneren.mobile99dots.utils.TabAccessUtility

class PatientReportsListActivity
    : BasePresenterActivity<PatientReportsListPresenter, PatientReportsListView>(), PatientReportsListView {

    companion object {
        /**
         * Intent extra holding the patient id as an Int. onCreate falls back to 0 when it is
         * missing.
         */
        private const val EXTRA_PATIENT_ID = "org.99dots.mobile99dots.ui.details.PatientReportsListActivity.EXTRA_PATIENT_ID"
    }

    @Inject
    override lateinit var presenter: PatientReportsListPresenter

    // Rebuilt on every showRecords call. onRecordUpdateFailed uses the current instance to refresh
    // one row.
    lateinit var recordsListAdapter: RecordsListAdapter

    // Stored as Long for loadReports, but narrowed back with toInt for patientRepository lookups.
    private var patientId: Long = 0
    // Request code for PatientReportsActivity. onActivityResult reloads only when the result
    // carries this code.
    private val requestCode = 1001

    @Inject
    lateinit var patientRepository: PatientRepository

    override val view: PatientReportsListView = this

    override val layoutResId: Int? get() {
        return R.layout.activity_patient_reports_list
    }

    override fun initViews() {
        (application as M99Application).appComponent.inject(this)
    }

    override fun showDocuments(recordsList: List<ContractDocument>) {
        // An empty list shows tv_info and leaves any adapter already set in place.
        if (recordsList.isNotEmpty()) {
            // Initialize Adapter For Recycle View
            tv_info.visibility = View.GONE
            // Each document replaces the adapter. The list ends up showing the last document's
            // kpiEpisodeDocuments, and records holds that same list.
            recordsList.forEach {
                showRecords(it.kpiEpisodeDocuments)
                records = it.kpiEpisodeDocuments
            }

        } else {
            // Show the empty-list message
            tv_info.visibility = View.VISIBLE
        }
    }

    override fun onDocumentUpdateSuccess() {
        Toast.makeText(this, getString(R.string.document_update_success), Toast.LENGTH_SHORT).show()
        // Reloads everything so the approved row shows the server's approved or rejected state.
        loadReports(patientId)
    }

    override fun showError() {
        Toast.makeText(this, getString(R.string.general_error_text), Toast.LENGTH_SHORT).show()
    }

    override fun onRecordUpdateFailed(position: Int) {
        // Rebinding the row re-enables its approve and reject buttons, which were disabled on
        // click.
        recordsListAdapter.refreshItem(position)
        Toast.makeText(this, getString(R.string.general_error_text), Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, intent)
            // Other results, such as a cancel, leave the list as it is.
            if (resultCode == RESULT_OK && requestCode == this.requestCode) {
                loadReports(patientId)
            }
        } catch (e: java.lang.Exception) {
            showError()
        }

    }

    private var records: List<KPIEpisodeDocument> = emptyList()

    // Edit access is checked against the patient's PATIENT_REPORTS_TAB each time the list is
    // rebuilt.
    fun showRecords(record: List<KPIEpisodeDocument>) {
        val canEditLabTests: Boolean = TabAccessUtility.canEdit(
                patientRepository.getPatient(patientId.toInt()), TabAccessUtility.PATIENT_REPORTS_TAB)
        recordsListAdapter = RecordsListAdapter(record, this, presenter, canEditLabTests)
        rv_lab_tests.adapter = recordsListAdapter
        rv_lab_tests.layoutManager = LinearLayoutManager(this)
    }

    private fun loadReports(patientId: Long) {
        // The patient id is passed as the episode id that loadDocuments expects.
        presenter.loadDocuments(patientId)
    }

    private fun launchReports(activity: PatientReportsListActivity, patientId: Int, view: View) {
        // Sends the records currently shown, so the add screen gets the last loaded list.
        activity.startActivityForResult(PatientReportsActivity.createIntent(activity, patientId, activity.records), activity.requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras: Intent = intent
        val patientId: Int = extras.getIntExtra(EXTRA_PATIENT_ID, 0)
        this.patientId = patientId.toLong()

        // patientRepository is lateinit, so injection through initViews must have run by this
        // point.
        if (!TabAccessUtility.canAdd(patientRepository.getPatient(patientId), TabAccessUtility.PATIENT_REPORTS_TAB)) {
            addRecordFab.visibility = View.GONE
        } else {
            addRecordFab.setOnClickListener {
                launchReports(this, patientId, it)
            }
        }

        loadReports(this.patientId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
