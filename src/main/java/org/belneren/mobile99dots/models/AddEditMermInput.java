/*
 * Mutable holder of two string ids, two int ids, three time and date strings and two on/off flags,
 * each with a plain getter and setter and no validation or parsing.
 */
package org.belneren.mobile99dots.models;

public class AddEditMermInput {
    String entityId;
    /**
     * Only alarmTime is public; the other fields are package-private, so code outside this package
     * reaches them only through the accessors.
     */
    public String alarmTime;

    String refillDate;
    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from an unset id.
     */
    int mermPatientMapId;
    /**
     * Times and dates are plain Strings, and no format is checked here.
     */
    String refillAlarmDateTime;
    int patientId;
    String imei;
    /**
     * Both flags default to false until a setter runs.
     */
    boolean alarmEnabled;
    boolean refillAlarmEnabled;

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getImei() {
        return imei;
    }

    public int getMermPatientMapId() {
        return mermPatientMapId;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getRefillAlarmDateTime() {
        return refillAlarmDateTime;
    }

    public String getRefillDate() {
        return refillDate;
    }

    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public boolean isRefillAlarmEnabled() {
        return refillAlarmEnabled;
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMermPatientMapId(int mermPatientMapId) {
        this.mermPatientMapId = mermPatientMapId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setRefillAlarmDateTime(String refillAlarmDateTime) {
        this.refillAlarmDateTime = refillAlarmDateTime;
    }

    public void setRefillAlarmEnabled(boolean refillAlarmEnabled) {
        this.refillAlarmEnabled = refillAlarmEnabled;
    }

    public void setRefillDate(String refillDate) {
        this.refillDate = refillDate;
    }
}
