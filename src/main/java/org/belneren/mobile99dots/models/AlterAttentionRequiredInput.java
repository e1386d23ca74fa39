/*
 * Request data for changing a patient's attention-required priority, carrying note text and an
 * episode id, built through the four-argument constructor and adjustable with setters.
 */
package org.belneren.mobile99dots.models;

public class AlterAttentionRequiredInput {
    int patientId;

    public Long getEpisodeId() {
        return episodeId;
    }

    public String getNoteText() {
        return noteText;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getPriority() {
        return priority;
    }

    public void setEpisodeId(Long episodeId) {
        this.episodeId = episodeId;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    String priority;
    String noteText;
    Long episodeId;

    /**
     * This is the only constructor, so every instance is built with all four values; episodeId is
     * a boxed Long and may be passed as null.
     */
    public AlterAttentionRequiredInput(int patientId, String priority, String noteText, Long episodeId) {
        this.patientId = patientId;
        this.priority = priority;
        this.noteText = noteText;
        this.episodeId = episodeId;
    }
}
