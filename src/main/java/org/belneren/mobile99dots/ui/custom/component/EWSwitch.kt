/*
 * Switch whose thumb and track are set to the app's selector drawables during construction, so
 * XML-inflated and code-built instances look alike.
 */
package org.belneren.mobile99dots.ui.custom.component

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch
import org.belneren.mobile99dots.R

class EWSwitch(context: Context, attrs: AttributeSet?) : Switch(context, attrs) {

    init {
        applyStyleResources()
        applyStyleResources()
    }

    private fun applyStyleResources() {
        setThumbResource(R.drawable.switch_thumb_selector)
        setTrackResource(R.drawable.switch_track_selector)
    }
}
