/*
 * Carries the values for reopening a case: patient id, end date, note text, IMEI and a long
 * episode id. They are set only through the constructors and read through getters. The fields are
 * package-private, with no setters.
 */
package org.belneren.mobile99dots.models;

import java.util.Date;

public class ReopenCaseInput {

    int patientId;

    public int getPatientId() {
        return patientId;
    }

    public Date getEndDate() {

        return endDate;
    }

    Date endDate;
    String noteText;

    public long getEpisodeId() {
        return episodeId;
    }

    public String getNoteText() {

        return noteText;
    }

    public String getImei() {
        return imei;
    }

    String imei;
    long episodeId;
    /**
     * Sets all five values, including episodeId.
     */
    public ReopenCaseInput(int patientId, Date endDate, String noteText, String imei, long episodeId)
    {
        this.patientId = patientId;
        this.endDate = endDate;
        this.noteText = noteText;
        this.imei =imei;
        this.episodeId = episodeId;
    }

    /**
     * Leaves episodeId at its default 0, so getEpisodeId returns 0 for objects built here.
     */
    public ReopenCaseInput(int patientId, Date endDate, String noteText, String imei)
    {
        this.patientId = patientId;
        this.endDate = endDate;
        this.noteText = noteText;
        this.imei =imei;
    }
}
