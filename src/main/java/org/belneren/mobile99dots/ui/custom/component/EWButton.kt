/*
 * Styles a button from a ButtonType picked by an integer layout attribute, and restyles it when it
 * is enabled or disabled. refreshView applies either that type or the inactive type of its
 * category. setupView then sets the text color, background and underline.
 */
package org.belneren.mobile99dots.ui.custom.component

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.ui.ButtonType

class EWButton : AppCompatButton {
    /**
     * Set in setAttribute during construction. refreshView reads it, so it must be assigned before
     * any refresh runs.
     */
    lateinit var type: ButtonType

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setAttribute(attrs)
    }

    private fun refreshView() {
        if (isEnabled) {
            setupView(type)
        } else {
            // A category other than these four strings leaves the current look unchanged.
            when (type.category) {
                "CATEGORY_SOLID" -> setupView(ButtonType.SOLID_INACTIVE)
                "CATEGORY_LINK" -> setupView(ButtonType.LINK_INACTIVE)
                "CATEGORY_TEXT" -> setupView(ButtonType.TEXT_INACTIVE)
                "CATEGORY_HOLLOW" -> setupView(ButtonType.HOLLOW_INACTIVE)
            }
        }
    }

    private fun setAttribute(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.EWButton)
        // Reads the first attribute of the EWButton styleable. Without it the code is 0, which is
        // looked up like any other code.
        val code = a.getInt(0, 0)
        if (findTypeByCode(code) != null) {
            val btnType = findTypeByCode(code)
            type = btnType!!
        } else {
            type = ButtonType.DEFAULT
        }
        refreshView()
        a.recycle()
    }

    private fun setupView(type: ButtonType) {
        // DEFAULT applies nothing, so the button keeps its XML or theme styling.
        if (type != ButtonType.DEFAULT) {
            setTextColor(ContextCompat.getColor(context, type.textColor))
            // A drawable id of 0 means no background resource, so the background becomes
            // transparent.
            if (type.drawable == 0) {
                this.setBackgroundColor(Color.TRANSPARENT)
            } else {
                this.background = ContextCompat.getDrawable(context, type.drawable)
            }
            if (type.category == "CATEGORY_LINK") {
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Skips the refresh while the view has no parent, as during construction, before the view
        // is added to a layout.
        parent?.let { refreshView() }
    }


    companion object {
        fun findTypeByCode(code: Int): ButtonType? {
            for (variants in ButtonType.values()) {
                if (variants.i == code) {
                    return variants
                }
            }
            return null
        }
    }
}
