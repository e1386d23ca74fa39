/*
 * Holds one patient record and answers questions about it: display names, phone lists, and
 * adherence worked out from a string with one character per day starting at the enrollment date.
 * The @Parcel annotations on Patient and its nested PatientTabAccess, ActionPermissions and
 * PhoneNumber let Parceler pass them between Android components through companion $$Parcelable
 * classes, which reach private fields by name. Helpers such as calledToday and
 * hasMissedMermHeartbeat combine several fields, so monitoringMethod, stage, the MERM dates and
 * rTHours must be set together for their answers to hold. update merges a newer copy of the same
 * patient into this one by reflection.
 */
package org.belneren.mobile99dots.models;

import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.utils.StringUtil;
import org.joda.time.LocalDate;
import org.parceler.Parcel;

@Parcel
public class Patient {

  public static final String TAG = "Patient";

  public String firstName;
  private String lastName;
  private String gender;
  private String fathersName;
  public String monitoringMethod;
  private String primaryPhone;
  private String scheduleString;
  private String scheduleType;
  public int id;
  private int age;
  public String enikshayId;
  private String nikshayId;
  private List<PhoneNumber> secondaryPhones;
  /**
   * Each character is one day's AdherenceCode code: the first is for enrollmentDate and each next
   * one is a day later.
   */
  private String adherenceString;
  private List<Note> notes;
  private AdherenceCode adherenceStatus;
  public Date lastDosage;
  private String primaryPhoneOwner;
  private String dimagiId;
  private Date registrationDate;
  public String ExternalId1;
  private String lastBattery;
  /**
   * Boxed Booleans keep null distinct from false through parceling, and update skips nulls, so a
   * null here in newer details leaves the current value in place.
   */
  private Boolean isActive;
  public String ExternalId3;
  private String ExternalId2;
  public Date endDate;
  private String address;
  private DeploymentCode deploymentCode;
  private String treatmentType;
  private String imei;
  private String landmark;
  private boolean ivrEnabled;
  private String pincode;
  private String hivStatus;
  private String town;
  private String taluka;
  public Date enrollmentDate;
  public boolean shouldHaveNikshayId;
  private String registeredBy;
  private String newOrPreviouslyTreated;
  private String typeOfPatient;
  private boolean onTreatment;
  private boolean onMerm;
  public Map<String, PatientTabAccess> moduleAccess;
  public Stage stage;
  private int weightBand;
  public String tbCategory;
  private Boolean refillMonitoring;
  private String ward;
  private Hierarchy residenceHierarchy;
  private Hierarchy initiationHierarchy;
  public Priority priority;
  public boolean engagementTabEnabled;
  private Boolean adherenceDispensationRelation;
  private Date mermStartDate;
  private boolean canHaveMerm;
  private Date mermLastSeen;
  /**
   * Read in hasMissedMermHeartbeat, where half of it is taken as a number of days.
   */
  private Integer rTHours;
  private String treatmentOutcome;
  private Date deactivatedOn;
  private String followUpMethod;
  private String diagnosisBasis;
  private Date diagnosisDate;
  private String drugSusceptibility;
  public Date tbTreatmentStartDate;
  private String tbType;
  private String currentTags;
  private String Occupation;

  // Codes that count as a call having been received for the day
  public static final List<AdherenceCode> calledAdherenceCodes =
      Arrays.asList(AdherenceCode.ENROLLMENT, AdherenceCode.ENDED, AdherenceCode.RECEIVED,
          AdherenceCode.RECEIVED_UNSURE, AdherenceCode.TFN_REPEAT_RECEIVED,
          AdherenceCode.TFN_REPEAT_RECEIVED_UNSURE, AdherenceCode.RECEIVED_UNSCHEDULED,
          AdherenceCode.PATIENT_MANUAL);

  public String getTown() {
    return town;
  }

  public void setTown(String town) {
    this.town = town;
  }

  public String getTaluka() {
    return taluka;
  }

  public void setTaluka(String taluka) {
    this.taluka = taluka;
  }

  public String getWard() {
    return ward;
  }

  public void setWard(String ward) {
    this.ward = ward;
  }

