/*
 * Describes one field staff member: contact details, a designation and a hierarchyMapping number,
 * notification settings as boolean flags plus an alertFrequency string, and the linked patients
 * list. Besides plain getters and setters, the class carries Parceler's @Parcel annotation.
 * FieldStaff$$Parcelable, in the same package, reads and writes these fields directly instead of
 * through the accessors. Adding, removing or retyping a field therefore needs the matching change,
 * at the same position, in both its read and write methods.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FieldStaff {

    /**
     * This is the only public field, so code outside the package can set it without going through
     * setSelectiveEpisodeMapping.
     */
    public boolean selectiveEpisodeMapping;
    String alertFrequency;
    boolean canChoosePatients;
    boolean canHaveDailyAlertFrequency;
    /**
     * canReceiveARTAdditionUpdate and receiveARTAdditionUpdate are separate flags with their own
     * accessors and parcel slots, so setting one leaves the other unchanged; the same holds for
     * the RNTCP pair.
     */
    boolean canReceiveARTAdditionUpdate;
    boolean canReceiveRNTCPAdditionUpdate;
    String designation;
    String emailAddress;
    /**
     * Ints default to 0, so an unset hierarchyMapping, id or staffId reads as 0 rather than as
     * missing.
     */
    int hierarchyMapping;
    int id;
    boolean linkSomePatients;
    boolean message;
    String name;
    /**
     * The list is stored and returned by reference, so changes made through getPatients alter this
     * object's list; null and empty lists stay distinct through parcelling.
     */
    List<PatientForStaff> patients;
    String primaryNumber;
    boolean receiveARTAdditionUpdate;
    boolean receiveRNTCPAdditionUpdate;
    String secondaryNumber;
    int staffId;
    String staffName;
    boolean success;

    public String getAlertFrequency() {
        return alertFrequency;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getHierarchyMapping() {
        return hierarchyMapping;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PatientForStaff> getPatients() {
        return patients;
    }

    public String getPrimaryNumber() {
        return primaryNumber;
    }

    public String getSecondaryNumber() {
        return secondaryNumber;
    }

    public int getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    /**
     * Boolean getters use the is prefix even for flags that start with can, giving names like
     * isCanChoosePatients, from which bean-style tools derive the property name canChoosePatients.
     */
    public boolean isCanChoosePatients() {
        return canChoosePatients;
    }

    public boolean isCanHaveDailyAlertFrequency() {
        return canHaveDailyAlertFrequency;
    }

    public boolean isCanReceiveARTAdditionUpdate() {
        return canReceiveARTAdditionUpdate;
    }

    public boolean isCanReceiveRNTCPAdditionUpdate() {
        return canReceiveRNTCPAdditionUpdate;
    }

    public boolean isLinkSomePatients() {
        return linkSomePatients;
    }

    public boolean isMessage() {
        return message;
    }

    public boolean isReceiveARTAdditionUpdate() {
        return receiveARTAdditionUpdate;
    }

    public boolean isReceiveRNTCPAdditionUpdate() {
        return receiveRNTCPAdditionUpdate;
    }

    public boolean isSelectiveEpisodeMapping() {
        return selectiveEpisodeMapping;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAlertFrequency(String alertFrequency) {
        this.alertFrequency = alertFrequency;
    }

    public void setCanChoosePatients(boolean canChoosePatients) {
        this.canChoosePatients = canChoosePatients;
    }

    public void setCanHaveDailyAlertFrequency(boolean canHaveDailyAlertFrequency) {
        this.canHaveDailyAlertFrequency = canHaveDailyAlertFrequency;
    }

    public void setCanReceiveARTAdditionUpdate(boolean canReceiveARTAdditionUpdate) {
        this.canReceiveARTAdditionUpdate = canReceiveARTAdditionUpdate;
    }

    public void setCanReceiveRNTCPAdditionUpdate(boolean canReceiveRNTCPAdditionUpdate) {
        this.canReceiveRNTCPAdditionUpdate = canReceiveRNTCPAdditionUpdate;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setHierarchyMapping(int hierarchyMapping) {
        this.hierarchyMapping = hierarchyMapping;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkSomePatients(boolean linkSomePatients) {
        this.linkSomePatients = linkSomePatients;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatients(List<PatientForStaff> patients) {
        this.patients = patients;
    }

    public void setPrimaryNumber(String primaryNumber) {
        this.primaryNumber = primaryNumber;
    }

    public void setReceiveARTAdditionUpdate(boolean receiveARTAdditionUpdate) {
        this.receiveARTAdditionUpdate = receiveARTAdditionUpdate;
    }

    public void setReceiveRNTCPAdditionUpdate(boolean receiveRNTCPAdditionUpdate) {
        this.receiveRNTCPAdditionUpdate = receiveRNTCPAdditionUpdate;
    }

    public void setSecondaryNumber(String secondaryNumber) {
        this.secondaryNumber = secondaryNumber;
    }

    public void setSelectiveEpisodeMapping(boolean selectiveEpisodeMapping) {
        this.selectiveEpisodeMapping = selectiveEpisodeMapping;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Names the allowed frequency values, while alertFrequency holds a plain String. Enum.valueOf
     * matches constant names case-sensitively and throws IllegalArgumentException for text such as
     * "daily".
     */
    public enum AlertFrequency {
        NONE, DAILY, TWICE_A_WEEK, DAILY_PLUS_1, WEEKLY,

    }

}
