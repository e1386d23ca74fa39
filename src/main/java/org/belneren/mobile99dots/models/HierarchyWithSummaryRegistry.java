/*
 * Holds a HierarchyResponseRegistry together with patient counts and a map of treatment outcome
 * counts, and derives percentages from the counts. Every accessor is written out by hand, and the
 * percentage and not-called logic matches HierarchyWithSummary.
 */
package org.belneren.mobile99dots.models;

import java.util.Map;

/**
 * Encapsulates a {@link HierarchyResponseRegistry} with some summary statistics
 * about patients.
 */

@SuppressWarnings("unused")
public class HierarchyWithSummaryRegistry {

    private HierarchyResponseRegistry hierarchy;

    /**
     * All counts stay 0 until set. The percentage getters below divide by patientCount.
     */
    private int patientCount,
            patientCount99Dots,
            lowPriorityCount,
            mediumPriorityCount,
            highPriorityCount,
            calledTodayCount;

    /**
     * This map stays null until setTreatmentOutcomeCounts is called. The getter returns this same
     * map object, so a caller's changes also affect this holder.
     */
    private Map<String, Integer> treatmentOutcomeCounts;

    public HierarchyResponseRegistry getHierarchy() {
        return hierarchy;
    }

    public int getPatientCount() {
        return patientCount;
    }

    public int getCalledTodayCount() {
        return calledTodayCount;
    }

    public int getHighPriorityCount() {
        return highPriorityCount;
    }

    public int getLowPriorityCount() {
        return lowPriorityCount;
    }

    public int getMediumPriorityCount() {
        return mediumPriorityCount;
    }

    public int getPatientCount99Dots() {
        return patientCount99Dots;
    }

    public Map<String, Integer> getTreatmentOutcomeCounts() {
        return treatmentOutcomeCounts;
    }

    public void setCalledTodayCount(int calledTodayCount) {
        this.calledTodayCount = calledTodayCount;
    }

    public void setHighPriorityCount(int highPriorityCount) {
        this.highPriorityCount = highPriorityCount;
    }

    public void setHierarchy(HierarchyResponseRegistry hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setLowPriorityCount(int lowPriorityCount) {
        this.lowPriorityCount = lowPriorityCount;
    }

    public void setMediumPriorityCount(int mediumPriorityCount) {
        this.mediumPriorityCount = mediumPriorityCount;
    }

    public void setPatientCount(int patientCount) {
        this.patientCount = patientCount;
    }

    public void setPatientCount99Dots(int patientCount99Dots) {
        this.patientCount99Dots = patientCount99Dots;
    }

    public void setTreatmentOutcomeCounts(Map<String, Integer> treatmentOutcomeCounts) {
        this.treatmentOutcomeCounts = treatmentOutcomeCounts;
    }

    /**
     * Computed as count * 100 / patientCount in double: for example, 3 low-priority patients out
     * of 12 gives 25.0. The cast comes before the multiply, so the product is never truncated to
     * an int. A patientCount of 0 gives NaN for a zero count and Infinity otherwise.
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

    /**
     * Divides by patientCount: for example, 6 called out of 24 patients gives 25.0.
     */
    public double getCalledTodayPct() {
        return ((double) getCalledTodayCount() * 100) / getPatientCount();
    }

    /**
     * The result is patientCount99Dots minus calledTodayCount. It goes negative whenever
     * calledTodayCount is the larger of the two.
     */
    public int getNotCalledTodayCount() {
        return getPatientCount99Dots() - getCalledTodayCount();
    }

    public HierarchyWithSummaryRegistry() {
    }
}
