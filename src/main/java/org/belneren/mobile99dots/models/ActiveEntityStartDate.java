/*
 * Plain data holders with no logic beyond storing and returning values. The outer class carries
 * one date with a getter. Three nested static classes model support actions: a request that wraps
 * a list of action inputs, the input itself, and a response record. The request and input keep
 * their fields private behind accessors, while the response and the outer class expose public
 * fields.
 */
package org.belneren.mobile99dots.models;

import java.util.Date;
import java.util.List;

/**
 * The field is public and has no setter, so it is written by direct assignment, and the getter
 * returns that same Date object rather than a copy.
 */
public class ActiveEntityStartDate {
    public Date ActiveIamEntityStartDate;

    public Date getActiveIamEntityStartDate() {
        return ActiveIamEntityStartDate;
    }


    public static class AddSupportActionRequest{
        List<SupportActionInput> SupportActionList;

        /**
         * Stores the caller's list reference as is, so later changes to that list show through the
         * request; null is accepted.
         */
        public AddSupportActionRequest(List<SupportActionInput> supportActionList) {
            SupportActionList = supportActionList;
        }

        /**
         * Leaves the list null until the setter is called.
         */
        public AddSupportActionRequest() {
        }

        public List<SupportActionInput> getSupportActionList() {
            return SupportActionList;
        }

        public void setSupportActionList(List<SupportActionInput> supportActionList) {
            SupportActionList = supportActionList;
        }
    }

    public static class SupportActionInput{

        private String SupportAction;

        private String SubAction;

        /**
         * The date is kept as a String with no parsing or format check.
         */
        private String DateOfAction;

        private String Comments;

        private Long SupportActionId;

        /**
         * The four String parameters come first in a fixed order, so swapping two of them still
         * compiles and silently stores values in the wrong fields.
         */
        public SupportActionInput(String supportAction, String subAction, String dateOfAction, String comments,
                                  Long supportActionId) {
            SupportAction = supportAction;
            SubAction = subAction;
            DateOfAction = dateOfAction;
            Comments = comments;
            SupportActionId = supportActionId;
        }

        public SupportActionInput() {
        }

        public String getComments() {
            return Comments;
        }

        public String getDateOfAction() {
            return DateOfAction;
        }

        public String getSubAction() {
            return SubAction;
        }

        public String getSupportAction() {
            return SupportAction;
        }

        public Long getSupportActionId() {
            return SupportActionId;
        }

        public void setComments(String comments) {
            Comments = comments;
        }

        public void setDateOfAction(String dateOfAction) {
            DateOfAction = dateOfAction;
        }

        public void setSubAction(String subAction) {
            SubAction = subAction;
        }

        public void setSupportAction(String supportAction) {
            SupportAction = supportAction;
        }

        public void setSupportActionId(Long supportActionId) {
            SupportActionId = supportActionId;
        }
    }

    public static class SupportActionResponse{
        public Long id;
        public Long episodeId;
        public String addedOn;
        public Long addedBy;
        public String category;
        public String subCategory;
        public String actionTaken;
        public String comments;
        public String dateOfAction;

        /**
         * Sets only actionTaken and comments; every other field stays null.
         */
        public SupportActionResponse(String actionTaken, String comments) {
            this.actionTaken = actionTaken;
            this.comments = comments;
        }

        public SupportActionResponse(Long id, Long episodeId,
                                     String addedOn, Long addedBy,
                                     String category, String subCategory,
                                     String actionTaken, String comments,
                                     String dateOfAction){
            this.id = id;
            this.episodeId = episodeId;
            this.addedOn = addedOn;
            this.addedBy = addedBy;
            this.category = category;
            this.subCategory = subCategory;
            this.actionTaken = actionTaken;
            this.comments = comments;
            this.dateOfAction = dateOfAction;
        }

        public SupportActionResponse(){
        }

    }

}
