/*
 * Holds one user's session values, deployment settings and access flags, and works out from them
 * which features apply. Most checks read one of three sources: the deployment code inside
 * deploymentConfig, the typeOfPatientsAdded string, or the moduleAccess map keyed by
 * TabAccessUtility tab names, sometimes combined with the hierarchy. Several predicates OR a map
 * grant with a stored flag, so either one enables the feature, while inventory needs both.
 * deploymentConfig must be set before any deployment check runs, because those methods dereference
 * it without a null test.
 */
package org.belneren.mobile99dots.models;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.belneren.mobile99dots.ui.roles.RolesActivity;
import org.belneren.mobile99dots.utils.TabAccessUtility;

public class User {
    public String username;
    /**
     * A comma-separated list of tokens such as "Private,RNTCP", but "NONE" and "ART" are compared
     * against the whole string.
     */
    private String typeOfPatientsAdded;
    public boolean canDeletePatients;
    private boolean hasVotAccess;
    public boolean viewOnly;
    private boolean defaultViewByInitiation;
    public Hierarchy hierarchy;
    /**
     * Kept apart from deploymentConfig; the deployment checks below read the config's code, not
     * this field.
     */
    private DeploymentCode deploymentCode;
    public boolean LTBIToggle;
    public String sessionId;
    public String androidCookie;
    public DeploymentConfig deploymentConfig;
    public String accessType;
    private boolean isSelectivePatientMapping;
    /**
     * May be null; every reader checks for null before looking up a tab key.
     */
    private Map<String, Boolean> moduleAccess;
    private boolean seesTaskLists;
    public ArrayList<String> sidebarItems;
    public boolean userReviewToggle;
    private boolean seesEvrimedMetrics;
    public boolean inventoryManagementEnabled;
    public boolean IsDOBFieldEnabled;

    /**
     * Stores each argument as given; the sidebar list and module map are kept by reference, not
     * copied.
     */
    public User(String username, String typeOfPatientsAdded, boolean canDeletePatients, boolean hasVotAccess, boolean viewOnly,
                boolean defaultViewByInitiation, Hierarchy hierarchy, DeploymentCode deploymentCode, boolean LTBIToggle,
                String sessionId, String androidCookie, DeploymentConfig deploymentConfig, String accessType,
                boolean isSelectivePatientMapping, Map<String, Boolean> moduleAccess, boolean seesTaskLists,
                ArrayList<String> sidebarItems, boolean userReviewToggle, boolean seesEvrimedMetrics, boolean inventoryManagementEnabled,
                boolean IsDOBFieldEnabled) {
        this.username = username;
        this.typeOfPatientsAdded = typeOfPatientsAdded;
        this.canDeletePatients = canDeletePatients;
        this.hasVotAccess = hasVotAccess;
        this.viewOnly = viewOnly;
        this.defaultViewByInitiation = defaultViewByInitiation;
        this.hierarchy = hierarchy;
        this.deploymentCode = deploymentCode;
        this.LTBIToggle = LTBIToggle;
        this.sessionId = sessionId;
        this.androidCookie = androidCookie;
        this.deploymentConfig = deploymentConfig;
        this.accessType = accessType;
        this.isSelectivePatientMapping = isSelectivePatientMapping;
        this.moduleAccess = moduleAccess;
        this.seesTaskLists = seesTaskLists;
        this.sidebarItems = sidebarItems;
        this.userReviewToggle = userReviewToggle;
        this.seesEvrimedMetrics = seesEvrimedMetrics;
        this.inventoryManagementEnabled = inventoryManagementEnabled;
        this.IsDOBFieldEnabled = IsDOBFieldEnabled;
    }

    /**
     * True only for the PHL, UGA, UKR and TZA deployments.
     */
    private boolean handleLeadingZero() {
        return getDeploymentConfig().getDeploymentCode() == DeploymentCode.PHL
                || getDeploymentConfig().getDeploymentCode() == DeploymentCode.UGA
                || getDeploymentConfig().getDeploymentCode() == DeploymentCode.UKR
                || getDeploymentConfig().getDeploymentCode() == DeploymentCode.TZA;
    }

    /**
     * Under UGA, "712345678" becomes "0712345678" and "0712345678" stays as it is; under IND or
     * any other code, and for null, the input comes back unchanged.
     */
    private String prependZeroIfNeeded(String number) {
        if (handleLeadingZero()) {
            if (number != null) {
                if (number.charAt(0) != '0') {
                    number = "0" + number;
                }
            }
        }
        return number;
    }

    /**
     * Any value other than exactly "NONE" allows adding, including an empty string.
     */
    public boolean canAddPatients() {
        return !typeOfPatientsAdded.equals("NONE");
    }


    /**
     * All four conditions must hold, e.g. a non-IND user whose hierarchy type is "phi" is refused
     * because the type test ignores case.
     */
    public boolean canHaveStaff() {
        return !isIndia() && !isArtType()
                && !hierarchy.getType().equalsIgnoreCase("PHI")
                && !isPrivateType();
    }


