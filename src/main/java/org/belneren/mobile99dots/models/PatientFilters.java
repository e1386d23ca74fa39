/*
 * Collects the criteria for selecting patients and turns them into three forms. addIntentExtras
 * writes them as Intent extras and fromIntent reads them back, both keyed by the EXTRA constants.
 * getQueryMap turns them into a sorted map of strings for a request. They also travel in a Parcel
 * through the @Parcel annotation, whose companion class reaches private fields by name. Builder
 * fills one instance step by step or starts from a copy of another. Most criteria are nullable,
 * and null means unset: no extra is written, and the query map either drops the key or sends
 * "null" or "" depending on the key.
 */
package org.belneren.mobile99dots.models;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.parceler.Parcel;

/**
 * This class collects all criteria used to filter pagedList The requests stands for Patients that should
 * be selected to present to user, together with the data needed to form an API call to get the
 * correct result.
 */

@Parcel
public class PatientFilters {
    /**
     * Extra keys shared by fromIntent and addIntentExtras; each key must be the same in both
     * methods, or a value written by one is not found by the other.
     */
    private static final String EXTRA_STAGE = "PatientFilters.STAGE";
    private static final String EXTRA_TYPES = "PatientFilters.TYPES";
    private static final String EXTRA_UNDER_HIERARCHY_ID = "PatientFilters.UNDER_HIERARCHY_ID";
    private static final String EXTRA_DIRECT_RESIDENCE_ID = "PatientFilters.DIRECT_RESIDENCE_ID";
    private static final String EXTRA_INITIATION_ID = "PatientFilters.INITIATION_ID";
    private static final String EXTRA_ATTENTION_REQUIRED = "PatientFilters.ATTENTION_REQUIRED";
    /**
     * EXTRA_CHECK_IN carries lastIvrStatusList, which Builder sets through checkInStatus.
     */
    private static final String EXTRA_CHECK_IN = "PatientFilters.EXTRA_CHECK_IN";
    private static final String EXTRA_SCHEDULE_TYPE = "PatientFilters.EXTRA_SCHEDULE_TYPE";
    private static final String EXTRA_CONSECUTIVE_MISSED_DOSES = "PatientFilters.EXTRA_CONSECUTIVE_MISSED_DOSES";
    private static final String EXTRA_CONSECUTIVE_MISSED_DOSES_MAX = "PatientFilters.CONSECUTIVE_MISSED_DOSES_MAX";
    private static final String EXTRA_CONSECUTIVE_MISSED_DOSES_MIN = "PatientFilters.CONSECUTIVE_MISSED_DOSES_MIN";
    private static final String EXTRA_ADHERENCE_TECH_PRESENT = "PatientFilters.EXTRA_ADHERENCE_TECH_PRESENT";
    private static final String EXTRA_ADHERENCE_RANGE = "PatientFilters.EXTRA_ADHERENCE_RANGE";
    private static final String EXTRA_MIN_DAYS_SINCE_TREATMENT_START = "PatientFilters.EXTRA_MIN_DAYS_SINCE_TREATMENT_START";
    private static final String EXTRA_MAX_DAYS_SINCE_TREATMENT_START = "PatientFilters.EXTRA_MAX_DAYS_SINCE_TREATMENT_START";
    private static final String EXTRA_DIDNT_CALL_YESTERDAY = "PatientFilters.DIDNT_CALL_YESTERDAY";
    private static final String EXTRA_INVALID_NIKSHAY_ID = "PatientFilters.INVALID_NIKSHAY_ID";
    /**
     * Used as an extra key in exactly the same way as the EXTRA_ constants.
     */
    private static final String BANK_DETAILS_EMPTY = "PatientFilters.BANK_DETAILS_EMPTY";
    private static final String EXTRA_FOREGO_BENEFITS = "PatientFilters.FOREGO_BENEFITS";
    private static final String EXTRA_BENEFITS_STATUS = "PatientFilters.BENEFITS_STATUS";
    private static final String EXTRA_MERM_DEVICE_BATTERY_LOW = "PatientFilters.MERM_DEVICE_BATTERY_LOW";
    private static final String EXTRA_POSITIVE_DOSING_DAYS = "PatientFilters.EXTRA_POSITIVE_DOSING_DAYS";
    private static final String EXTRA_END_DATE_PASSED = "PatientFilters.END_DATE_PASSED";
    private static final String EXTRA_USE_INITIATION = "PatientFilters.USE_INITIATION";
    private static final String EXTRA_ON_TREATMENT = "PatientFilters.ON_TREATMENT";
    private static final String EXTRA_MONITORING_METHOD = "PatientFilters.MONITORING_METHOD";
    private static final String EXTRA_DATE_START = "PatientFilters.DATE_START";
    private static final String EXTRA_DATE_END = "PatientFilters.DATE_END";
    private static final String EXTRA_DATE_TYPE = "PatientFilters.DATE_TYPE";
    private static final String EXTRA_CASE_TYPES = "PatientFilters.CASE_TYPES";
    private static final String EXTRA_FACILITY_TYPE = "PatientFilters.FACILITY_TYPE";

