/*
 * Pairs a view with the LinearLayout.LayoutParams to apply to it.
 */
package org.belneren.mobile99dots.models.custom

import android.view.View
import android.widget.LinearLayout

class LinearLayoutParamsCustom(val view: View, val layoutParams: LinearLayout.LayoutParams) {

}
