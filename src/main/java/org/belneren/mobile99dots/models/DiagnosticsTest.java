/*
 * Holds one diagnostic test request and its results as plain fields. Most are Strings, with boxed
 * numbers and String lists where a value may be missing, plus a public list of
 * DiagnosticsTestSample. The @Parcel annotation pairs the class with DiagnosticsTest$$Parcelable.
 * That wrapper creates instances through the no-argument constructor and reads and writes the
 * private fields by their exact names, bypassing the accessors. convertToEntityTest copies a
 * subset of the fields into a DiagnosticsEntityTest, taking the sample type from TestSampleDetails
 * at the position given by ResultSampleId when that id is set.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

import org.parceler.Parcel;

/**
 * Contains the test results for a given request.
 */
@Parcel
public class DiagnosticsTest {

    /**
     * Builds a new DiagnosticsEntityTest from this test's identifiers, status, request and testing
     * facility, test type, patient, final interpretation and QR code. Values are passed on as they
     * are, so null fields stay null on the entity. The FLLPA and SLLPA bands, resistance results
     * and remarks are not carried over. This object is only read, never changed.
     */
    public DiagnosticsEntityTest convertToEntityTest(){
        DiagnosticsEntityTest entityTest = new DiagnosticsEntityTest();
        entityTest.setRequestId(this.getRequestId());
        entityTest.setResultId(this.getResultId());
        entityTest.setStatus(this.getStatus());
        entityTest.setRequestFacility(this.getRequestFacility());
        entityTest.setRequestDate(this.getRequestDate());
        entityTest.setTestType(this.getTestType());
        entityTest.setTestingFacility(this.getTestingFacility());
        entityTest.setPatientId(this.getPatientId());
        entityTest.setPatientName(this.getPatientName());
        entityTest.setFinalInterpretation(this.getFinalInterpretation());
        entityTest.setSampleQrCode(this.getSampleQrCode());
        // ResultSampleId is used as a zero-based position in TestSampleDetails, not matched
        // against anything stored inside the samples. With ResultSampleId 1 and three samples, the
        // second sample's specimen type is copied. When ResultSampleId is null, the entity's
        // sample type is left unset. When it is set, TestSampleDetails must be non-null and hold
        // more entries than the index, or List.get or the dereference throws.
        if(this.getResultSampleId() != null)
        entityTest.setSampleType(this.getTestSampleDetails()
                .get(this.getResultSampleId()).getSampleSpecimenType());
        // A fresh entity is created on each call, and this object keeps no reference to it.
        return entityTest;
    }

    /**
     * Fields keep their capitalised names because DiagnosticsTest$$Parcelable looks each one up by
     * its literal name string. Renaming a field here means changing the matching strings in both
     * the write and read of that wrapper.
     */
    private String CultureType;

    private String DSTToDrug;

    /**
     * Null and empty are different states. The parcel wrapper writes -1 for null and 0 for empty,
     * and rebuilds them as null and an empty ArrayList respectively.
     */
    private List<String> DiagnosisOfTB;

    private String EIS_Locus_Control;

    private String FLLPASample;

    private String FLLPA_AddMutationDetails;

    private String FLLPA_INH_A;

    private String FLLPA_INH_MUT1;

    private String FLLPA_INH_MUT2;

    private String FLLPA_INH_WT1;

    private String FLLPA_INH_WT2;

    private String FLLPA_KAT_G;

    private String FLLPA_KAT_MUT1;

    private String FLLPA_KAT_MUT2;

    private String FLLPA_KAT_WT1;

    private String FLLPA_MUT1_D516V;

    private String FLLPA_MUT2A_H526Y;

    private String FLLPA_MUT2B_H526D;

    private String FLLPA_MUT3A;

    private String FLLPA_MUT3B;

    private String FLLPA_MUT3_S513L;

    private String FLLPA_Result;

    private String FLLPA_RpoB_WT1;

    private String FLLPA_RpoB_WT2;

    private String FLLPA_Rpob_Locus_Control;

    private String FLLPA_TUB_BAND;

    private String FLLPA_WT3;

