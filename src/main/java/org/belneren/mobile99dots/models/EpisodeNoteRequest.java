/*
 * Request body that holds a list of notes, each tagged with its episode id, in its episodeLogData
 * field.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class EpisodeNoteRequest {
    List<Note.NoteWithEpisodeId> episodeLogData;

    public EpisodeNoteRequest(List<Note.NoteWithEpisodeId> episodeLogData) {
        this.episodeLogData = episodeLogData;
    }
}
