/*
 * Payload of a staff-add response: the staff record plus the episodes mapped to it, both as full
 * EpisodeDto details and as StaffEpisodeMappingData entries.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class AddStaffResponseData {

    public FieldStaff staff;
    public List<EpisodeDto> mappedEpisodesWithDetails;
    public List<StaffEpisodeMappingData> mappedEpisodes;

    public List<StaffEpisodeMappingData> getMappedEpisodes() {
        return mappedEpisodes;
    }

    public List<EpisodeDto> getMappedEpisodesWithDetails() {
        return mappedEpisodesWithDetails;
    }

    public FieldStaff getStaff() {
        return staff;
    }
}
