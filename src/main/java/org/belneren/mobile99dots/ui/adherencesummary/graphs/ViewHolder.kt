/*
 * Caches the three text views of one pending-doses row for reuse.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import android.widget.TextView

internal class ViewHolder {
    lateinit var textViewOne: TextView
    lateinit var textViewTwo: TextView
    lateinit var textViewThree: TextView
}
