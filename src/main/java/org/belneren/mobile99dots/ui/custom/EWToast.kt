/*
 * Shows a custom toast inflated from the toast layout: a message plus an optional upper-cased
 * action label whose tap runs a Callable. Options place the action below the text and switch to a
 * dark background with white text. The toast is shown at the bottom of the screen.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import java.util.Locale
import java.util.concurrent.Callable
import org.belneren.mobile99dots.R

class EWToast (private val context: Context): Toast(context) {

    /**
     * A null callable does nothing. Exceptions from the callable are printed rather than rethrown,
     * so a failing callback cannot crash the click handler; its Int result is discarded.
     */
    private fun invokeCallback(callable: Callable<Int>?, root: View) {
        callable?.let {
            try {
                it.call()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun showMessage(message: String, duration: Int) {
        showWithAction(message, "", duration, false, false, null)
    }

    fun showWithAction(message: String,
                       actionText : String?,
                       duration : Int,
                       belowAction : Boolean,
                       dark : Boolean,
                       callable: Callable<Int>?) {

        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.toast, null)

        val text = layout.findViewById<TextView>(R.id.toast_text)
        text.text = message

        val action = layout.findViewById<TextView>(R.id.toast_action)
        // Upper-casing follows the device's default locale.
        actionText?.let {
            action.text = it.uppercase(Locale.getDefault())
        }

        action.setOnClickListener {
            invokeCallback(callable, it)
        }

        // Only a null actionText hides the action. INVISIBLE keeps its space in the layout.
        if (actionText == null) {
            action.visibility = View.INVISIBLE
        }

        // Places the action under the message, aligned right, with padding in pixels. The text
        // gets new wrap-content params that replace those from the layout.
        if (belowAction) {
            val actionParam = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)

            actionParam.addRule(RelativeLayout.BELOW, R.id.toast_text)
            actionParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

            action.setPadding( 0, 6, 16, 14)
            action.layoutParams = actionParam

            text.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        }

        if (dark) {
            layout.findViewById<ViewGroup>(R.id.toast_container).background =
                context.resources.getDrawable(R.drawable.toast_bg_dark)
            text.setTextColor(context.resources.getColor(R.color.white))
            action.setTextColor(context.resources.getColor(R.color.white))
        }

        // The inflated layout becomes the toast's view, placed 20 pixels above the bottom edge.
        this.duration = duration
        this.view = layout
        this.setGravity(Gravity.BOTTOM, 0, 20)

        this.show()
    }
}
