/*
 * Holds a note linked to a user and a patient. It carries a category, subcategory, action taken,
 * comments, a Date timestamp and an optional Long id. Note$$Parcelable rebuilds it through the
 * no-argument constructor and writes its private fields by name. SupportActionEnum maps category
 * strings to icon text. The nested New, NoteWithEpisodeId and SupportAction classes are small
 * holders, filled in their constructors, for subsets of these values.
 */
package org.belneren.mobile99dots.models;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Note {
    /**
     * A Long rather than a long, so a note without an id can hold null. Note$$Parcelable writes a
     * marker for that case.
     */
    private Long id;
    private int userId;
    private String userDescription;
    private int patientId;
    private String actionTaken;
    private String category;
    private String comments;
    private String subCategory;
    private Date timestamp;

    /**
     * id is the last argument and may be null.
     */
    public Note(int userId, String userDescription, int patientId, String actionTaken, String category, String comments, String subCategory, Date timestamp, Long id) {
        this.userId = userId;
        this.userDescription = userDescription;
        this.patientId = patientId;
        this.actionTaken = actionTaken;
        this.category = category;
        this.comments = comments;
        this.subCategory = subCategory;
        this.timestamp = timestamp;
        this.id = id;
    }

    /**
     * Required by Note$$Parcelable.read, which creates an empty Note and then fills its private
     * fields by name.
     */
    public Note() {
    }

    public String getActionTaken() {
        return actionTaken;
    }

    public String getCategory() {
        return category;
    }

    public String getComments() {
        return comments;
    }

    /**
     * valueOf needs category to equal a constant name exactly. A null category throws
     * NullPointerException and an unmatched one throws IllegalArgumentException, and both fall
     * back to "{md-help}". Example: "Support_Action_Home_Visit" gives "{md-home}", but
     * "support_action_call" gives "{md-help}" because case must match.
     */
    public String getIconText() {
        try {
            return SupportActionEnum.valueOf(category).iconText;
        } catch (Exception e) {
            return "{md-help}";
        }
    }

    public Long getId() {
        return id;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public int getUserId() {
        return userId;
    }

    public void setActionTaken(String actionTaken) {
        this.actionTaken = actionTaken;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * category must equal one of these constant names for getIconText to match. Each constant
     * carries an icon text and a display label.
     */
    public enum SupportActionEnum {
        Support_Action_Call("{md-call}", "Call"), Support_Action_Home_Visit("{md-home}", "Home Visit"),
        Support_Action_Facility_Visit("{md-local-hospital}", "Facility Visit");

        private final String iconText, displayValue;

        SupportActionEnum(String iconText, String displayValue) {
            this.iconText = iconText;
            this.displayValue = displayValue;
        }

        /**
         * Returns the display label given at construction. Example: Support_Action_Facility_Visit
         * gives "Facility Visit".
         */
        public String getActionTaken(String actionTaken) {
            return displayValue;
        }
    }

    /**
     * Holds only a comments string, set once in the constructor, with no accessors.
     */
    public static class New {
        private String comments;

        public New(String comments) {
            this.comments = comments;
        }
    }

    /**
     * Pairs comments and a category with an int episode ID. The fields are set once in the
     * constructor and have no accessors.
     */
    public static class NoteWithEpisodeId {
        private String comments;
        private int episodeId;
        private String category;

        public NoteWithEpisodeId(String comments, int episodeId, String category) {
            this.comments = comments;
            this.episodeId = episodeId;
            this.category = category;
        }
    }

    /**
     * Holds support-action details with dateOfAction kept as a String, unlike Note's Date
     * timestamp. Values are set in the constructor and exposed only through getters.
     */
    public static class SupportAction {
        private String category, actionTaken, comments, subCategory, dateOfAction;

        public SupportAction(String category, String actionTaken, String comments, String subCategory, String dateOfAction) {
            this.category = category;
            this.actionTaken = actionTaken;
            this.comments = comments;
            this.subCategory = subCategory;
            this.dateOfAction = dateOfAction;
        }

        public String getActionTaken() {
            return actionTaken;
        }

        public String getCategory() {
            return category;
        }

        public String getComments() {
            return comments;
        }

        public String getDateOfAction() {
            return dateOfAction;
        }

        public String getSubCategory() {
            return subCategory;
        }
    }
}
