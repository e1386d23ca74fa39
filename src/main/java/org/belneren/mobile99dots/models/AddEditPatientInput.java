/*
 * Editable set of patient fields that extends BaseAddEditPatientInput with six more, marked for
 * Parceler so AddEditPatientInput$$Parcelable can move it through an Android Parcel.
 * initFromPatient builds a new instance by copying values from a Patient through the setters and
 * converting its dates to Joda LocalDate. The remaining members are plain getters and setters.
 */
package org.belneren.mobile99dots.models;

import org.joda.time.LocalDate;
import org.parceler.Parcel;

/**
 * The Parcelable wrapper reads and writes these fields directly rather than through accessors, so
 * a field added here travels only if both the wrapper's write and its read handle it.
 */
@Parcel
public class AddEditPatientInput extends BaseAddEditPatientInput {
    int initiationHierarchyId;
    /**
     * Boxed so that null can mean unset; the wrapper writes it with a presence flag, and the
     * getter returns null when nothing was set.
     */
    Boolean receiveOutgoingSms;
    String ugandaSmsTiming;
    String numberOfPills;
    String occupation;
    String tbType;

    /**
     * patient must be non-null, as must its residence hierarchy, initiation hierarchy and stage,
     * since each is dereferenced below and a null throws NullPointerException.
     */
    public static AddEditPatientInput initFromPatient(Patient patient) {
        AddEditPatientInput input=new AddEditPatientInput();
        input.setId(patient.getId());
        input.setFirstName(patient.getFirstName());
        input.setLastName(patient.getLastName());
        input.setAddress(patient.getAddress());
        input.setAge(patient.getAge());
        input.setGender(patient.getGender());
        input.setPrimaryPhone(patient.getPrimaryPhone());
        input.setPrimaryPhoneOwner(patient.getPrimaryPhoneOwner());

        // Secondary phones and their owners come from the patient's indexed lookups 1 to 3; the
        // primary phone is copied separately above.
        input.setSecondaryPhone1(patient.getPhoneNumberByIndex(1));
        input.setSecondaryPhone1Owner(patient.getPhoneOwnerByIndex(1));
        input.setSecondaryPhone2(patient.getPhoneNumberByIndex(2));
        input.setSecondaryPhone2Owner(patient.getPhoneOwnerByIndex(2));
        input.setSecondaryPhone3(patient.getPhoneNumberByIndex(3));
        input.setSecondaryPhone3Owner(patient.getPhoneOwnerByIndex(3));

        // The residence hierarchy id is written both to selectedHierarchyId here and to
        // residenceHierarchyId below.
        input.setSelectedHierarchyId(patient.getResidenceHierarchy().getId());
        input.setWeightBand(patient.getWeightBand());
        // External ids 2 and 3 are copied into preArtNumber and artNumber, while ExternalId1 keeps
        // its own name.
        input.setPreArtNumber(patient.getExternalId2());
        input.setArtNumber(patient.getExternalId3());
        input.setNikshayId(patient.getNikshayId());
        input.setExternalId1(patient.getExternalId1());

        input.setTbCategory(patient.getTbCategory());



        // Each optional date is wrapped in a Joda LocalDate only when present; a null date stays
        // null instead of reaching the LocalDate constructor.
        input.setEnrollmentDate(patient.getEnrollmentDate() != null ?
                new LocalDate(patient.getEnrollmentDate()) : null);
        input.setTbTreatmentStartDate(patient.getTbTreatmentStartDate() != null ?
                new LocalDate(patient.getTbTreatmentStartDate()) : null);
        input.setEndDate(patient.getEndDate() != null ?
                new LocalDate(patient.getEndDate()) : null);
        input.setTypeOfPatient(patient.getTypeOfPatient());
        input.setInitiationHierarchyId(patient.getInitiationHierarchy().getId());
        input.setResidenceHierarchyId(patient.getResidenceHierarchy().getId());
        input.setStage(patient.getStage().toString());
        input.setRegisteredBy(patient.getRegisteredBy());
        input.setRegistrationDate(patient.getRegistrationDate() != null ?
                new LocalDate(patient.getRegistrationDate()) : null);
        input.setFathersName(patient.getFathersName());
        input.setPincode(patient.getPincode());
        input.setTaluka(patient.getTaluka());
        input.setTown(patient.getTown());
        input.setWard(patient.getWard());
        input.setLandmark(patient.getLandmark());
        input.setDiagnosisDate(patient.getDiagnosisDate() != null ?
                new LocalDate(patient.getDiagnosisDate()) : null);
        input.setDiagnosisBasis(patient.getDiagnosisBasis());
        input.setMonitoringMethod(patient.getMonitoringMethod());
        input.setRefillMonitoring(patient.getRefillMonitoring());
        input.setFollowUpMethod(patient.getFollowUpMethod());
        input.setNewOrPreviouslyTreated(patient.getNewOrPreviouslyTreated());
        input.setHivStatus(patient.getHivStatus());
        input.setTreatmentType(patient.getTreatmentType());
        input.setDrugSusceptibility(patient.getDrugSusceptibility());

        input.setTbType(patient.getTbType());
        input.setOccupation(patient.getOccupation());



        // Fields such as ugandaSmsTiming, numberOfPills, receiveOutgoingSms, height, weight,
        // tbNumber, imei and currentHierarchy are not copied here, so they keep whatever value the
        // new instance started with.
        input.setAdherenceDispensationRelation(patient.getAdherenceDispensationRelation());



        return input;
    }

    public int getInitiationHierarchyId() {
        return initiationHierarchyId;
    }

    public String getNumberOfPills() {
        return numberOfPills;
    }

    public String getOccupation() {
        return occupation;
    }

    public Boolean getReceiveOutgoingSms() {
        return receiveOutgoingSms;
    }

    public String getTbType() {
        return tbType;
    }

    public String getUgandaSmsTiming() {
        return ugandaSmsTiming;
    }

    public void setInitiationHierarchyId(int initiationHierarchyId) {
        this.initiationHierarchyId = initiationHierarchyId;
    }

    public void setNumberOfPills(String numberOfPills) {
        this.numberOfPills = numberOfPills;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setReceiveOutgoingSms(Boolean receiveOutgoingSms) {
        this.receiveOutgoingSms = receiveOutgoingSms;
    }

    public void setTbType(String tbType) {
        this.tbType = tbType;
    }

    public void setUgandaSmsTiming(String ugandaSmsTiming) {
        this.ugandaSmsTiming = ugandaSmsTiming;
    }
}
