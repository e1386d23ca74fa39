/*
 * Getter-only summary of one hierarchy node. It holds the node's id and name, its capability
 * flags, its number of field staff and the percentage of its children that have field staff.
 */
package org.belneren.mobile99dots.models;

import lombok.Getter;

@Getter
public class HierarchyWithFieldStaffSummary {
    private int     hierarchyId;
    private String  hierarchyName;
    private boolean canHaveFieldStaff;
    private boolean canChildHaveFieldStaff;
    private String  childDisplayType;
    private boolean canHaveChildren;
    private int     numberOfFieldStaff;
    private int     percentOfChildrenWithFieldStaff;

    public HierarchyWithFieldStaffSummary() {
    }
}
