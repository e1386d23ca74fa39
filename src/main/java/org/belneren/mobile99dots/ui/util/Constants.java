/*
 * Holds the fixed reason labels offered for phone calls, home visits and visits, and maps each
 * label to the code string stored for it. The three label arrays supply the choices, and
 * reasonCodes turns a chosen label into its code.
 */
package org.belneren.mobile99dots.ui.util;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    /**
     * Keys must match the displayed labels character for character, including the curly apostrophe
     * in the receive-call label. Every label in the three arrays below is a key here. Codes do not
     * always echo their label; for example, "Dose taken but did not call" maps to
     * "dose_taken_not_reported_by_tech".
     */
    public static final Map<String, String> reasonCodes = new HashMap<String, String>() {{
        put("Dose not taken", "dose_not_taken");
        put("Phone not reachable", "phone_not_reachable");
        put("Phone switched off", "phone_switched_off");
        put("Didn’t receive the call", "did_not_receive_the_call");
        put("Dose not taken", "dose_not_taken");
        put("Dose taken but did not call","dose_taken_not_reported_by_tech");
        put("Individual died", "individual_died");
        put("Requested for Do Not Disturb", "requested_for_do_not_disturb");
        put("Others", "others");
        put("Met and counselled", "met_and_counselled");
        put("House door closed", "house_door_closed");
        put("Not at home", "not_at_home");
        put("Called and counselled", "call_and_counselled");
        put("Answered by relative", "answered_by_relative");
        put("Drugs Disbursed", "drugs_disbursed");
    }};

    public static final String[] phoneReasons = {"Called and counselled", "Phone not reachable",
            "Phone switched off", "Didn’t receive the call",
            "Dose not taken", "Dose taken but did not call", "Individual died",
            "Requested for Do Not Disturb", "Others"};
    public static final String[] homeVisitReasons = {"House door closed", "Not at home",
            "Individual died",
            "Requested for Do Not Disturb", "Others"};
    public static final String[] visitReasons = {"Met and counselled","Drugs Disbursed","Others"};



    /**
     * Four backup password strings, public and not final, so any code can read or reassign them.
     */
    public static class EncryptionConstants {

        public static String backupPassword1 = "<BACKUP_PASSWORD_1>";
        public static String backupPassword2 = "<BACKUP_PASSWORD_2>";
        public static String backupPassword3 = "<BACKUP_PASSWORD_3>";
        public static String backupPassword4 = "<BACKUP_PASSWORD_4>";



    }

}
