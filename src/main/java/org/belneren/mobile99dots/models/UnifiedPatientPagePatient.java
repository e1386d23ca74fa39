/*
 * Holds one patient row in public mutable fields. Dates, counts shown as text, and tags are
 * strings. Numeric ids and counters are boxed Long, so any of them can be null when a value is
 * absent.
 */
package org.belneren.mobile99dots.models;

public class UnifiedPatientPagePatient {

    public AdherenceResponse adherenceData;
    public String batteryLevel;
    public String currentTags;
    public String deviceIMEI;
    public String digitalAndManual;
    public String digitalDoses;
    public String endDate;
    public String facility;
    public Long facilityHierarchyId;
    /**
     * Boxed Long, so a missing id stays null instead of becoming 0.
     */
    public Long id;
    public String lastDosage;
    public Long missedDoses;
    public String monitoringMethod;
    public String name;
    public String primaryPhoneNumber;
    public String riskStatus;
    public String startDate;
    public Long totalTreatmentDays;
    public String treatmentOutcome;
    public String treatmentStartTimeStamp;
    public String type;

}