  /**
   * Index 0 is the primary phone, and 1 up to the number of secondary phones picks
   * secondaryPhones.get(index - 1). With two secondary phones, index 2 gives the second one, and
   * index 3 or -1 gives null.
   */
  public String getPhoneNumberByIndex(int index) {
    if (index == 0) {
      return getPrimaryPhone();
    } else if (index > 0 && index <= getSecondaryPhones().size()) {
      return getSecondaryPhones().get(index - 1).getPhoneNumber();
    }
    return null;
  }

  /**
   * With allowEmptyOwner, every entry gets a bracketed owner with placeholders for blank ones,
   * such as "555 (Secondary 1)". Without it, the no-argument overload drops the brackets when an
   * owner is empty.
   */
  public List<String> getPhoneNumbersWithOwners(boolean allowEmptyOwner) {
    if (allowEmptyOwner) {
      List<String> list = new ArrayList<>();
      // The primary comes first at index 0, and secondaries follow with i + 1 so their indexes
      // skip the primary.
      list.add(getPrimaryPhone() + " (" + getPhoneOwnerOrPlaceholderByIndex(0) + ")");
      if (getSecondaryPhones() != null) {
        for (int i = 0; i < getSecondaryPhones().size(); i++) {
          list.add(getSecondaryPhones().get(i).getPhoneNumber() +
              " (" + getPhoneOwnerOrPlaceholderByIndex(i + 1) + ")");
        }
      }
      return list;
    }
    return getPhoneNumbersWithOwners();
  }

  public String getPhoneOwnerOrPlaceholderByIndex(int index) {
    // A blank owner falls back to "Primary" for index 0 and "Secondary " plus the index otherwise,
    // so index 2 with no owner gives "Secondary 2". A non-blank owner is returned in the
    // recapitalized form from getPhoneOwnerByIndex.
    return !StringUtil.isBlankString(getPhoneOwnerByIndex(index)) ? getPhoneOwnerByIndex(index) :
        (index == 0 ? "Primary" : ("Secondary " + index));
  }

  // Owner name with only its first letter in upper case
  public String getPhoneOwnerByIndex(int index) {
    String result;
    if (index == 0) {
      result = getPrimaryPhoneOwner();
      // An owner that StringUtil reports empty is returned unchanged; otherwise "mOTHER" becomes
      // "Mother".
      return StringUtil.isEmptyString(result) ? result :
          result.substring(0, 1).toUpperCase() + result.substring(1).toLowerCase();
    } else if (index > 0 && index <= getSecondaryPhones().size()) {
      result = getSecondaryPhones().get(index - 1).getOwner();
      return StringUtil.isEmptyString(result) ? result :
          result.substring(0, 1).toUpperCase() + result.substring(1).toLowerCase();
    }
    return null;
  }

  /**
   * Each entry is a number followed by its owner in brackets, or the bare number when the owner is
   * empty. The primary always comes first, even when getPrimaryPhone gives "".
   */
  public List<String> getPhoneNumbersWithOwners() {
    List<String> list = new ArrayList<>();
    list.add(getPrimaryPhoneWithOwner());
    if (getSecondaryPhones() != null) {
      for (PhoneNumber phoneNumber : getSecondaryPhones()) {
        list.add(phoneNumber.getPhoneNumberWithOwner());
      }
    }
    return list;
  }

  // The last character of the adherence string is today's code
  public boolean calledToday() {
    // True only for patients monitored as "99DOTS" whose final character decodes to a code in
    // calledAdherenceCodes. A character with no AdherenceCode decodes to null, which the list does
    // not contain.
    return adherenceString != null && getMonitoringMethod() != null &&
        getMonitoringMethod().equals("99DOTS") && calledAdherenceCodes.contains(
        AdherenceCode.fromChar(adherenceString.charAt(adherenceString.length() - 1)));
  }

  public String getAddress() {
    return address;
  }

  // One code per day, starting at the enrollment date
  public Map<Date, AdherenceCode> getAdherenceCodeMap() {
    // Keys are the start of each day in the default time zone, from LocalDate.toDate. For example
    // "842" maps the enrollment day to ENROLLMENT, the next day to RECEIVED and the day after to
    // MISSED. A null string gives an empty map, and a HashMap keeps no order.
    Map<Date, AdherenceCode> adherenceCodeMap = new HashMap<>();
    LocalDate date = new LocalDate(getEnrollmentDate());
    if (adherenceString != null) {
      for (int i = 0; i < adherenceString.length(); i++) {
        adherenceCodeMap.put(date.toDate(), AdherenceCode.fromChar(adherenceString.charAt(i)));
        date = date.plusDays(1);
      }
    }
    return adherenceCodeMap;
  }

