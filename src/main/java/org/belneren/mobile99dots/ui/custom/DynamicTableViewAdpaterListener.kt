/*
 * Callback contract through which a dynamic table adapter reports row clicks and value changes.
 */
package org.belneren.mobile99dots.ui.custom

interface DynamicTableViewAdpaterListener {
    fun onItemClicked(pos: Int)
    fun onValueChanged(value: Any)
}
