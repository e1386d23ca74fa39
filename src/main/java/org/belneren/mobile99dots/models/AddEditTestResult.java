/*
 * Plain data holder for one test result, with a getter and setter for each field. The @Parcel
 * annotation ties it to AddEditTestResult$$Parcelable, which creates it with the no-argument
 * constructor and then assigns fields directly, not through the setters. The setters here only
 * assign, so bypassing them loses nothing. Boxed Boolean and Integer fields keep null distinct
 * from false or zero, and the parcel format preserves that difference.
 */
package org.belneren.mobile99dots.models;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Only the implicit no-argument constructor exists, and the Parcelable companion calls it, so
 * adding a constructor with parameters means keeping an explicit no-argument one beside it.
 */
@Parcel
public class
AddEditTestResult {
    /**
     * The fields are not private, and the companion class in the same package reads and writes
     * them directly; making them private would break that.
     */
    protected int id;
    public String testData;
    /**
     * Dates are parceled with writeSerializable and readSerializable.
     */
    protected Date dateTested;
    protected Date dateSpecimenCollected;

    protected Date dateReported;

    protected String visualAppearanceSputum;
    protected String specimen;
    /**
     * testingFacility, like testingFacilityHierarchyId below, is nullable: null is parceled as a
     * single -1 marker and read back as null, not zero.
     */
    protected Integer testingFacility;
    protected String hCPVisited;
    protected String reason;
    protected String subReason;
    protected String predominantSymptom;
    protected String predominantSymptomDuration;
    /**
     * previousATT, positive and valid each hold true, false or null, and all three states survive
     * parceling.
     */
    protected Boolean previousATT;
    protected Boolean positive;
    protected String stage;
    protected String type;
    protected String testingFacilityName;
    protected String status;
    protected String reportedBy;
    /**
     * patientId and id are primitives, so an unset value reads as 0.
     */
    protected int patientId;
    protected Boolean valid;

    public Date getDateReported() {
        return dateReported;
    }

    public Date getDateSpecimenCollected() {
        return dateSpecimenCollected;
    }

    public Date getDateTested() {
        return dateTested;
    }

    public String getHCPVisited() {
        return hCPVisited;
    }

    public int getId() {
        return id;
    }

    public int getPatientId() {
        return patientId;
    }

    public Boolean getPositive() {
        return positive;
    }

    public String getPredominantSymptom() {
        return predominantSymptom;
    }

    public String getPredominantSymptomDuration() {
        return predominantSymptomDuration;
    }

    public Boolean getPreviousATT() {
        return previousATT;
    }

    public String getReason() {
        return reason;
    }

    public String getReportedBy() {
        return reportedBy;
    }

    public String getSpecimen() {
        return specimen;
    }

    public String getStage() {
        return stage;
    }

    public String getStatus() {
        return status;
    }

    public String getSubReason() {
        return subReason;
    }

    public String getTestData() {
        return testData;
    }

    public Integer getTestingFacility() {
        return testingFacility;
    }

    public Integer getTestingFacilityHierarchyId() {
        return testingFacilityHierarchyId;
    }

    public Hierarchy getTestingFacilityHierarchyObject() {
        return testingFacilityHierarchyObject;
    }

    public String getTestingFacilityName() {
        return testingFacilityName;
    }

    public String getType() {
        return type;
    }

    public Boolean getValid() {
        return valid;
    }

    public String getVisualAppearanceSputum() {
        return visualAppearanceSputum;
    }

    /**
     * These fields are declared after the getters but parceled like the others, and the Hierarchy
     * object goes through Hierarchy$$Parcelable. Nothing here keeps the id and the object in step,
     * because each setter changes only its own field.
     */
    protected Integer testingFacilityHierarchyId;
    protected Hierarchy testingFacilityHierarchyObject;

    public void setDateReported(Date dateReported) {
        this.dateReported = dateReported;
    }

    public void setDateSpecimenCollected(Date dateSpecimenCollected) {
        this.dateSpecimenCollected = dateSpecimenCollected;
    }

    public void setDateTested(Date dateTested) {
        this.dateTested = dateTested;
    }

    public void setHCPVisited(String hCPVisited) {
        this.hCPVisited = hCPVisited;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setPositive(Boolean positive) {
        this.positive = positive;
    }

    public void setPredominantSymptom(String predominantSymptom) {
        this.predominantSymptom = predominantSymptom;
    }

    public void setPredominantSymptomDuration(String predominantSymptomDuration) {
        this.predominantSymptomDuration = predominantSymptomDuration;
    }

    public void setPreviousATT(Boolean previousATT) {
        this.previousATT = previousATT;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReportedBy(String reportedBy) {
        this.reportedBy = reportedBy;
    }

    public void setSpecimen(String specimen) {
        this.specimen = specimen;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubReason(String subReason) {
        this.subReason = subReason;
    }

    public void setTestData(String testData) {
        this.testData = testData;
    }

    public void setTestingFacility(Integer testingFacility) {
        this.testingFacility = testingFacility;
    }

    public void setTestingFacilityHierarchyId(Integer testingFacilityHierarchyId) {
        this.testingFacilityHierarchyId = testingFacilityHierarchyId;
    }

    public void setTestingFacilityHierarchyObject(Hierarchy testingFacilityHierarchyObject) {
        this.testingFacilityHierarchyObject = testingFacilityHierarchyObject;
    }

    public void setTestingFacilityName(String testingFacilityName) {
        this.testingFacilityName = testingFacilityName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public void setVisualAppearanceSputum(String visualAppearanceSputum) {
        this.visualAppearanceSputum = visualAppearanceSputum;
    }
}
