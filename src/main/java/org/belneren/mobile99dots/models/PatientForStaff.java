/*
 * Holds a patient record for staff use: id, name, address, patient type, primary number, a mapped
 * flag and a residence Hierarchy. The fields are public and are read and assigned directly by
 * PatientForStaff$$Parcelable. The getters and setters are a second way to reach the same values,
 * with no checks of their own.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

@Parcel
public class PatientForStaff {

    /**
     * Renaming or retyping any public field needs the same change in PatientForStaff$$Parcelable,
     * which touches these fields by name.
     */
    public String address, typeOfPatient, name;
    public boolean mapped;
    public int id;
    public String primaryNumber;
    /**
     * May be null. It is parceled through Hierarchy$$Parcelable.
     */
    public Hierarchy hierarchyMapping_Residence;

    public String getAddress() {
        return address;
    }

    public Hierarchy getHierarchyMapping_Residence() {
        return hierarchyMapping_Residence;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryNumber() {
        return primaryNumber;
    }

    public String getTypeOfPatient() {
        return typeOfPatient;
    }

    public boolean isMapped() {
        return mapped;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHierarchyMapping_Residence(Hierarchy hierarchyMapping_Residence) {
        this.hierarchyMapping_Residence = hierarchyMapping_Residence;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMapped(boolean mapped) {
        this.mapped = mapped;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryNumber(String primaryNumber) {
        this.primaryNumber = primaryNumber;
    }

    public void setTypeOfPatient(String typeOfPatient) {
        this.typeOfPatient = typeOfPatient;
    }
}
