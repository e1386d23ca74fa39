/*
 * Holds four int adherence counts behind getters and setters. total is public, while the digital,
 * manual and missed counts are package-private. Each is set on its own, and nothing here keeps
 * total equal to the sum of the others.
 */
package org.belneren.mobile99dots.models;

public class PositiveAdherenceEvents {
    public int total;
    int digitalCount;
    int manualCount;
    int missedCount;

    public int getDigitalCount() {
        return digitalCount;
    }

    public int getManualCount() {
        return manualCount;
    }

    public int getMissedCount() {
        return missedCount;
    }

    public int getTotal() {
        return total;
    }

    public void setDigitalCount(int digitalCount) {
        this.digitalCount = digitalCount;
    }

    public void setManualCount(int manualCount) {
        this.manualCount = manualCount;
    }

    public void setMissedCount(int missedCount) {
        this.missedCount = missedCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
