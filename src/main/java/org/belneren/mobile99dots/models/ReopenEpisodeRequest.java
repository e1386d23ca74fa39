/*
 * Request holder for reopening an episode, filled one field at a time through setters. It has no
 * getters, and it keeps endDate as a String rather than a Date.
 */
package org.belneren.mobile99dots.models;

public class ReopenEpisodeRequest {
    /**
     * Package-private fields with no getters. Any field left unset keeps its Java default: 0 or
     * null.
     */
    int patientId;
    String endDate;
    long episodeId;
    String imei;
    String noteText;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }
}