    private String FLLPA_WT4;

    private String FLLPA_WT5;

    private String FLLPA_WT6;

    private String FLLPA_WT7;

    private String FLLPA_WT8;

    /**
     * Copied to the entity by convertToEntityTest.
     */
    private String FinalInterpretation;

    private String FollowUpReasonDRTB;

    private String FollowUpReasonDRTBMonth;

    private String FollowUpReasonDSTB;

    private String GYR_A_Locus_Control;

    private String GYR_B_Locus_Control;

    /**
     * Boxed so that a missing value can be told apart from 0; in a parcel, null becomes a -1 flag
     * with no value after it.
     */
    private Integer HCPVisits;

    private String HighLevelResistanceToIsoniazid;

    /**
     * Kept as text; this class does no numeric parsing or range check on it.
     */
    private String IndurationSize;

    private String LabSerialNumber;

    private String LowLevelResistanceToIsoniazid;

    /**
     * Copied to the entity by convertToEntityTest, and may be null.
     */
    private Integer PatientId;

    /**
     * Copied to the entity by convertToEntityTest.
     */
    private String PatientName;

    private String PredominantSymptom;

    private Integer PredominantSymptomDuration;

    private String PreviousATT;

    private String RRS_Locus_Control;

    private String ReasonForTesting;

    private String Remarks;

    /**
     * Stored as a String; no date parsing or format check happens in this class, and
     * convertToEntityTest copies it unchanged.
     */
    private String RequestDate;

    private String RequestFacility;

    /**
     * Long ids travel in a parcel as a flag int plus a long; null is just the flag -1.
     */
    private Long RequestId;

    private String ResistanceStatus;

    private String ResistanceToFluoroquinolones;

    private String ResistanceToRifampicin;

    private String ResistanceToSecondLineInjectableDrugs;

    private String ResistanceToSecondLineInjectableDrugsLowLevel;

    private String ResultAvailability;

    private String ResultDateReported;

    private String ResultDateTested;

    /**
     * Copied to the entity by convertToEntityTest, next to RequestId.
     */
    private Long ResultId;

    private String ResultReportedBy;

    /**
     * convertToEntityTest reads this as a list position in TestSampleDetails, not as a sample key.
     * Null means no sample type is copied.
     */
    private Integer ResultSampleId;

    private String SLLPA_AddMutationDetails;

    private String SLLPA_MUT1_A1401G;

    private String SLLPA_MUT1_A90V;

    private String SLLPA_MUT1_C_14T;

    private String SLLPA_MUT1_N538D;

    private String SLLPA_MUT2_E540V;

    private String SLLPA_MUT2_G148T;

    private String SLLPA_MUT2_S91P;

    private String SLLPA_MUT3A_D94A;

    private String SLLPA_MUT3B_D94N;

    private String SLLPA_MUT3C_D94G;

    private String SLLPA_MUT3D_D94H;

    private String SLLPA_Result;

    private String SLLPA_WT1_1401_02;

    private String SLLPA_WT1_37;

    private String SLLPA_WT1_536_541;

    private String SLLPA_WT1_85_90;

    private String SLLPA_WT2_1484;

    private String SLLPA_WT2_14_12_10;

    private String SLLPA_WT2_89_93;

    private String SLLPA_WT3_2;

    private String SLLPA_WT3_92_97;

    private String SampleAvailability;

    /**
     * Copied to the entity by convertToEntityTest as plain text.
     */
    private String Status;

    /**
     * The only public field. The parcel wrapper reads and assigns it directly, and
     * DiagnosticsTestSample$$Parcelable serialises each element. Element order matters because
     * ResultSampleId selects an entry by position.
     */
    public List<DiagnosticsTestSample> TestSampleDetails;

    private String TestType;

    private String TestingFacility;

    private String TestingFacilityDistrict;

    private String TestingFacilityState;

    private String TextResult;

    /**
     * A second optional String list, parcelled like DiagnosisOfTB.
     */
    private List<String> TypeOfPresumptiveDRTB;

