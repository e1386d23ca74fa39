/*
 * Holds one diagnostic test request and its result as plain nullable fields with getters and
 * setters. It contains no logic of its own. The @Parcel annotation ties it to
 * DiagnosticsEntityTest$$Parcelable, which reads and writes the private fields directly by their
 * names. Both sides therefore need a public no-argument constructor and field names that match
 * those strings exactly.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

/**
 * The wrapper calls the implicit no-argument constructor and sets fields by reflection, so adding
 * a constructor with parameters and no no-argument one would break the rebuild in read.
 */
@Parcel
public class DiagnosticsEntityTest {
    private String FinalInterpretation;

    /**
     * PatientId is a boxed Integer and may be null; the wrapper saves it with a presence flag so
     * null survives a round trip.
     */
    private Integer PatientId;

    private String PatientName;

    /**
     * Dates are kept as plain strings, and no class here parses or checks their format.
     */
    private String RequestDate;

    private String RequestFacility;

    /**
     * RequestId and ResultId are boxed Longs, so null is a valid value that callers must check
     * before unboxing.
     */
    private Long RequestId;

    private Long ResultId;

    /**
     * The same field name appears on DiagnosticsTestSample. Neither class links the two; any match
     * between them is up to calling code.
     */
    private String SampleQrCode;

    private String SampleType;

    private String Status;

    private String TestType;

    private String TestingFacility;

    public String getFinalInterpretation() {
        return FinalInterpretation;
    }

    public Integer getPatientId() {
        return PatientId;
    }

    public String getPatientName() {
        return PatientName;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public String getRequestFacility() {
        return RequestFacility;
    }

    public Long getRequestId() {
        return RequestId;
    }

    public Long getResultId() {
        return ResultId;
    }

    public String getSampleQrCode() {
        return SampleQrCode;
    }

    public String getSampleType() {
        return SampleType;
    }

    public String getStatus() {
        return Status;
    }

    public String getTestType() {
        return TestType;
    }

    public String getTestingFacility() {
        return TestingFacility;
    }

    public void setFinalInterpretation(String finalInterpretation) {
        FinalInterpretation = finalInterpretation;
    }

    public void setPatientId(Integer patientId) {
        PatientId = patientId;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public void setRequestFacility(String requestFacility) {
        RequestFacility = requestFacility;
    }

    public void setRequestId(Long requestId) {
        RequestId = requestId;
    }

    public void setResultId(Long resultId) {
        ResultId = resultId;
    }

    public void setSampleQrCode(String sampleQrCode) {
        SampleQrCode = sampleQrCode;
    }

    public void setSampleType(String sampleType) {
        SampleType = sampleType;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTestType(String testType) {
        TestType = testType;
    }

    public void setTestingFacility(String testingFacility) {
        TestingFacility = testingFacility;
    }
}
