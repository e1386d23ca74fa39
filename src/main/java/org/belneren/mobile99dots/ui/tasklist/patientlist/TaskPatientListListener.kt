/*
 * Row taps that the adapter forwards to its host, identified by row position.
 */
package org.belneren.mobile99dots.ui.tasklist.patientlist

interface TaskPatientListListener {
    fun openBottomSheet(position: Int)
    fun openPatientDetails(position: Int)
}
