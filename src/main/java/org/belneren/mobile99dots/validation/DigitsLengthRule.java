/*
 * A Saripaar rule for an EditText that passes empty text, or text made only of between minDigits
 * and maxDigits decimal digits. The bounds and the message are fixed in the constructor.
 */
package org.belneren.mobile99dots.validation;

import android.content.Context;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.QuickRule;

public class DigitsLengthRule extends QuickRule<EditText> {
    private String message;
    private int minDigits;
    private int maxDigits;

    public DigitsLengthRule(int minDigits, int maxDigits, String message) {
        super();
        this.minDigits = minDigits;
        this.maxDigits = maxDigits;
        this.message = message;
    }

    public DigitsLengthRule(int length, String message) {
        // A single length means an exact count, so 10 builds the pattern ^\d{10,10}$.
        this(length, length, message);
    }

    @Override
    public boolean isValid(EditText editText) {
        String value = editText.getText().toString();
        if (value.length() == 0) {
            // Empty input passes, so requiring a value needs a separate rule.
            return true;
        }
        // There is no trim, so surrounding spaces fail. With bounds 6 and 8, "12345" fails and
        // "1234567" passes.
        return value.matches(String.format("^\\d{%d,%d}$", minDigits, maxDigits));
    }

    @Override
    public String getMessage(Context context) {
        return message;
    }
}
