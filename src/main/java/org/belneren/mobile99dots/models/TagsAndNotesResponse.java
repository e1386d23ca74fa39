/*
 * Wraps a list of EpisodeNotes that has no setter and is null until something assigns it.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class TagsAndNotesResponse {
    private List<EpisodeNotes> notes;

    public List<EpisodeNotes> getNotes() {
        return notes;
    }

    public TagsAndNotesResponse() {
    }
}
