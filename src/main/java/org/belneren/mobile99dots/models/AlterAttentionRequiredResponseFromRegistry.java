/*
 * Attention-required result keyed by episode id instead of patient id, carrying a list of
 * SupportActionResponse logs rather than a single one.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class AlterAttentionRequiredResponseFromRegistry {
    public int getEpisodeId() {
        return episodeId;
    }

    public List<ActiveEntityStartDate.SupportActionResponse> getLogs() {
        return logs;
    }

    public Note getNote() {
        return note;
    }

    public String getPriority() {
        return priority;
    }

    public boolean isSuccess() {
        return success;
    }

    int episodeId;
    public boolean success;
    String priority;
    private Note note;
    public List<ActiveEntityStartDate.SupportActionResponse> logs;
}
