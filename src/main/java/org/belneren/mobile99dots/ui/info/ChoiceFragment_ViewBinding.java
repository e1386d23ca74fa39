/*
 * Assigns ChoiceFragment's questionText and choicesContainer from the source view by ID. Each
 * lookup fails with an exception when the view is missing or has another type. unbind nulls both
 * fields and can succeed only once.
 */
package org.belneren.mobile99dots.ui.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class ChoiceFragment_ViewBinding implements Unbinder {
    private ChoiceFragment target;

    public ChoiceFragment_ViewBinding(ChoiceFragment target, View source) {
        this.target = target;

        target.questionText = Utils.findRequiredViewAsType(source, R.id.question_txt, "field 'questionText'", TextView.class);
        target.choicesContainer = Utils.findRequiredViewAsType(source, R.id.choices_container, "field 'choicesContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChoiceFragment target = this.target;
        // target is nulled on the first unbind, so a second call reaches this branch and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.questionText = null;
        target.choicesContainer = null;
    }
}
