/*
 * View callbacks for the report list: documents loaded, approval saved or failed, and a general
 * error.
 */
package org.belneren.mobile99dots.ui.patientreports

import org.belneren.mobile99dots.models.ui.ContractDocument
import org.belneren.mobile99dots.ui.base.BaseView

interface PatientReportsListView : BaseView {

    fun showDocuments(recordsList: List<ContractDocument>)

    fun onDocumentUpdateSuccess()

    fun showError()

    fun onRecordUpdateFailed(position: Int)

}
