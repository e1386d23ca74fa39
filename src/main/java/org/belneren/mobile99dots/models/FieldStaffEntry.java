/*
 * A lighter staff record that keeps a numberOfPatientsLinked count where FieldStaff keeps the
 * patients themselves, along with name, designation, id, hierarchyMapping, primaryNumber and the
 * linkSomePatients flag. It is a @Parcel class whose package-private fields
 * FieldStaffEntry$$Parcelable reads and writes directly, so any field change must be matched
 * there.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

@Parcel
public class FieldStaffEntry {

    String designation;
    int hierarchyMapping;
    int id;
    boolean linkSomePatients;
    String name;
    /**
     * This is a plain int with no tie to any list in this class; it defaults to 0 until set.
     */
    int numberOfPatientsLinked;
    String primaryNumber;

    public String getDesignation() {
        return designation;
    }

    public int getHierarchyMapping() {
        return hierarchyMapping;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfPatientsLinked() {
        return numberOfPatientsLinked;
    }

    public String getPrimaryNumber() {
        return primaryNumber;
    }

    public boolean isLinkSomePatients() {
        return linkSomePatients;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setHierarchyMapping(int hierarchyMapping) {
        this.hierarchyMapping = hierarchyMapping;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkSomePatients(boolean linkSomePatients) {
        this.linkSomePatients = linkSomePatients;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfPatientsLinked(int numberOfPatientsLinked) {
        this.numberOfPatientsLinked = numberOfPatientsLinked;
    }

    public void setPrimaryNumber(String primaryNumber) {
        this.primaryNumber = primaryNumber;
    }
}
