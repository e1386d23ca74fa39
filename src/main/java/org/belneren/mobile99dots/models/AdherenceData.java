/*
 * Derives dose counts from an adherence string by counting how often each Patient.AdherenceCode
 * character appears. It then reports call-based and call-plus-manual adherence ratios over the
 * total. The counts are fixed in the constructor, while the schedule and type fields are public
 * and are not filled by that constructor.
 */
package org.belneren.mobile99dots.models;

import org.belneren.mobile99dots.utils.StringUtil;

@SuppressWarnings("unused")
public class AdherenceData
{
    public String getAdherenceString() {
        return adherenceString;
    }

    public Long getAdherenceType() {
        return adherenceType;
    }

    public String getAdherenceTypeString() {
        return adherenceTypeString;
    }

    /**
     * Returns NaN instead of dividing by zero when no counted codes are present. For example, 3
     * received, 1 missed and 1 manual give totalDoses 5 and a ratio of 3/5 = 0.6.
     */
    public double getAverageCallAdherence() {
        if(getTotalDoses() == 0) return Double.NaN;
        return (double)getCalledDoses() /getTotalDoses();
    }

    /**
     * Also counts manual and repeat-received doses, so the same 3 received, 1 missed and 1 manual
     * give 4/5 = 0.8.
     */
    public double getAverageCallAndManualAdherence() {
        if(getTotalDoses() == 0) return Double.NaN;
        return (double) getCalledAndManualDoses() /getTotalDoses();
    }

    public int getCalledAndManualDoses() {
        // This equals totalDoses minus missedDoses, since it adds every other counted category.
        return enrolledDoses + receivedDoses + receivedUnsureDoses + manualDoses+endedDoses+unsureRepeatReceived+repeatReceived;
    }

    public int getCalledDoses() {
        return enrolledDoses+receivedDoses+receivedUnsureDoses+endedDoses;
    }

    public String getCurrentSchedule() {
        return currentSchedule;
    }

    public int getEndedDoses() {
        return endedDoses;
    }

    public int getEnrolledDoses() {
        return enrolledDoses;
    }

    public int getManualDoses() {
        return manualDoses;
    }

    public int getMissedDoses() {
        return missedDoses;
    }

    public int getReceivedDoses() {
        return receivedDoses;
    }

    public int getReceivedUnsureDoses() {
        return receivedUnsureDoses;
    }

    public int getRepeatReceived() {
        return repeatReceived;
    }

    public Long getScheduleType() {
        return scheduleType;
    }

    public String getScheduleTypeString() {
        return scheduleTypeString;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTotalDoses() {
        return totalDoses;
    }

    public int getUnsureRepeatReceived() {
        return unsureRepeatReceived;
    }



    private String adherenceString;
    private Long adherenceType;
    public String adherenceTypeString;
    public String startDate;
    public String currentSchedule;
    public Long scheduleType;
    public String scheduleTypeString;

    private int enrolledDoses;
    private int receivedDoses;
    private int receivedUnsureDoses;
    public int missedDoses;
    private int manualDoses;
    private int endedDoses;
    private int repeatReceived;
    private int unsureRepeatReceived;

    private int totalDoses;

    public AdherenceData(String adherenceString) {
        // Counting runs on the value returned by StringUtil.nullToEmpty, which is also what
        // getAdherenceString later returns.
        this.adherenceString = StringUtil.nullToEmpty(adherenceString);
        enrolledDoses = StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.ENROLLMENT.getCode());
        receivedDoses = StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.RECEIVED.getCode());
        receivedUnsureDoses = StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.RECEIVED_UNSURE.getCode());
        // missedDoses merges the MISSED and NO_INFO codes, just as manualDoses merges MANUAL and
        // PATIENT_MANUAL.
        missedDoses = StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.MISSED.getCode())
                + StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.NO_INFO.getCode());
        manualDoses =StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.MANUAL.getCode())
                +StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.PATIENT_MANUAL.getCode());
        endedDoses = StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.ENDED.getCode());
        repeatReceived = StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.TFN_REPEAT_RECEIVED.getCode());
        unsureRepeatReceived = StringUtil.countChar(this.adherenceString, Patient.AdherenceCode.TFN_REPEAT_RECEIVED_UNSURE.getCode());
        // Only characters matching one of the codes counted above add to totalDoses; any other
        // character in the string is ignored by every ratio.
        totalDoses = enrolledDoses+receivedDoses+receivedUnsureDoses+missedDoses+ manualDoses
        +endedDoses+unsureRepeatReceived+repeatReceived;

    }
}
