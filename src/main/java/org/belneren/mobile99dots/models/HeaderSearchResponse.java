/*
 * Holds results as a public list of maps from string keys to arbitrary values.
 */
package org.belneren.mobile99dots.models;

import java.util.List;
import java.util.Map;

public class HeaderSearchResponse {

    public List<Map<String, Object>> episodeIndexList;

}
