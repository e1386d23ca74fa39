/*
 * Callbacks through which the PIN presenter reports an accepted or rejected PIN.
 */
package org.belneren.mobile99dots.ui.security

import org.belneren.mobile99dots.ui.base.BaseView

interface PatternPinView : BaseView {
    fun onPinAccepted()

    fun onPinRejected()
}
