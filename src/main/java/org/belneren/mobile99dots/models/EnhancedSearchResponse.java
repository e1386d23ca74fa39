/*
 * Models a search reply as a success flag plus a list of matches. Each match has an id, name,
 * location, nikshayId, phone number, age, stage and a presumptive-closed flag. The matches are
 * read-only, while the flag and the list can be replaced.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class EnhancedSearchResponse {

    boolean success;

    List<EnhancedSearchResults> results;

    public List<EnhancedSearchResults> getResults() {
        return results;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResults(List<EnhancedSearchResults> results) {
        this.results = results;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * This is an inner, non-static class, so each instance is bound to an enclosing
     * EnhancedSearchResponse, and creating one directly needs an outer instance.
     */
    public class EnhancedSearchResults {

        int id;
        String firstName;
        String lastName;
        String location;
        int nikshayId;
        String phoneNumber;
        /**
         * age is kept as a String, not a number, so any numeric comparison needs parsing first.
         */
        String age;
        String stage;
        boolean isPresumptiveClosed;

        public String getAge() {
            return age;
        }

        public String getFirstName() {
            return firstName;
        }

        public int getId() {
            return id;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLocation() {
            return location;
        }

        public int getNikshayId() {
            return nikshayId;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getStage() {
            return stage;
        }

        public boolean isPresumptiveClosed() {
            return isPresumptiveClosed;
        }

    }


}
