/*
 * Response to adding a patient, bundling success state, error details, the created patient and its
 * id, adherence data and an episode list, all as public fields with plain getters and setters.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class AddPatientResponse {





    public AdherenceResponse getAdherenceData() {
        return adherenceData;
    }

    public List<EpisodeDto> getEpisodeIndexList() {
        return episodeIndexList;
    }

    public response getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Patient getPatient() {
        return patient;
    }

    public int getPatientId() {
        return patientId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAdherenceData(AdherenceResponse adherenceData) {
        this.adherenceData = adherenceData;
    }

    public void setEpisodeIndexList(List<EpisodeDto> episodeIndexList) {
        this.episodeIndexList = episodeIndexList;
    }

    public void setError(response error) {
        this.error = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }



    public AdherenceResponse adherenceData;
    public List<EpisodeDto> episodeIndexList;
    public response error;
    public String errorMessage;
    public Patient patient;
    public int patientId;
    public boolean success;




    /**
     * response is a non-static inner class, so each instance is bound to an enclosing
     * AddPatientResponse and must be created from outside as outer.new response().
     */
    @SuppressWarnings("unused")
    public class response
    {
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * message is package-private, so code outside this package reaches it only through the
         * accessors.
         */
        String message;
    }
}
