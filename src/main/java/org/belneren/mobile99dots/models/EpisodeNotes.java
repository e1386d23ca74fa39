/*
 * Mutable note record with a getter and a setter for each field. Every field, including id, userId
 * and timestamp, is a String, so numbers and dates are kept as text and any parsing is left to the
 * caller.
 */
package org.belneren.mobile99dots.models;

public class EpisodeNotes {

    private String actionTaken;
    private String category;
    private String categoryToDisplay;
    private String comments;
    /**
     * dateOfAction and timestamp are separate strings, and no format is checked or enforced here.
     */
    private String dateOfAction;
    /**
     * id is a String here, unlike the Long id in EpisodeLog, so the two note shapes cannot be
     * matched by id without converting one side.
     */
    private String id;
    private String subCategory;
    private String timestamp;
    /**
     * userDescription and userId are stored independently, and nothing here keeps them consistent
     * with each other.
     */
    private String userDescription;
    private String userId;

    public String getActionTaken() {
        return actionTaken;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryToDisplay() {
        return categoryToDisplay;
    }

    public String getComments() {
        return comments;
    }

    public String getDateOfAction() {
        return dateOfAction;
    }

    public String getId() {
        return id;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public String getUserId() {
        return userId;
    }

    public void setActionTaken(String actionTaken) {
        this.actionTaken = actionTaken;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryToDisplay(String categoryToDisplay) {
        this.categoryToDisplay = categoryToDisplay;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDateOfAction(String dateOfAction) {
        this.dateOfAction = dateOfAction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
