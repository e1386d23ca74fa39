/*
 * Turns a DiagnosticsTest into a flat sequence of values in an Android Parcel and builds an equal
 * object back from one. writeToParcel and CREATOR.createFromParcel each start an empty
 * IdentityCollection and hand off to the static write and read methods. Those methods emit and
 * consume an identity key followed by the test's fields in one fixed order. Fields are reached by
 * name through Parceler's InjectionUtil, except the public TestSampleDetails list, whose elements
 * go through DiagnosticsTestSample$$Parcelable with the same identity collection. write and read
 * must stay in step value for value: adding, dropping or reordering a field on one side only
 * shifts every later read.
 */
package org.belneren.mobile99dots.models;

import android.os.Parcelable;

import java.util.List;

import org.parceler.ParcelWrapper;

/**
 * Implementing Parcelable lets the wrapped test travel wherever Android accepts a Parcelable.
 * Implementing ParcelWrapper lets the holder get the model back through getParcel without knowing
 * this class.
 */
public class DiagnosticsTest$$Parcelable
        implements Parcelable, ParcelWrapper<org.belneren.mobile99dots.models.DiagnosticsTest>
{

    /**
     * The carried model. Only the constructor sets it; writeToParcel serialises it and getParcel
     * returns it.
     */
    private org.belneren.mobile99dots.models.DiagnosticsTest diagnosticsTest$$0;

    /**
     * Keeps the given reference as it is, without copying. Changes made to the model after
     * wrapping but before writeToParcel runs are part of what gets written.
     */
    public DiagnosticsTest$$Parcelable(org.belneren.mobile99dots.models.DiagnosticsTest diagnosticsTest$$2) {
        diagnosticsTest$$0 = diagnosticsTest$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection for each top-level write means identity keys only have meaning
        // within this one parcel. The reading side likewise starts from an empty collection in
        // createFromParcel.
        DiagnosticsTest$$Parcelable.write(diagnosticsTest$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Appends one test to the parcel. It writes an int identity key first, then writes every field
     * in the order read expects, but only the first time this object is met in the current
     * collection. Strings go through writeString, which accepts null. Boxed numbers and lists get
     * a leading int flag so that null survives the round trip. flags is not inspected here; it is
     * only handed on to the sample writer.
     */
    public static void write(org.belneren.mobile99dots.models.DiagnosticsTest diagnosticsTest$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        // getKey answers -1 for an object this collection has not recorded yet, which is the case
        // tested next.
        int identity$$0 = identityMap$$0.getKey(diagnosticsTest$$1);
        if (identity$$0 != -1) {
            // The test was already written earlier in this parcel, so only its key goes out, and
            // read returns the instance it built for that key instead of reading fields. This
            // stops a test referenced twice, or referenced from inside its own samples, from being
            // written again or recursing without end.
            parcel$$1.writeInt(identity$$0);
        } else {
            // put records the object and returns its new key before any field is written. A sample
            // that points back at this test while the test's fields are still being written
            // therefore takes the short key-only path above.
            parcel$$1.writeInt(identityMap$$0.put(diagnosticsTest$$1));
            // A String list is encoded as -1 when null, otherwise as its size followed by each
            // element. A DiagnosisOfTB of ["a", "b"] writes 2, "a", "b". An empty list writes just
            // 0, which read turns into an empty ArrayList rather than null.
            if (org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<List<String>>()
            , org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "DiagnosisOfTB") == null) {
                parcel$$1.writeInt(-1);
            } else {
                // The size goes first so the reader knows how many strings to consume before the
                // next field starts.
                parcel$$1.writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<List<String>>()
                , org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "DiagnosisOfTB").size());
                // The field is fetched again for the loop. Each element goes through writeString,
                // so a null element inside the list is kept as a null string.
                for (String string$$5 : org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<List<String>>()
                , org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "DiagnosisOfTB")) {parcel$$1.writeString(string$$5);
                }
            }
            // Plain String fields need no flag, because writeString records null itself and
            // readString gives it back as null.
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_MUT1_D516V"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_WT1_536_541"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_RpoB_WT2"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_RpoB_WT1"));
            // Boxed Integer: a flag of -1 for null, otherwise 1 followed by the unboxed value. A
            // PatientId of 42 writes 1 then 42. A null PatientId writes only -1; read sees a
            // negative flag, reads no value and sets the field to null.
            if (org.parceler.InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "PatientId") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(org.parceler.InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "PatientId"));
            }
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_MUT3_S513L"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_MUT2A_H526Y"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "Status"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "CultureType"));
            // Same flag scheme for a Long, but the value is written with writeLong. read must use
            // readLong at this exact position, or every later field is misaligned.
            if (org.parceler.InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "RequestId") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(org.parceler.InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "RequestId"));
            }
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT1_A1401G"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT2_S91P"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "GYR_A_Locus_Control"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "RRS_Locus_Control"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "TestingFacilityState"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_Result"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_WT2_89_93"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FinalInterpretation"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "LowLevelResistanceToIsoniazid"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_WT4"));
            // HCPVisits uses the Integer flag scheme. Its position between FLLPA_WT4 and
            // FLLPA_TUB_BAND must match the read side.
            if (org.parceler.InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "HCPVisits") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(org.parceler.InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "HCPVisits"));
            }
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_TUB_BAND"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_WT3"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_WT3_2"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_WT3_92_97"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "RequestDate"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "EIS_Locus_Control"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "IndurationSize"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT1_C_14T"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_WT6"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_WT5"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_WT8"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_WT7"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT2_G148T"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResultAvailability"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "TextResult"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_Result"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResistanceToSecondLineInjectableDrugs"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_MUT3B"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_MUT3A"));
            // ResultSampleId uses the Integer flag scheme, and a null here is preserved. This
            // matters to DiagnosticsTest.convertToEntityTest, where a null id skips the sample
            // type lookup.
            if (org.parceler.InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResultSampleId") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(org.parceler.InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResultSampleId"));
            }
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_WT1_85_90"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_MUT2B_H526D"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "GYR_B_Locus_Control"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT1_A90V"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_WT2_14_12_10"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FollowUpReasonDSTB"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "LabSerialNumber"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ReasonForTesting"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResultDateReported"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "PreviousATT"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_KAT_MUT1"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_KAT_MUT2"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_AddMutationDetails"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "TestType"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_Rpob_Locus_Control"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "DSTToDrug"));
            // As with the other boxed numbers, 0 is a real value written as 1 then 0, which stays
            // distinct from null written as -1.
            if (org.parceler.InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "PredominantSymptomDuration") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(org.parceler.InjectionUtil.getField(Integer.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "PredominantSymptomDuration"));
            }
            // The second String list, encoded exactly like DiagnosisOfTB: -1 for null, otherwise
            // the size and then the elements.
            if (org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<List<String>>()
            , org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "TypeOfPresumptiveDRTB") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<List<String>>()
                , org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "TypeOfPresumptiveDRTB").size());
                for (String string$$6 : org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<List<String>>()
                , org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "TypeOfPresumptiveDRTB")) {parcel$$1.writeString(string$$6);
                }
            }
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "Remarks"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT3C_D94G"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "TestingFacilityDistrict"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_WT1_37"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "HighLevelResistanceToIsoniazid"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT3D_D94H"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SampleAvailability"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT3A_D94A"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_KAT_G"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FollowUpReasonDRTBMonth"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "PatientName"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "PredominantSymptom"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FollowUpReasonDRTB"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "TestingFacility"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResistanceStatus"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_AddMutationDetails"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResistanceToSecondLineInjectableDrugsLowLevel"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_WT2_1484"));
            // TestSampleDetails is public, so it is read directly instead of by name. It is
            // encoded as -1 for null, or as the size followed by each sample. Each sample is
            // written either in full or as a back-reference by
            // DiagnosticsTestSample$$Parcelable.write.
            List<org.belneren.mobile99dots.models.DiagnosticsTestSample> list$$1839 = diagnosticsTest$$1.TestSampleDetails;
            if (list$$1839 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(list$$1839.size());
                // The same identityMap and flags are passed on. A sample object that appears more
                // than once in the graph is written in full once and afterwards as its key.
                for (org.belneren.mobile99dots.models.DiagnosticsTestSample diagnosticsTestSample$$1 : diagnosticsTest$$1.TestSampleDetails) {
                    org.belneren.mobile99dots.models.DiagnosticsTestSample$$Parcelable.write(diagnosticsTestSample$$1, parcel$$1, flags, identityMap$$0);
                }
            }
            // The fields after the sample list are reached only once every sample has been
            // consumed on the read side. The sample writer must therefore emit exactly what its
            // reader takes, or these strings are read from the wrong place.
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_INH_WT2"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResistanceToRifampicin"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_INH_WT1"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResistanceToFluoroquinolones"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResultDateTested"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "sampleQrCode"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPASample"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_KAT_WT1"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_INH_MUT2"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_INH_MUT1"));
            // ResultId uses the Long flag scheme: -1 for null, otherwise 1 followed by a long.
            if (org.parceler.InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResultId") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(org.parceler.InjectionUtil.getField(Long.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResultId"));
            }
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT1_N538D"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "RequestFacility"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT2_E540V"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_MUT3B_D94N"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "FLLPA_INH_A"));
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "ResultReportedBy"));
            // This is the last value of a test record; read's final readString at the same point
            // ends the record. Whatever follows in the parcel belongs to the caller or to the next
            // object.
            parcel$$1.writeString(org.parceler.InjectionUtil.getField(String.class, org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$1, "SLLPA_WT1_1401_02"));
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the content bitmask is 0.
        return 0;
    }

    @Override
    public org.belneren.mobile99dots.models.DiagnosticsTest getParcel() {
        // Returns the wrapped model. After unparcelling, this is the instance that read built.
        return diagnosticsTest$$0;
    }

    /**
     * Android rebuilds a Parcelable through a public static field that must be named CREATOR.
     * Renaming or removing it stops this wrapper from being unparcelled.
     */
    public static final android.os.Parcelable.Creator<org.belneren.mobile99dots.models.DiagnosticsTest$$Parcelable> CREATOR = new android.os.Parcelable.Creator<org.belneren.mobile99dots.models.DiagnosticsTest$$Parcelable>() {


        @Override
        public org.belneren.mobile99dots.models.DiagnosticsTest$$Parcelable createFromParcel(android.os.Parcel parcel$$24) {
            // Starts an empty IdentityCollection to mirror writeToParcel and reads from the
            // parcel's current position. It then wraps the rebuilt model in a new wrapper.
            return new org.belneren.mobile99dots.models.DiagnosticsTest$$Parcelable(read(parcel$$24, new org.parceler.IdentityCollection()));
        }

        @Override
        public org.belneren.mobile99dots.models.DiagnosticsTest$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // expects.
            return new org.belneren.mobile99dots.models.DiagnosticsTest$$Parcelable[size];
        }
    };

    /**
     * Rebuilds one test from the parcel, consuming values in the order write produced them. A
     * known key returns the instance already built. Otherwise a blank DiagnosticsTest is made,
     * registered, filled field by field through setField, and returned. Nested samples are read
     * with the same collection, so objects shared in the original graph come back shared.
     */
    public static org.belneren.mobile99dots.models.DiagnosticsTest read(android.os.Parcel parcel$$25, org.parceler.IdentityCollection identityMap$$7) {
        // The identity key is written first by write, whether the test was then written in full or
        // only as a back-reference.
        int identity$$7 = parcel$$25.readInt();
        if (identityMap$$7.containsKey(identity$$7)) {
            // A key that is known but only reserved points to an object whose construction has not
            // finished. Going on would hand out an incomplete instance, so reading stops with
            // ParcelerRuntimeException.
            if (identityMap$$7.isReserved(identity$$7)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // This is a back-reference: nothing else was written for this test, so no further
            // values are consumed and the earlier instance is returned.
            return (org.belneren.mobile99dots.models.DiagnosticsTest) identityMap$$7.get(identity$$7);
        }
        // Takes a key for the new object before any field is read, and binds the fresh instance to
        // it straight away. A nested sample that refers back to this test then resolves to the
        // same object instead of recursing.
        int key$$18 = identityMap$$7.reserve();
        // Relies on the public no-argument constructor of DiagnosticsTest; every field is filled
        // in afterwards.
        org.belneren.mobile99dots.models.DiagnosticsTest diagnosticsTest$$3 = new org.belneren.mobile99dots.models.DiagnosticsTest();
        identityMap$$7.put(key$$18, diagnosticsTest$$3);
        java.util.List<java.lang.String> list$$5;
        // The list size, or a negative value for null. Any negative count gives null and 0 gives
        // an empty list. A count of 2 makes the loop read two strings in order.
        int int$$31 = parcel$$25.readInt();
        if (int$$31 < 0) {list$$5 = null;
        } else {
            // The rebuilt list is always an ArrayList, whatever List type the original field held.
            list$$5 = new java.util.ArrayList<java.lang.String>();
            for (int int$$32 = 0; int$$32 < int$$31; int$$32++) {String string$$12 = parcel$$25.readString();
                list$$5.add(string$$12);
            }
        }
        // setField writes the private field with this name. The string must match the field's name
        // in DiagnosticsTest exactly, including case.
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "DiagnosisOfTB", list$$5);
        // Plain strings are read back with readString in the same order write emitted them; each
        // one takes the next value in the parcel.
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_MUT1_D516V", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_WT1_536_541", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_RpoB_WT2", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_RpoB_WT1", parcel$$25.readString());
        // Flag for PatientId. A negative flag means null and no value follows; otherwise the next
        // int is the value.
        int int$$33 = parcel$$25.readInt();
        java.lang.Integer integer$$3;
        if (int$$33 < 0) {integer$$3 = null;
        } else {
            // readInt's result is autoboxed into the Integer that setField stores.
            integer$$3 = parcel$$25.readInt();
        }
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "PatientId", integer$$3);
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_MUT3_S513L", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_MUT2A_H526Y", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "Status", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "CultureType", parcel$$25.readString());
        // Flag for RequestId. The value that follows is a long, matching writeLong on the write
        // side.
        int int$$34 = parcel$$25.readInt();
        java.lang.Long long$$3;
        if (int$$34 < 0) {long$$3 = null;
        } else {
            long$$3 = parcel$$25.readLong();
        }
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "RequestId", long$$3);
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT1_A1401G", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT2_S91P", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "GYR_A_Locus_Control", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "RRS_Locus_Control", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "TestingFacilityState", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_Result", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_WT2_89_93", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FinalInterpretation", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "LowLevelResistanceToIsoniazid", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_WT4", parcel$$25.readString());
        // HCPVisits flag and value, using the same scheme as PatientId.
        int int$$35 = parcel$$25.readInt();
        java.lang.Integer integer$$4;
        if (int$$35 < 0) {integer$$4 = null;
        } else {
            integer$$4 = parcel$$25.readInt();
        }
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "HCPVisits", integer$$4);
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_TUB_BAND", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_WT3", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_WT3_2", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_WT3_92_97", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "RequestDate", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "EIS_Locus_Control", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "IndurationSize", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT1_C_14T", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_WT6", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_WT5", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_WT8", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_WT7", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT2_G148T", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResultAvailability", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "TextResult", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_Result", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResistanceToSecondLineInjectableDrugs", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_MUT3B", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_MUT3A", parcel$$25.readString());
        // ResultSampleId flag and value. A null read here keeps convertToEntityTest from looking
        // up a sample type.
        int int$$36 = parcel$$25.readInt();
        java.lang.Integer integer$$5;
        if (int$$36 < 0) {integer$$5 = null;
        } else {
            integer$$5 = parcel$$25.readInt();
        }
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResultSampleId", integer$$5);
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_WT1_85_90", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_MUT2B_H526D", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "GYR_B_Locus_Control", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT1_A90V", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_WT2_14_12_10", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FollowUpReasonDSTB", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "LabSerialNumber", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ReasonForTesting", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResultDateReported", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "PreviousATT", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_KAT_MUT1", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_KAT_MUT2", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_AddMutationDetails", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "TestType", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_Rpob_Locus_Control", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "DSTToDrug", parcel$$25.readString());
        // PredominantSymptomDuration flag and value; a flag of 1 followed by 0 restores 0, not
        // null.
        int int$$37 = parcel$$25.readInt();
        java.lang.Integer integer$$6;
        if (int$$37 < 0) {integer$$6 = null;
        } else {
            integer$$6 = parcel$$25.readInt();
        }
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "PredominantSymptomDuration", integer$$6);
        java.util.List<java.lang.String> list$$6;
        // The TypeOfPresumptiveDRTB list, decoded like DiagnosisOfTB, with any negative count
        // giving null.
        int int$$38 = parcel$$25.readInt();
        if (int$$38 < 0) {list$$6 = null;
        } else {
            list$$6 = new java.util.ArrayList<java.lang.String>();
            for (int int$$39 = 0; int$$39 < int$$38; int$$39++) {String string$$13 = parcel$$25.readString();
                list$$6.add(string$$13);
            }
        }
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "TypeOfPresumptiveDRTB", list$$6);
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "Remarks", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT3C_D94G", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "TestingFacilityDistrict", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_WT1_37", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "HighLevelResistanceToIsoniazid", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT3D_D94H", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SampleAvailability", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT3A_D94A", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_KAT_G", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FollowUpReasonDRTBMonth", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "PatientName", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "PredominantSymptom", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FollowUpReasonDRTB", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "TestingFacility", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResistanceStatus", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_AddMutationDetails", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResistanceToSecondLineInjectableDrugsLowLevel", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_WT2_1484", parcel$$25.readString());
        java.util.List<org.belneren.mobile99dots.models.DiagnosticsTestSample> list$$7;
        // Sample count, or -1 for null. Each sample is rebuilt by
        // DiagnosticsTestSample$$Parcelable.read with this same identityMap. A sample written as a
        // back-reference therefore comes back as the same instance as its first occurrence.
        int int$$40 = parcel$$25.readInt();
        if (int$$40 < 0) {list$$7 = null;
        } else {
            list$$7 = new java.util.ArrayList<org.belneren.mobile99dots.models.DiagnosticsTestSample>();
            for (int int$$41 = 0; int$$41 < int$$40; int$$41++) {org.belneren.mobile99dots.models.DiagnosticsTestSample diagnosticsTestSample$$2 = org.belneren.mobile99dots.models.DiagnosticsTestSample$$Parcelable.read(parcel$$25, identityMap$$7);
                list$$7.add(diagnosticsTestSample$$2);
            }
        }
        // Assigned directly because the field is public, mirroring the direct read in write.
        diagnosticsTest$$3.TestSampleDetails = list$$7;
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_INH_WT2", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResistanceToRifampicin", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_INH_WT1", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResistanceToFluoroquinolones", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResultDateTested", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "sampleQrCode", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPASample", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_KAT_WT1", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_INH_MUT2", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_INH_MUT1", parcel$$25.readString());
        // ResultId flag, followed by a long when it is present.
        int int$$42 = parcel$$25.readInt();
        java.lang.Long long$$4;
        if (int$$42 < 0) {long$$4 = null;
        } else {
            long$$4 = parcel$$25.readLong();
        }
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResultId", long$$4);
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT1_N538D", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "RequestFacility", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT2_E540V", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_MUT3B_D94N", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "FLLPA_INH_A", parcel$$25.readString());
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "ResultReportedBy", parcel$$25.readString());
        // The final field of the record, matching the last writeString in write.
        org.parceler.InjectionUtil.setField(org.belneren.mobile99dots.models.DiagnosticsTest.class, diagnosticsTest$$3, "SLLPA_WT1_1401_02", parcel$$25.readString());
        // Also binds the instance under the key read from the parcel, so later back-references
        // carrying that key find it.
        identityMap$$7.put(identity$$7, diagnosticsTest$$3);
        return diagnosticsTest$$3;
    }
}
