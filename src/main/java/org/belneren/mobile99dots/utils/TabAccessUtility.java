/*
 * Decides whether a patient's per-tab module access allows view, add or edit, given the tab key.
 * The default is to permit: a null patient, a missing access map, a missing entry for the tab, or
 * a null permissions object each yields true. Only when all of these are present is the stored
 * flag returned. The string fields hold tab, module and suffix identifiers.
 */
package org.belneren.mobile99dots.utils;

import org.belneren.mobile99dots.models.Patient;

public class TabAccessUtility {
    public static String INVENTORY_TAB = "INVENTORY_MANAGEMENT";
    public static String PATIENT_REPORTS_TAB = "PATIENT_REPORTS";
    public static String TB_MUKT_PANCHAYAT_TAB = "TB_MUKT_PANCHAYAT";
    public static String TASK_LISTS_SUFFIX = "_task_lists";
    public static String STAFF_DETAILS_SUFFIX = "_staff_details";
    public static String ADD_PATIENT_SUFFIX = "_add_patient";
    public static String RESET_PASSWORD_SUFFIX = "_reset_password";
    public static String PATIENT_MANAGEMENT_MODULE = "patient_management";

    public static String HOME_FRAGMENT_VOT_KEY = "home_fragment_vot";
    public static String TASK_LISTS_TAB = "TaskLists";
    public static String TREATMENT_DETAILS_TAB = "TREATMENT_DETAILS";
    public static String ADHERENCE_TAB = "ADHERENCE";
    public static String CLOSE_CASE_TAB = "CLOSE_CASE";
    public static String NOTES_TAB = "NOTES";
    public static String COMORBIDITY_TAB = "COMORBIDITY";
    public static String PRESCRIPTIONS_TAB = "PRESCRIPTIONS";
    public static String ENGAGEMENT_TAB = "ENGAGEMENT";
    public static String DELETE_PATIENT_TAB = "DELETE_PATIENT";

    public static String MERM_TAB = "MERM";
    public static String DISPENSATION_TAB = "DISPENSATION";

    public static String EVRIMED_METRICS_MODULE = "evrimed_metrics";
    public static String EVRIMED_METRICS_TAB = "EVRIMED_METRICS";

    public static String TASK_LIST_STATS_TAB = "TaskListStats";
    public static String NIKSHAY_ID_TAB = "NIKSHAY_ID";
    public static String BASIC_DETAILS_TAB = "BASIC_DETAILS";
    public static String TAGS_AND_NOTES_TAB = "TAGS_AND_NOTES";
    public static String VOT_REVIEW_TAB = "VOT_REVIEW";
    public static String MEDICAL_DETAILS_TAB = "MEDICAL_DETAILS";
    public static String CALL_LOGS_TAB = "CALL_LOGS";
    public static String SUPPORT_ACTIONS_TAB = "SUPPORT_ACTIONS";

    public static Boolean canView(Patient patient, String tab) {
        // The order matters because || short-circuits. isModuleAccessMissing runs first, so
        // hasPermissions and the final lookup only dereference the entry once it is known to
        // exist. For example, an entry whose permissions are null makes hasPermissions false, so
        // the check returns true.
        Boolean canView =  isModuleAccessMissing(patient, tab) ||
                !hasPermissions(patient, tab) ||
                patient.getModuleAccess().get(tab).getPermissions().getView();
        return canView;
    }

    public static Boolean canAdd(Patient patient, String tab) {
        return isModuleAccessMissing(patient, tab) ||
                !hasPermissions(patient, tab) ||
                patient.getModuleAccess().get(tab).getPermissions().getAdd();
    }

    public static Boolean canEdit(Patient patient, String tab) {
        return isModuleAccessMissing(patient, tab) ||
                !hasPermissions(patient, tab) ||
                patient.getModuleAccess().get(tab).getPermissions().getEdit();
    }

    /**
     * Unlike isModuleAccessMissing, this does not test the patient for null, so a null patient
     * throws here.
     */
    public static Boolean hasModuleAccess(Patient patient, String tab) {
        return patient.getModuleAccess() != null &&
                patient.getModuleAccess().get(tab) != null;
    }

    public static Boolean hasPermissions(Patient patient, String tab) {
        // The precondition is that the patient and its entry for the tab are non-null; otherwise
        // this throws.
        return patient.getModuleAccess().get(tab).getPermissions() != null;
    }

    public static Boolean isModuleAccessMissing(Patient patient, String tab) {
        return patient == null ||
                patient.getModuleAccess() == null ||
                patient.getModuleAccess().get(tab) == null;
    }
}
