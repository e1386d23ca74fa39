/*
 * Defines fixed display labels for test-result stages and test types, plus a lookup from a stage
 * index to its stage label. The nested classes only hold string constants. The static block fills
 * TestResultStagesMap once, when the class loads, so the map is ready before any caller can read
 * it.
 */
package org.belneren.mobile99dots.models;

import android.util.SparseArray;

public class TestResultConstants {

    public static class TestResultStage {
        public static final String PRETREATMENT = "Pretreatment";
        public static final String END_IP = "End IP / Extended IP";
        public static final String TWO_MONTHS_CP = "2 Months CP";
        public static final String END_TREATMENT = "End Treatment";
        public static final String OTHER = "Other";
    }

    public static class TestResultType {
        public static final String MICROSCOPY = "Microscopy ZN and Fluorescent";
        public static final String CHEST_XRAY = "Chest X Ray";
        public static final String CULTURE = "Culture";
        public static final String DST = "DST";
        public static final String OTHER = "Other";
        public static final String CBNAAT = "CBNAAT";
        public static final String F_LINE_FPA = "F Line LPA";
        public static final String S_LINE_FPA = "S Line LPA";
    }

    /**
     * Keys 0 to 4 follow stage order, from pretreatment to other; SparseArray.get on any other
     * index returns null.
     */
    public static final SparseArray<String> TestResultStagesMap = new SparseArray<>();

    public static final String PRESENT = "Present";
    public static final String ABSENT = "Absent";

    static {
        // The put order is irrelevant because SparseArray keeps its keys sorted, so only the index
        // given to each label matters.
        TestResultStagesMap.put(0, TestResultStage.PRETREATMENT);
        TestResultStagesMap.put(1, TestResultStage.END_IP);
        TestResultStagesMap.put(2, TestResultStage.TWO_MONTHS_CP);
        TestResultStagesMap.put(3, TestResultStage.END_TREATMENT);
        TestResultStagesMap.put(4, TestResultStage.OTHER);
    }
}