    /**
     * Public, and also accessed directly by the Parcelable companion; null means no stage filter
     * and is sent as an empty string in the query map.
     */
    public Patient.Stage stage = null;
    /**
     * Starts as an empty list so Builder.withType can append without a null check; fromIntent
     * replaces it with whatever the intent holds.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Sent in the query map under PHIPatientType only when set, and not carried in intent extras.
     */
    private String facilityType = null;
    private Integer underHierarchyId = null;
    private Integer directResidenceId = null;
    private Integer initiationId = null;
    private String attentionRequired = null;
    private Boolean endDatePassed = null;
    private Boolean useInitiation = null;
    private Boolean didntCallYesterday = null;
    private Boolean invalidNikshayID = null;
    private Boolean bankDetailsEmpty = null;
    private Boolean followUpDone = null;
    private String adherenceRange = null;
    private Boolean adherenceTechPresent = null;
    private String lastIvrStatusList = null;
    private Integer numberOfConsecutiveMissedDoses = null;
    private Integer numberOfConsecutiveMissedDosesMax = null;
    private Integer numberOfConsecutiveMissedDosesMin = null;
    private String monitoringMethod = null;
    private Integer minDaysSinceTreatmentStart = null;
    private Integer maxDaysSinceTreatmentStart = null;
    private Integer positiveDosingDays = null;

    /**
     * Sent as CurrentPage; it defaults to 1 and must be non-null when getQueryMap runs, since that
     * method calls toString on it directly.
     */
    public Integer currentPage = 1;

    /**
     * isTaskList, sortByDescending and enablePagination default to true and, like currentPage, are
     * always put in the query map through toString, so none of them may be null there.
     */
    public Boolean isTaskList = true;
    /**
     * Sent as the text "null" when unset rather than being left out of the query map.
     */
    public String orderBy = null;
    public Boolean sortByDescending = true;
    private String scheduleType = null;
    private String benefitsStatus = null;
    private Boolean foregoBenefits = null;
    private Boolean mermDeviceBatteryLow = null;
    private Boolean enablePagination = true;
    private String onTreatment = null;
    private String dateStart = null;
    private String dateEnd = null;
    private String dateType = null;
    private String caseTypes = null;

