/*
 * One chart card: position sets card order, types holds supported adherence types, and fragment,
 * null until set, is what the adapter hosts.
 */
package org.belneren.mobile99dots.ui.adherencesummary

import org.belneren.mobile99dots.ui.adherencesummary.graphs.AbstractGraphFragment
import org.belneren.mobile99dots.ui.base.BaseView
import org.belneren.mobile99dots.ui.base.fragment.FragmentPresenter

class ChartDetails (
    val position: Int,
    var heading: String,
    val name: String,
    val types: List<String>,
    val helpText: String,
    var fragment: AbstractGraphFragment<out FragmentPresenter<out BaseView>, out BaseView>? = null
    )
