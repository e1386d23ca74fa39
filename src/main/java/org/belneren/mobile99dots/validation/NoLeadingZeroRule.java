/*
 * A Saripaar rule for an EditText that rejects trimmed text whose first character is '0' and
 * passes empty text.
 */
package org.belneren.mobile99dots.validation;

import android.content.Context;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.QuickRule;

public class NoLeadingZeroRule extends QuickRule<EditText> {
    @Override
    public boolean isValid(EditText editText) {
        // Trimming first makes " 012" fail and whitespace-only text pass as empty.
        String value = editText.getText().toString().trim();
        if(value.length() == 0) {
            return true;
        }
        return !(value.charAt(0) == '0');
    }

    @Override
    public String getMessage(Context context) {
        return "Cannot start with 0";
    }
}
