/*
 * One log entry for an episode. Lombok @Data generates getters, setters, equals, hashCode and
 * toString for its fields.
 */
package org.belneren.mobile99dots.models;

import lombok.Data;

@Data
public class EpisodeLog {

    private Long id;
    private Long episodeId;
    private String addedOn;
    private Long addedBy;
    private String category;
    private String subCategory;
    private String actionTaken;
    private String comments;
    private String dateOfAction;

}
