/*
 * Pairs a Hierarchy with patient counts and derives percentages and a not-called count from them.
 * Lombok supplies getters and setters for every field.
 */
package org.belneren.mobile99dots.models;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Encapsulates a {@link Hierarchy} with some summary statistics about patients.
 * This is very similar to {@link HierarchyWithSummaryRegistry}.
 */
@Getter
@Setter
public class HierarchyWithSummary {
    private Hierarchy hierarchy;

    private int patientCount, patientCount99Dots, lowPriorityCount, mediumPriorityCount,
            highPriorityCount, calledTodayCount;
    private Map<String, Integer> treatmentOutcomeCounts;

    public HierarchyWithSummary() {
    }

    /**
     * Each percentage divides by getPatientCount() in double arithmetic: for example, 5
     * low-priority patients out of 20 gives 25.0. A patient count of 0 gives NaN or Infinity
     * rather than an exception.
     */
    public double getLowPriorityPct() {
        return ((double) getLowPriorityCount() * 100) / getPatientCount();
    }

    public double getMediumPriorityPct() {
        return ((double) getMediumPriorityCount() * 100) / getPatientCount();
    }

    public double getHighPriorityPct() {
        return ((double) getHighPriorityCount() * 100) / getPatientCount();
    }

    public double getCalledTodayPct() {
        return ((double) getCalledTodayCount() * 100) / getPatientCount();
    }

    /**
     * Subtracts from patientCount99Dots, not patientCount: for example, 30 minus 12 called gives
     * 18.
     */
    public int getNotCalledTodayCount() {
        return getPatientCount99Dots() - getCalledTodayCount();
    }
}
