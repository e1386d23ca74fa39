/*
 * The callbacks the details presenter uses to report load, not-found, edit, delete and loading
 * results.
 */
package org.belneren.mobile99dots.ui.details

import org.belneren.mobile99dots.ui.base.BaseView

interface PatientDetailsView : BaseView {
    fun showPatientDetails()
    fun showPatientNotFound()
    fun showPatientUpdated()
    fun showPatientLoaded()

    fun showPatientEdited()
    fun showPatientDeleted()
    fun hideLoading()
}
