/*
 * Adds helpers for Android views: running work once a view has a real size, reading its window
 * position, and styling the first match of a substring in a TextView by copying its text into a
 * SpannableString, adding spans and assigning it back.
 */
package org.belneren.mobile99dots.utils.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

// Runs the action once, after the view has been laid out with a non-zero size.
inline fun <reified T : View> T.whenMeasured(crossinline action: (view: T) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (this@whenMeasured.measuredWidth > 0 && this@whenMeasured.measuredHeight > 0) {
                // Removing the listener first makes the action run at most once; layouts with zero
                // width or height keep waiting.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action(this@whenMeasured)
            }
        }
    })
}

inline fun <reified T : View> T.centerInWindow(): Pair<Float, Float> {
    val location = IntArray(2)
    getLocationInWindow(location)
    // For example, a view at (100, 200) sized 50x40 gives (125.0, 220.0).
    val x = location[0] + width / 2f
    val y = location[1] + height / 2f
    return Pair(x, y)
}

inline fun <reified T : View> T.topLeftInWindow(): Pair<Int, Int> {
    val location = IntArray(2)
    getLocationInWindow(location)
    return Pair(location[0], location[1])
}

fun TextView.highlightText(searchString: String, colorize: Boolean) {
    val spanText = SpannableString(this.text)

    // Only the first, case-sensitive occurrence is styled.
    val startIndex = this.text.toString().indexOf(searchString)
    if (colorize) {
        spanText.setSpan(
                ForegroundColorSpan(Color.BLACK),
                startIndex,
                startIndex + searchString.length,
                0
        )
    }

    // Bold is always applied; colorize only adds black.
    spanText.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + searchString.length,
            0
    )
    this.text = spanText
}

fun TextView.underlineText(searchString: String) {
    val spanText = SpannableString(this.text)
    val underlineSpan = object : UnderlineSpan() {
        // The underlined range is drawn in the paint's link color.
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = textPaint.linkColor
            textPaint.isUnderlineText = true
        }
    }

    val startIndex = this.text.toString().indexOf(searchString)

    spanText.setSpan(
            underlineSpan,
            startIndex,
            startIndex + searchString.length,
            0
    )
    // Reassigning the text makes the new spans show.
    this.text = spanText
}
