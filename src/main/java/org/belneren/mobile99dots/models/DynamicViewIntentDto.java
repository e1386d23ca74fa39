/*
 * Bundles the patient ID, tab, view and edit form names and screen title needed to open a dynamic
 * view, with all values set in the constructor as public mutable fields.
 */
package org.belneren.mobile99dots.models;

public class DynamicViewIntentDto {

    public String activityTitle;

    public String editForm;

    public int patientId;

    public String tab;

    public String viewForm;

    /**
     * The parameter order (patientId, tab, viewForm, editForm, activityTitle) differs from the
     * field declaration order, so positional calls must follow this list.
     */
    public DynamicViewIntentDto(int patientId, String tab, String viewForm, String editForm, String activityTitle) {
        this.patientId = patientId;
        this.tab = tab;
        this.viewForm = viewForm;
        this.editForm = editForm;
        this.activityTitle = activityTitle;
    }
}
