/*
 * Binds the fragment's view fields to views found by id under a root view, and clears them again
 * on unbind. The constructor assigns every field in one pass and checks each view's type; unbind
 * nulls the same fields and drops the target so that a second unbind fails.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class AddPhoneNumbersFragment_ViewBinding implements Unbinder {
    private AddPhoneNumbersFragment target;

    /**
     * findRequiredViewAsType throws, naming the quoted field, when an id is missing or has the
     * wrong type, so the layout must contain all seventeen views, including spinners and rows that
     * setupOwnerSpinners may later show or hide.
     */
    public AddPhoneNumbersFragment_ViewBinding(AddPhoneNumbersFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.phone1 = Utils.findRequiredViewAsType(source, R.id.phone1, "field 'phone1'", EditText.class);
        target.phone1Owner = Utils.findRequiredViewAsType(source, R.id.phone1_owner, "field 'phone1Owner'", EditText.class);
        target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", EditText.class);
        target.phone2Owner = Utils.findRequiredViewAsType(source, R.id.phone2_owner, "field 'phone2Owner'", EditText.class);
        target.phone3 = Utils.findRequiredViewAsType(source, R.id.phone3, "field 'phone3'", EditText.class);
        target.phone3Owner = Utils.findRequiredViewAsType(source, R.id.phone3_owner, "field 'phone3Owner'", EditText.class);
        target.phone4 = Utils.findRequiredViewAsType(source, R.id.phone4, "field 'phone4'", EditText.class);
        target.phone4Owner = Utils.findRequiredViewAsType(source, R.id.phone4_owner, "field 'phone4Owner'", EditText.class);
        target.layoutPhone3 = Utils.findRequiredViewAsType(source, R.id.layout_phone3, "field 'layoutPhone3'",
                LinearLayout.class);
        target.layoutPhone4 = Utils.findRequiredViewAsType(source, R.id.layout_phone4, "field 'layoutPhone4'",
                LinearLayout.class);
        // The spinners are bound even where they stay hidden, because the fragment reads their
        // selection in validateOwner and onOwnerSpinnerInvalid in every deployment that reaches
        // those checks.
        target.phone1OwnerSpinner = Utils.findRequiredViewAsType(source, R.id.phone1_owner_spinner,
                "field 'phone1OwnerSpinner'", MaterialSpinner.class);
        target.phone2OwnerSpinner = Utils.findRequiredViewAsType(source, R.id.phone2_owner_spinner,
                "field 'phone2OwnerSpinner'", MaterialSpinner.class);
        target.phone3OwnerSpinner = Utils.findRequiredViewAsType(source, R.id.phone3_owner_spinner,
                "field 'phone3OwnerSpinner'", MaterialSpinner.class);
        target.phone4OwnerSpinner = Utils.findRequiredViewAsType(source, R.id.phone4_owner_spinner,
                "field 'phone4OwnerSpinner'", MaterialSpinner.class);
        target.tilPhone3 = Utils.findRequiredViewAsType(source, R.id.til_phone3, "field 'tilPhone3'",
                TextInputLayout.class);
        target.tilPhone4 = Utils.findRequiredViewAsType(source, R.id.til_phone4, "field 'tilPhone4'",
                TextInputLayout.class);
    }

    @Override
    public void unbind() {
        AddPhoneNumbersFragment target = this.target;
        // The target is cleared before the fields, so a second call fails here instead of touching
        // a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of the view fields, such as populateFields reading phone1, throws
        // NullPointerException, so callers must not touch them once unbind has run.
        target.scrollView = null;
        target.phone1 = null;
        target.phone1Owner = null;
        target.phone2 = null;
        target.phone2Owner = null;
        target.phone3 = null;
        target.phone3Owner = null;
        target.phone4 = null;
        target.phone4Owner = null;
        target.layoutPhone3 = null;
        target.layoutPhone4 = null;
        target.phone1OwnerSpinner = null;
        target.phone2OwnerSpinner = null;
        target.phone3OwnerSpinner = null;
        target.phone4OwnerSpinner = null;
        target.tilPhone3 = null;
        target.tilPhone4 = null;
    }
}
