/*
 * Holds the data for adding or editing one patient record as mutable fields with plain getters and
 * setters. It also defines value equality, a hash and a text form over all of those fields. The
 * @Parcel annotation lets the Parceler library carry instances through Android Parcels. Its
 * wrapper in the same package reads and writes the fields directly, including the package-private
 * ones. equals and hashCode cover the same fields in the same order, so objects that are equal
 * always produce the same hash. Adding or removing a field means updating the wrapper's write and
 * read, equals, hashCode and toString together.
 */
package org.belneren.mobile99dots.models;

import org.joda.time.LocalDate;
import org.parceler.Parcel;

/**
 * Carries no logic beyond accessors and value semantics. Nothing checks that fields are filled in
 * or consistent, so callers own all validation before an instance is sent or stored.
 */
@Parcel
public class BaseAddEditPatientInput {
    /**
     * Primitive, so it is 0 until set. It is the first field equals compares and the seed of
     * hashCode.
     */
    int id;
    public String firstName;
    public String lastName;
    public String address;
    /**
     * Primitive, so an unset age is 0 and cannot be told apart from a real 0. No range is
     * enforced.
     */
    public int age;
    public String gender;
    public String primaryPhone;
    String primaryPhoneOwner;
    String secondaryPhone1;
    String secondaryPhone1Owner;
    String secondaryPhone2;
    String secondaryPhone2Owner;
    String secondaryPhone3;
    String secondaryPhone3Owner;
    /**
     * Unlike residenceHierarchyId, this is a primitive int and can never be null, so the wrapper
     * writes it without a presence marker.
     */
    int selectedHierarchyId;
    String selectedDistrictCode;
    /**
     * Primitive. It defaults to 0 and is written to a parcel as a plain int.
     */
    int weightBand;
    String preArtNumber;
    String artNumber;
    String nikshayId;
    String tbNumber;
    /**
     * The capitalised name is used as it stands by the getter, setter, equals, hashCode and
     * toString, and by the wrapper.
     */
    String ExternalId1;
    String tbCategory;
    /**
     * Primitive like selectedHierarchyId, so both default to 0 while residenceHierarchyId defaults
     * to null.
     */
    int currentHierarchy;
    /**
     * Boxed, so null stays distinct from 0. The wrapper encodes that difference with its -1 or 1
     * marker.
     */
    Integer residenceHierarchyId;
    String typeOfPatient;
    String stage;
    String registeredBy;
    String fathersName;
    String pincode;
    String taluka;
    String town;
    String ward;
    String landmark;
    String followUpMethod;
    String newOrPreviouslyTreated;
    String treatmentType;
    String drugSusceptibility;
    String typeOfCaseFinding;
    /**
     * The four LocalDate fields and tbTreatmentStartDate are Joda-Time dates without a time of
     * day. The wrapper hands them to LocalDateParcelConverter rather than writing them itself.
     */
    LocalDate registrationDate;
    LocalDate enrollmentDate;
    LocalDate endDate;
    LocalDate diagnosisDate;
    String diagnosisBasis;
    String drugResistance;
    public String hierarchyMapping_Diagnosed;
    /**
     * Three states: true, false or null. Each is kept through a parcel and counted by equals.
     */
    public Boolean refillMonitoring;
    public String monitoringMethod;
    public String imei;
    LocalDate tbTreatmentStartDate;
    public String regimenType;
    /**
     * Boxed like weight, so null stays distinct from 0 both here and across a parcel.
     */
    public Integer height;
    public Integer weight;
    public String hivStatus;
    /**
     * Like refillMonitoring, a Boolean whose null state is kept and compared separately from
     * false.
     */
    public Boolean adherenceDispensationRelation;

    /**
     * Returns the field directly, with no copy and no default, so null comes back if it was never
     * set.
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * May return null. Unboxing the result straight into a boolean would throw a
     * NullPointerException in that case.
     */
    public Boolean getAdherenceDispensationRelation() {
        return this.adherenceDispensationRelation;
    }

    /**
     * Returns 0 for an instance whose age was never set.
     */
    public int getAge() {
        return this.age;
    }

    public String getArtNumber() {
        return this.artNumber;
    }

    /**
     * Returns 0 when unset, never null, unlike getResidenceHierarchyId.
     */
    public int getCurrentHierarchy() {
        return this.currentHierarchy;
    }

    public String getDiagnosisBasis() {
        return this.diagnosisBasis;
    }

    /**
     * May return null. Joda LocalDate values are immutable, so the returned reference cannot be
     * used to change this object.
     */
    public LocalDate getDiagnosisDate() {
        return this.diagnosisDate;
    }

    public String getDrugResistance() {
        return this.drugResistance;
    }

    public String getDrugSusceptibility() {
        return this.drugSusceptibility;
    }

    public LocalDate getEndDate() {
        return this.endDate;
    }

    public LocalDate getEnrollmentDate() {
        return this.enrollmentDate;
    }

    /**
     * Keeps the capitalised field name, so a property lookup based on this getter sees the name
     * ExternalId1.
     */
    public String getExternalId1() {
        return this.ExternalId1;
    }

