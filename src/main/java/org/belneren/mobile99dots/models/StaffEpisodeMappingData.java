/*
 * Links an episode id to a relationship string. The fields are public and there are no getters, so
 * callers read the fields directly.
 */
package org.belneren.mobile99dots.models;

public class StaffEpisodeMappingData {
    public Long episodeId;
    public String relationship;

    public StaffEpisodeMappingData(Long episodeId, String relationship) {
        this.episodeId = episodeId;
        this.relationship = relationship;
    }

    public void setEpisodeId(Long episodeId) {
        this.episodeId = episodeId;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
