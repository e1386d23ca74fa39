/*
 * Mutable holder for input used when adding or editing staff. It has hierarchy and staff ids, a
 * name and contact details, a designation, alert settings, and the patients and episodes linked to
 * the staff member. Each field has only a plain getter and setter, with no checks and no computed
 * values. Keeping related fields consistent, such as selectiveEpisodeMapping with mappedEpisodes
 * or linkSomePatients with linkedPatientIds, is left to callers.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class AddEditStaffInput {


    /**
     * Int fields that are never set read as 0, so a staffId that was never set looks the same as a
     * staffId of 0.
     */
    private int hierarchyId;
    private int hierarchyMapping;
    private int staffId;
    /**
     * Boxed Integer elements can be null. The getter and setter pass the same array reference in
     * and out, so a change made through either one is seen by this object.
     */
    private Integer[] linkedPatientIds;
    private String name;
    /**
     * contactNumber, primaryNumber and secondaryNumber are separate fields; setting one does not
     * change the others.
     */
    private String contactNumber;
    private String primaryNumber;
    private String secondaryNumber;
    /**
     * emailId and emailAddress are likewise separate fields, each kept only by its own accessor
     * pair.
     */
    private String emailId;
    private String emailAddress;
    private String designation;

    //    Alerts and Notifications
    private String alertFrequency;
    /**
     * Both update flags default to false until they are set.
     */
    private boolean receiveARTAdditionUpdate;
    private boolean receiveRNTCPAdditionUpdate;

    //    Episode mapping
    private boolean selectiveEpisodeMapping;
    /**
     * The list reference is stored and returned as it is, so adding to the list returned by the
     * getter changes this object's mapped episodes.
     */
    private List<StaffEpisodeMappingData> mappedEpisodes;
    private String firstName;
    /**
     * This flag is not tied to linkedPatientIds; setting it to false leaves any stored ids in
     * place.
     */
    private boolean linkSomePatients;

    public String getAlertFrequency() {
        return alertFrequency;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getHierarchyId() {
        return hierarchyId;
    }

    public int getHierarchyMapping() {
        return hierarchyMapping;
    }

    public Integer[] getLinkedPatientIds() {
        return linkedPatientIds;
    }

    public List<StaffEpisodeMappingData> getMappedEpisodes() {
        return mappedEpisodes;
    }

    public String getName() {
        return name;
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

    public boolean isLinkSomePatients() {
        return linkSomePatients;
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

    public void setAlertFrequency(String alertFrequency) {
        this.alertFrequency = alertFrequency;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHierarchyId(int hierarchyId) {
        this.hierarchyId = hierarchyId;
    }

    public void setHierarchyMapping(int hierarchyMapping) {
        this.hierarchyMapping = hierarchyMapping;
    }

    public void setLinkSomePatients(boolean linkSomePatients) {
        this.linkSomePatients = linkSomePatients;
    }

    /**
     * Stores the caller's array itself, not a copy, so later edits the caller makes to that array
     * show up here.
     */
    public void setLinkedPatientIds(Integer[] linkedPatientIds) {
        this.linkedPatientIds = linkedPatientIds;
    }

    public void setMappedEpisodes(List<StaffEpisodeMappingData> mappedEpisodes) {
        this.mappedEpisodes = mappedEpisodes;
    }

    public void setName(String name) {
        this.name = name;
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

}
