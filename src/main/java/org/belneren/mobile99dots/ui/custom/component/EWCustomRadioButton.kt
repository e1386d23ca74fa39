/*
 * A radio button that, when built, gives the button a default tint and the label a default color
 * unless the layout already set them. The tint comes from a state list keyed on the enabled and
 * checked states. The label color is picked once, from whether the view is enabled at
 * construction.
 */
package org.belneren.mobile99dots.ui.custom.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import org.belneren.mobile99dots.R

open class EWCustomRadioButton : AppCompatRadioButton {
    private val defaultTextColor = Color.BLACK
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyColorStates()
    }

    private fun applyColorStates() {
        // Rows are matched in order and the first match wins. A disabled button therefore shows
        // colorLine even when checked.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.colorLine),
            ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.textPlaceholder)
        )

        val colorStates = ColorStateList(states, colors)

        //If the Radio button tint not set explicitly, then set custom color states to it
        if (buttonTintList == null) {
            buttonTintList = colorStates
        }

        //If the TextColor not set explicitly, set a custom text color
        if (textColors.defaultColor == defaultTextColor) {
            // Plain black counts as unset, so an explicit black in XML is also replaced. This runs
            // only during construction, so enabling or disabling later does not update the label
            // color.
            if (isEnabled) {
                setTextColor(ContextCompat.getColor(context, R.color.titleDark))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.textPlaceholder))
            }
        }
    }
}
