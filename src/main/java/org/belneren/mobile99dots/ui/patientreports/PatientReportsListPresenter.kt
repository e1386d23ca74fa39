/*
 * Fetches an episode's contract documents and sends KPI approve or reject decisions. Each result
 * goes back to the attached view, and the view may be null. Every subscription is added to
 * disposables.
 */
package org.belneren.mobile99dots.ui.patientreports

import javax.inject.Inject

import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.models.ui.ContractDocumentResponse
import org.belneren.mobile99dots.ui.base.ActivityPresenter
import org.belneren.mobile99dots.utils.Util

class PatientReportsListPresenter @Inject constructor(private val dataManager: DataManager) :
    ActivityPresenter<PatientReportsListView>() {

    fun loadDocuments(episodeId: Long) {
        disposables.add(dataManager.getEpisodeDocuments(episodeId)
            .subscribe({ response ->
                view?.showDocuments((response.data as ContractDocumentResponse?)!!.contractDocuments)
            }, { error ->
                view?.showError()
                Util.reportError(error)
            })
        )
    }

    /**
     * position is only echoed back on failure, so the adapter can rebind that row.
     */
    fun updateKpiApproval(kpiEntityLinkageId: String, approved: Boolean, position: Int) {
        disposables.add(dataManager.validateKpiEntityDocument(kpiEntityLinkageId, approved)
            .subscribe({ response ->
                run {
                    view?.onDocumentUpdateSuccess()
                }
            }, { error ->
                view?.onRecordUpdateFailed(position)
                Util.reportError(error)
            })
        )
    }
}
