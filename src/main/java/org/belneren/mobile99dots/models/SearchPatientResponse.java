package org.belneren.mobile99dots.models;

/**
 * Result of a search by patient id. patientId and success are primitives, so they default to 0
 * and false.
 */
public class SearchPatientResponse {
    public int patientId;
    public boolean success;

    public int getPatientId() {
        return patientId;
    }

    public boolean isSuccess() {
        return success;
    }
}
