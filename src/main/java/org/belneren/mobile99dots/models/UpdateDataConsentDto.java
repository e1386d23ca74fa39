/*
 * Pairs a patient id with a consent flag; the constructor sets both, and there are setters but no
 * getters.
 */
package org.belneren.mobile99dots.models;

public class UpdateDataConsentDto {
    private int patientId;
    private boolean dataConsent;

    public UpdateDataConsentDto(int patientId, boolean dataConsent) {
        this.patientId = patientId;
        this.dataConsent = dataConsent;
    }

    public void setDataConsent(boolean dataConsent){this.dataConsent = dataConsent;}

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

}
