package org.belneren.mobile99dots.ui.custom

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Draws a short text, such as a unit add-on, as a compound drawable at the start of a field. It
 * has no intrinsic size: the text is drawn from the drawable's origin, vertically centred on it,
 * so the field's compoundDrawablePadding must leave room for it.
 */
class TextDrawable(private val text: String, textSize: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        this.textSize = textSize.toFloat()
        textAlign = Paint.Align.LEFT
    }

    override fun draw(canvas: Canvas) {
        // The baseline sits half the text height below the centre line.
        canvas.drawText(text, 0f, -(paint.ascent() + paint.descent()) / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
