/*
 * A GridView that, when its height is wrap_content, measures tall enough to show all rows instead
 * of scrolling within a fixed height.
 */
package org.belneren.mobile99dots.ui.diagnostics.get

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridView

class DiagnosticsExpandableGridView(context: Context, attrs: AttributeSet) : GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // With wrap_content, measure with the largest possible height so every row is shown
        heightMeasureSpec = if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the
            // largest size those bits can hold.
            View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
