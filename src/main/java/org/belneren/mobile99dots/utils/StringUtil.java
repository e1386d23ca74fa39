/*
 * Static string helpers that turn nullable or empty values into display text, with "-" as the
 * usual placeholder. The boolean-selection methods all delegate to selectForBoolean. Capitalize
 * relies on isBlankString, which in turn builds on isEmptyString.
 */
package org.belneren.mobile99dots.utils;

public class StringUtil {

    public static String capitalize(String str) {
        if (isBlankString(str)) {
            return str;
        }
        // The blank check guards charAt(0), so null, "" and whitespace-only input come back
        // unchanged. " ab" is not blank and stays " ab", because a space has no upper case.
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    public static String selectForBoolean(Boolean value, String valueForTrue, String valueForFalse, String valueForNull) {
        String choosenValue;
        if (value == null) {
            choosenValue = valueForNull;
        } else if (value) {
            choosenValue = valueForTrue;
        } else {
            choosenValue = valueForFalse;
        }
        return choosenValue;
    }

    public static String selectForBooleanOrDash(Boolean value, String valueForTrue, String valueForFalse) {
        return selectForBoolean(value, valueForTrue, valueForFalse, "-");

    }

    public static String yesOrNo(boolean value) {
        // The primitive is boxed, so the null branch and its "-" can never be chosen here.
        return selectForBoolean(value, "Yes", "No", "-");
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isBlankString(String str) {
        // Trimming first makes whitespace-only text such as "   " count as blank.
        return str == null || isEmptyString(str.trim());
    }

    public static String dashIfEmptyText(String str) {
        return isEmptyString(str) ? "-" : str;
    }

    public static String dashIfEmpty(String str) {
        return isEmptyString(str) ? "-" : str;
    }

    public static String formatIntegerOrDash(Integer value) {
        return value != null ? String.valueOf(value) : "-";
    }

    public static String formatPercent(double value) {
        // The value is printed as a percentage without scaling and rounded half up, so 42.5 gives
        // "43%".
        return Double.isNaN(value) ? "N/A" : String.format("%.0f%%", value);
    }

    public static String lastChars(String str, int n) {
        if (str == null) return null;
        int strLen = str.length();
        // For "abcdef" with n=3 the start is 6-3=3, giving "def". An n larger than the length
        // gives the whole string. A negative n pushes the start past the end and makes substring
        // throw.
        return str.substring(Math.max(0, strLen - n));
    }

    public static int countChar(String str, char ch) {
        int count = 0;
        // str must be non-null, because length() on null throws.
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if(str.charAt(i) == ch) {
                count++;
            }
        }
        return count;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String clean(String str) {
        // The regex \s removes every whitespace character, including inner ones, so "a b\tc"
        // becomes "abc".
        return str == null ? null : str.replaceAll("\\s", "");
    }
}
