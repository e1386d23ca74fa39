/*
 * Connects AddCultureResultFragment's annotated view fields to the views of an inflated layout and
 * later disconnects them. The constructor looks up each id in the source view and assigns the
 * result straight into the fragment's package-private fields, so it must share the fragment's
 * package. unbind clears every one of those fields and can run only once per binding.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class AddCultureResultFragment_ViewBinding implements Unbinder {
    /**
     * This holds the bound fragment until unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private AddCultureResultFragment target;

    /**
     * Each lookup uses Butter Knife's required-view helpers, which fail with an exception quoting
     * the field description when the id is absent from source. The typed variant also checks the
     * view's class. Fourteen fields are assigned.
     */
    public AddCultureResultFragment_ViewBinding(AddCultureResultFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.radioGroupSample = Utils.findRequiredViewAsType(source, R.id.radio_group_sample, "field 'radioGroupSample'", RadioGroup.class);
        target.radioSampleA = Utils.findRequiredViewAsType(source, R.id.radio_sample_a, "field 'radioSampleA'", RadioButton.class);
        target.radioSampleB = Utils.findRequiredViewAsType(source, R.id.radio_sample_b, "field 'radioSampleB'", RadioButton.class);
        // The error views are bound as plain View, since the fragment only changes their
        // visibility.
        target.errorRadioSample = Utils.findRequiredView(source, R.id.error_radio_sample, "field 'errorRadioSample'");
        target.textLabSerial = Utils.findRequiredViewAsType(source, R.id.text_lab_serial, "field 'textLabSerial'", EditText.class);
        target.spinnerSmear = Utils.findRequiredViewAsType(source, R.id.spinnerSmear, "field 'spinnerSmear'", MaterialSpinner.class);
        target.radioGroupCultureResult = Utils.findRequiredViewAsType(source, R.id.radio_group_culture_result, "field 'radioGroupCultureResult'", RadioGroup.class);
        target.radioPositive = Utils.findRequiredViewAsType(source, R.id.radio_positive, "field 'radioPositive'", RadioButton.class);
        target.radioNegative = Utils.findRequiredViewAsType(source, R.id.radio_negative, "field 'radioNegative'", RadioButton.class);
        target.radioContaminated = Utils.findRequiredViewAsType(source, R.id.radio_contaminated, "field 'radioContaminated'", RadioButton.class);
        target.radioNtm = Utils.findRequiredViewAsType(source, R.id.radio_ntm, "field 'radioNtm'", RadioButton.class);
        target.radioOther = Utils.findRequiredViewAsType(source, R.id.radio_other, "field 'radioOther'", RadioButton.class);
        target.errorCultureResult = Utils.findRequiredView(source, R.id.error_culture_result, "field 'errorCultureResult'");
    }

    @Override
    public void unbind() {
        AddCultureResultFragment target = this.target;
        // The target is copied to a local and then cleared, so a second call throws
        // IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment holds no view references, and any later call to its
        // view-reading methods would dereference null.
        target.scrollView = null;
        target.radioGroupSample = null;
        target.radioSampleA = null;
        target.radioSampleB = null;
        target.errorRadioSample = null;
        target.textLabSerial = null;
        target.spinnerSmear = null;
        target.radioGroupCultureResult = null;
        target.radioPositive = null;
        target.radioNegative = null;
        target.radioContaminated = null;
        target.radioNtm = null;
        target.radioOther = null;
        target.errorCultureResult = null;
    }
}
