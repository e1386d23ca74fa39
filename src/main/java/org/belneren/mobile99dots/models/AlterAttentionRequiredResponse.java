/*
 * Result of an attention-required change: a success flag, the patient id, the new priority, a Note
 * and a SupportActionResponse log entry.
 */
package org.belneren.mobile99dots.models;

public class AlterAttentionRequiredResponse {

    public ActiveEntityStartDate.SupportActionResponse getLogs() {
        return logs;
    }

    public Note getNote() {
        return note;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getPriority() {
        return priority;
    }

    public boolean isSuccess() {
        return success;
    }

    private boolean success;
    int patientId;

    public AlterAttentionRequiredResponse(boolean success, int patientId, String priority, Note note, ActiveEntityStartDate.SupportActionResponse logs) {
        this.success = success;
        this.patientId = patientId;
        this.priority = priority;
        this.note = note;
        this.logs = logs;
    }

    String priority;

    /**
     * The empty constructor leaves note and logs null and patientId 0; only logs, being public,
     * can be assigned afterwards from outside the package.
     */
    public AlterAttentionRequiredResponse() {
    }

    private Note note;
    public ActiveEntityStartDate.SupportActionResponse logs;
}