    /**
     * Lists the deployments that enable the task list below level 3;
     * deploymentEnableTasklistBelowLevel4 covers a separate, non-overlapping set.
     */
    public boolean deploymentEnableTasklistBelowLevel3() {
        return getDeploymentConfig().getDeploymentCode() == DeploymentCode.ASCTZA ||
                getDeploymentConfig().getDeploymentCode() == DeploymentCode.ASCZAF ||
                getDeploymentConfig().getDeploymentCode() == DeploymentCode.ASCUKR;
    }

    public boolean deploymentEnableTasklistBelowLevel4() {
        return getDeploymentConfig().getDeploymentCode() == DeploymentCode.ASCPHL ||
                getDeploymentConfig().getDeploymentCode() == DeploymentCode.ASCETH;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getAndroidCookie() {
        return androidCookie;
    }

    /**
     * Returns the constructor's code, which can differ from
     * getDeploymentConfig().getDeploymentCode().
     */
    public DeploymentCode getDeploymentCode() {
        return deploymentCode;
    }

    public DeploymentConfig getDeploymentConfig() {
        return deploymentConfig;
    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }

    public Map<String, Boolean> getModuleAccess() {
        return moduleAccess;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ArrayList<String> getSidebarItems() {
        return sidebarItems;
    }

    public String getTypeOfPatientsAdded() {
        return typeOfPatientsAdded;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The hierarchy is captured in a local variable for the lambda. Private-type users never have
     * roles, whatever their hierarchy type.
     */
    public boolean hasRoles() {
        Hierarchy hierarchy = getHierarchy();
        return !isPrivateType() && Stream.of(RolesActivity.HIERARCHY_TYPES)
                .anyMatch(type -> hierarchy.isType(type));
    }

    /**
     * Needs both the inventory tab granted in moduleAccess and the stored flag;
     * isInventoryManagementEnabled returns the flag alone.
     */
    public boolean inventoryManagementEnabled() {
        return moduleAccess != null && moduleAccess.containsKey(TabAccessUtility.INVENTORY_TAB)
                && moduleAccess.get(TabAccessUtility.INVENTORY_TAB)
                && inventoryManagementEnabled;
    }

    /**
     * A null hierarchy or null regimen gives false; the match is exact and case-sensitive.
     */
    public boolean is3HP() {
        Hierarchy hierarchy = getHierarchy();
        if (hierarchy == null)
            return false;
        String regimen = getHierarchy().getDrugRegimen();
        return regimen != null && regimen.equals("3HP");
    }


    public boolean isAccessTypeFieldOfficer() {
        return getAccessType() != null && getAccessType().equals(AccessTypesConstants.HEALTH_PROVIDER);
    }

    /**
     * Any of the three HIV access types counts; a null access type gives false.
     */
    public boolean isAccessTypeHIV() {
        return getAccessType() != null
                && (getAccessType().equals(AccessTypesConstants.HIV)
                    || getAccessType().equals(AccessTypesConstants.HIV_User)
                    || getAccessType().equals(AccessTypesConstants.HIV_Partner));
    }

    /**
     * Compares the whole string, so "ART,Private" is not ART type, unlike the token checks below.
     */
    public boolean isArtType() {
        return typeOfPatientsAdded.equals("ART");
    }

    public boolean isCanDeletePatients() {
        return canDeletePatients;
    }

    /**
     * Splits on commas and matches whole tokens exactly, so "Private, CommunityDOTS" fails because
     * of the leading space.
     */
    public boolean isCommunityDOTSType() {
        String[] types = typeOfPatientsAdded.split(",");
        return Arrays.asList(types).contains("CommunityDOTS");
    }

    public boolean isDefaultViewByInitiation() {
        return defaultViewByInitiation;
    }

    public boolean isFdc() {
        Hierarchy hierarchy = getHierarchy();
        if (hierarchy == null)
            return false;
        String regimen = getHierarchy().getDrugRegimen();
        return regimen != null && regimen.equals("FDC");
    }

    public boolean isHasVotAccess() {
        return hasVotAccess;
    }

    public boolean isIndia() {
        return getDeploymentConfig().getDeploymentCode() == DeploymentCode.IND;
    }

    public boolean isInventoryManagementEnabled() {
        return inventoryManagementEnabled;
    }

    public boolean isIsDOBFieldEnabled() {
        return IsDOBFieldEnabled;
    }

    public boolean isLTBIToggle() {
        return LTBIToggle;
    }

    /**
     * Matches the hierarchy id against a fixed list of ids; without a hierarchy the result is
     * false.
     */
    public boolean isNirtTestSite() {
        List<Integer> nirtTestSiteIds = Arrays.asList(13153, 13166, 13197,
                14969, 15050, 15100, 15057, 15056, 15109, 14967, 14870, 9616, 9451,
                9452, 9452, 9386, 9341);
        if (getHierarchy() == null)
            return false;
        return nirtTestSiteIds.contains(getHierarchy().id);
    }

    public boolean isPrivateType() {
        String[] types = typeOfPatientsAdded.split(",");
        return Arrays.asList(types).contains("Private");
    }

    public boolean isPublicPrivatePartnershipType() {
        String[] types = typeOfPatientsAdded.split(",");
        return Arrays.asList(types).contains("PublicPrivatePartnership");
    }

    public boolean isRntcpType() {
        String[] types = typeOfPatientsAdded.split(",");
        return Arrays.asList(types).contains("RNTCP");
    }

    public boolean isSeesEvrimedMetrics() {
        return seesEvrimedMetrics;
    }

    public boolean isSeesTaskLists() {
        return seesTaskLists;
    }

    public boolean isSelectivePatientMapping() {
        return isSelectivePatientMapping;
    }

    public boolean isStaff() {
        return getAccessType() != null && getAccessType().equals(AccessTypesConstants.STAFF);
    }

    public boolean isUserReviewToggle() {
        return userReviewToggle;
    }

    public boolean isViewOnly() {
        return viewOnly;
    }

    /**
     * The map grant counts only when the hierarchy has MERM, and hierarchy is read only after the
     * grant is found. The stored flag alone is also enough.
     */
    public boolean seesEvrimedMetrics() {
        return (moduleAccess != null && moduleAccess.containsKey(TabAccessUtility.EVRIMED_METRICS_TAB)
                && moduleAccess.get(TabAccessUtility.EVRIMED_METRICS_TAB) && hierarchy.hasMERM)
                || seesEvrimedMetrics;
    }

    public boolean seesTBMuktPanchayatForms() {
        // Boolean.TRUE.equals treats a null map value as not granted.
        return moduleAccess != null && moduleAccess.containsKey(TabAccessUtility.TB_MUKT_PANCHAYAT_TAB)
                && Boolean.TRUE.equals(moduleAccess.get(TabAccessUtility.TB_MUKT_PANCHAYAT_TAB)) && hierarchy.hasMERM;
    }

    public boolean seesTaskListStats() {
        return moduleAccess != null && moduleAccess.containsKey(TabAccessUtility.TASK_LIST_STATS_TAB)
                && moduleAccess.get(TabAccessUtility.TASK_LIST_STATS_TAB);
    }

    /**
     * Either the map grant or the stored flag enables task lists.
     */
    public boolean seesTaskLists() {
        return (moduleAccess != null && moduleAccess.containsKey(TabAccessUtility.TASK_LISTS_TAB)
                && moduleAccess.get(TabAccessUtility.TASK_LISTS_TAB)) || seesTaskLists;
    }

    /**
     * Limited to the IND deployment, and private-type users are excluded even there.
     */
    public boolean seesTrainingMaterial() {
        return isIndia() && !isPrivateType();
    }

    /**
     * Replacing the config changes the result of every deployment check, such as isIndia and
     * handleLeadingZero.
     */
    public void setDeploymentConfig(DeploymentConfig deploymentConfig) {
        this.deploymentConfig = deploymentConfig;
    }

    public void setSidebarItems(ArrayList<String> sidebarItems) {
        this.sidebarItems = sidebarItems;
    }

    /**
     * Builds a new list on each call, so changing it does not change typeOfPatientsAdded.
     */
    public ArrayList<String> typesOfPatientAdded() {
        String[] types = typeOfPatientsAdded.split(",");
        return new ArrayList<>(Arrays.asList(types));
    }

    public static class DeploymentConfig {
        /**
         * These defaults (IND, "+91", "IST") remain only when nothing overwrites them.
         */
        public DeploymentCode deploymentCode = DeploymentCode.IND;
        private List<String> allowedLanguages;
        private String countryCallingPrefix = "+91";
        public String timeZoneAbbrev = "IST";
        private String timeZoneDetails;
        private String timeZoneString;
        private String language;

        public List<String> getAllowedLanguages() {
            return allowedLanguages;
        }

        public String getCountryCallingPrefix() {
            return countryCallingPrefix;
        }

        public DeploymentCode getDeploymentCode() {
            return deploymentCode;
        }

        public String getLanguage() {
            return language;
        }

        public String getTimeZoneAbbrev() {
            return timeZoneAbbrev;
        }

        public String getTimeZoneDetails() {
            return timeZoneDetails;
        }

        public String getTimeZoneString() {
            return timeZoneString;
        }
    }

    /**
     * The private constants are still readable from User because they are nested in it.
     */
    public static class AccessTypesConstants {
        public static String STAFF = "STAFF";
        public static String ART = "ART";
        public static String DRTB = "DRTB";
        private static String TB = "TB";
        private static String ADMIN = "ADMIN";
        private static String HIV = "HIV";
        private static String HIV_User = "HIV_User";
        private static String HIV_Partner = "HIV_Partner";
        private static String HEALTH_PROVIDER = "HEALTH-PROVIDER";
        private static String JEET_ADMIN = "JEET-ADMIN";
        private static String E_COMPLIANCE_ADMIN = "E_COMPLIANCE-ADMIN";
    }
}
