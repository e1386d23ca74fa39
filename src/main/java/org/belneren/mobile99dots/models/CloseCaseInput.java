/*
 * Carries what closing a case needs: patient id, end date, outcome and note text. The values are
 * fixed by the one constructor and read through getters. The fields are package-private, so only
 * code in this package can change them afterwards.
 */
package org.belneren.mobile99dots.models;

import java.util.Date;

public class CloseCaseInput {
    int patientId ;
    Date endDate ;
    String treatmentOutcome ;
    String noteText ;

    public CloseCaseInput(int patientId, Date endDate, String treatmentOutcome, String noteText) {
        this.patientId = patientId;
        this.endDate = endDate;
        this.treatmentOutcome = treatmentOutcome;
        this.noteText = noteText;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getNoteText() {
        return noteText;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getTreatmentOutcome() {
        return treatmentOutcome;
    }
}
