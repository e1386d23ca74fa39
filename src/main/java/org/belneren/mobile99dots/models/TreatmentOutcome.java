/*
 * Maps treatment-outcome keys to a display name, a colour resource, an on-treatment flag and a
 * sort index. All metadata sits in one static list that is filled at class load. Every public
 * lookup goes through getMetadata, which scans that list in order. A key with no entry still gets
 * results: a gray colour, sort index -1, and a readable name built from the key itself. The list
 * order also sets the order of the keys that getOutcomeList returns.
 */
package org.belneren.mobile99dots.models;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.utils.StringUtil;

// Treatment outcome keys and their display metadata
public class TreatmentOutcome {

    public final static String CURED = "CURED";                                     // Sort Index: 0
    public final static String TREATMENT_COMPLETE = "TREATMENT_COMPLETE";           // Sort Index: 1
    public final static String DIED = "DIED";                                       // Sort Index: 2
    public final static String TREATMENT_FAILURE = "TREATMENT_FAILURE";             // Sort Index: 3
    public final static String LOST_TO_FOLLOW_UP = "LOST_TO_FOLLOW_UP";             // Sort Index: 4
    public final static String NOT_EVALUATED = "NOT_EVALUATED";                     // Sort Index: 5
    public final static String TREATMENT_REGIMEN_CHANGED = "TREATMENT_REGIMEN_CHANGED";// Sort Index: 6
    /**
     * Unlike the keys above it, this key has no entry in the outcomes list, so the lookups give it
     * the fallback results.
     */
    public final static String TPT_DISCONTINUATION_DUE_TO_TOXICITY = "TPT_DISCONTINUATION_DUE_TO_TOXICITY";
    public final static String TRANSFERRED_OUT = "TRANSFERRED_OUT"; // Sort Index: 11

    /*
        On Treatment Phase
     */
    public final static String DIAGNOSED_ON_TREATMENT = "DIAGNOSED_ON_TREATMENT";   // Sort Index: 7
    public final static String END_DATE_PASSED = "END_DATE_PASSED";                 // Sort Index: 8
    public final static String OPTED_OUT = "OPTED_OUT";                             // Sort Index: 9
    public final static String OTHER = "OTHER";                                     // Sort Index: 10

    /**
     * The keys from here down also have no metadata entry; getReadableName turns their stored
     * string, not the constant's name, into lowercase words.
     */
    public final static String CASE_NOT_DIAGNOSED = "CASE_NOT_DIAGOSED_AS_TB";
    public final static String DUPLICATE_RECORD = "DUPLICATE_RECORD";
    public final static String MARK_AS_DUPLICATE = "MARK_AS_DUPLICATE";
    public final static String PATIENT_REFUSED = "PATIENT_REFUSED";
    public final static String UNTRACEABLE_INCORRECT_ADDRESS = "UNTRACEABLE_INCORRECT_ADDRESS";
    public final static String UNTRACEABLE_MIGRATED = "UNTRACEABLE_MIGRATED";
    public final static String WRONGLY_DIAGNOSED = "WRONGLY_DIAGNOSED";

    /**
     * Immutable once built; each instance is one row of the outcomes table and is only reachable
     * through the static lookups.
     */
    private static class OutcomeMetadata {
        private String key;
        private String readableName;
        private int color;
        private boolean isOnTreatment;
        private int sortIndex;

        public OutcomeMetadata(String key, String readableName, int color, boolean isOnTreatment, int sortIndex) {
            this.key = key;
            this.readableName = readableName;
            this.color = color;
            this.isOnTreatment = isOnTreatment;
            this.sortIndex = sortIndex;
        }

        public int getColor() {
            return color;
        }

        public String getKey() {
            return key;
        }

        public String getReadableName() {
            return readableName;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public boolean isOnTreatment() {
            return isOnTreatment;
        }
    }

    /*
        Outcome Metadata take the following values: (Key, Readable Name, Color Id, On Treatment Status, Sort Index)
     */
    private static List<OutcomeMetadata> outcomes = new ArrayList<>();

