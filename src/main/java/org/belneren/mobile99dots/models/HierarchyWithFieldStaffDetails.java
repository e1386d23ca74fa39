/*
 * One hierarchy node with its field staff list, summaries of its children and flags on whether it
 * and its children may have field staff or children. Lombok adds getters only, and nothing in the
 * class sets the fields.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

import lombok.Getter;

@Getter
public class HierarchyWithFieldStaffDetails {
    private boolean canChildHaveFieldStaff;
    private boolean canHaveChildren;
    private boolean canHaveFieldStaff;
    private String childDisplayType;
    private boolean canStaffChoosePatients;

    private List<HierarchyWithFieldStaffSummary> childrenWithFieldStaffSummary;
    private List<FieldStaffEntry>                fieldStaffList;
    private Hierarchy                            hierarchy;

    public HierarchyWithFieldStaffDetails() {
    }
}
