/*
 * Wraps a map from Joda YearMonth to per-outcome integer counts, set once in the constructor and
 * returned as is.
 */
package org.belneren.mobile99dots.models;

import java.util.Map;

import org.joda.time.YearMonth;

/**
 * model class for treatment outcome counts grouped by month.
 */
public class MonthlyTreatmentOutcomesResponse {
    private Map<YearMonth, Map<String, Integer>> monthlyOutcomes;

    /**
     * The map is stored by reference, so later changes by the caller show through
     * getMonthlyOutcomes.
     */
    public MonthlyTreatmentOutcomesResponse (Map<YearMonth, Map<String, Integer>> monthlyOutcomes) {
        this.monthlyOutcomes = monthlyOutcomes;
    }

    public Map<YearMonth, Map<String, Integer>> getMonthlyOutcomes () {
        return monthlyOutcomes;
    }
}
