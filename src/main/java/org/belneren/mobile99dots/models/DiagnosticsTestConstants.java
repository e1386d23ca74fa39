/*
 * Holds fixed labels for diagnostic tests: status text, a lookup from numeric status codes to that
 * text, and the names of test types. The lookup table is filled once in a static block when the
 * class is first used, so it is ready before any outside code can read it.
 */
package org.belneren.mobile99dots.models;

import android.util.SparseArray;

public class DiagnosticsTestConstants {

    public static final String ANDROID = "ANDROID";

    public static final String RESULT_AVAILABLE = "Results Available";

    public static final String SAMPLE_COLLECTION_PENDING = "Sample Collection Pending";

    /**
     * Maps the codes 0, 1 and 2 to their status labels. Any other code, such as 3, finds no entry,
     * and SparseArray.get returns null for it.
     */
    public static final SparseArray<String> TestResultStatus = new SparseArray<>();

    public static final String TEST_PENDING = "Test Pending";

    static {

        // Code 0 means results are available, code 1 means the test is pending and code 2 means
        // sample collection is pending. Code that converts statuses into these numbers must use
        // the same pairing.
        TestResultStatus.put(0, RESULT_AVAILABLE);
        TestResultStatus.put(1, TEST_PENDING);
        TestResultStatus.put(2, SAMPLE_COLLECTION_PENDING);
    }

    /**
     * These names are public static but not final, so any code can reassign one, and the change is
     * seen everywhere the field is read.
     */
    public static class TestTypes {

        public static String CBNAAT = "CBNAAT";

        public static String ChestXRay = "Chest X Ray";

        public static String Culture = "Culture";

        public static String Cytopathology = "Cytopathology";

        public static String DST = "DST";

        public static String FLLPA = "FLLPA";

        public static String GeneSequencing = "Gene Sequencing";

        public static String Histopathology = "Histopathology";

        public static String IGRA = "IGRA";

        public static String Microscopy_Fluroscent = "Microscopy Fluroscent";

        public static String Microscopy_ZN = "Microscopy ZN";

        public static String Other = "Other";

        public static String SLLPA = "SLLPA";

        public static String TST = "TST";

        public static String TrueNAAT_MTB = "TrueNAAT (MTB)";

        public static String TrueNAAT_MTB_RIF = "TrueNAAT (MTB-RIF)";

    }
}
