/*
 * Callbacks for the outcome of saving a report record.
 */
package org.belneren.mobile99dots.ui.patientreports

import org.belneren.mobile99dots.ui.base.BaseView

interface PatientReportsView : BaseView {

    fun showSaveResult(success: Boolean)

    fun onSaveError()

}
