/*
 * Callbacks the dashboard presenter uses to show a redirect URL or an error.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import org.belneren.mobile99dots.ui.base.BaseView

interface AdherenceSummaryDashBoardView : BaseView {
    fun showError(errorMessage: String)

    fun showRedirectUrl(url: String)
}
