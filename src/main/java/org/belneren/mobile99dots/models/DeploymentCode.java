/*
 * Lists the deployment codes and collects per-deployment rules as static lookups: whether the UI
 * says "case" or "patient", which groups a code belongs to, phone-number length and validation
 * rules, leading-zero handling and whether schedule information is shown. parse turns a code
 * string into an enum value and falls back to UNK, and the resulting value is what the other
 * helpers take. Each group method builds a new array or list on every call.
 */
package org.belneren.mobile99dots.models;

import android.widget.EditText;

import com.annimon.stream.Stream;
import com.mobsandgeeks.saripaar.QuickRule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.validation.DigitsLengthRule;
import org.belneren.mobile99dots.validation.NoLeadingZeroRule;
import org.belneren.mobile99dots.validation.RegexRule;

public enum DeploymentCode {
    IND, MYA, MEX, USA, PHL, TZA, BGD, NAM, ETH, UKR, UGA, UGAVOT, TPTUGA, KGZ,
    DEMOC, ASCETH, ASCTZA, ASCPHL, ASCZAF, ASCUKR,
    MOZ, MHATIND, SUAPHL, HIVIND, TOOLNGA, TOOLDRC, BFA,
    UNK, MYAPUB, EWDRC, MYAPATH;

    /**
     * Caches the result of values() the first time parse runs, since values() returns a new array
     * on each call. If two threads race here, both simply store an equal array.
     */
    private static DeploymentCode[] values;

    // Deployments where Task Lists will be Enabled for All Roles
    public static DeploymentCode[] TaskListsEnabledForAllLevels() {
        return new DeploymentCode[] {MYA, UNK, HIVIND, MHATIND};
    }

    public static String caseOrPatient(DeploymentCode deploymentCode) {
        return caseOrPatient(deploymentCode, false);
    }

    /**
     * PHL, TZA and UKR give "patient"; every other code, and also null, gives "case" because the
     * == tests all fail. With titleCased set, only the first letter is upper-cased, so "patient"
     * becomes "Patient".
     */
    public static String caseOrPatient(DeploymentCode deploymentCode, boolean titleCased) {
        String s = deploymentCode == PHL || deploymentCode == TZA || deploymentCode == UKR ?
                "patient" : "case";
        if (titleCased) {
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
        }
        return s;
    }

    /**
     * The same three codes pick the add-patient string resource, and every other code picks the
     * add-case one.
     */
    public static int caseOrPatientWithStringId(DeploymentCode deploymentCode) {
        return deploymentCode == PHL || deploymentCode == TZA || deploymentCode == UKR ?
                R.string._add_patient : R.string.home_fragment_add_case;
    }

    public static int onlyCaseOrPatientWithStringId(DeploymentCode deploymentCode) {
        return deploymentCode == PHL || deploymentCode == TZA || deploymentCode == UKR ?
                R.string._patient : R.string._case;
    }

    public static DeploymentCode[] getAllAscentDeployments() {
        return new DeploymentCode[]{ASCTZA, ASCPHL, ASCZAF, ASCUKR, ASCETH};
    }

    public static DeploymentCode[] getAllTbrCountries() {
        return new DeploymentCode[]{KGZ, UKR, TZA, BGD, ETH, NAM, PHL, UGA, UGAVOT, TPTUGA, MOZ, SUAPHL};
    }

    /**
     * Removes the excluded codes from the fixed list of twelve; for example, excluding UKR and PHL
     * leaves ten. A call with no arguments resolves to the array overload above, not to this one.
     */
    public static List<DeploymentCode> getAllTbrCountries(DeploymentCode... excludedCodes) {
        final List<DeploymentCode> excluded = Arrays.asList(excludedCodes);
        return Stream.of(getAllTbrCountries())
                .filter(code -> !excluded.contains(code))
                .toList();
    }

