/*
 * Binds the twelve views of a BasicDetailsFragment's layout onto the fragment's fields when
 * constructed from a root view, and clears those same fields in unbind. Under ButterKnife's
 * Unbinder contract, unbind is called once, after which this object no longer holds the fragment.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class BasicDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private BasicDetailsFragment target;

    /**
     * Looks up each id under the given root view. findRequiredViewAsType throws, naming the field,
     * when an id is missing or the view has a different class, so the layout must contain all
     * twelve ids with the listed widget types. The fragment's fields must be non-private, because
     * they are assigned directly here.
     */
    public BasicDetailsFragment_ViewBinding(BasicDetailsFragment basicDetailsFragment, View view) {
        this.target = basicDetailsFragment;
        basicDetailsFragment.scrollView = (ScrollView) Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        basicDetailsFragment.firstName = (EditText) Utils.findRequiredViewAsType(view, R.id.firstName, "field 'firstName'", EditText.class);
        basicDetailsFragment.surname = (EditText) Utils.findRequiredViewAsType(view, R.id.surname, "field 'surname'", EditText.class);
        basicDetailsFragment.address = (EditText) Utils.findRequiredViewAsType(view, R.id.address, "field 'address'", EditText.class);
        basicDetailsFragment.age = (EditText) Utils.findRequiredViewAsType(view, R.id.age, "field 'age'", EditText.class);
        basicDetailsFragment.genderUnknown = (RadioButton) Utils.findRequiredViewAsType(view, R.id.genderUnknown, "field 'genderUnknown'", RadioButton.class);
        basicDetailsFragment.genderMale = (RadioButton) Utils.findRequiredViewAsType(view, R.id.genderMale, "field 'genderMale'", RadioButton.class);
        basicDetailsFragment.genderFemale = (RadioButton) Utils.findRequiredViewAsType(view, R.id.genderFemale, "field 'genderFemale'", RadioButton.class);
        basicDetailsFragment.genderTransgender = (RadioButton) Utils.findRequiredViewAsType(view, R.id.genderTransgender, "field 'genderTransgender'", RadioButton.class);
        basicDetailsFragment.genderLabel = (TextView) Utils.findRequiredViewAsType(view, R.id.genderLabel, "field 'genderLabel'", TextView.class);
        basicDetailsFragment.genderError = (TextView) Utils.findRequiredViewAsType(view, R.id.genderError, "field 'genderError'", TextView.class);
        // The spinner comes from an outside library, so the layout must declare that exact widget
        // class for this lookup to succeed.
        basicDetailsFragment.spinnerKeyPopulation = (MaterialSpinner) Utils.findRequiredViewAsType(view, R.id.spinnerKeyPopulation, "field 'spinnerKeyPopulation'", MaterialSpinner.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local first, so its fields can still be cleared after
        // this.target is reset.
        BasicDetailsFragment basicDetailsFragment = this.target;
        if (basicDetailsFragment != null) {
            // Clearing target before the fields means any later unbind call falls through to the
            // exception below.
            this.target = null;
            basicDetailsFragment.scrollView = null;
            basicDetailsFragment.firstName = null;
            basicDetailsFragment.surname = null;
            basicDetailsFragment.address = null;
            basicDetailsFragment.age = null;
            basicDetailsFragment.genderUnknown = null;
            basicDetailsFragment.genderMale = null;
            basicDetailsFragment.genderFemale = null;
            basicDetailsFragment.genderTransgender = null;
            basicDetailsFragment.genderLabel = null;
            basicDetailsFragment.genderError = null;
            basicDetailsFragment.spinnerKeyPopulation = null;
            return;
        }
        // Reached only when unbind runs after target is already null, such as on a second call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