    /**
     * Builds a fresh PatientFilters from the extras of an intent. Each value is taken only when
     * its key is present, so an absent key leaves null rather than the getter fallback. The
     * fallback (0, false or true) can only appear when the key holds a value of another type.
     * Fields without an extra keep their initializer values: facilityType, followUpDone, orderBy,
     * currentPage, isTaskList, sortByDescending and enablePagination.
     */
    public static PatientFilters fromIntent(Intent i) {
        PatientFilters cf = new PatientFilters();
        // Patient.Stage is an enum and therefore Serializable, so the extra is cast back to it.
        cf.stage = i.hasExtra(EXTRA_STAGE) ? (Patient.Stage) i.getSerializableExtra(EXTRA_STAGE) : null;
        // Read without a hasExtra check, so an intent with no types extra leaves types null,
        // because getStringArrayListExtra returns null for a missing key.
        cf.types = i.getStringArrayListExtra(EXTRA_TYPES);
        cf.underHierarchyId = i.hasExtra(EXTRA_UNDER_HIERARCHY_ID) ? i.getIntExtra(EXTRA_UNDER_HIERARCHY_ID,0) : null;
        cf.directResidenceId = i.hasExtra(EXTRA_DIRECT_RESIDENCE_ID) ? i.getIntExtra(EXTRA_DIRECT_RESIDENCE_ID,0) : null;
        cf.initiationId = i.hasExtra(EXTRA_INITIATION_ID) ? i.getIntExtra(EXTRA_INITIATION_ID,0) : null;
        cf.attentionRequired = i.hasExtra(EXTRA_ATTENTION_REQUIRED) ? i.getStringExtra(EXTRA_ATTENTION_REQUIRED): null;
        cf.endDatePassed = i.hasExtra(EXTRA_END_DATE_PASSED) ? i.getBooleanExtra(EXTRA_END_DATE_PASSED, false): null;
        cf.useInitiation = i.hasExtra(EXTRA_USE_INITIATION) ? i.getBooleanExtra(EXTRA_USE_INITIATION, true): null;
        cf.invalidNikshayID = i.hasExtra(EXTRA_INVALID_NIKSHAY_ID) ? i.getBooleanExtra(EXTRA_INVALID_NIKSHAY_ID, true) : null;
        cf.didntCallYesterday = i.hasExtra(EXTRA_DIDNT_CALL_YESTERDAY) ? i.getBooleanExtra(EXTRA_DIDNT_CALL_YESTERDAY, true) : null;
        cf.bankDetailsEmpty = i.hasExtra(BANK_DETAILS_EMPTY) ? i.getBooleanExtra(BANK_DETAILS_EMPTY, false) : null;
        cf.adherenceRange = i.hasExtra(EXTRA_ADHERENCE_RANGE) ? i.getStringExtra(EXTRA_ADHERENCE_RANGE) : null;
        cf.adherenceTechPresent = i.hasExtra(EXTRA_ADHERENCE_TECH_PRESENT) ? i.getBooleanExtra(EXTRA_ADHERENCE_TECH_PRESENT, false) : null;
        cf.lastIvrStatusList = i.hasExtra(EXTRA_CHECK_IN) ? i.getStringExtra(EXTRA_CHECK_IN) : null;
        cf.numberOfConsecutiveMissedDoses = i.hasExtra(EXTRA_CONSECUTIVE_MISSED_DOSES) ? i.getIntExtra(EXTRA_CONSECUTIVE_MISSED_DOSES,0) : null;
        cf.numberOfConsecutiveMissedDosesMin = i.hasExtra(EXTRA_CONSECUTIVE_MISSED_DOSES_MIN) ? i.getIntExtra(EXTRA_CONSECUTIVE_MISSED_DOSES_MIN,0) : null;
        cf.numberOfConsecutiveMissedDosesMax = i.hasExtra(EXTRA_CONSECUTIVE_MISSED_DOSES_MAX) ? i.getIntExtra(EXTRA_CONSECUTIVE_MISSED_DOSES_MAX,0) : null;
        cf.scheduleType = i.hasExtra(EXTRA_SCHEDULE_TYPE) ? i.getStringExtra(EXTRA_SCHEDULE_TYPE) : null;
        cf.minDaysSinceTreatmentStart = i.hasExtra(EXTRA_MIN_DAYS_SINCE_TREATMENT_START) ? i.getIntExtra(EXTRA_MIN_DAYS_SINCE_TREATMENT_START,0) : null;
        cf.maxDaysSinceTreatmentStart = i.hasExtra(EXTRA_MAX_DAYS_SINCE_TREATMENT_START) ? i.getIntExtra(EXTRA_MAX_DAYS_SINCE_TREATMENT_START,0) : null;
        cf.positiveDosingDays = i.hasExtra(EXTRA_POSITIVE_DOSING_DAYS) ? i.getIntExtra(EXTRA_POSITIVE_DOSING_DAYS,0) : null;
        cf.foregoBenefits = i.hasExtra(EXTRA_FOREGO_BENEFITS) ? i.getBooleanExtra(EXTRA_FOREGO_BENEFITS,false) : null;
        cf.benefitsStatus = i.hasExtra(EXTRA_BENEFITS_STATUS) ? i.getStringExtra(EXTRA_BENEFITS_STATUS) : null;
        cf.mermDeviceBatteryLow = i.hasExtra(EXTRA_MERM_DEVICE_BATTERY_LOW) ? i.getBooleanExtra(EXTRA_MERM_DEVICE_BATTERY_LOW,false) : null;
        cf.monitoringMethod = i.hasExtra(EXTRA_MONITORING_METHOD) ? i.getStringExtra(EXTRA_MONITORING_METHOD) : null;
        cf.onTreatment = i.hasExtra(EXTRA_ON_TREATMENT) ? i.getStringExtra(EXTRA_ON_TREATMENT) : null;
        cf.dateType = i.hasExtra(EXTRA_DATE_TYPE) ? i.getStringExtra(EXTRA_DATE_TYPE) : null;
        cf.dateStart = i.hasExtra(EXTRA_DATE_START) ? i.getStringExtra(EXTRA_DATE_START) : null;
        cf.dateEnd = i.hasExtra(EXTRA_DATE_END) ? i.getStringExtra(EXTRA_DATE_END) : null;
        cf.caseTypes = i.hasExtra(EXTRA_CASE_TYPES) ? i.getStringExtra(EXTRA_CASE_TYPES) : null;

        return cf;
    }

