/*
 * Callbacks the presenter uses to show loaded events or a failure.
 */
package org.belneren.mobile99dots.ui.aers

import org.belneren.mobile99dots.ui.base.BaseView

interface AdverseEventView: BaseView {
    fun showAdverseEvents(adverseEvents: List<AdverseEventConfigResponse>)
    fun showError()
}
