/*
 * Child row carrying the LayoutManagerForTableView handed down from its parent group.
 */
package org.belneren.mobile99dots.models.custom

import org.belneren.mobile99dots.ui.custom.LayoutManagerForTableView

data class DynamicTableViewChild(val layoutManagerForTableView: LayoutManagerForTableView)