    /**
     * Writes each set criterion as an extra on the intent passed in, changing it in place, and
     * returns that intent for chaining; null criteria add no key, so fromIntent reads them back as
     * null.
     */
    public Intent addIntentExtras(Intent i) {
        if (stage != null)
            i.putExtra(EXTRA_STAGE, stage);

        // Always written, as a new ArrayList because the extra needs an ArrayList; the copy keeps
        // later changes to types out of the intent, and types must be non-null here.
        i.putStringArrayListExtra(EXTRA_TYPES, new ArrayList<>(types));
        if (underHierarchyId != null)
            i.putExtra(EXTRA_UNDER_HIERARCHY_ID, underHierarchyId);
        if (directResidenceId != null)
            i.putExtra(EXTRA_DIRECT_RESIDENCE_ID, directResidenceId);
        if (initiationId != null)
            i.putExtra(EXTRA_INITIATION_ID, initiationId);
        if (attentionRequired != null)
            i.putExtra(EXTRA_ATTENTION_REQUIRED, attentionRequired);
        if (endDatePassed != null)
            i.putExtra(EXTRA_END_DATE_PASSED, endDatePassed);
        if (useInitiation != null)
            i.putExtra(EXTRA_USE_INITIATION, useInitiation);
        if (invalidNikshayID != null)
            i.putExtra(EXTRA_INVALID_NIKSHAY_ID, invalidNikshayID);
        if (didntCallYesterday != null)
            i.putExtra(EXTRA_DIDNT_CALL_YESTERDAY, didntCallYesterday);
        if (bankDetailsEmpty != null) {
            i.putExtra(BANK_DETAILS_EMPTY, bankDetailsEmpty);
        }
        if (adherenceRange != null) {
            i.putExtra(EXTRA_ADHERENCE_RANGE, adherenceRange);
        }
        if (adherenceTechPresent != null)
            i.putExtra(EXTRA_ADHERENCE_TECH_PRESENT, adherenceTechPresent);
        // Stored under EXTRA_CHECK_IN, the same key fromIntent reads it from.
        if (lastIvrStatusList != null)
            i.putExtra(EXTRA_CHECK_IN, lastIvrStatusList);
        if (numberOfConsecutiveMissedDoses != null) {
            i.putExtra(EXTRA_CONSECUTIVE_MISSED_DOSES, numberOfConsecutiveMissedDoses);
        }
        if (numberOfConsecutiveMissedDosesMax != null) {
            i.putExtra(EXTRA_CONSECUTIVE_MISSED_DOSES_MAX, numberOfConsecutiveMissedDosesMax);
        }
        if (numberOfConsecutiveMissedDosesMin != null) {
            i.putExtra(EXTRA_CONSECUTIVE_MISSED_DOSES_MIN, numberOfConsecutiveMissedDosesMin);
        }
        if (scheduleType != null)
            i.putExtra(EXTRA_SCHEDULE_TYPE, scheduleType);
        if (minDaysSinceTreatmentStart != null)
            i.putExtra(EXTRA_MIN_DAYS_SINCE_TREATMENT_START, minDaysSinceTreatmentStart);
        if (maxDaysSinceTreatmentStart != null)
            i.putExtra(EXTRA_MAX_DAYS_SINCE_TREATMENT_START, maxDaysSinceTreatmentStart);
        if (positiveDosingDays != null)
            i.putExtra(EXTRA_POSITIVE_DOSING_DAYS, positiveDosingDays);
        if (foregoBenefits != null)
            i.putExtra(EXTRA_FOREGO_BENEFITS,foregoBenefits);
        if (benefitsStatus != null)
            i.putExtra(EXTRA_BENEFITS_STATUS,benefitsStatus);
        if (mermDeviceBatteryLow != null)
            i.putExtra(EXTRA_MERM_DEVICE_BATTERY_LOW,mermDeviceBatteryLow);
        if (monitoringMethod != null)
            i.putExtra(EXTRA_MONITORING_METHOD,monitoringMethod);
        if (onTreatment != null)
            i.putExtra(EXTRA_ON_TREATMENT,onTreatment);
        if (dateType != null)
            i.putExtra(EXTRA_DATE_TYPE,dateType);
        if (dateStart != null)
            i.putExtra(EXTRA_DATE_START,dateStart);
        if (dateEnd != null)
            i.putExtra(EXTRA_DATE_END,dateEnd);
        if (caseTypes != null)
            i.putExtra(EXTRA_CASE_TYPES,caseTypes);

        return i;
    }

