/*
 * Holds the details of one diagnostic sample as nullable fields, with a getter and setter for
 * each. It contains no logic of its own. @Parcel links it to DiagnosticsTestSample$$Parcelable,
 * which reads and writes these private fields by their exact names through reflection. Renaming a
 * field, or removing the implicit no-argument constructor, therefore breaks Parcel round trips
 * even though it compiles.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

/**
 * The wrapper builds instances with the no-argument constructor and sets fields directly, so the
 * setters below are not used during a rebuild.
 */
@Parcel
public class DiagnosticsTestSample {

    /**
     * Collection date and time are separate strings, and nothing in this class combines, parses or
     * checks them.
     */
    private String SampleCollectionDate;

    private String SampleCollectionSite;

    /**
     * District and state are free-text strings stored next to the site name, with no checks
     * linking them here.
     */
    private String SampleCollectionSiteDistrict;

    private String SampleCollectionSiteState;

    private String SampleCollectionTime;

    private String SampleDescription;

    /**
     * The only non-string field. It is a boxed Long and may be null, which the wrapper keeps with
     * a presence flag.
     */
    private Long SampleId;

    /**
     * The same field name appears on DiagnosticsEntityTest, but this class does nothing to keep
     * the two in step.
     */
    private String SampleQrCode;

    private String SampleReferralDate;

    private String SampleReferralSite;

    private String SampleSerialId;

    private String SampleSpecimenType;

    /**
     * Holds free text used alongside SampleSpecimenType; this class does not enforce any link
     * between the two.
     */
    private String SampleSpecimenTypeIfOther;

    private String SampleStatus;

    public String getSampleCollectionDate() {
        return SampleCollectionDate;
    }

    public String getSampleCollectionSite() {
        return SampleCollectionSite;
    }

    public String getSampleCollectionSiteDistrict() {
        return SampleCollectionSiteDistrict;
    }

    public String getSampleCollectionSiteState() {
        return SampleCollectionSiteState;
    }

    public String getSampleCollectionTime() {
        return SampleCollectionTime;
    }

    public String getSampleDescription() {
        return SampleDescription;
    }

    public Long getSampleId() {
        return SampleId;
    }

    public String getSampleQrCode() {
        return SampleQrCode;
    }

    public String getSampleReferralDate() {
        return SampleReferralDate;
    }

    public String getSampleReferralSite() {
        return SampleReferralSite;
    }

    public String getSampleSerialId() {
        return SampleSerialId;
    }

    public String getSampleSpecimenType() {
        return SampleSpecimenType;
    }

    public String getSampleSpecimenTypeIfOther() {
        return SampleSpecimenTypeIfOther;
    }

    public String getSampleStatus() {
        return SampleStatus;
    }

    public void setSampleCollectionDate(String sampleCollectionDate) {
        SampleCollectionDate = sampleCollectionDate;
    }

    public void setSampleCollectionSite(String sampleCollectionSite) {
        SampleCollectionSite = sampleCollectionSite;
    }

    public void setSampleCollectionSiteDistrict(String sampleCollectionSiteDistrict) {
        SampleCollectionSiteDistrict = sampleCollectionSiteDistrict;
    }

    public void setSampleCollectionSiteState(String sampleCollectionSiteState) {
        SampleCollectionSiteState = sampleCollectionSiteState;
    }

    public void setSampleCollectionTime(String sampleCollectionTime) {
        SampleCollectionTime = sampleCollectionTime;
    }

    public void setSampleDescription(String sampleDescription) {
        SampleDescription = sampleDescription;
    }

    public void setSampleId(Long sampleId) {
        SampleId = sampleId;
    }

    public void setSampleQrCode(String sampleQrCode) {
        SampleQrCode = sampleQrCode;
    }

    public void setSampleReferralDate(String sampleReferralDate) {
        SampleReferralDate = sampleReferralDate;
    }

    public void setSampleReferralSite(String sampleReferralSite) {
        SampleReferralSite = sampleReferralSite;
    }

    public void setSampleSerialId(String sampleSerialId) {
        SampleSerialId = sampleSerialId;
    }

    public void setSampleSpecimenType(String sampleSpecimenType) {
        SampleSpecimenType = sampleSpecimenType;
    }

    public void setSampleSpecimenTypeIfOther(String sampleSpecimenTypeIfOther) {
        SampleSpecimenTypeIfOther = sampleSpecimenTypeIfOther;
    }

    public void setSampleStatus(String sampleStatus) {
        SampleStatus = sampleStatus;
    }
}
