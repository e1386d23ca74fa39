/*
 * One patient row of a task list. endDate is held as text, and the ids are boxed Longs that may be
 * null.
 */
package org.belneren.mobile99dots.models;

public class TaskListPagePatient {

    public String name;
    public Long id;
    public String endDate;
    public String contactNumber;
    public String lowestHierarchy;
    public String associatedStaff;
    public Long facilityHierarchyId;

    public TaskListPagePatient() {
    }

}