  public AdherenceData getAdherenceData() {
    return new AdherenceData(getAdherenceString());
  }

  public AdherenceData getAdherenceDataWithToday() {
    return new AdherenceData(getAdherenceString());
  }

  public Boolean getAdherenceDispensationRelation() {
    return adherenceDispensationRelation;
  }

  public Date getAdherenceEndDate() {
    // The end date is the day of the last character, so a string of length 10 ends 9 days after
    // enrollmentDate.
    return new LocalDate(getEnrollmentDate()).plusDays(getAdherenceString().length() - 1).toDate();
  }

  public AdherenceCode getAdherenceStatus() {
    return adherenceStatus;
  }

  public String getAdherenceString() {
    return adherenceString;
  }

  public int getAge() {
    return age;
  }

  public String getCurrentTags() {
    return currentTags;
  }

  public Set<Date> getDatesWithAdherenceCodes(List<AdherenceCode> statuses) {
    // The result is sorted oldest first because a TreeSet orders Dates chronologically, even
    // though the map it filters is unordered.
    return new TreeSet<>(
        Stream.of(getAdherenceCodeMap()).filter(e -> statuses.contains(e.getValue())).map(e -> e.getKey())
            .toList());
  }

  public Date getDeactivatedOn() {
    return deactivatedOn;
  }

  public DeploymentCode getDeploymentCode() {
    return deploymentCode;
  }

  public String getDiagnosisBasis() {
    return diagnosisBasis;
  }

  public Date getDiagnosisDate() {
    return diagnosisDate;
  }

  public String getDimagiId() {
    return dimagiId;
  }

  public String getDrugSusceptibility() {
    return drugSusceptibility;
  }

  public Date getEndDate() {
    return endDate;
  }

  public String getEnikshayId() {
    return enikshayId;
  }

  public Date getEnrollmentDate() {
    return enrollmentDate;
  }

  public String getExternalId1() {
    return ExternalId1;
  }

  public String getExternalId2() {
    return ExternalId2;
  }

  public String getExternalId3() {
    return ExternalId3;
  }

  public String getFathersName() {
    return fathersName;
  }

  public String getFirstName() {
    return StringUtil.capitalize(firstName);
  }

  public String getFollowUpMethod() {
    return followUpMethod;
  }

  public String getGender() {
    return gender;
  }

  public String getHivStatus() {
    return hivStatus;
  }

  public int getId() {
    return id;
  }

  public String getImei() {
    return imei;
  }

  public Hierarchy getInitiationHierarchy() {
    return initiationHierarchy;
  }

  public Boolean getIsActive() {
    return isActive;
  }

  public String getLandmark() {
    return landmark;
  }

  public String getLastBattery() {
    return lastBattery;
  }

  public AdherenceData getLastDaysAdherenceData(int numDays) {
    return new AdherenceData(
        StringUtil.lastChars(getAdherenceString(), numDays));
  }

  public AdherenceData getLastDaysAdherenceDataWithToday(int numDays) {
    return new AdherenceData(
        StringUtil.lastChars(getAdherenceString(), numDays));
  }

  public Date getLastDosage() {
    return lastDosage;
  }

  public String getLastName() {
    return StringUtil.capitalize(lastName);
  }

  public Date getMermLastSeen() {
    return mermLastSeen;
  }

  public Date getMermStartDate() {
    return mermStartDate;
  }

  public Map<String, PatientTabAccess> getModuleAccess() {
    return moduleAccess;
  }

  public String getMonitoringMethod() {
    return monitoringMethod;
  }

  public String getName() {
    return getFirstName() + " " + getLastName();
  }

  public String getNewOrPreviouslyTreated() {
    return newOrPreviouslyTreated;
  }

  public String getNikshayId() {
    return nikshayId;
  }

  public List<Note> getNotes() {
    return notes;
  }

  public String getOccupation() {
    return Occupation;
  }

  public String getPincode() {
    return pincode;
  }

  public String getPrimaryPhone() {
    // The result is never null: a missing primary phone becomes "", and surrounding spaces are
    // trimmed.
    return primaryPhone == null ? "" : primaryPhone.trim();
  }

