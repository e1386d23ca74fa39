/*
 * Keeps the text field's background free of any color filter. After each drawable-state change and
 * each error update, it lets TextInputLayout do its work, then clears whatever filter the EditText
 * background carries.
 */
package org.belneren.mobile99dots.ui.resetpassword;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing if no EditText is attached yet or its background is null.
     */
    private void clearEditTextColorFilter() {
        View v = getEditText();
        if (v != null) {
            Drawable background = v.getBackground();
            if (background != null) {
                background.clearColorFilter();
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        // Clearing runs after super, so any filter that super sets during this call is removed.
        super.drawableStateChanged();
        clearEditTextColorFilter();
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
        clearEditTextColorFilter();
    }
}
