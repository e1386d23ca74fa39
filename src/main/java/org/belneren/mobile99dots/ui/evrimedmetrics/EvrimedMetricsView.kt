/*
 * Callbacks the metrics presenter uses to pass results or failures to the screen.
 */
package org.belneren.mobile99dots.ui.evrimedmetrics

import org.belneren.mobile99dots.models.KeyValuePair
import org.belneren.mobile99dots.ui.base.BaseView

interface EvrimedMetricsView : BaseView {
    fun showDetails(details: List<KeyValuePair>?)
    fun showError()
}
