/*
 * Carries the values needed to delete a patient: the patient id, two reason strings and two note
 * strings. The constructor sets all five at once, and the setters can change each one afterwards.
 * Callers must keep deletionReason apart from patientDeleteReason, and noteText apart from
 * additionalNotes.
 */
package org.belneren.mobile99dots.models;

public class DeletePatientInput {
    int patientId ;
    String deletionReason ;
    String noteText ;
    String patientDeleteReason ;
    String additionalNotes ;

    /**
     * The parameter order is id, deletionReason, noteText, patientDeleteReason, additionalNotes.
     * Because four String parameters sit in a row, the compiler will not catch two of them being
     * swapped at a call site.
     */
    public DeletePatientInput(int patientId, String deletionReason,
                              String noteText, String patientDeleteReason,
                              String additionalNotes) {
        this.patientId = patientId;
        this.deletionReason = deletionReason;
        this.noteText = noteText;
        this.patientDeleteReason = patientDeleteReason;
        this.additionalNotes = additionalNotes;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public String getDeletionReason() {
        return deletionReason;
    }

    public String getNoteText() {
        return noteText;
    }

    public String getPatientDeleteReason() {
        return patientDeleteReason;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    public void setDeletionReason(String deletionReason) {
        this.deletionReason = deletionReason;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setPatientDeleteReason(String patientDeleteReason) {
        this.patientDeleteReason = patientDeleteReason;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }
}
