/*
 * Holds one lab test result as plain fields with matching getters and setters and no other logic.
 * @Parcel lets MedicalDetails$$Parcelable copy it through an Android Parcel by touching the fields
 * directly, using the implicit no-argument constructor.
 */
package org.belneren.mobile99dots.models;

import java.util.Date;

import org.parceler.Parcel;

/**
 * model class for the details of a medical test of an user, as reported by a lab.
 */
@Parcel
public class MedicalDetails {

    /**
     * The fields are protected, not private, so the same-package wrapper can set them without the
     * setters. A field added here only crosses a Parcel if the wrapper also writes and reads it.
     */
    protected String specimen, visualAppearance, labName, reportedBy, type;
    /**
     * Either date may be null. The wrapper carries both as Serializable.
     */
    protected Date dateTested, dateReported;
    protected int testingFacilityHierarchyId;
    /**
     * A fresh instance has positive false and a hierarchy id of 0 until something sets them.
     */
    protected boolean positive;

    public Date getDateReported () {
        return dateReported;
    }

    public Date getDateTested () {
        return dateTested;
    }

    public String getLabName () {
        return labName;
    }

    public String getReportedBy () {
        return reportedBy;
    }

    public String getSpecimen () {
        return specimen;
    }

    public int getTestingFacilityHierarchyId () {
        return testingFacilityHierarchyId;
    }

    public String getType () {
        return type;
    }

    public String getVisualAppearance () {
        return visualAppearance;
    }

    public boolean isPositive () {
        return positive;
    }

    public void setDateReported (Date dateReported) {
        this.dateReported = dateReported;
    }

    public void setDateTested (Date dateTested) {
        this.dateTested = dateTested;
    }

    public void setLabName (String labName) {
        this.labName = labName;
    }

    public void setPositive (boolean positive) {
        this.positive = positive;
    }

    public void setReportedBy (String reportedBy) {
        this.reportedBy = reportedBy;
    }

    public void setSpecimen (String specimen) {
        this.specimen = specimen;
    }

    public void setTestingFacilityHierarchyId (int testingFacilityHierarchyId) {
        this.testingFacilityHierarchyId = testingFacilityHierarchyId;
    }

    public void setType (String type) {
        this.type = type;
    }

    public void setVisualAppearance (String visualAppearance) {
        this.visualAppearance = visualAppearance;
    }
}
