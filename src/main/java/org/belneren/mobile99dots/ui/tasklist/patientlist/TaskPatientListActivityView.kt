/*
 * Callbacks the presenter uses to drive progress, the patient list and load errors.
 */
package org.belneren.mobile99dots.ui.tasklist.patientlist

import org.belneren.mobile99dots.ui.base.BaseView

interface TaskPatientListActivityView : BaseView {
    fun showProgress()
    fun showPatientList()
    fun onLoadError()
}
