/*
 * Bundles one episode's name, data and adherence with a list of episode ids and overview rows of
 * string pairs.
 */
package org.belneren.mobile99dots.models;

import java.util.List;
import java.util.Map;

public class EpisodeDetail {

    public String name;
    public EpisodeDto episodeData;
    public AdherenceResponse adherenceData;
    public List<Long> episodes;
    public List<Map<String, String>> overview;

}
