package org.belneren.mobile99dots.rxevents

import java.util.Date

/**
 * Events passed through RxBus. Each nested class is one event type; subscribers pick theirs by
 * class.
 */
class RxEvent {

    /**
     * Posted by a chart fragment once its view is set up, with the name of its chart.
     */
    data class FragmentViewSetUp(val chartName: String)

    /**
     * Posted by a form page to say whether the form part it names should be shown.
     */
    data class FragmentVisibility(val partName: String, val visible: Boolean)

    /**
     * Asks the hierarchy list to mark the hierarchy with this id as selected.
     */
    data class UpdateHierarchyAdapter(val selectedId: Int)

    /**
     * Carries a patient's new treatment end date.
     */
    data class UpdateEndDate(val endDate: Date?)
}
