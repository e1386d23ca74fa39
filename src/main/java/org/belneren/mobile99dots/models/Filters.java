/*
 * Wraps a map from filter key to a list of values, fixed at construction.
 */
package org.belneren.mobile99dots.models;

import java.util.List;
import java.util.Map;

public class Filters {

    Map<String, List<String>> andFilters;

    /**
     * The map is kept as passed, so later changes by the caller show through getAndFilters.
     */
    public Filters(Map<String, List<String>> andFilters) {
        this.andFilters = andFilters;
    }

    public Map<String, List<String>> getAndFilters() {
        return andFilters;
    }
}
