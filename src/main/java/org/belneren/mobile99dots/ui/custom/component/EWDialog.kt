/*
 * A modal dialog with a message, an optional title, positive and negative buttons and a close
 * icon. It reports the choice through EWDialogListener. The constructor only stores the texts.
 * onCreate inflates ew_dialog, looks up the views and calls populateViews, so the views exist only
 * once the dialog has been created.
 */
package org.belneren.mobile99dots.ui.custom.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.utils.StringUtil

class EWDialog(
    context: Context, private var positiveText: String, private var negativeText: String,
    private var content: String,
    private var title: String
) : Dialog(context), View.OnClickListener {
    /**
     * These view fields stay null until onCreate has run, which populateViews relies on through
     * its !! calls.
     */
    private var titleLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var negativeButton: Button? = null;
    private var positiveButton: Button? = null
    private var closeButton: ImageView? = null
    /**
     * Must be set before a positive or negative click, which dereferences it with !!.
     */
    private var listener: EWDialogListener? = null
    private fun populateViews() {
        contentView!!.text = content
        positiveButton!!.text = positiveText
        negativeButton!!.text = negativeText
        // An empty title hides the whole title row instead of showing a blank header.
        if (!StringUtil.isEmptyString(title)) {
            titleLayout!!.visibility = View.VISIBLE
            titleView!!.text = title
        } else {
            titleLayout!!.visibility = View.GONE
        }

    }

    fun setListener(listener: EWDialogListener?) {
        this.listener = listener
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Positive and negative clicks only notify the listener and do not dismiss the dialog.
            // Only the close icon dismisses it here.
            R.id.positiveButton -> listener!!.onOptionSelected(true)
            R.id.negativeButton -> listener!!.onOptionSelected(false)
            R.id.buttonClose -> this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The back key and touches outside the dialog do not close it.
        this.setCancelable(false)
        this.setContentView(R.layout.ew_dialog)
        // Full width with content height. The transparent window background lets the layout draw
        // its own background.
        this.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        titleLayout = findViewById(R.id.titleLayout)
        titleView = findViewById(R.id.dialogTitle)
        closeButton = findViewById(R.id.buttonClose)
        contentView = findViewById(R.id.dialogContent)
        negativeButton = findViewById(R.id.negativeButton)
        positiveButton = findViewById(R.id.positiveButton)
        positiveButton!!.setOnClickListener(this)
        negativeButton!!.setOnClickListener(this)
        closeButton!!.setOnClickListener(this)
        populateViews()
    }

    interface EWDialogListener {
        fun onOptionSelected(selected: Boolean)
    }

}