  public String getPrimaryPhoneOwner() {
    return primaryPhoneOwner;
  }

  public String getPrimaryPhoneWithOwner() {
    // The owner is bracketed after the number only when it is non-empty, e.g. "555 (Self)", and is
    // shown as stored, not recapitalized.
    return TextUtils.isEmpty(getPrimaryPhoneOwner()) ? getPrimaryPhone() :
        getPrimaryPhone() + " (" + getPrimaryPhoneOwner() + ")";
  }

  public Priority getPriority() {
    return priority;
  }

  public Integer getRTHours() {
    return rTHours;
  }

  public Boolean getRefillMonitoring() {
    return refillMonitoring;
  }

  public String getRegisteredBy() {
    return registeredBy;
  }

  public Date getRegistrationDate() {
    return registrationDate;
  }

  public Hierarchy getResidenceHierarchy() {
    return residenceHierarchy;
  }

  public String getScheduleString() {
    return scheduleString;
  }

  public String getScheduleType() {
    return scheduleType;
  }

  public List<PhoneNumber> getSecondaryPhones() {
    return secondaryPhones;
  }

  public Stage getStage() {
    return stage;
  }

  public String getTbCategory() {
    return tbCategory;
  }

  public Date getTbTreatmentStartDate() {
    return tbTreatmentStartDate;
  }

  public String getTbType() {
    return tbType;
  }

  public String getTreatmentOutcome() {
    return treatmentOutcome;
  }

  public String getTreatmentOutcomeReadable() {
    // null gives "None"; otherwise the readable form comes from TreatmentOutcome.
    return treatmentOutcome == null ?
        "None" : TreatmentOutcome.getReadableName(treatmentOutcome);
  }

  public String getTreatmentType() {
    return treatmentType;
  }

  public String getTypeOfPatient() {
    return typeOfPatient;
  }

  public int getWeightBand() {
    return weightBand;
  }

  public boolean hasMissedMermHeartbeat(Date date) {
    // All must hold: the monitoring method is "MERM", the stage is ON_TREATMENT, and date is on or
    // after mermStartDate. In addition, either the device was never seen, or date is after
    // mermLastSeen and the last sighting is older than today minus rTHours / 2 days. With rTHours
    // 48 the cutoff is 24 days back, so for today's date a device last seen 30 days ago counts as
    // missed and one seen 10 days ago does not.
    return isPatientOnMerm() && getStage() == Stage.ON_TREATMENT &&
        (date.after(getMermStartDate()) || date.equals(getMermStartDate())) && (
        getMermLastSeen() == null || date.after(getMermLastSeen())) && (getMermLastSeen() == null ||
        new LocalDate().minusDays((int) (getRTHours() / 2)).toDate().after(getMermLastSeen()));
  }

  public boolean isArt() {
    return getTypeOfPatient() != null && getTypeOfPatient().equals("ART");
  }

  public boolean isCanHaveMerm() {
    return canHaveMerm;
  }

  public boolean isCuredOrComplete() {
    return getTreatmentOutcome().equals("CURED") ||
        getTreatmentOutcome().equals("TREATMENT_COMPLETE");
  }

  public boolean isEndDatePassed() {
    // This is a substring test on the tag string, so any tag text containing "End_Date_Passed"
    // counts.
    return getCurrentTags() != null && getCurrentTags().contains("End_Date_Passed");
  }

  public boolean isEngagementTabEnabled() {
    return engagementTabEnabled;
  }

  public boolean isIvrEnabled() {
    return ivrEnabled;
  }

  public boolean isOnMerm() {
    return onMerm;
  }

  public boolean isOnTreatment() {
    return onTreatment;
  }

  public boolean isPatientOnMerm() {
    return getMonitoringMethod().equals("MERM");
  }

  public boolean isPresumptiveCase() {
    return getStage() == Stage.PRESUMPTIVE;
  }

  public boolean isPrivate() {
    // Matches "Private" in any letter case, while isArt and isRntcp need the exact value.
    return getTypeOfPatient() != null && getTypeOfPatient().equalsIgnoreCase("Private");
  }

  public boolean isRntcp() {
    return getTypeOfPatient() != null && "RNTCP".equals(getTypeOfPatient());
  }

