/*
 * Holds one merm record for a patient, with getters and setters for each field and no other logic.
 * Gson's @SerializedName on four fields lets JSON fill a field under either of two key names.
 * @Parcel lets MermDetails$$Parcelable copy the record through an Android Parcel by direct field
 * access. The same record thus serves both JSON parsing and passing between Android components.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

/**
 * model class for merm details of an user.
 */
@Parcel
public class MermDetails {

    /**
     * These strings are public and can be set directly as well as through the setters.
     */
    public String lastSeen, status, lastBattery;
    public String RTHours, imei, lastOpened, hierarchy;
    /**
     * Gson writes this field under patientId and reads either patientId or entityId. If a JSON
     * object has both keys, the one appearing last wins.
     */
    @SerializedName(value = "patientId", alternate = "entityId")
    public int patientId;

    /**
     * These fields are package-private, which lets the same-package Parcel wrapper read and assign
     * them.
     */
    Date activatedOn, deactivatedOn;
    String alarmTime;

    /**
     * Gson writes the capitalised key AllocatedOn and also accepts allocatedOn. getAllocatedOn and
     * setAllocatedOn use this field.
     */
    @SerializedName(value = "AllocatedOn", alternate = "allocatedOn")
    String AllocatedOn;

    /**
     * The string here can also come from a JSON key named refillDate.
     */
    @SerializedName(value = "refillAlarmTime", alternate = "refillDate")
    String refillAlarmTime;

    /**
     * The refill alarm appears as a Date here and as two strings, refillAlarmDate and
     * refillAlarmTime. Nothing in the class keeps the three in agreement.
     */
    Date refillAlarmDateTime;
    boolean alarmEnabled, refillAlarmEnabled;
    String refillAlarmDate;
    /**
     * id and patientId are separate ints. Each has its own getter and setter.
     */
    int id;
    /**
     * Gson writes isActive and also reads active. The accessors are isActive() and setActive.
     */
    @SerializedName(value = "isActive", alternate = "active") boolean isActive;

    /**
     * The public no-argument constructor is used by the Parcel wrapper at read time.
     */
    public MermDetails () {
    }

    public Date getActivatedOn () {
        return activatedOn;
    }

    public String getAlarmTime () {
        return alarmTime;
    }

    public String getAllocatedOn () {
        return AllocatedOn;
    }

    public Date getDeactivatedOn () {
        return deactivatedOn;
    }

    public String getHierarchy () {
        return hierarchy;
    }

    public int getId () {
        return id;
    }

    public String getImei () {
        return imei;
    }

    public String getLastBattery () {
        return lastBattery;
    }

    public String getLastOpened () {
        return lastOpened;
    }

    public String getLastSeen () {
        return lastSeen;
    }

    public int getPatientId () {
        return patientId;
    }

    public String getRTHours () {
        return RTHours;
    }

    public String getRefillAlarmDate () {
        return refillAlarmDate;
    }

    public Date getRefillAlarmDateTime () {
        return refillAlarmDateTime;
    }

    public String getRefillAlarmTime () {
        return refillAlarmTime;
    }

    public String getStatus () {
        return status;
    }

    public boolean isActive () {
        return isActive;
    }

    public boolean isAlarmEnabled () {
        return alarmEnabled;
    }

    public boolean isRefillAlarmEnabled () {
        return refillAlarmEnabled;
    }

    public void setActivatedOn (Date activatedOn) {
        this.activatedOn = activatedOn;
    }

    /**
     * The setter drops the is prefix, while the field keeps it.
     */
    public void setActive (boolean active) {
        isActive = active;
    }

    public void setAlarmEnabled (boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    public void setAlarmTime (String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAllocatedOn (String allocatedOn) {
        AllocatedOn = allocatedOn;
    }

    public void setDeactivatedOn (Date deactivatedOn) {
        this.deactivatedOn = deactivatedOn;
    }

    public void setHierarchy (String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setId (int id) {
        this.id = id;
    }

    public void setImei (String imei) {
        this.imei = imei;
    }

    public void setLastBattery (String lastBattery) {
        this.lastBattery = lastBattery;
    }

    public void setLastOpened (String lastOpened) {
        this.lastOpened = lastOpened;
    }

    public void setLastSeen (String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setPatientId (int patientId) {
        this.patientId = patientId;
    }

    public void setRTHours (String RTHours) {
        this.RTHours = RTHours;
    }

    public void setRefillAlarmDate (String refillAlarmDate) {
        this.refillAlarmDate = refillAlarmDate;
    }

    public void setRefillAlarmDateTime (Date refillAlarmDateTime) {
        this.refillAlarmDateTime = refillAlarmDateTime;
    }

    public void setRefillAlarmEnabled (boolean refillAlarmEnabled) {
        this.refillAlarmEnabled = refillAlarmEnabled;
    }

    public void setRefillAlarmTime (String refillAlarmTime) {
        this.refillAlarmTime = refillAlarmTime;
    }

    public void setStatus (String status) {
        this.status = status;
    }
}
