/*
 * One stage in an episode's history, with ids, name, key, start and end dates and a string map. It
 * has private fields and no accessors.
 */
package org.belneren.mobile99dots.models;

import java.util.Map;

public class EpisodeStageDto {

    private Long episodeStageId;
    private Long stageId;
    private String stageName;
    private String stageKey;
    private Map<String, String> data;
    private String startDate;
    private String endDate;

}