  public static String getPatientIds(List<Patient> patients) {
    // Joins ids with ", ", so ids 3 and 7 give "3, 7".
    return TextUtils.join(", ", Stream.of(patients).map(Patient::getId).toList());
  }

  public static HashMap<String, Patient> getPatientMap(List<Patient> patients) {
    // Keys are ids as strings; if two patients share an id, the later one in the list replaces the
    // earlier.
    HashMap<String, Patient> patientMap = new HashMap<>();
    for (int i = 0; i < patients.size(); i++) {
      patientMap.put(String.valueOf(patients.get(i).getId()), patients.get(i));
    }

    return patientMap;
  }

  public boolean isShouldHaveNikshayId() {
    return shouldHaveNikshayId;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setAdherenceDispensationRelation(Boolean adherenceDispensationRelation) {
    this.adherenceDispensationRelation = adherenceDispensationRelation;
  }

  public void setAdherenceStatus(AdherenceCode adherenceStatus) {
    this.adherenceStatus = adherenceStatus;
  }

  public void setAdherenceString(String adherenceString) {
    this.adherenceString = adherenceString;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public void setCanHaveMerm(boolean canHaveMerm) {
    this.canHaveMerm = canHaveMerm;
  }

  public void setCurrentTags(String currentTags) {
    this.currentTags = currentTags;
  }

  public void setDeactivatedOn(Date deactivatedOn) {
    this.deactivatedOn = deactivatedOn;
  }

  public void setDeploymentCode(DeploymentCode deploymentCode) {
    this.deploymentCode = deploymentCode;
  }

  public void setDiagnosisBasis(String diagnosisBasis) {
    this.diagnosisBasis = diagnosisBasis;
  }

  public void setDiagnosisDate(Date diagnosisDate) {
    this.diagnosisDate = diagnosisDate;
  }

  public void setDimagiId(String dimagiId) {
    this.dimagiId = dimagiId;
  }

  public void setDrugSusceptibility(String drugSusceptibility) {
    this.drugSusceptibility = drugSusceptibility;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public void setEngagementTabEnabled(boolean engagementTabEnabled) {
    this.engagementTabEnabled = engagementTabEnabled;
  }

  public void setEnikshayId(String enikshayId) {
    this.enikshayId = enikshayId;
  }

  public void setEnrollmentDate(Date enrollmentDate) {
    this.enrollmentDate = enrollmentDate;
  }

  public void setExternalId1(String externalId1) {
    ExternalId1 = externalId1;
  }

  public void setExternalId2(String externalId2) {
    ExternalId2 = externalId2;
  }

  public void setExternalId3(String externalId3) {
    ExternalId3 = externalId3;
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

  public void setHivStatus(String hivStatus) {
    this.hivStatus = hivStatus;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public void setInitiationHierarchy(Hierarchy initiationHierarchy) {
    this.initiationHierarchy = initiationHierarchy;
  }

  public void setIsActive(Boolean isActive) {
    this.isActive = isActive;
  }

  public void setIvrEnabled(boolean ivrEnabled) {
    this.ivrEnabled = ivrEnabled;
  }

  public void setLandmark(String landmark) {
    this.landmark = landmark;
  }

  public void setLastBattery(String lastBattery) {
    this.lastBattery = lastBattery;
  }

  public void setLastDosage(Date lastDosage) {
    this.lastDosage = lastDosage;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setMermLastSeen(Date mermLastSeen) {
    this.mermLastSeen = mermLastSeen;
  }

  public void setMermStartDate(Date mermStartDate) {
    this.mermStartDate = mermStartDate;
  }

  public void setModuleAccess(Map<String, PatientTabAccess> moduleAccess) {
    this.moduleAccess = moduleAccess;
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

  public void setNotes(List<Note> notes) {
    this.notes = notes;
  }

  public void setOccupation(String occupation) {
    Occupation = occupation;
  }

  public void setOnMerm(boolean onMerm) {
    this.onMerm = onMerm;
  }

  public void setOnTreatment(boolean onTreatment) {
    this.onTreatment = onTreatment;
  }

  public void setPincode(String pincode) {
    this.pincode = pincode;
  }

  public void setPrimaryPhone(String primaryPhone) {
    this.primaryPhone = primaryPhone;
  }

  public void setPrimaryPhoneOwner(String primaryPhoneOwner) {
    this.primaryPhoneOwner = primaryPhoneOwner;
  }

  public void setPriority(Priority priority) {
    this.priority = priority;
  }

  public void setRTHours(Integer RTHours) {
    this.rTHours = RTHours;
  }

  public void setRefillMonitoring(Boolean refillMonitoring) {
    this.refillMonitoring = refillMonitoring;
  }

  public void setRegisteredBy(String registeredBy) {
    this.registeredBy = registeredBy;
  }

  public void setRegistrationDate(Date registrationDate) {
    this.registrationDate = registrationDate;
  }

  public void setResidenceHierarchy(Hierarchy residenceHierarchy) {
    this.residenceHierarchy = residenceHierarchy;
  }

  public void setScheduleString(String scheduleString) {
    this.scheduleString = scheduleString;
  }

  public void setScheduleType(String scheduleType) {
    this.scheduleType = scheduleType;
  }

  public void setSecondaryPhones(List<PhoneNumber> secondaryPhones) {
    this.secondaryPhones = secondaryPhones;
  }

  public void setShouldHaveNikshayId(boolean shouldHaveNikshayId) {
    this.shouldHaveNikshayId = shouldHaveNikshayId;
  }

  public void setStage(Stage stage) {
    this.stage = stage;
  }

  public void setTbCategory(String tbCategory) {
    this.tbCategory = tbCategory;
  }

  public void setTbTreatmentStartDate(Date tbTreatmentStartDate) {
    this.tbTreatmentStartDate = tbTreatmentStartDate;
  }

  public void setTbType(String tbType) {
    this.tbType = tbType;
  }

  public void setTreatmentOutcome(String treatmentOutcome) {
    this.treatmentOutcome = treatmentOutcome;
  }

  public void setTreatmentType(String treatmentType) {
    this.treatmentType = treatmentType;
  }

  public void setTypeOfPatient(String typeOfPatient) {
    this.typeOfPatient = typeOfPatient;
  }

  public void setWeightBand(int weightBand) {
    this.weightBand = weightBand;
  }

  // Copies every non-null field of a patient with the same id into this one
  public Patient update(Patient newDetails) {
    // A different id leaves this object untouched and returns it as is.
    if (id != newDetails.id) return this;

    // Primitive fields box to non-null values, so int and boolean fields such as age and onMerm
    // are always overwritten, even by defaults of 0 or false. Only reference fields that are null
    // in newDetails keep their current value.
    for (Field field : this.getClass().getDeclaredFields()) {
      try {
        if (field.get(newDetails) != null) field.set(this, field.get(newDetails));
      } catch (IllegalAccessException ignored) {
      }
    }

    return this;
  }

  /**
   * Each constant carries an icon text, a hex colour, an English label and a string resource id.
   * SerializedName fixes the name Gson uses to the constant's own name.
   */
  public static enum Priority {
    @SerializedName("HIGH") HIGH("{md-error}", "#ed1e1e", "High", R.string._high),
    @SerializedName("MEDIUM") MEDIUM("{md-error}", "#efe823", "Medium", R.string._medium),
    @SerializedName("LOW") LOW("{md-check-circle}", "#16cc19", "Low", R.string._low);

    private final String text;
    private final String color;
    private final String displayValue;
    private final int stringResId;

    private Priority(String text, String color, String displayValue, int stringResId) {
      this.text = text;
      this.color = color;
      this.displayValue = displayValue;
      this.stringResId = stringResId;
    }

    public String getColor() {
      return color;
    }

    public String getDisplayValue() {
      return displayValue;
    }

    public int getStringResId() {
      return stringResId;
    }

    public String getText() {
      return text;
    }
  }

  /**
   * Each constant maps to the single character that stands for it in adherenceString, '0' to '9'
   * and then 'A' to 'E'.
   */
  public enum AdherenceCode {
    QUIET('0'),
    ENDED('1'),
    MISSED('2'),
    UNVALIDATED('3'),
    RECEIVED('4'),
    RECEIVED_UNSURE('5'),
    NO_INFO('6'),
    BLANK('7'),
    ENROLLMENT('8'),
    MANUAL('9'),
    TFN_REPEAT_RECEIVED('A'),
    TFN_REPEAT_RECEIVED_UNSURE('B'),
    RECEIVED_UNSCHEDULED('C'),
    PATIENT_MANUAL('D'),
    PATIENT_MISSED('E');

    /**
     * Filled on the first fromChar call, so later calls reuse one array instead of cloning
     * values() each time.
     */
    public static AdherenceCode[] values;
    public final char code;

    AdherenceCode(char code) {
      this.code = code;
    }

    /**
     * A linear scan by exact character; an unknown character such as 'F' or a lower-case 'a'
     * returns null.
     */
    public static AdherenceCode fromChar(char code) {
      if (values == null) values = values();
      for (AdherenceCode adherenceCode : values) if (adherenceCode.getCode() == code) {
        return adherenceCode;
      }
      return null;
    }

    public char getCode() {
      return code;
    }
  }

  /**
   * Access settings for one tab, held as the values of moduleAccess; isCurrentHierarchyOnly is
   * boxed so that null stays distinct from false.
   */
  @Parcel
  public static class PatientTabAccess {

    public String getHierarchyMappingType() {
      return hierarchyMappingType;
    }

    public Boolean getIsCurrentHierarchyOnly() {
      return isCurrentHierarchyOnly;
    }

    public List<String> getOtherAllowedParentHierarchyTypes() {
      return otherAllowedParentHierarchyTypes;
    }

    public ActionPermissions getPermissions() {
      return permissions;
    }

    public String getRestrictedAccessType() {
      return restrictedAccessType;
    }

    public String getTab() {
      return tab;
    }

    private Boolean isCurrentHierarchyOnly;
    private String tab;
    public ActionPermissions permissions;
    private String restrictedAccessType;
    private String hierarchyMappingType;
    private List<String> otherAllowedParentHierarchyTypes;

    /**
     * Public boxed flags that the parcel class reads and sets directly; null stays distinct from
     * false.
     */
    @Parcel
    public static class ActionPermissions {

      public Boolean edit;
      public Boolean delete;
      public Boolean add;
      public Boolean view;

      public Boolean getAdd() {
        return add;
      }

      public Boolean getDelete() {
        return delete;
      }

      public Boolean getEdit() {
        return edit;
      }

      public Boolean getView() {
        return view;
      }
    }
  }

  @Parcel
  public static class PhoneNumber {
    private String owner;
    private String phoneNumber;

    public String getOwner() {
      return owner;
    }

    public String getPhoneNumber() {
      // Trims surrounding spaces on each read, while the stored value keeps them.
      return phoneNumber.trim();
    }

    public String getPhoneNumberWithOwner() {
      // Like getPrimaryPhoneWithOwner, the owner is added in brackets only when it is non-empty.
      return TextUtils.isEmpty(getOwner()) ? getPhoneNumber() :
          getPhoneNumber() + " (" + getOwner() + ")";
    }

    public void setOwner(String owner) {
      this.owner = owner;
    }

    public void setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
    }
  }

  /**
   * Parceled by name(), so the reading side needs the same constant names as the writing side.
   */
  public enum Stage {
    PRESUMPTIVE, ON_TREATMENT, OFF_TREATMENT, PRESUMPTIVE_OPEN, DIAGNOSED_NOT_ON_TREATMENT,
    DIAGNOSED_OUTCOME_ASSIGNED;
  }

  public enum ScheduleType {
    /**
     * The constructor takes the type first and the label second, so ALL_DAY has type "DAILY" and
     * name "Daily".
     */
    WEEKLY("WEEKLY", "Weekly"), ALL_DAY("DAILY", "Daily");
    final String name;
    final String type;

    private ScheduleType(String type, String name) {
      this.name = name;
      this.type = type;
    }

    /**
     * Matches either form, case-sensitive, so "DAILY" and "Daily" both give ALL_DAY, while "daily"
     * or null gives null.
     */
    public static ScheduleType fromString(String type) {
      if (values == null) values = values();
      for (ScheduleType scheduleType : values) {
        if (scheduleType.getName().equals(type) || scheduleType.getType().equals(type)) return scheduleType;
      }
      return null;
    }

    public String getName() {
      return name;
    }

    public String getType() {
      return type;
    }

    /**
     * Cache of values(), filled on the first fromString call.
     */
    private static ScheduleType[] values;
  }

  public enum CheckInStatus {
    POSITIVE, NEGATIVE, FAILURE
  }

  public enum DeletionReason {
    Duplicate, Demo, Incorrect_Entry, Other
  }
}
