/*
 * A Saripaar rule for an EditText that checks the whole text against a regex given at
 * construction, optionally letting empty text pass.
 */
package org.belneren.mobile99dots.validation;

import android.content.Context;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.QuickRule;

public class RegexRule extends QuickRule<EditText> {
    private String pattern;
    private String message;
    private boolean allowEmpty;

    public RegexRule(String pattern, boolean allowEmpty, String message) {
        super();
        this.pattern = pattern;
        this.allowEmpty = allowEmpty;
        this.message = message;
    }

    @Override
    public boolean isValid(EditText editText) {
        String value = editText.getText().toString();
        // Only exactly empty text skips the pattern; whitespace-only text is still matched against
        // it.
        if (allowEmpty && value.length() == 0) {
            return true;
        }
        // String.matches needs the whole text to match, so the pattern \d+ rejects "12a". The
        // pattern is compiled again on each call.
        return value.matches(pattern);
    }

    @Override
    public String getMessage(Context context) {
        return message;
    }
}