    public String getFathersName() {
        return this.fathersName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getFollowUpMethod() {
        return this.followUpMethod;
    }

    public String getGender() {
        return this.gender;
    }

    /**
     * May return null. Unboxing into an int without a check would throw a NullPointerException.
     */
    public Integer getHeight() {
        return this.height;
    }

    public String getHierarchyMapping_Diagnosed() {
        return this.hierarchyMapping_Diagnosed;
    }

    public String getHivStatus() {
        return this.hivStatus;
    }

    /**
     * Returns 0 for a new instance, since the field is primitive.
     */
    public int getId() {
        return this.id;
    }

    public String getImei() {
        return this.imei;
    }

    public String getLandmark() {
        return this.landmark;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMonitoringMethod() {
        return this.monitoringMethod;
    }

    public String getNewOrPreviouslyTreated() {
        return this.newOrPreviouslyTreated;
    }

    public String getNikshayId() {
        return this.nikshayId;
    }

    public String getPincode() {
        return this.pincode;
    }

    public String getPreArtNumber() {
        return this.preArtNumber;
    }

    public String getPrimaryPhone() {
        return this.primaryPhone;
    }

    public String getPrimaryPhoneOwner() {
        return this.primaryPhoneOwner;
    }

    /**
     * Returns the stored Boolean as is, which can be null.
     */
    public Boolean getRefillMonitoring() {
        return this.refillMonitoring;
    }

    public String getRegimenType() {
        return this.regimenType;
    }

    public String getRegisteredBy() {
        return this.registeredBy;
    }

    public LocalDate getRegistrationDate() {
        return this.registrationDate;
    }

    /**
     * The only hierarchy value that can be null; the current and selected ones are primitive ints.
     */
    public Integer getResidenceHierarchyId() {
        return this.residenceHierarchyId;
    }

    public String getSecondaryPhone1() {
        return this.secondaryPhone1;
    }

    public String getSecondaryPhone1Owner() {
        return this.secondaryPhone1Owner;
    }

    public String getSecondaryPhone2() {
        return this.secondaryPhone2;
    }

    public String getSecondaryPhone2Owner() {
        return this.secondaryPhone2Owner;
    }

    public String getSecondaryPhone3() {
        return this.secondaryPhone3;
    }

    public String getSecondaryPhone3Owner() {
        return this.secondaryPhone3Owner;
    }

    public String getSelectedDistrictCode() {
        return this.selectedDistrictCode;
    }

    public int getSelectedHierarchyId() {
        return this.selectedHierarchyId;
    }

    public String getStage() {
        return this.stage;
    }

    public String getTaluka() {
        return this.taluka;
    }

    public String getTbCategory() {
        return this.tbCategory;
    }

    public String getTbNumber() {
        return this.tbNumber;
    }

    public LocalDate getTbTreatmentStartDate() {
        return this.tbTreatmentStartDate;
    }

    public String getTown() {
        return this.town;
    }

    public String getTreatmentType() {
        return this.treatmentType;
    }

    public String getTypeOfCaseFinding() {
        return this.typeOfCaseFinding;
    }

    public String getTypeOfPatient() {
        return this.typeOfPatient;
    }

    public String getWard() {
        return this.ward;
    }

    /**
     * May return null, like getHeight.
     */
    public Integer getWeight() {
        return this.weight;
    }

    public int getWeightBand() {
        return this.weightBand;
    }

    /**
     * Each setter stores the argument as given, with no check, trimming or copy. null is accepted
     * for every object-typed field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Passing null here is distinct from passing false in both equals and the parcel encoding.
     */
    public void setAdherenceDispensationRelation(Boolean adherenceDispensationRelation) {
        this.adherenceDispensationRelation = adherenceDispensationRelation;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setArtNumber(String artNumber) {
        this.artNumber = artNumber;
    }

    public void setCurrentHierarchy(int currentHierarchy) {
        this.currentHierarchy = currentHierarchy;
    }

    public void setDiagnosisBasis(String diagnosisBasis) {
        this.diagnosisBasis = diagnosisBasis;
    }

    /**
     * Storing the caller's reference needs no copy, because Joda LocalDate is immutable.
     */
    public void setDiagnosisDate(LocalDate diagnosisDate) {
        this.diagnosisDate = diagnosisDate;
    }

    public void setDrugResistance(String drugResistance) {
        this.drugResistance = drugResistance;
    }

    public void setDrugSusceptibility(String drugSusceptibility) {
        this.drugSusceptibility = drugSusceptibility;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setEnrollmentDate(LocalDate enrollmentDate) {
        this.enrollmentDate = enrollmentDate;
    }

    public void setExternalId1(String ExternalId1) {
        this.ExternalId1 = ExternalId1;
    }

    public void setFathersName(String fathersName) {
        this.fathersName = fathersName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFollowUpMethod(String followUpMethod) {
        this.followUpMethod = followUpMethod;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * null clears the height and stays distinct from 0.
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setHierarchyMapping_Diagnosed(String hierarchyMapping_Diagnosed) {
        this.hierarchyMapping_Diagnosed = hierarchyMapping_Diagnosed;
    }

    public void setHivStatus(String hivStatus) {
        this.hivStatus = hivStatus;
    }

    /**
     * id takes part in equals and hashCode, as does every field with a setter here. Changing any
     * of them while the instance is a key in a HashMap or a member of a HashSet makes it
     * unreachable there.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMonitoringMethod(String monitoringMethod) {
        this.monitoringMethod = monitoringMethod;
    }

    public void setNewOrPreviouslyTreated(String newOrPreviouslyTreated) {
        this.newOrPreviouslyTreated = newOrPreviouslyTreated;
    }

    public void setNikshayId(String nikshayId) {
        this.nikshayId = nikshayId;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPreArtNumber(String preArtNumber) {
        this.preArtNumber = preArtNumber;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.primaryPhone = primaryPhone;
    }

    public void setPrimaryPhoneOwner(String primaryPhoneOwner) {
        this.primaryPhoneOwner = primaryPhoneOwner;
    }

    public void setRefillMonitoring(Boolean refillMonitoring) {
        this.refillMonitoring = refillMonitoring;
    }

    public void setRegimenType(String regimenType) {
        this.regimenType = regimenType;
    }

    public void setRegisteredBy(String registeredBy) {
        this.registeredBy = registeredBy;
    }

    public void setRegistrationDate(LocalDate registrationDate) {
        this.registrationDate = registrationDate;
    }

    /**
     * null is allowed here but not in the primitive-typed hierarchy setters.
     */
    public void setResidenceHierarchyId(Integer residenceHierarchyId) {
        this.residenceHierarchyId = residenceHierarchyId;
    }

    public void setSecondaryPhone1(String secondaryPhone1) {
        this.secondaryPhone1 = secondaryPhone1;
    }

    public void setSecondaryPhone1Owner(String secondaryPhone1Owner) {
        this.secondaryPhone1Owner = secondaryPhone1Owner;
    }

    public void setSecondaryPhone2(String secondaryPhone2) {
        this.secondaryPhone2 = secondaryPhone2;
    }

    public void setSecondaryPhone2Owner(String secondaryPhone2Owner) {
        this.secondaryPhone2Owner = secondaryPhone2Owner;
    }

    public void setSecondaryPhone3(String secondaryPhone3) {
        this.secondaryPhone3 = secondaryPhone3;
    }

    public void setSecondaryPhone3Owner(String secondaryPhone3Owner) {
        this.secondaryPhone3Owner = secondaryPhone3Owner;
    }

    public void setSelectedDistrictCode(String selectedDistrictCode) {
        this.selectedDistrictCode = selectedDistrictCode;
    }

    public void setSelectedHierarchyId(int selectedHierarchyId) {
        this.selectedHierarchyId = selectedHierarchyId;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public void setTbCategory(String tbCategory) {
        this.tbCategory = tbCategory;
    }

    public void setTbNumber(String tbNumber) {
        this.tbNumber = tbNumber;
    }

    public void setTbTreatmentStartDate(LocalDate tbTreatmentStartDate) {
        this.tbTreatmentStartDate = tbTreatmentStartDate;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setTreatmentType(String treatmentType) {
        this.treatmentType = treatmentType;
    }

    public void setTypeOfCaseFinding(String typeOfCaseFinding) {
        this.typeOfCaseFinding = typeOfCaseFinding;
    }

    public void setTypeOfPatient(String typeOfPatient) {
        this.typeOfPatient = typeOfPatient;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    /**
     * null clears the weight, as with setHeight.
     */
    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setWeightBand(int weightBand) {
        this.weightBand = weightBand;
    }

    /**
     * equals calls this on the other object, so a subclass can override it to refuse equality with
     * plain instances and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BaseAddEditPatientInput;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // The same reference is equal at once, which skips all field checks.
        if (o == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof BaseAddEditPatientInput)) {
            return false;
        }

        BaseAddEditPatientInput other = (BaseAddEditPatientInput) o;
        // The five primitive fields are compared first with !=, and any mismatch ends the check.
        // The other object must also agree through canEqual.
        if (!other.canEqual(this) || getId() != other.getId() || getAge() != other.getAge() || getSelectedHierarchyId() != other.getSelectedHierarchyId() || getWeightBand() != other.getWeightBand() || getCurrentHierarchy() != other.getCurrentHierarchy()) {
            return false;
        }
        Integer this$residenceHierarchyId = getResidenceHierarchyId();
        Integer other$residenceHierarchyId = other.getResidenceHierarchyId();
        // Each reference field follows one null-safe rule: both null counts as a match, one null
        // does not, and otherwise equals decides.
        if (this$residenceHierarchyId == null) {
            if (other$residenceHierarchyId != null) {
                return false;
            }
        } else if (!this$residenceHierarchyId.equals(other$residenceHierarchyId)) {
            return false;
        }
        // Boolean.equals treats null, TRUE and FALSE as three different values, so null never
        // matches false.
        Boolean this$refillMonitoring = getRefillMonitoring();
        Boolean other$refillMonitoring = other.getRefillMonitoring();
        if (this$refillMonitoring == null) {
            if (other$refillMonitoring != null) {
                return false;
            }
        } else if (!this$refillMonitoring.equals(other$refillMonitoring)) {
            return false;
        }
        // Integer.equals compares the numeric value, so two separately boxed 170s match even where
        // == would not.
        Integer this$height = getHeight();
        Integer other$height = other.getHeight();
        if (this$height == null) {
            if (other$height != null) {
                return false;
            }
        } else if (!this$height.equals(other$height)) {
            return false;
        }
        Integer this$weight = getWeight();
        Integer other$weight = other.getWeight();
        if (this$weight == null) {
            if (other$weight != null) {
                return false;
            }
        } else if (!this$weight.equals(other$weight)) {
            return false;
        }
        Boolean this$adherenceDispensationRelation = getAdherenceDispensationRelation();
        Boolean other$adherenceDispensationRelation = other.getAdherenceDispensationRelation();
        if (this$adherenceDispensationRelation == null) {
            if (other$adherenceDispensationRelation != null) {
                return false;
            }
        } else if (!this$adherenceDispensationRelation.equals(other$adherenceDispensationRelation)) {
            return false;
        }
        // String fields are compared as exact, case-sensitive text, so "Ana" and "ana" differ and
        // so do values with extra spaces.
        String this$firstName = getFirstName();
        String other$firstName = other.getFirstName();
        if (this$firstName == null) {
            if (other$firstName != null) {
                return false;
            }
        } else if (!this$firstName.equals(other$firstName)) {
            return false;
        }
        String this$lastName = getLastName();
        String other$lastName = other.getLastName();
        if (this$lastName == null) {
            if (other$lastName != null) {
                return false;
            }
        } else if (!this$lastName.equals(other$lastName)) {
            return false;
        }
        String this$address = getAddress();
        String other$address = other.getAddress();
        if (this$address == null) {
            if (other$address != null) {
                return false;
            }
        } else if (!this$address.equals(other$address)) {
            return false;
        }
        String this$gender = getGender();
        String other$gender = other.getGender();
        if (this$gender == null) {
            if (other$gender != null) {
                return false;
            }
        } else if (!this$gender.equals(other$gender)) {
            return false;
        }
        // Phone numbers are compared as plain text, so the same number written with and without
        // spaces or a prefix counts as different.
        String this$primaryPhone = getPrimaryPhone();
        String other$primaryPhone = other.getPrimaryPhone();
        if (this$primaryPhone == null) {
            if (other$primaryPhone != null) {
                return false;
            }
        } else if (!this$primaryPhone.equals(other$primaryPhone)) {
            return false;
        }
        String this$primaryPhoneOwner = getPrimaryPhoneOwner();
        String other$primaryPhoneOwner = other.getPrimaryPhoneOwner();
        if (this$primaryPhoneOwner == null) {
            if (other$primaryPhoneOwner != null) {
                return false;
            }
        } else if (!this$primaryPhoneOwner.equals(other$primaryPhoneOwner)) {
            return false;
        }
        // The secondary phones and their owners are compared slot by slot. Swapping the values of
        // slot 1 and slot 2 makes two otherwise identical objects unequal.
        String this$secondaryPhone1 = getSecondaryPhone1();
        String other$secondaryPhone1 = other.getSecondaryPhone1();
        if (this$secondaryPhone1 == null) {
            if (other$secondaryPhone1 != null) {
                return false;
            }
        } else if (!this$secondaryPhone1.equals(other$secondaryPhone1)) {
            return false;
        }
        String this$secondaryPhone1Owner = getSecondaryPhone1Owner();
        String other$secondaryPhone1Owner = other.getSecondaryPhone1Owner();
        if (this$secondaryPhone1Owner == null) {
            if (other$secondaryPhone1Owner != null) {
                return false;
            }
        } else if (!this$secondaryPhone1Owner.equals(other$secondaryPhone1Owner)) {
            return false;
        }
        String this$secondaryPhone2 = getSecondaryPhone2();
        String other$secondaryPhone2 = other.getSecondaryPhone2();
        if (this$secondaryPhone2 == null) {
            if (other$secondaryPhone2 != null) {
                return false;
            }
        } else if (!this$secondaryPhone2.equals(other$secondaryPhone2)) {
            return false;
        }
        String this$secondaryPhone2Owner = getSecondaryPhone2Owner();
        String other$secondaryPhone2Owner = other.getSecondaryPhone2Owner();
        if (this$secondaryPhone2Owner == null) {
            if (other$secondaryPhone2Owner != null) {
                return false;
            }
        } else if (!this$secondaryPhone2Owner.equals(other$secondaryPhone2Owner)) {
            return false;
        }
        String this$secondaryPhone3 = getSecondaryPhone3();
        String other$secondaryPhone3 = other.getSecondaryPhone3();
        if (this$secondaryPhone3 == null) {
            if (other$secondaryPhone3 != null) {
                return false;
            }
        } else if (!this$secondaryPhone3.equals(other$secondaryPhone3)) {
            return false;
        }
        String this$secondaryPhone3Owner = getSecondaryPhone3Owner();
        String other$secondaryPhone3Owner = other.getSecondaryPhone3Owner();
        if (this$secondaryPhone3Owner == null) {
            if (other$secondaryPhone3Owner != null) {
                return false;
            }
        } else if (!this$secondaryPhone3Owner.equals(other$secondaryPhone3Owner)) {
            return false;
        }
        String this$selectedDistrictCode = getSelectedDistrictCode();
        String other$selectedDistrictCode = other.getSelectedDistrictCode();
        if (this$selectedDistrictCode == null) {
            if (other$selectedDistrictCode != null) {
                return false;
            }
        } else if (!this$selectedDistrictCode.equals(other$selectedDistrictCode)) {
            return false;
        }
        String this$preArtNumber = getPreArtNumber();
        String other$preArtNumber = other.getPreArtNumber();
        if (this$preArtNumber == null) {
            if (other$preArtNumber != null) {
                return false;
            }
        } else if (!this$preArtNumber.equals(other$preArtNumber)) {
            return false;
        }
        String this$artNumber = getArtNumber();
        String other$artNumber = other.getArtNumber();
        if (this$artNumber == null) {
            if (other$artNumber != null) {
                return false;
            }
        } else if (!this$artNumber.equals(other$artNumber)) {
            return false;
        }
        // Identifier strings are compared exactly; an empty string and null are not equal.
        String this$nikshayId = getNikshayId();
        String other$nikshayId = other.getNikshayId();
        if (this$nikshayId == null) {
            if (other$nikshayId != null) {
                return false;
            }
        } else if (!this$nikshayId.equals(other$nikshayId)) {
            return false;
        }
        String this$tbNumber = getTbNumber();
        String other$tbNumber = other.getTbNumber();
        if (this$tbNumber == null) {
            if (other$tbNumber != null) {
                return false;
            }
        } else if (!this$tbNumber.equals(other$tbNumber)) {
            return false;
        }
        String this$ExternalId1 = getExternalId1();
        String other$ExternalId1 = other.getExternalId1();
        if (this$ExternalId1 == null) {
            if (other$ExternalId1 != null) {
                return false;
            }
        } else if (!this$ExternalId1.equals(other$ExternalId1)) {
            return false;
        }
        String this$tbCategory = getTbCategory();
        String other$tbCategory = other.getTbCategory();
        if (this$tbCategory == null) {
            if (other$tbCategory != null) {
                return false;
            }
        } else if (!this$tbCategory.equals(other$tbCategory)) {
            return false;
        }
        String this$typeOfPatient = getTypeOfPatient();
        String other$typeOfPatient = other.getTypeOfPatient();
        if (this$typeOfPatient == null) {
            if (other$typeOfPatient != null) {
                return false;
            }
        } else if (!this$typeOfPatient.equals(other$typeOfPatient)) {
            return false;
        }
        String this$stage = getStage();
        String other$stage = other.getStage();
        if (this$stage == null) {
            if (other$stage != null) {
                return false;
            }
        } else if (!this$stage.equals(other$stage)) {
            return false;
        }
        String this$registeredBy = getRegisteredBy();
        String other$registeredBy = other.getRegisteredBy();
        if (this$registeredBy == null) {
            if (other$registeredBy != null) {
                return false;
            }
        } else if (!this$registeredBy.equals(other$registeredBy)) {
            return false;
        }
        // The address parts are compared one by one, so a value moved from town to ward breaks
        // equality even when the text is the same.
        String this$fathersName = getFathersName();
        String other$fathersName = other.getFathersName();
        if (this$fathersName == null) {
            if (other$fathersName != null) {
                return false;
            }
        } else if (!this$fathersName.equals(other$fathersName)) {
            return false;
        }
        String this$pincode = getPincode();
        String other$pincode = other.getPincode();
        if (this$pincode == null) {
            if (other$pincode != null) {
                return false;
            }
        } else if (!this$pincode.equals(other$pincode)) {
            return false;
        }
        String this$taluka = getTaluka();
        String other$taluka = other.getTaluka();
        if (this$taluka == null) {
            if (other$taluka != null) {
                return false;
            }
        } else if (!this$taluka.equals(other$taluka)) {
            return false;
        }
        String this$town = getTown();
        String other$town = other.getTown();
        if (this$town == null) {
            if (other$town != null) {
                return false;
            }
        } else if (!this$town.equals(other$town)) {
            return false;
        }
        String this$ward = getWard();
        String other$ward = other.getWard();
        if (this$ward == null) {
            if (other$ward != null) {
                return false;
            }
        } else if (!this$ward.equals(other$ward)) {
            return false;
        }
        String this$landmark = getLandmark();
        String other$landmark = other.getLandmark();
        if (this$landmark == null) {
            if (other$landmark != null) {
                return false;
            }
        } else if (!this$landmark.equals(other$landmark)) {
            return false;
        }
        String this$followUpMethod = getFollowUpMethod();
        String other$followUpMethod = other.getFollowUpMethod();
        if (this$followUpMethod == null) {
            if (other$followUpMethod != null) {
                return false;
            }
        } else if (!this$followUpMethod.equals(other$followUpMethod)) {
            return false;
        }
        String this$newOrPreviouslyTreated = getNewOrPreviouslyTreated();
        String other$newOrPreviouslyTreated = other.getNewOrPreviouslyTreated();
        if (this$newOrPreviouslyTreated == null) {
            if (other$newOrPreviouslyTreated != null) {
                return false;
            }
        } else if (!this$newOrPreviouslyTreated.equals(other$newOrPreviouslyTreated)) {
            return false;
        }
        String this$treatmentType = getTreatmentType();
        String other$treatmentType = other.getTreatmentType();
        if (this$treatmentType == null) {
            if (other$treatmentType != null) {
                return false;
            }
        } else if (!this$treatmentType.equals(other$treatmentType)) {
            return false;
        }
        String this$drugSusceptibility = getDrugSusceptibility();
        String other$drugSusceptibility = other.getDrugSusceptibility();
        if (this$drugSusceptibility == null) {
            if (other$drugSusceptibility != null) {
                return false;
            }
        } else if (!this$drugSusceptibility.equals(other$drugSusceptibility)) {
            return false;
        }
        String this$typeOfCaseFinding = getTypeOfCaseFinding();
        String other$typeOfCaseFinding = other.getTypeOfCaseFinding();
        if (this$typeOfCaseFinding == null) {
            if (other$typeOfCaseFinding != null) {
                return false;
            }
        } else if (!this$typeOfCaseFinding.equals(other$typeOfCaseFinding)) {
            return false;
        }
        // Dates go through LocalDate.equals, so separate objects for the same day match.
        LocalDate this$registrationDate = getRegistrationDate();
        LocalDate other$registrationDate = other.getRegistrationDate();
        if (this$registrationDate == null) {
            if (other$registrationDate != null) {
                return false;
            }
        } else if (!this$registrationDate.equals(other$registrationDate)) {
            return false;
        }
        LocalDate this$enrollmentDate = getEnrollmentDate();
        LocalDate other$enrollmentDate = other.getEnrollmentDate();
        if (this$enrollmentDate == null) {
            if (other$enrollmentDate != null) {
                return false;
            }
        } else if (!this$enrollmentDate.equals(other$enrollmentDate)) {
            return false;
        }
        LocalDate this$endDate = getEndDate();
        LocalDate other$endDate = other.getEndDate();
        if (this$endDate == null) {
            if (other$endDate != null) {
                return false;
            }
        } else if (!this$endDate.equals(other$endDate)) {
            return false;
        }
        LocalDate this$diagnosisDate = getDiagnosisDate();
        LocalDate other$diagnosisDate = other.getDiagnosisDate();
        if (this$diagnosisDate == null) {
            if (other$diagnosisDate != null) {
                return false;
            }
        } else if (!this$diagnosisDate.equals(other$diagnosisDate)) {
            return false;
        }
        String this$diagnosisBasis = getDiagnosisBasis();
        String other$diagnosisBasis = other.getDiagnosisBasis();
        if (this$diagnosisBasis == null) {
            if (other$diagnosisBasis != null) {
                return false;
            }
        } else if (!this$diagnosisBasis.equals(other$diagnosisBasis)) {
            return false;
        }
        String this$drugResistance = getDrugResistance();
        String other$drugResistance = other.getDrugResistance();
        if (this$drugResistance == null) {
            if (other$drugResistance != null) {
                return false;
            }
        } else if (!this$drugResistance.equals(other$drugResistance)) {
            return false;
        }
        String this$hierarchyMapping_Diagnosed = getHierarchyMapping_Diagnosed();
        String other$hierarchyMapping_Diagnosed = other.getHierarchyMapping_Diagnosed();
        if (this$hierarchyMapping_Diagnosed == null) {
            if (other$hierarchyMapping_Diagnosed != null) {
                return false;
            }
        } else if (!this$hierarchyMapping_Diagnosed.equals(other$hierarchyMapping_Diagnosed)) {
            return false;
        }
        String this$monitoringMethod = getMonitoringMethod();
        String other$monitoringMethod = other.getMonitoringMethod();
        if (this$monitoringMethod == null) {
            if (other$monitoringMethod != null) {
                return false;
            }
        } else if (!this$monitoringMethod.equals(other$monitoringMethod)) {
            return false;
        }
        // Compared like any other text field; no normalisation is applied.
        String this$imei = getImei();
        String other$imei = other.getImei();
        if (this$imei == null) {
            if (other$imei != null) {
                return false;
            }
        } else if (!this$imei.equals(other$imei)) {
            return false;
        }
        LocalDate this$tbTreatmentStartDate = getTbTreatmentStartDate();
        LocalDate other$tbTreatmentStartDate = other.getTbTreatmentStartDate();
        if (this$tbTreatmentStartDate == null) {
            if (other$tbTreatmentStartDate != null) {
                return false;
            }
        } else if (!this$tbTreatmentStartDate.equals(other$tbTreatmentStartDate)) {
            return false;
        }
        String this$regimenType = getRegimenType();
        String other$regimenType = other.getRegimenType();
        if (this$regimenType == null) {
            if (other$regimenType != null) {
                return false;
            }
        } else if (!this$regimenType.equals(other$regimenType)) {
            return false;
        }
        String this$hivStatus = getHivStatus();
        String other$hivStatus = other.getHivStatus();
        if (this$hivStatus == null) {
            if (other$hivStatus != null) {
                return false;
            }
        } else if (!this$hivStatus.equals(other$hivStatus)) {
            return false;
        }
        // Reached only when every field matched.
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The seed is id + 59. For a new instance with all five ints at 0 the steps give 59, then
        // 3481, 205379, 12117361 and 714924299 before the first boxed field.
        int result = ((((((((getId() + 59) * 59) + getAge()) * 59) + getSelectedHierarchyId()) * 59) + getWeightBand()) * 59) + getCurrentHierarchy();
        Integer residenceHierarchyId = getResidenceHierarchyId();
        // Integer.hashCode is the value itself, so a residenceHierarchyId of 7 adds 7 while null
        // adds 43. From here the products exceed the int range and wrap around, as Java int
        // arithmetic does.
        int result2 = (result * 59) + (residenceHierarchyId == null ? 43 : residenceHierarchyId.hashCode());
        Boolean refillMonitoring = getRefillMonitoring();
        // Boolean.hashCode gives 1231 for true and 1237 for false, so all three states of
        // refillMonitoring change the result differently.
        int result3 = (result2 * 59) + (refillMonitoring == null ? 43 : refillMonitoring.hashCode());
        Integer height = getHeight();
        int result4 = (result3 * 59) + (height == null ? 43 : height.hashCode());
        Integer weight = getWeight();
        int result5 = (result4 * 59) + (weight == null ? 43 : weight.hashCode());
        Boolean adherenceDispensationRelation = getAdherenceDispensationRelation();
        int result6 = (result5 * 59) + (adherenceDispensationRelation == null ? 43 : adherenceDispensationRelation.hashCode());
        String firstName = getFirstName();
        // String.hashCode depends only on the characters, so equal strings always add the same
        // amount, which keeps hashCode consistent with equals.
        int result7 = (result6 * 59) + (firstName == null ? 43 : firstName.hashCode());
        String lastName = getLastName();
        int result8 = (result7 * 59) + (lastName == null ? 43 : lastName.hashCode());
        String address = getAddress();
        int result9 = (result8 * 59) + (address == null ? 43 : address.hashCode());
        String gender = getGender();
        int result10 = (result9 * 59) + (gender == null ? 43 : gender.hashCode());
        String primaryPhone = getPrimaryPhone();
        int result11 = (result10 * 59) + (primaryPhone == null ? 43 : primaryPhone.hashCode());
        String primaryPhoneOwner = getPrimaryPhoneOwner();
        int result12 = (result11 * 59) + (primaryPhoneOwner == null ? 43 : primaryPhoneOwner.hashCode());
        String secondaryPhone1 = getSecondaryPhone1();
        int result13 = (result12 * 59) + (secondaryPhone1 == null ? 43 : secondaryPhone1.hashCode());
        String secondaryPhone1Owner = getSecondaryPhone1Owner();
        int result14 = (result13 * 59) + (secondaryPhone1Owner == null ? 43 : secondaryPhone1Owner.hashCode());
        String secondaryPhone2 = getSecondaryPhone2();
        int result15 = (result14 * 59) + (secondaryPhone2 == null ? 43 : secondaryPhone2.hashCode());
        String secondaryPhone2Owner = getSecondaryPhone2Owner();
        int result16 = (result15 * 59) + (secondaryPhone2Owner == null ? 43 : secondaryPhone2Owner.hashCode());
        String secondaryPhone3 = getSecondaryPhone3();
        int result17 = (result16 * 59) + (secondaryPhone3 == null ? 43 : secondaryPhone3.hashCode());
        String secondaryPhone3Owner = getSecondaryPhone3Owner();
        int result18 = (result17 * 59) + (secondaryPhone3Owner == null ? 43 : secondaryPhone3Owner.hashCode());
        String selectedDistrictCode = getSelectedDistrictCode();
        int result19 = (result18 * 59) + (selectedDistrictCode == null ? 43 : selectedDistrictCode.hashCode());
        String preArtNumber = getPreArtNumber();
        int result20 = (result19 * 59) + (preArtNumber == null ? 43 : preArtNumber.hashCode());
        String artNumber = getArtNumber();
        int result21 = (result20 * 59) + (artNumber == null ? 43 : artNumber.hashCode());
        String nikshayId = getNikshayId();
        int result22 = (result21 * 59) + (nikshayId == null ? 43 : nikshayId.hashCode());
        String tbNumber = getTbNumber();
        int result23 = (result22 * 59) + (tbNumber == null ? 43 : tbNumber.hashCode());
        String ExternalId1 = getExternalId1();
        int result24 = (result23 * 59) + (ExternalId1 == null ? 43 : ExternalId1.hashCode());
        String tbCategory = getTbCategory();
        int result25 = (result24 * 59) + (tbCategory == null ? 43 : tbCategory.hashCode());
        String typeOfPatient = getTypeOfPatient();
        int result26 = (result25 * 59) + (typeOfPatient == null ? 43 : typeOfPatient.hashCode());
        String stage = getStage();
        int result27 = (result26 * 59) + (stage == null ? 43 : stage.hashCode());
        String registeredBy = getRegisteredBy();
        int result28 = (result27 * 59) + (registeredBy == null ? 43 : registeredBy.hashCode());
        String fathersName = getFathersName();
        int result29 = (result28 * 59) + (fathersName == null ? 43 : fathersName.hashCode());
        String pincode = getPincode();
        int result30 = (result29 * 59) + (pincode == null ? 43 : pincode.hashCode());
        String taluka = getTaluka();
        int result31 = (result30 * 59) + (taluka == null ? 43 : taluka.hashCode());
        String town = getTown();
        int result32 = (result31 * 59) + (town == null ? 43 : town.hashCode());
        String ward = getWard();
        int result33 = (result32 * 59) + (ward == null ? 43 : ward.hashCode());
        String landmark = getLandmark();
        int result34 = (result33 * 59) + (landmark == null ? 43 : landmark.hashCode());
        String followUpMethod = getFollowUpMethod();
        int result35 = (result34 * 59) + (followUpMethod == null ? 43 : followUpMethod.hashCode());
        String newOrPreviouslyTreated = getNewOrPreviouslyTreated();
        int result36 = (result35 * 59) + (newOrPreviouslyTreated == null ? 43 : newOrPreviouslyTreated.hashCode());
        String treatmentType = getTreatmentType();
        int result37 = (result36 * 59) + (treatmentType == null ? 43 : treatmentType.hashCode());
        String drugSusceptibility = getDrugSusceptibility();
        int result38 = (result37 * 59) + (drugSusceptibility == null ? 43 : drugSusceptibility.hashCode());
        String typeOfCaseFinding = getTypeOfCaseFinding();
        int result39 = (result38 * 59) + (typeOfCaseFinding == null ? 43 : typeOfCaseFinding.hashCode());
        LocalDate registrationDate = getRegistrationDate();
        // LocalDate.hashCode is value based, so two objects for the same day contribute the same
        // amount.
        int result40 = (result39 * 59) + (registrationDate == null ? 43 : registrationDate.hashCode());
        LocalDate enrollmentDate = getEnrollmentDate();
        int result41 = (result40 * 59) + (enrollmentDate == null ? 43 : enrollmentDate.hashCode());
        LocalDate endDate = getEndDate();
        int result42 = (result41 * 59) + (endDate == null ? 43 : endDate.hashCode());
        LocalDate diagnosisDate = getDiagnosisDate();
        int result43 = (result42 * 59) + (diagnosisDate == null ? 43 : diagnosisDate.hashCode());
        String diagnosisBasis = getDiagnosisBasis();
        int result44 = (result43 * 59) + (diagnosisBasis == null ? 43 : diagnosisBasis.hashCode());
        String drugResistance = getDrugResistance();
        int result45 = (result44 * 59) + (drugResistance == null ? 43 : drugResistance.hashCode());
        String hierarchyMapping_Diagnosed = getHierarchyMapping_Diagnosed();
        int result46 = (result45 * 59) + (hierarchyMapping_Diagnosed == null ? 43 : hierarchyMapping_Diagnosed.hashCode());
        String monitoringMethod = getMonitoringMethod();
        int result47 = (result46 * 59) + (monitoringMethod == null ? 43 : monitoringMethod.hashCode());
        String imei = getImei();
        int result48 = (result47 * 59) + (imei == null ? 43 : imei.hashCode());
        LocalDate tbTreatmentStartDate = getTbTreatmentStartDate();
        int result49 = (result48 * 59) + (tbTreatmentStartDate == null ? 43 : tbTreatmentStartDate.hashCode());
        String regimenType = getRegimenType();
        int result50 = (result49 * 59) + (regimenType == null ? 43 : regimenType.hashCode());
        String hivStatus = getHivStatus();
        // The last step adds hivStatus, the final field equals compares, so the two methods cover
        // the same set.
        return (result50 * 59) + (hivStatus == null ? 43 : hivStatus.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        return "BaseAddEditPatientInput(id=" + getId() + ", firstName=" + getFirstName() + ", lastName=" + getLastName() + ", address=" + getAddress() + ", age=" + getAge() + ", gender=" + getGender() + ", primaryPhone=" + getPrimaryPhone() + ", primaryPhoneOwner=" + getPrimaryPhoneOwner() + ", secondaryPhone1=" + getSecondaryPhone1() + ", secondaryPhone1Owner=" + getSecondaryPhone1Owner() + ", secondaryPhone2=" + getSecondaryPhone2() + ", secondaryPhone2Owner=" + getSecondaryPhone2Owner() + ", secondaryPhone3=" + getSecondaryPhone3() + ", secondaryPhone3Owner=" + getSecondaryPhone3Owner() + ", selectedHierarchyId=" + getSelectedHierarchyId() + ", selectedDistrictCode=" + getSelectedDistrictCode() + ", weightBand=" + getWeightBand() + ", preArtNumber=" + getPreArtNumber() + ", artNumber=" + getArtNumber() + ", nikshayId=" + getNikshayId() + ", tbNumber=" + getTbNumber() + ", ExternalId1=" + getExternalId1() + ", tbCategory=" + getTbCategory() + ", currentHierarchy=" + getCurrentHierarchy() + ", residenceHierarchyId=" + getResidenceHierarchyId() + ", typeOfPatient=" + getTypeOfPatient() + ", stage=" + getStage() + ", registeredBy=" + getRegisteredBy() + ", fathersName=" + getFathersName() + ", pincode=" + getPincode() + ", taluka=" + getTaluka() + ", town=" + getTown() + ", ward=" + getWard() + ", landmark=" + getLandmark() + ", followUpMethod=" + getFollowUpMethod() + ", newOrPreviouslyTreated=" + getNewOrPreviouslyTreated() + ", treatmentType=" + getTreatmentType() + ", drugSusceptibility=" + getDrugSusceptibility() + ", typeOfCaseFinding=" + getTypeOfCaseFinding() + ", registrationDate=" + getRegistrationDate() + ", enrollmentDate=" + getEnrollmentDate() + ", endDate=" + getEndDate() + ", diagnosisDate=" + getDiagnosisDate() + ", diagnosisBasis=" + getDiagnosisBasis() + ", drugResistance=" + getDrugResistance() + ", hierarchyMapping_Diagnosed=" + getHierarchyMapping_Diagnosed() + ", refillMonitoring=" + getRefillMonitoring() + ", monitoringMethod=" + getMonitoringMethod() + ", imei=" + getImei() + ", tbTreatmentStartDate=" + getTbTreatmentStartDate() + ", regimenType=" + getRegimenType() + ", height=" + getHeight() + ", weight=" + getWeight() + ", hivStatus=" + getHivStatus() + ", adherenceDispensationRelation=" + getAdherenceDispensationRelation() + ")";
    }
}