    /**
     * Builds the request parameters as a TreeMap, so keys iterate in sorted order. Unset criteria
     * are handled key by key: some keys are left out, some carry the text "null" and some an empty
     * string. The types list is not included.
     */
    public Map<String, String> getQueryMap() {

        Map<String, String> filterMap = new TreeMap<String , String>();
        // facilityType goes out under the key PHIPatientType, and only when set.
        if (facilityType != null)
            filterMap.put("PHIPatientType",facilityType);

        // Stage, AttentionRequired and ScheduleType send "" when unset, while the Boolean and
        // Integer keys that follow send "null". A new PatientFilters yields 17 entries, among them
        // Stage "", UnderHierarchyId "null", CurrentPage "1", IsTaskList "true", OrderBy "null"
        // and ScheduleType "".
        filterMap.put("Stage", stage == null ? "" : stage.toString());
        filterMap.put("UnderHierarchyId", underHierarchyId == null ? "null" : underHierarchyId.toString());
        filterMap.put("InvalidNikshayId", invalidNikshayID == null ? "null" : invalidNikshayID.toString());
        filterMap.put("DirectResidenceId", directResidenceId == null ? "null" : directResidenceId.toString());
        filterMap.put("InitiationId", initiationId == null ? "null" : initiationId.toString());
        filterMap.put("AttentionRequired", attentionRequired == null ? "" : attentionRequired.toString());
        filterMap.put("EndDatePassed", endDatePassed == null ? "null" : endDatePassed.toString());
        filterMap.put("UseInitiation", useInitiation == null ? "null" : useInitiation.toString());
        filterMap.put("DidntCallYesterday", didntCallYesterday == null ? "null" : didntCallYesterday.toString());
        filterMap.put("BankDetailsEmpty", bankDetailsEmpty == null ? "null" : bankDetailsEmpty.toString());
        // adherenceTechPresent goes out under the key AdherenceTechnologyNotNone.
        filterMap.put("AdherenceTechnologyNotNone", adherenceTechPresent == null ? "null" : adherenceTechPresent.toString());
        if (monitoringMethod != null)
            filterMap.put("MonitoringMethod",monitoringMethod);
        if (minDaysSinceTreatmentStart != null)
            filterMap.put("MinDaysSinceTreatmentStart",minDaysSinceTreatmentStart.toString());
        if (maxDaysSinceTreatmentStart != null)
            filterMap.put("MaxDaysSinceTreatmentStart",maxDaysSinceTreatmentStart.toString());
        if (positiveDosingDays != null)
            filterMap.put("PositiveDosingDays", positiveDosingDays.toString());
        // These four keys are always sent and call toString directly, so each field must be
        // non-null; the defaults give "1", "true", "true" and "true".
        filterMap.put("CurrentPage", currentPage.toString());
        filterMap.put("IsTaskList", isTaskList.toString());
        filterMap.put("EnablePagination", enablePagination.toString());
        filterMap.put("SortByDescending", sortByDescending.toString());
        filterMap.put("OrderBy", orderBy == null ? "null" : orderBy);
        // adherenceRange goes out under AllowedRangeJsonString, and only when set.
        if (adherenceRange != null)
            filterMap.put("AllowedRangeJsonString", adherenceRange);
        // Sent as IsFollowUpDone only when set; followUpDone has no intent extra, so it is not
        // carried through intents.
        if (followUpDone != null)
            filterMap.put("IsFollowUpDone", followUpDone.toString());
        if (lastIvrStatusList != null)
            filterMap.put("LastIvrStatusList", lastIvrStatusList);
        if (numberOfConsecutiveMissedDoses != null) {
            filterMap.put("NumberOfConsecutiveMissedDoses", numberOfConsecutiveMissedDoses.toString());
        }
        if (numberOfConsecutiveMissedDosesMax != null) {
            filterMap.put("NumberOfConsecutiveMissedDosesMax", numberOfConsecutiveMissedDosesMax.toString());
        }
        if (numberOfConsecutiveMissedDosesMin != null) {
            filterMap.put("NumberOfConsecutiveMissedDosesMin", numberOfConsecutiveMissedDosesMin.toString());
        }

        filterMap.put("ScheduleType", scheduleType == null ? "" : scheduleType);
        if (foregoBenefits != null)
            filterMap.put("ForegoBenefits",foregoBenefits.toString());
        if (benefitsStatus != null)
            filterMap.put("BenefitsStatus",benefitsStatus);
        if (mermDeviceBatteryLow != null)
            filterMap.put("MermDeviceBatteryLow", mermDeviceBatteryLow.toString());
        if (onTreatment != null)
            filterMap.put("OnTreatment", onTreatment);
        if (dateStart != null)
            filterMap.put("DateStart",dateStart);
        if (dateEnd != null)
            filterMap.put("DateEnd",dateEnd);
        if (dateType != null)
            filterMap.put("DateType",dateType);
        if (caseTypes != null)
            filterMap.put("CaseTypes", caseTypes);


        return filterMap;
    }

