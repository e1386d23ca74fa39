/*
 * A Saripaar rule for an EditText that fails when the trimmed text is empty. It uses a localized
 * required-field message.
 */
package org.belneren.mobile99dots.validation;

import android.content.Context;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.QuickRule;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseActivity;

public class NotEmptyRule extends QuickRule<EditText> {

    private String message;

    public NotEmptyRule() {
        super();
        // The message is read once from the application context when the rule is built. That
        // context must therefore be available then, and the text stays fixed afterwards.
        message = BaseActivity.getAppContext().getString(R.string.error_field_required);
    }

    @Override
    public boolean isValid(EditText editText) {
        // Whitespace-only input trims to empty and fails.
        String value = editText.getText().toString().trim();
        return (value.length() > 0);
    }

    @Override
    public String getMessage(Context context) {
        return message;
    }
}
