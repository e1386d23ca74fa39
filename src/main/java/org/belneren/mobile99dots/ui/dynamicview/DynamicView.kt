/*
 * Callbacks the presenter uses to show form data as table sections, hide the edit button, or
 * report a load failure.
 */
package org.belneren.mobile99dots.ui.dynamicview

import org.belneren.mobile99dots.models.custom.DynamicViewResponse
import org.belneren.mobile99dots.ui.base.BaseView

interface DynamicView : BaseView {
    fun showTableContents(tableContents: List<DynamicViewResponse.TableContent>)
    fun hideFab()
    fun showError()
}
