/*
 * Fetches a patient's adverse events through DataManager and hands the list, or an error, to the
 * attached view. The subscription is kept in disposables, and view calls are skipped when no view
 * is attached.
 */
package org.belneren.mobile99dots.ui.aers

import javax.inject.Inject
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.ui.base.ActivityPresenter
import org.belneren.mobile99dots.utils.Util

class AdverseEventPresenter @Inject constructor (
    private val userManager: UserManager,
    private val dataManager: DataManager ): ActivityPresenter<AdverseEventView>() {

    fun loadAdverseEvents(patientId: Int) {
        disposables.add(dataManager.fetchAdverseEvent(patientId)
            .subscribe({response ->
                if (response.success) {
                    // On success the payload is read as AdverseEventResponse, and its
                    // aersStatusList is what the screen lists.
                    val adverseEventConfigResponse = response.data as AdverseEventResponse
                    view?.showAdverseEvents(adverseEventConfigResponse.aersStatusList)
                } else {
                    view?.showError()
                }

            }, {
                view?.showError()
                Util.reportError(it)
            })
        )
    }
}
