/*
 * Holds the result of a dose edit: patient id, action taken, comments, adherence as both text and
 * a Patient.AdherenceCode, and a Note. It has getters only and no setters.
 */
package org.belneren.mobile99dots.models;

public class EditDosesResponse {

    private int patientId;
    private String actionTaken;
    private String comments;
    private String adherenceString;
    private Patient.AdherenceCode adherenceStatus;
    private Note note;

    public String getActionTaken() {
        return actionTaken;
    }

    public Patient.AdherenceCode getAdherenceStatus() {
        return adherenceStatus;
    }

    public String getAdherenceString() {
        return adherenceString;
    }

    public String getComments() {
        return comments;
    }

    public Note getNote() {
        return note;
    }

    public int getPatientId() {
        return patientId;
    }
}