    // Determines max length of the phone number
    public static int getMaxPhoneNumberLength(DeploymentCode deploymentCode) {
        // Switching on a null code throws NullPointerException. UNK, and every code without its
        // own case label such as ETH or KGZ, falls to 12.
        switch (deploymentCode) {
            case MYA:
            case IND:
            case HIVIND:
            case MHATIND:
            case USA:
            case MEX:
            case UGA:
            case UGAVOT:
            case TPTUGA:
            case TZA:
            case UKR:
                return 10;
            case PHL:
            case SUAPHL:
                return 11;
            case MOZ:
            case ASCETH:
                return 9;
            case UNK:
            default:
                return 12;
        }
    }

    /**
     * Returns the rules a phone-number EditText must pass for the deployment. A null code throws
     * NullPointerException at the switch.
     */
    public static List<QuickRule<EditText>> getPhoneNumberRegexRules(DeploymentCode deploymentCode) {
        switch (deploymentCode) {
            case MYA:
                return Arrays.asList(
                        new DigitsLengthRule(7, 10, "Enter 7-10 digits."),
                        new NoLeadingZeroRule()
                );
            case IND:
            case HIVIND:
            case MHATIND:
            case USA:
            case MEX:
                return Arrays.asList(
                        new DigitsLengthRule(10, "Enter 10 digits."),
                        new NoLeadingZeroRule()
                );
            case PHL:
            case SUAPHL:
                return Collections.singletonList(
                        new RegexRule("^0[89]\\d{9}$", true, "Enter 11 digits starting with 08 or 09.")
                );
            case UGA:
            case UGAVOT:
            case TPTUGA:
            case TZA:
                return Collections.singletonList(
                        new RegexRule("^0\\d{9}$", true, BaseActivity.getAppContext().getString(R.string._enter_9_digits_with_0))
                );
            case UKR:
                return Collections.singletonList(
                        new RegexRule("^0\\d{9}$", true, BaseActivity.getAppContext().getString(R.string._enter_9_digits_with_0))
                );
            case MOZ:
                return Arrays.asList(
                        new DigitsLengthRule(9, 9, "Enter 9 digits.")
                );
            case ETH:
            case ASCETH:
            case ASCTZA:
            case TOOLNGA:
            default:
                // Every code without its own case label, such as KGZ, BGD or MYAPUB, also ends up
                // here with 1 to 12 digits and no leading zero. UNK has its own label below and
                // does not reach this branch.
                return Arrays.asList(
                        new DigitsLengthRule(1, 12, "Too many digits."),
                        new NoLeadingZeroRule()
                );
            case UNK:
                return Arrays.asList(
                        new DigitsLengthRule(7, 12, BaseActivity.getAppContext().getString(R.string.invalid_number))
                );
        }
    }

    // Determines whether a '0' has to prepended along with the phone number
    public static String prependZeroIfNeeded(DeploymentCode deploymentCode, String phoneNumber) {
        // handleLeadingZero returns false for every code, so the number is returned unchanged. The
        // inner branch would add "0" only to a non-null number that does not already start with
        // one.
        if (handleLeadingZero(deploymentCode)) {
            if (phoneNumber != null && phoneNumber.charAt(0) != '0')
                    return "0" + phoneNumber;
        }
        return phoneNumber;
    }

    // Determines if a '0' has to be handled
    public static boolean handleLeadingZero(DeploymentCode deploymentCode) {
        return false;
    }

    public static boolean showScheduleInformation(DeploymentCode deploymentCode){
        // Only TPTUGA shows schedule information.
        return deploymentCode == TPTUGA;
    }

    /**
     * Matching is exact and case-sensitive against the enum names, so "ind" or any unknown text
     * gives UNK. A null argument throws NullPointerException at equals.
     */
    public static DeploymentCode parse(String deploymentCode) {
        if (values == null){
            values = DeploymentCode.values();
        }
        for (DeploymentCode deploymentCodeInList : values) {
            if (deploymentCode.equals(deploymentCodeInList.name()))
                return deploymentCodeInList;
        }
        return UNK;
    }
}
