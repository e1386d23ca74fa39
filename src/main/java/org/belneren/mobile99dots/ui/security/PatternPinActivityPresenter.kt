package org.belneren.mobile99dots.ui.security

import javax.inject.Inject
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.ui.base.ActivityPresenter

/**
 * Checks the app PIN against the secret kept by UserManager. With no secret stored yet, the first
 * PIN entered becomes the secret.
 */
class PatternPinActivityPresenter @Inject constructor(
    private val userManager: UserManager) : ActivityPresenter<PatternPinView>() {

    fun hasStoredSecret(): Boolean = !userManager.getDecryptedSecret().isNullOrEmpty()

    fun submitPin(pin: String) {
        if (pin.isEmpty()) {
            view?.onPinRejected()
        } else if (!hasStoredSecret()) {
            userManager.storeEncryptionKeys(pin)
            view?.onPinAccepted()
        } else if (userManager.matchesStoredSecret(pin)) {
            view?.onPinAccepted()
        } else {
            view?.onPinRejected()
        }
    }
}