    public Patient.Stage getStage() {
        return stage;
    }

    public void setStage(Patient.Stage stage) {
        this.stage = stage;
    }

    public void setDidntCallYesterday(Boolean didntCallYesterday) {
        this.didntCallYesterday = didntCallYesterday;
    }

    public void setAttentionRequired(String attentionRequired) {
        this.attentionRequired = attentionRequired;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter these filters.
     */
    public List<String> getTypes() {
        return types;
    }

    /**
     * Stores the given list itself, not a copy; addIntentExtras and the copying Builder
     * constructor both need it to be non-null.
     */
    public void setTypes(List<String> types) {
        this.types = types;
    }

    public Integer getUnderHierarchyId() {
        return underHierarchyId;
    }

    public void setUnderHierarchyId(Integer underHierarchyId) {
        this.underHierarchyId = underHierarchyId;
    }

    public Integer getInitiationId() {
        return initiationId;
    }

    public void setInitiationId(Integer initiationId) {
        this.initiationId = initiationId;
    }

    public Integer getDirectResidenceId() {
        return directResidenceId;
    }

    public Integer getPositiveDosingDays() {
        return positiveDosingDays;
    }

    public Boolean getInvalidNikshayID() {
        return invalidNikshayID;
    }

    public void setDirectResidenceId(Integer directResidenceId) {
        this.directResidenceId = directResidenceId;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public Boolean getForegoBenefits() {
        return foregoBenefits;
    }

    public void setForegoBenefits(Boolean foregoBenefits) {
        this.foregoBenefits = foregoBenefits;
    }

    public String getBenefitsStatus() {
        return benefitsStatus;
    }

    public void setBenefitsStatus(String benefitsStatus) {
        this.benefitsStatus = benefitsStatus;
    }

    public Boolean getMermDeviceBatteryLow() {
        return mermDeviceBatteryLow;
    }

    public void setMermDeviceBatteryLow(Boolean mermDeviceBatteryLow) {
        this.mermDeviceBatteryLow = mermDeviceBatteryLow;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setIsTaskList(Boolean isTaskList) {
        this.isTaskList = isTaskList;
    }

    public String getAdherenceRange() {
        return adherenceRange;
    }

    public void setAdherenceRange(String adherenceRange) {
        this.adherenceRange = adherenceRange;
    }

    public Boolean getAdherenceTechPresent() {
        return adherenceTechPresent;
    }

    public void setAdherenceTechPresent(Boolean adherenceTechPresent) {
        this.adherenceTechPresent = adherenceTechPresent;
    }

    public String getLastIvrStatusList() {
        return lastIvrStatusList;
    }

    public void setLastIvrStatusList(String lastIvrStatusList) {
        this.lastIvrStatusList = lastIvrStatusList;
    }

    public Integer getNumberOfConsecutiveMissedDoses() {
        return numberOfConsecutiveMissedDoses;
    }

    public void setNumberOfConsecutiveMissedDoses(Integer numberOfConsecutiveMissedDoses) {
        this.numberOfConsecutiveMissedDoses = numberOfConsecutiveMissedDoses;
    }

    public Integer getNumberOfConsecutiveMissedDosesMax() {
        return numberOfConsecutiveMissedDosesMax;
    }

    public void setNumberOfConsecutiveMissedDosesMax(Integer numberOfConsecutiveMissedDosesMax) {
        this.numberOfConsecutiveMissedDosesMax = numberOfConsecutiveMissedDosesMax;
    }

    public Integer getNumberOfConsecutiveMissedDosesMin() {
        return numberOfConsecutiveMissedDosesMin;
    }

    public void setNumberOfConsecutiveMissedDosesMin(Integer numberOfConsecutiveMissedDosesMin) {
        this.numberOfConsecutiveMissedDosesMin = numberOfConsecutiveMissedDosesMin;
    }

    public Boolean getEndDatePassed() {
        return endDatePassed;
    }

    public Boolean getUseInitiation() {
        return useInitiation;
    }

    public Boolean getDidntCallYesterday() {
        return didntCallYesterday;
    }

    public Boolean getBankDetailsEmpty() {
        return bankDetailsEmpty;
    }

    public void setBankDetailsEmpty(Boolean bankDetailsEmpty) {
        this.bankDetailsEmpty = bankDetailsEmpty;
    }

    public String getAttentionRequired() {
        return attentionRequired;
    }

    public Boolean getSortByDescending() {
        return sortByDescending;
    }

    public void setSortByDescending(Boolean sortByDescending) {
        this.sortByDescending = sortByDescending;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public Boolean getFollowUpDone() {
        return followUpDone;
    }

    public void setFollowUpDone(Boolean followUpDone) {
        this.followUpDone = followUpDone;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    /**
     * getQueryMap needs a non-null page, since it calls toString on this value.
     */
    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getMinDaysSinceTreatmentStart() {
        return minDaysSinceTreatmentStart;
    }

    public void setMinDaysSinceTreatmentStart(Integer minDaysSinceTreatmentStart) {
        this.minDaysSinceTreatmentStart = minDaysSinceTreatmentStart;
    }

    public Integer getMaxDaysSinceTreatmentStart() {
        return maxDaysSinceTreatmentStart;
    }

    public void setMaxDaysSinceTreatmentStart(Integer maxDaysSinceTreatmentStart) {
        this.maxDaysSinceTreatmentStart = maxDaysSinceTreatmentStart;
    }

    public void setPositiveDosingDays(Integer positiveDosingDays) {
        this.positiveDosingDays = positiveDosingDays;
    }

    public void setUseInitiation(Boolean useInitiation) {
        this.useInitiation = useInitiation;
    }

    public void setInvalidNikshayID(Boolean invalidNikshayID) {
        this.invalidNikshayID = invalidNikshayID;
    }

    public void setEndDatePassed(Boolean endDatePassed) {
        this.endDatePassed = endDatePassed;
    }

    public void setEnablePagination(Boolean enablePagination) {
        this.enablePagination = enablePagination;
    }

    public Boolean getEnablePagination() {
        return enablePagination;
    }

    public void setFacilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    public String getFacilityType() {
        return facilityType;
    }

    public String getOnTreatment() {
        return onTreatment;
    }

    public void setOnTreatment(String onTreatment) {
        this.onTreatment = onTreatment;
    }

    public String getMonitoringMethod() {
        return monitoringMethod;
    }

    public void setMonitoringMethod(String monitoringMethod) {
        this.monitoringMethod = monitoringMethod;
    }

    public Boolean getIsTaskList() {
        return isTaskList;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getCaseTypes() {
        return caseTypes;
    }

    public void setCaseTypes(String caseTypes) {
        this.caseTypes = caseTypes;
    }

    /**
     * Fills one PatientFilters through chained calls that each return the builder, starting from
     * the field defaults of a new PatientFilters.
     */
    public static class Builder {
        // initialise default values
        private PatientFilters filters = new PatientFilters();

        public Builder() {

        }

        /**
         * Starts from a copy of another set of filters. types is copied into a new list, so
         * withType and withTypes leave the list of the source unchanged, and the source's types
         * must be non-null. Fields not listed here keep the defaults of a new PatientFilters
         * rather than the source's values. These are facilityType, followUpDone, benefitsStatus,
         * foregoBenefits, mermDeviceBatteryLow, monitoringMethod, orderBy, currentPage,
         * isTaskList, sortByDescending, enablePagination, caseTypes and the date fields.
         */
        public Builder(PatientFilters patientFilters) {
            filters.stage = patientFilters.stage;
            filters.types = new ArrayList<String>(patientFilters.types);
            filters.underHierarchyId = patientFilters.underHierarchyId;
            filters.directResidenceId =  patientFilters.directResidenceId;
            filters.initiationId = patientFilters.initiationId;
            filters.attentionRequired = patientFilters.attentionRequired;
            filters.endDatePassed = patientFilters.endDatePassed;
            filters.useInitiation = patientFilters.useInitiation;
            filters.invalidNikshayID = patientFilters.invalidNikshayID;
            filters.didntCallYesterday = patientFilters.didntCallYesterday;
            filters.bankDetailsEmpty = patientFilters.bankDetailsEmpty;
            filters.adherenceRange = patientFilters.adherenceRange;
            filters.adherenceTechPresent = patientFilters.adherenceTechPresent;
            filters.lastIvrStatusList = patientFilters.lastIvrStatusList;
            filters.numberOfConsecutiveMissedDoses = patientFilters.numberOfConsecutiveMissedDoses;
            filters.numberOfConsecutiveMissedDosesMax = patientFilters.numberOfConsecutiveMissedDosesMax;
            filters.numberOfConsecutiveMissedDosesMin = patientFilters.numberOfConsecutiveMissedDosesMin;
            filters.scheduleType = patientFilters.scheduleType;
            filters.minDaysSinceTreatmentStart = patientFilters.minDaysSinceTreatmentStart;
            filters.maxDaysSinceTreatmentStart = patientFilters.maxDaysSinceTreatmentStart;
            filters.positiveDosingDays = patientFilters.positiveDosingDays;
            filters.onTreatment = patientFilters.onTreatment;

        }

        public Builder withStage(Patient.Stage stage) {
            filters.stage = stage;
            return this;
        }

        /**
         * Appends to the current list, so repeated calls accumulate and duplicates are kept.
         */
        public Builder withType(String type) {
            filters.types.add(type);
            return this;
        }

        /**
         * Appends every given type in order; a call with no arguments adds nothing.
         */
        public Builder withTypes(String...types) {
            filters.types.addAll(Arrays.asList(types));
            return this;
        }

        /**
         * Takes a primitive int, so through the builder the id can be set but not cleared back to
         * null.
         */
        public Builder underHierarchyId(int val) {
            filters.underHierarchyId = val;
            return this;
        }

        public Builder directResidenceId(int val) {
            filters.directResidenceId = val;
            return this;
        }

        public Builder initiationId(int val) {
            filters.initiationId = val;
            return this;
        }

        /**
         * Stores the text of Patient.Priority.HIGH in attentionRequired, the same field
         * attentionRequired(String) sets, so whichever call comes later wins.
         */
        public Builder highAttentionRequired() {
            filters.attentionRequired = Patient.Priority.HIGH.toString();
            return this;
        }

        /**
         * Sets lastIvrStatusList, which travels under EXTRA_CHECK_IN and under the
         * LastIvrStatusList query key.
         */
        public Builder checkInStatus(String val) {
            filters.lastIvrStatusList = val;
            return this;
        }

        public Builder attentionRequired(String val) {
            filters.attentionRequired = val;
            return this;
        }

        public Builder endDatePassed(boolean val) {
            filters.endDatePassed = val;
            return this;
        }

        public Builder useInitiation(boolean val) {
            filters.useInitiation = val;
            return this;
        }

        public Builder bankDetailsEmpty(boolean val) {
            filters.bankDetailsEmpty = val;
            return this;
        }

        public Builder isInvalidNikshayID(boolean val) {
            filters.invalidNikshayID = val;
            return this;
        }

        /**
         * Takes a Boolean, unlike the other flag setters, so passing null clears the criterion.
         */
        public Builder didntCallYesterday(Boolean val) {
            filters.didntCallYesterday = val;
            return this;
        }

        public Builder adherenceRange(String range) {
            filters.adherenceRange = range;
            return this;
        }

        public Builder adherenceTechPresent(boolean present) {
            filters.adherenceTechPresent = present;
            return this;
        }

        /**
         * Accepts null, which drops NumberOfConsecutiveMissedDoses from both the query map and the
         * extras.
         */
        public Builder numberOfConsecutiveMissedDoses(Integer range) {
            filters.numberOfConsecutiveMissedDoses = range;
            return this;
        }

        public Builder numberOfConsecutiveMissedDosesMax(Integer range) {
            filters.numberOfConsecutiveMissedDosesMax = range;
            return this;
        }

        public Builder numberOfConsecutiveMissedDosesMin(Integer range) {
            filters.numberOfConsecutiveMissedDosesMin = range;
            return this;
        }

        public Builder scheduleType(String scheduleType) {
            filters.scheduleType = scheduleType;
            return this;
        }

        /**
         * followUpDone has no intent extra, so this value reaches the query map and parcels but
         * not addIntentExtras.
         */
        public Builder followUpDone(boolean done) {
            filters.followUpDone = done;
            return this;
        }

        public Builder minDaysSinceTreatmentStart(Integer range) {
            filters.minDaysSinceTreatmentStart = range;
            return this;
        }

        public Builder maxDaysSinceTreatmentStart(Integer range) {
            filters.maxDaysSinceTreatmentStart = range;
            return this;
        }

        public Builder positiveDosingDays(Integer range) {
            filters.positiveDosingDays = range;
            return this;
        }

        public Builder foregoBenefits(boolean val) {
            filters.foregoBenefits = val;
            return this;
        }

        public Builder benefitsStatus(String val) {
            filters.benefitsStatus = val;
            return this;
        }

        public Builder mermDeviceBatteryLow(boolean val) {
            filters.mermDeviceBatteryLow = val;
            return this;
        }

        public Builder monitoringMethod(String method) {
            filters.monitoringMethod = method;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so later calls on the same builder also
         * change the filters already returned.
         */
        public PatientFilters build() {
            return filters;
        }
    }

}
