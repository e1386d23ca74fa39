/*
 * Connects each bound field of AddCbnaatResultFragment to its view in the fragment's layout and
 * clears them all on unbind. The constructor looks up twenty-four views under the given root and
 * throws if any is missing or has the wrong type. It keeps the fragment so that unbind can null
 * the same fields later.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class AddCbnaatResultFragment_ViewBinding implements Unbinder {
  private AddCbnaatResultFragment target;

  /**
   * The source is the root of the fragment's view. Binding must happen before onViewCreated, which
   * immediately reads these fields.
   */
  public AddCbnaatResultFragment_ViewBinding(AddCbnaatResultFragment target, View source) {
    this.target = target;

    // The quoted name identifies the field in the exception raised when the view is absent or has
    // the wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.radioGroupSample = Utils.findRequiredViewAsType(source, R.id.radioGroupSample, "field 'radioGroupSample'", RadioGroup.class);
    target.radioSampleA = Utils.findRequiredViewAsType(source, R.id.radioSampleA, "field 'radioSampleA'", RadioButton.class);
    target.radioSampleB = Utils.findRequiredViewAsType(source, R.id.radioSampleB, "field 'radioSampleB'", RadioButton.class);
    // The error markers are bound as plain Views, because the fragment only changes their
    // visibility.
    target.errorRadioSample = Utils.findRequiredView(source, R.id.errorRadioSample, "field 'errorRadioSample'");
    target.textLabSerial = Utils.findRequiredViewAsType(source, R.id.textLabSerial, "field 'textLabSerial'", EditText.class);
    target.radioGroupTestSuccess = Utils.findRequiredViewAsType(source, R.id.radioGroupTestSuccess, "field 'radioGroupTestSuccess'", RadioGroup.class);
    target.radioSuccess = Utils.findRequiredViewAsType(source, R.id.radioSuccess, "field 'radioSuccess'", RadioButton.class);
    target.radioError = Utils.findRequiredViewAsType(source, R.id.radioError, "field 'radioError'", RadioButton.class);
    target.radioInvalidResult = Utils.findRequiredViewAsType(source, R.id.radioInvalidResult, "field 'radioInvalidResult'", RadioButton.class);
    target.errorTestSuccess = Utils.findRequiredView(source, R.id.errorTestSuccess, "field 'errorTestSuccess'");
    target.textErrorCode = Utils.findRequiredViewAsType(source, R.id.textErrorCode, "field 'textErrorCode'", EditText.class);
    target.textViewRearrangeTest = Utils.findRequiredViewAsType(source, R.id.textViewRearrangeTest, "field 'textViewRearrangeTest'", TextView.class);
    // The success section is also a plain View; the fragment shows it only while success is
    // checked.
    target.viewSuccessfullTest = Utils.findRequiredView(source, R.id.viewSuccessfullTest, "field 'viewSuccessfullTest'");
    target.radioGroupTbResult = Utils.findRequiredViewAsType(source, R.id.radioGroupTbResult, "field 'radioGroupTbResult'", RadioGroup.class);
    target.radioDetected = Utils.findRequiredViewAsType(source, R.id.radioDetected, "field 'radioDetected'", RadioButton.class);
    target.radioNotDetected = Utils.findRequiredViewAsType(source, R.id.radioNotDetected, "field 'radioNotDetected'", RadioButton.class);
    target.errorTbStatus = Utils.findRequiredView(source, R.id.errorTbStatus, "field 'errorTbStatus'");
    // The TB-detected section is shown only while detected is checked, so it too needs only
    // visibility.
    target.viewTbDetected = Utils.findRequiredView(source, R.id.viewTbDetected, "field 'viewTbDetected'");
    target.radioGroupRif = Utils.findRequiredViewAsType(source, R.id.radioGroupRif, "field 'radioGroupRif'", RadioGroup.class);
    target.radioRifResistant = Utils.findRequiredViewAsType(source, R.id.radioRifResistant, "field 'radioRifResistant'", RadioButton.class);
    target.radioRifSensitive = Utils.findRequiredViewAsType(source, R.id.radioRifSensitive, "field 'radioRifSensitive'", RadioButton.class);
    target.radioRifIndeterminate = Utils.findRequiredViewAsType(source, R.id.radioRifIndeterminate, "field 'radioRifIndeterminate'", RadioButton.class);
    target.errorRif = Utils.findRequiredView(source, R.id.errorRif, "field 'errorRif'");
  }

  @Override
  public void unbind() {
    AddCbnaatResultFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every field is null, so fragment methods that read them, such as
    // updateValidity, must not run after unbind.
    target.scrollView = null;
    target.radioGroupSample = null;
    target.radioSampleA = null;
    target.radioSampleB = null;
    target.errorRadioSample = null;
    target.textLabSerial = null;
    target.radioGroupTestSuccess = null;
    target.radioSuccess = null;
    target.radioError = null;
    target.radioInvalidResult = null;
    target.errorTestSuccess = null;
    target.textErrorCode = null;
    target.textViewRearrangeTest = null;
    target.viewSuccessfullTest = null;
    target.radioGroupTbResult = null;
    target.radioDetected = null;
    target.radioNotDetected = null;
    target.errorTbStatus = null;
    target.viewTbDetected = null;
    target.radioGroupRif = null;
    target.radioRifResistant = null;
    target.radioRifSensitive = null;
    target.radioRifIndeterminate = null;
    target.errorRif = null;
  }
}