    /**
     * The one field with a lower-case name. The parcel wrapper's name strings use sampleQrCode to
     * match, and convertToEntityTest copies it to the entity.
     */
    private String sampleQrCode;

    /**
     * The public no-argument constructor leaves every field null. DiagnosticsTest$$Parcelable.read
     * relies on it to create the blank instance that it then fills.
     */
    public DiagnosticsTest() {
    }


    public String getCultureType() {
        return CultureType;
    }

    public String getDSTToDrug() {
        return DSTToDrug;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this test.
     */
    public List<String> getDiagnosisOfTB() {
        return DiagnosisOfTB;
    }

    public String getEIS_Locus_Control() {
        return EIS_Locus_Control;
    }

    public String getFLLPASample() {
        return FLLPASample;
    }

    public String getFLLPA_AddMutationDetails() {
        return FLLPA_AddMutationDetails;
    }

    public String getFLLPA_INH_A() {
        return FLLPA_INH_A;
    }

    public String getFLLPA_INH_MUT1() {
        return FLLPA_INH_MUT1;
    }

    public String getFLLPA_INH_MUT2() {
        return FLLPA_INH_MUT2;
    }

    public String getFLLPA_INH_WT1() {
        return FLLPA_INH_WT1;
    }

    public String getFLLPA_INH_WT2() {
        return FLLPA_INH_WT2;
    }

    public String getFLLPA_KAT_G() {
        return FLLPA_KAT_G;
    }

    public String getFLLPA_KAT_MUT1() {
        return FLLPA_KAT_MUT1;
    }

    public String getFLLPA_KAT_MUT2() {
        return FLLPA_KAT_MUT2;
    }

    public String getFLLPA_KAT_WT1() {
        return FLLPA_KAT_WT1;
    }

    public String getFLLPA_MUT1_D516V() {
        return FLLPA_MUT1_D516V;
    }

    public String getFLLPA_MUT2A_H526Y() {
        return FLLPA_MUT2A_H526Y;
    }

    public String getFLLPA_MUT2B_H526D() {
        return FLLPA_MUT2B_H526D;
    }

    public String getFLLPA_MUT3A() {
        return FLLPA_MUT3A;
    }

    public String getFLLPA_MUT3B() {
        return FLLPA_MUT3B;
    }

    public String getFLLPA_MUT3_S513L() {
        return FLLPA_MUT3_S513L;
    }

    public String getFLLPA_Result() {
        return FLLPA_Result;
    }

    public String getFLLPA_RpoB_WT1() {
        return FLLPA_RpoB_WT1;
    }

    public String getFLLPA_RpoB_WT2() {
        return FLLPA_RpoB_WT2;
    }

    public String getFLLPA_Rpob_Locus_Control() {
        return FLLPA_Rpob_Locus_Control;
    }

    public String getFLLPA_TUB_BAND() {
        return FLLPA_TUB_BAND;
    }

    public String getFLLPA_WT3() {
        return FLLPA_WT3;
    }

    public String getFLLPA_WT4() {
        return FLLPA_WT4;
    }

    public String getFLLPA_WT5() {
        return FLLPA_WT5;
    }

    public String getFLLPA_WT6() {
        return FLLPA_WT6;
    }

    public String getFLLPA_WT7() {
        return FLLPA_WT7;
    }

    public String getFLLPA_WT8() {
        return FLLPA_WT8;
    }

    public String getFinalInterpretation() {
        return FinalInterpretation;
    }

    public String getFollowUpReasonDRTB() {
        return FollowUpReasonDRTB;
    }

    public String getFollowUpReasonDRTBMonth() {
        return FollowUpReasonDRTBMonth;
    }

    public String getFollowUpReasonDSTB() {
        return FollowUpReasonDSTB;
    }

    public String getGYR_A_Locus_Control() {
        return GYR_A_Locus_Control;
    }

    public String getGYR_B_Locus_Control() {
        return GYR_B_Locus_Control;
    }

    /**
     * Returns the boxed value, possibly null; using it where an int is expected throws
     * NullPointerException when it is null.
     */
    public Integer getHCPVisits() {
        return HCPVisits;
    }

    public String getHighLevelResistanceToIsoniazid() {
        return HighLevelResistanceToIsoniazid;
    }

    public String getIndurationSize() {
        return IndurationSize;
    }

    public String getLabSerialNumber() {
        return LabSerialNumber;
    }

    public String getLowLevelResistanceToIsoniazid() {
        return LowLevelResistanceToIsoniazid;
    }

    public Integer getPatientId() {
        return PatientId;
    }

    public String getPatientName() {
        return PatientName;
    }

    public String getPredominantSymptom() {
        return PredominantSymptom;
    }

    public Integer getPredominantSymptomDuration() {
        return PredominantSymptomDuration;
    }

    public String getPreviousATT() {
        return PreviousATT;
    }

    public String getRRS_Locus_Control() {
        return RRS_Locus_Control;
    }

    public String getReasonForTesting() {
        return ReasonForTesting;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public String getRequestFacility() {
        return RequestFacility;
    }

    /**
     * Returns the boxed id as stored, possibly null; convertToEntityTest passes it to the entity
     * unchanged.
     */
    public Long getRequestId() {
        return RequestId;
    }

    public String getResistanceStatus() {
        return ResistanceStatus;
    }

    public String getResistanceToFluoroquinolones() {
        return ResistanceToFluoroquinolones;
    }

    public String getResistanceToRifampicin() {
        return ResistanceToRifampicin;
    }

    public String getResistanceToSecondLineInjectableDrugs() {
        return ResistanceToSecondLineInjectableDrugs;
    }

    public String getResistanceToSecondLineInjectableDrugsLowLevel() {
        return ResistanceToSecondLineInjectableDrugsLowLevel;
    }

    public String getResultAvailability() {
        return ResultAvailability;
    }

    public String getResultDateReported() {
        return ResultDateReported;
    }

    public String getResultDateTested() {
        return ResultDateTested;
    }

    public Long getResultId() {
        return ResultId;
    }

    public String getResultReportedBy() {
        return ResultReportedBy;
    }

    /**
     * May be null. See convertToEntityTest for how a non-null value is used as an index.
     */
    public Integer getResultSampleId() {
        return ResultSampleId;
    }

    public String getSLLPA_AddMutationDetails() {
        return SLLPA_AddMutationDetails;
    }

    public String getSLLPA_MUT1_A1401G() {
        return SLLPA_MUT1_A1401G;
    }

    public String getSLLPA_MUT1_A90V() {
        return SLLPA_MUT1_A90V;
    }

    public String getSLLPA_MUT1_C_14T() {
        return SLLPA_MUT1_C_14T;
    }

    public String getSLLPA_MUT1_N538D() {
        return SLLPA_MUT1_N538D;
    }

    public String getSLLPA_MUT2_E540V() {
        return SLLPA_MUT2_E540V;
    }

    public String getSLLPA_MUT2_G148T() {
        return SLLPA_MUT2_G148T;
    }

    public String getSLLPA_MUT2_S91P() {
        return SLLPA_MUT2_S91P;
    }

    public String getSLLPA_MUT3A_D94A() {
        return SLLPA_MUT3A_D94A;
    }

    public String getSLLPA_MUT3B_D94N() {
        return SLLPA_MUT3B_D94N;
    }

    public String getSLLPA_MUT3C_D94G() {
        return SLLPA_MUT3C_D94G;
    }

    public String getSLLPA_MUT3D_D94H() {
        return SLLPA_MUT3D_D94H;
    }

    public String getSLLPA_Result() {
        return SLLPA_Result;
    }

    public String getSLLPA_WT1_1401_02() {
        return SLLPA_WT1_1401_02;
    }

    public String getSLLPA_WT1_37() {
        return SLLPA_WT1_37;
    }

    public String getSLLPA_WT1_536_541() {
        return SLLPA_WT1_536_541;
    }

    public String getSLLPA_WT1_85_90() {
        return SLLPA_WT1_85_90;
    }

    public String getSLLPA_WT2_1484() {
        return SLLPA_WT2_1484;
    }

    public String getSLLPA_WT2_14_12_10() {
        return SLLPA_WT2_14_12_10;
    }

    public String getSLLPA_WT2_89_93() {
        return SLLPA_WT2_89_93;
    }

    public String getSLLPA_WT3_2() {
        return SLLPA_WT3_2;
    }

    public String getSLLPA_WT3_92_97() {
        return SLLPA_WT3_92_97;
    }

    public String getSampleAvailability() {
        return SampleAvailability;
    }

    /**
     * Backs the lower-case sampleQrCode field; convertToEntityTest copies it to the entity.
     */
    public String getSampleQrCode() {
        return sampleQrCode;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Returns the live list held in the public field, not a copy. convertToEntityTest goes through
     * this getter for its index lookup.
     */
    public List<DiagnosticsTestSample> getTestSampleDetails() {
        return TestSampleDetails;
    }

    public String getTestType() {
        return TestType;
    }

    public String getTestingFacility() {
        return TestingFacility;
    }

    public String getTestingFacilityDistrict() {
        return TestingFacilityDistrict;
    }

    public String getTestingFacilityState() {
        return TestingFacilityState;
    }

    public String getTextResult() {
        return TextResult;
    }

    public List<String> getTypeOfPresumptiveDRTB() {
        return TypeOfPresumptiveDRTB;
    }


    /**
     * Setters assign without checks or copies. The parcel wrapper does not call them, so any rule
     * added here is skipped when a test is rebuilt from a parcel.
     */
    public void setCultureType(String cultureType) {
        CultureType = cultureType;
    }

    public void setDSTToDrug(String DSTToDrug) {
        this.DSTToDrug = DSTToDrug;
    }

    /**
     * Stores the caller's list reference. Later changes made by the caller show up here and in any
     * later parcel write.
     */
    public void setDiagnosisOfTB(List<String> diagnosisOfTB) {
        DiagnosisOfTB = diagnosisOfTB;
    }

    public void setEIS_Locus_Control(String EIS_Locus_Control) {
        this.EIS_Locus_Control = EIS_Locus_Control;
    }

    public void setFLLPASample(String FLLPASample) {
        this.FLLPASample = FLLPASample;
    }

    public void setFLLPA_AddMutationDetails(String FLLPA_AddMutationDetails) {
        this.FLLPA_AddMutationDetails = FLLPA_AddMutationDetails;
    }

    public void setFLLPA_INH_A(String FLLPA_INH_A) {
        this.FLLPA_INH_A = FLLPA_INH_A;
    }

    public void setFLLPA_INH_MUT1(String FLLPA_INH_MUT1) {
        this.FLLPA_INH_MUT1 = FLLPA_INH_MUT1;
    }

    public void setFLLPA_INH_MUT2(String FLLPA_INH_MUT2) {
        this.FLLPA_INH_MUT2 = FLLPA_INH_MUT2;
    }

    public void setFLLPA_INH_WT1(String FLLPA_INH_WT1) {
        this.FLLPA_INH_WT1 = FLLPA_INH_WT1;
    }

    public void setFLLPA_INH_WT2(String FLLPA_INH_WT2) {
        this.FLLPA_INH_WT2 = FLLPA_INH_WT2;
    }

    public void setFLLPA_KAT_G(String FLLPA_KAT_G) {
        this.FLLPA_KAT_G = FLLPA_KAT_G;
    }

    public void setFLLPA_KAT_MUT1(String FLLPA_KAT_MUT1) {
        this.FLLPA_KAT_MUT1 = FLLPA_KAT_MUT1;
    }

    public void setFLLPA_KAT_MUT2(String FLLPA_KAT_MUT2) {
        this.FLLPA_KAT_MUT2 = FLLPA_KAT_MUT2;
    }

    public void setFLLPA_KAT_WT1(String FLLPA_KAT_WT1) {
        this.FLLPA_KAT_WT1 = FLLPA_KAT_WT1;
    }

    public void setFLLPA_MUT1_D516V(String FLLPA_MUT1_D516V) {
        this.FLLPA_MUT1_D516V = FLLPA_MUT1_D516V;
    }

    public void setFLLPA_MUT2A_H526Y(String FLLPA_MUT2A_H526Y) {
        this.FLLPA_MUT2A_H526Y = FLLPA_MUT2A_H526Y;
    }

    public void setFLLPA_MUT2B_H526D(String FLLPA_MUT2B_H526D) {
        this.FLLPA_MUT2B_H526D = FLLPA_MUT2B_H526D;
    }

    public void setFLLPA_MUT3A(String FLLPA_MUT3A) {
        this.FLLPA_MUT3A = FLLPA_MUT3A;
    }

    public void setFLLPA_MUT3B(String FLLPA_MUT3B) {
        this.FLLPA_MUT3B = FLLPA_MUT3B;
    }

    public void setFLLPA_MUT3_S513L(String FLLPA_MUT3_S513L) {
        this.FLLPA_MUT3_S513L = FLLPA_MUT3_S513L;
    }

    public void setFLLPA_Result(String FLLPA_Result) {
        this.FLLPA_Result = FLLPA_Result;
    }

    public void setFLLPA_RpoB_WT1(String FLLPA_RpoB_WT1) {
        this.FLLPA_RpoB_WT1 = FLLPA_RpoB_WT1;
    }

    public void setFLLPA_RpoB_WT2(String FLLPA_RpoB_WT2) {
        this.FLLPA_RpoB_WT2 = FLLPA_RpoB_WT2;
    }

    public void setFLLPA_Rpob_Locus_Control(String FLLPA_Rpob_Locus_Control) {
        this.FLLPA_Rpob_Locus_Control = FLLPA_Rpob_Locus_Control;
    }

    public void setFLLPA_TUB_BAND(String FLLPA_TUB_BAND) {
        this.FLLPA_TUB_BAND = FLLPA_TUB_BAND;
    }

    public void setFLLPA_WT3(String FLLPA_WT3) {
        this.FLLPA_WT3 = FLLPA_WT3;
    }

    public void setFLLPA_WT4(String FLLPA_WT4) {
        this.FLLPA_WT4 = FLLPA_WT4;
    }

    public void setFLLPA_WT5(String FLLPA_WT5) {
        this.FLLPA_WT5 = FLLPA_WT5;
    }

    public void setFLLPA_WT6(String FLLPA_WT6) {
        this.FLLPA_WT6 = FLLPA_WT6;
    }

    public void setFLLPA_WT7(String FLLPA_WT7) {
        this.FLLPA_WT7 = FLLPA_WT7;
    }

    public void setFLLPA_WT8(String FLLPA_WT8) {
        this.FLLPA_WT8 = FLLPA_WT8;
    }

    public void setFinalInterpretation(String finalInterpretation) {
        FinalInterpretation = finalInterpretation;
    }

    public void setFollowUpReasonDRTB(String followUpReasonDRTB) {
        FollowUpReasonDRTB = followUpReasonDRTB;
    }

    public void setFollowUpReasonDRTBMonth(String followUpReasonDRTBMonth) {
        FollowUpReasonDRTBMonth = followUpReasonDRTBMonth;
    }

    public void setFollowUpReasonDSTB(String followUpReasonDSTB) {
        FollowUpReasonDSTB = followUpReasonDSTB;
    }

    public void setGYR_A_Locus_Control(String GYR_A_Locus_Control) {
        this.GYR_A_Locus_Control = GYR_A_Locus_Control;
    }

    public void setGYR_B_Locus_Control(String GYR_B_Locus_Control) {
        this.GYR_B_Locus_Control = GYR_B_Locus_Control;
    }

    public void setHCPVisits(Integer HCPVisits) {
        this.HCPVisits = HCPVisits;
    }

    public void setHighLevelResistanceToIsoniazid(String highLevelResistanceToIsoniazid) {
        HighLevelResistanceToIsoniazid = highLevelResistanceToIsoniazid;
    }

    public void setIndurationSize(String indurationSize) {
        IndurationSize = indurationSize;
    }

    public void setLabSerialNumber(String labSerialNumber) {
        LabSerialNumber = labSerialNumber;
    }

    public void setLowLevelResistanceToIsoniazid(String lowLevelResistanceToIsoniazid) {
        LowLevelResistanceToIsoniazid = lowLevelResistanceToIsoniazid;
    }

    /**
     * Accepts null, which the parcel wrapper preserves as a -1 flag.
     */
    public void setPatientId(Integer patientId) {
        PatientId = patientId;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    public void setPredominantSymptom(String predominantSymptom) {
        PredominantSymptom = predominantSymptom;
    }

    public void setPredominantSymptomDuration(Integer predominantSymptomDuration) {
        PredominantSymptomDuration = predominantSymptomDuration;
    }

    public void setPreviousATT(String previousATT) {
        PreviousATT = previousATT;
    }

    public void setRRS_Locus_Control(String RRS_Locus_Control) {
        this.RRS_Locus_Control = RRS_Locus_Control;
    }

    public void setReasonForTesting(String reasonForTesting) {
        ReasonForTesting = reasonForTesting;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public void setRequestFacility(String requestFacility) {
        RequestFacility = requestFacility;
    }

    /**
     * Accepts null; convertToEntityTest copies whatever is stored here.
     */
    public void setRequestId(Long requestId) {
        RequestId = requestId;
    }

    public void setResistanceStatus(String resistanceStatus) {
        ResistanceStatus = resistanceStatus;
    }

    public void setResistanceToFluoroquinolones(String resistanceToFluoroquinolones) {
        ResistanceToFluoroquinolones = resistanceToFluoroquinolones;
    }

    public void setResistanceToRifampicin(String resistanceToRifampicin) {
        ResistanceToRifampicin = resistanceToRifampicin;
    }

    public void setResistanceToSecondLineInjectableDrugs(String resistanceToSecondLineInjectableDrugs) {
        ResistanceToSecondLineInjectableDrugs = resistanceToSecondLineInjectableDrugs;
    }

    public void setResistanceToSecondLineInjectableDrugsLowLevel(String resistanceToSecondLineInjectableDrugsLowLevel) {
        ResistanceToSecondLineInjectableDrugsLowLevel = resistanceToSecondLineInjectableDrugsLowLevel;
    }

    public void setResultAvailability(String resultAvailability) {
        ResultAvailability = resultAvailability;
    }

    public void setResultDateReported(String resultDateReported) {
        ResultDateReported = resultDateReported;
    }

    public void setResultDateTested(String resultDateTested) {
        ResultDateTested = resultDateTested;
    }

    public void setResultId(Long resultId) {
        ResultId = resultId;
    }

    public void setResultReportedBy(String resultReportedBy) {
        ResultReportedBy = resultReportedBy;
    }

    /**
     * Changes which sample convertToEntityTest picks. A non-null value must be a valid position in
     * TestSampleDetails for that method to succeed.
     */
    public void setResultSampleId(Integer resultSampleId) {
        ResultSampleId = resultSampleId;
    }

    public void setSLLPA_AddMutationDetails(String SLLPA_AddMutationDetails) {
        this.SLLPA_AddMutationDetails = SLLPA_AddMutationDetails;
    }

    public void setSLLPA_MUT1_A1401G(String SLLPA_MUT1_A1401G) {
        this.SLLPA_MUT1_A1401G = SLLPA_MUT1_A1401G;
    }

    public void setSLLPA_MUT1_A90V(String SLLPA_MUT1_A90V) {
        this.SLLPA_MUT1_A90V = SLLPA_MUT1_A90V;
    }

    public void setSLLPA_MUT1_C_14T(String SLLPA_MUT1_C_14T) {
        this.SLLPA_MUT1_C_14T = SLLPA_MUT1_C_14T;
    }

    public void setSLLPA_MUT1_N538D(String SLLPA_MUT1_N538D) {
        this.SLLPA_MUT1_N538D = SLLPA_MUT1_N538D;
    }

    public void setSLLPA_MUT2_E540V(String SLLPA_MUT2_E540V) {
        this.SLLPA_MUT2_E540V = SLLPA_MUT2_E540V;
    }

    public void setSLLPA_MUT2_G148T(String SLLPA_MUT2_G148T) {
        this.SLLPA_MUT2_G148T = SLLPA_MUT2_G148T;
    }

    public void setSLLPA_MUT2_S91P(String SLLPA_MUT2_S91P) {
        this.SLLPA_MUT2_S91P = SLLPA_MUT2_S91P;
    }

    public void setSLLPA_MUT3A_D94A(String SLLPA_MUT3A_D94A) {
        this.SLLPA_MUT3A_D94A = SLLPA_MUT3A_D94A;
    }

    public void setSLLPA_MUT3B_D94N(String SLLPA_MUT3B_D94N) {
        this.SLLPA_MUT3B_D94N = SLLPA_MUT3B_D94N;
    }

    public void setSLLPA_MUT3C_D94G(String SLLPA_MUT3C_D94G) {
        this.SLLPA_MUT3C_D94G = SLLPA_MUT3C_D94G;
    }

    public void setSLLPA_MUT3D_D94H(String SLLPA_MUT3D_D94H) {
        this.SLLPA_MUT3D_D94H = SLLPA_MUT3D_D94H;
    }

    public void setSLLPA_Result(String SLLPA_Result) {
        this.SLLPA_Result = SLLPA_Result;
    }

    public void setSLLPA_WT1_1401_02(String SLLPA_WT1_1401_02) {
        this.SLLPA_WT1_1401_02 = SLLPA_WT1_1401_02;
    }

    public void setSLLPA_WT1_37(String SLLPA_WT1_37) {
        this.SLLPA_WT1_37 = SLLPA_WT1_37;
    }

    public void setSLLPA_WT1_536_541(String SLLPA_WT1_536_541) {
        this.SLLPA_WT1_536_541 = SLLPA_WT1_536_541;
    }

    public void setSLLPA_WT1_85_90(String SLLPA_WT1_85_90) {
        this.SLLPA_WT1_85_90 = SLLPA_WT1_85_90;
    }

    public void setSLLPA_WT2_1484(String SLLPA_WT2_1484) {
        this.SLLPA_WT2_1484 = SLLPA_WT2_1484;
    }

    public void setSLLPA_WT2_14_12_10(String SLLPA_WT2_14_12_10) {
        this.SLLPA_WT2_14_12_10 = SLLPA_WT2_14_12_10;
    }

    public void setSLLPA_WT2_89_93(String SLLPA_WT2_89_93) {
        this.SLLPA_WT2_89_93 = SLLPA_WT2_89_93;
    }

    public void setSLLPA_WT3_2(String SLLPA_WT3_2) {
        this.SLLPA_WT3_2 = SLLPA_WT3_2;
    }

    public void setSLLPA_WT3_92_97(String SLLPA_WT3_92_97) {
        this.SLLPA_WT3_92_97 = SLLPA_WT3_92_97;
    }

    public void setSampleAvailability(String sampleAvailability) {
        SampleAvailability = sampleAvailability;
    }

    public void setSampleQrCode(String sampleQrCode) {
        this.sampleQrCode = sampleQrCode;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Assigns the same public field that other code can also set directly; both ways have the same
     * effect.
     */
    public void setTestSampleDetails(List<DiagnosticsTestSample> testSampleDetails) {
        TestSampleDetails = testSampleDetails;
    }

    public void setTestType(String testType) {
        TestType = testType;
    }

    public void setTestingFacility(String testingFacility) {
        TestingFacility = testingFacility;
    }

    public void setTestingFacilityDistrict(String testingFacilityDistrict) {
        TestingFacilityDistrict = testingFacilityDistrict;
    }

    public void setTestingFacilityState(String testingFacilityState) {
        TestingFacilityState = testingFacilityState;
    }

    public void setTextResult(String textResult) {
        TextResult = textResult;
    }

    /**
     * Stores the reference as given; null and empty lists stay distinct through parcelling.
     */
    public void setTypeOfPresumptiveDRTB(List<String> typeOfPresumptiveDRTB) {
        TypeOfPresumptiveDRTB = typeOfPresumptiveDRTB;
    }
}
