/*
 * Binds the five views AddChestXrayResultFragment uses into its fields, throwing if any is missing
 * or has the wrong type, and nulls those fields on unbind.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class AddChestXrayResultFragment_ViewBinding implements Unbinder {
  private AddChestXrayResultFragment target;

  public AddChestXrayResultFragment_ViewBinding(AddChestXrayResultFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.radioGroupResult = Utils.findRequiredViewAsType(source, R.id.radioGroupResult, "field 'radioGroupResult'", RadioGroup.class);
    target.radioButtonClinicallyDiagnosedOfTB = Utils.findRequiredViewAsType(source, R.id.radioButtonClinicallyDiagnosedOfTB, "field 'radioButtonClinicallyDiagnosedOfTB'", RadioButton.class);
    target.radioButtonNonSuggestiveOfTB = Utils.findRequiredViewAsType(source, R.id.radioButtonNonSuggestiveOfTB, "field 'radioButtonNonSuggestiveOfTB'", RadioButton.class);
    // The error marker is bound as a plain View, since only its visibility changes.
    target.errorRadioResult = Utils.findRequiredView(source, R.id.errorRadioResult, "field 'errorRadioResult'");
  }

  @Override
  public void unbind() {
    AddChestXrayResultFragment target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the fragment is null until a new binding is made.
    target.scrollView = null;
    target.radioGroupResult = null;
    target.radioButtonClinicallyDiagnosedOfTB = null;
    target.radioButtonNonSuggestiveOfTB = null;
    target.errorRadioResult = null;
  }
}