    static {
        // Each sort index equals the entry's position in the list, so getOutcomeList(), which
        // keeps insertion order, also returns keys in sort order, from CURED at 0 to
        // TRANSFERRED_OUT at 11.
        outcomes.add( new OutcomeMetadata(CURED, "Cured", R.color.adherence_received, false, 0));
        outcomes.add( new OutcomeMetadata(TREATMENT_COMPLETE, "Treatment Program Complete", R.color.adherence_manual, false, 1));
        outcomes.add( new OutcomeMetadata(DIED, "Died", R.color.error_color, false, 2));
        outcomes.add( new OutcomeMetadata(TREATMENT_FAILURE, "Treatment Failure", R.color.caldroid_light_red, false, 3));
        outcomes.add( new OutcomeMetadata(LOST_TO_FOLLOW_UP, "Lost to Follow-Up", R.color.material_a_200_orange, false, 4));
        outcomes.add( new OutcomeMetadata(NOT_EVALUATED, "Not Evaluated", R.color.banana_yellow, false, 5));
        outcomes.add( new OutcomeMetadata(TREATMENT_REGIMEN_CHANGED, "Treatment Regimen Changed", R.color.adherence_received_unsure, false, 6));
        // Entries from here to the end are flagged as on treatment; TRANSFERRED_OUT reuses the
        // adherence_enrollment colour of this entry.
        outcomes.add( new OutcomeMetadata(DIAGNOSED_ON_TREATMENT, "On Treatment", R.color.adherence_enrollment, true, 7));
        outcomes.add( new OutcomeMetadata(END_DATE_PASSED, "End Date Passed", R.color.colorPrimary, true, 8));
        outcomes.add( new OutcomeMetadata(OPTED_OUT, "Opted Out", R.color.adherence_blank, true, 9));
        outcomes.add( new OutcomeMetadata(OTHER, "Other", R.color.adherence_inactive, true, 10));
        outcomes.add( new OutcomeMetadata(TRANSFERRED_OUT, "Transferred Out", R.color.adherence_enrollment, true, 11));
    }

    /**
     * Known keys return their configured colour. Any other outcome, null or empty included,
     * returns caldroid_gray.
     */
    public static int getColor(String outcome) {
        // For example, DIED returns R.color.error_color, and TPT_DISCONTINUATION_DUE_TO_TOXICITY
        // returns caldroid_gray.
        OutcomeMetadata metadata = getMetadata(outcome);

        if (metadata != null) {
            return metadata.getColor();
        } else {
            return R.color.caldroid_gray;
        }
    }

    /**
     * Linear scan that returns the first entry whose key equals outcome. The call is made on the
     * stored key, so a null outcome compares false and yields null instead of throwing.
     */
    private static OutcomeMetadata getMetadata(String outcome) {

        for (OutcomeMetadata metadata : outcomes) {
            if (metadata.getKey().equals(outcome)) {
                return metadata;
            }
        }
        return null;
    }

    /**
     * Returns a new list with all twelve keys, both groups, in insertion order.
     */
    public static List<String> getOutcomeList() {
        return Stream.of(outcomes)
                .map(OutcomeMetadata::getKey)
                .toList();
    }

    /**
     * Returns the stored display name for known keys. For an unknown non-empty key, underscores
     * become spaces and the text is lowercased, then split on runs of non-word characters and
     * joined with single spaces. For example, MARK_AS_DUPLICATE gives "mark as duplicate". Empty
     * input, as StringUtil judges it, returns "".
     */
    public static String getReadableName(String outcome) {
        if (!StringUtil.isEmptyString(outcome)) {
            OutcomeMetadata metadata = getMetadata(outcome);
            return metadata != null ? metadata.getReadableName() : TextUtils.join(" ", outcome.replace('_', ' ').toLowerCase().split("\\W+"));
        }
        return "";
    }

    /**
     * Unknown or null outcomes get -1, so in an ascending sort they come before CURED at 0.
     */
    public static int getSortIndex(String outcome) {
        OutcomeMetadata metadata = getMetadata(outcome);
        return metadata != null ? metadata.getSortIndex() : -1;
    }

    /**
     * True only for the twelve keys in the outcomes table; the extra constants such as
     * DUPLICATE_RECORD return false.
     */
    public static boolean isKnownOutcome(String outcome) {
        return getMetadata(outcome) != null;

    }

    /**
     * Passing true returns the five on-treatment keys, DIAGNOSED_ON_TREATMENT through
     * TRANSFERRED_OUT; passing false returns the other seven, in list order.
     */
    public static List<String> getOutcomeList(boolean filterOnTreatment) {
        return Stream.of(outcomes)
                .filter(metadata -> metadata.isOnTreatment() == filterOnTreatment)
                .map(OutcomeMetadata::getKey)
                .toList();
    }
}
