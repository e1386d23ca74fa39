/*
 * A callback with no arguments for adding an item under a parent.
 */
package org.belneren.mobile99dots.ui.dispensation

interface OnParentItemAddListener {
    fun onParentItemAdd()
}
