/*
 * Pairs an episode id with the list of EpisodeLog entries for it.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class EpisodeLogResponse {

    public List<EpisodeLog> logs;
    public Long episodeId;
}
