/*
 * Checks that an EditText's text is an int, and reports a required-field error when a mandatory
 * field is empty. The result carries a message built from the display name.
 */
package org.belneren.mobile99dots.utils;

import android.widget.EditText;

import org.belneren.mobile99dots.models.ValidationResult;

public class ValidationHelper {
    public static ValidationResult validateNumber(EditText editText, boolean isMandatory, String displayName) {
        try {
            String value = editText.getText().toString();
            if (isMandatory && value.length() == 0) {
                return new ValidationResult(false, displayName + " is required");
            } else if (value.length() > 0) {
                // The value is parsed only so it can throw. Text outside int range, such as
                // "99999999999", or text with spaces or decimals, lands in the catch block. A
                // leading + or - sign is accepted.
                Integer.parseInt(value);
            }
            return new ValidationResult(true, "");
        } catch (NumberFormatException e) {
            return new ValidationResult(false, displayName + " should be a valid number");
        }
    }
}
