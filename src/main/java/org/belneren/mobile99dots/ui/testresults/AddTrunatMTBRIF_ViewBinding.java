/*
 * Connects the fragment's bound fields to views in an inflated layout and releases them again. The
 * constructor looks up each field's view by ID in the source view and assigns it, cast to the
 * field's type where one is given. unbind sets each of those fields back to null and drops the
 * link to the fragment. Construction must come before any use of the fields, and unbind may run
 * only once per instance.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

/**
 * Implements Unbinder so the owner can release all these views through a single interface call.
 */
public class AddTrunatMTBRIF_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private AddTrunatMTBRIF target;

  /**
   * The layout must contain each listed ID. findRequiredView and findRequiredViewAsType throw when
   * a view is missing, and the typed variant also throws when the view has the wrong type. The
   * quoted field name goes into that error message.
   */
  public AddTrunatMTBRIF_ViewBinding(AddTrunatMTBRIF target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.radioGroupSampleSize = Utils.findRequiredViewAsType(source, R.id.radioGroupSampleSize, "field 'radioGroupSampleSize'", RadioGroup.class);
    target.radioSampleSizeOne = Utils.findRequiredViewAsType(source, R.id.radioSampleSizeOne, "field 'radioSampleSizeOne'", RadioButton.class);
    target.radioSampleSizeTwo = Utils.findRequiredViewAsType(source, R.id.radioSampleSizeTwo, "field 'radioSampleSizeTwo'", RadioButton.class);
    // Fields typed as plain View use findRequiredView, which needs no cast.
    target.errorRadioSampleSize = Utils.findRequiredView(source, R.id.errorRadioSampleSize, "field 'errorRadioSampleSize'");
    target.textLabSerial = Utils.findRequiredViewAsType(source, R.id.textLabSerial, "field 'textLabSerial'", EditText.class);
    target.radioGroupTestSuccess = Utils.findRequiredViewAsType(source, R.id.radioGroupTestSuccess, "field 'radioGroupTestSuccess'", RadioGroup.class);
    target.radioSuccess = Utils.findRequiredViewAsType(source, R.id.radioSuccess, "field 'radioSuccess'", RadioButton.class);
    target.radioError = Utils.findRequiredViewAsType(source, R.id.radioError, "field 'radioError'", RadioButton.class);
    target.radioInvalidResult = Utils.findRequiredViewAsType(source, R.id.radioInvalidResult, "field 'radioInvalidResult'", RadioButton.class);
    target.errorTestSuccess = Utils.findRequiredView(source, R.id.errorTestSuccess, "field 'errorTestSuccess'");
    target.textErrorCode = Utils.findRequiredViewAsType(source, R.id.textErrorCode, "field 'textErrorCode'", EditText.class);
    target.textViewRearrangeTest = Utils.findRequiredViewAsType(source, R.id.textViewRearrangeTest, "field 'textViewRearrangeTest'", TextView.class);
    target.viewSuccessfullTest = Utils.findRequiredView(source, R.id.viewSuccessfullTest, "field 'viewSuccessfullTest'");
    target.viewTbDetected = Utils.findRequiredView(source, R.id.viewTbDetected, "field 'viewTbDetected'");
    target.radioGroupRif = Utils.findRequiredViewAsType(source, R.id.radioGroupRif, "field 'radioGroupRif'", RadioGroup.class);
    target.radioRifResistant = Utils.findRequiredViewAsType(source, R.id.radioRifResistant, "field 'radioRifResistant'", RadioButton.class);
    target.radioRifSensitive = Utils.findRequiredViewAsType(source, R.id.radioRifSensitive, "field 'radioRifSensitive'", RadioButton.class);
    target.radioRifIndeterminate = Utils.findRequiredViewAsType(source, R.id.radioRifIndeterminate, "field 'radioRifIndeterminate'", RadioButton.class);
    target.errorRif = Utils.findRequiredView(source, R.id.errorRif, "field 'errorRif'");
    // The two sample containers whose visibility showSampleA and showBothSamples toggle.
    target.layoutSampleA = Utils.findRequiredViewAsType(source, R.id.layoutSampleA, "field 'layoutSampleA'", LinearLayout.class);
    target.layoutSampleB = Utils.findRequiredViewAsType(source, R.id.layoutSampleB, "field 'layoutSampleB'", LinearLayout.class);
    target.radioGroupTestSuccessB = Utils.findRequiredViewAsType(source, R.id.radioGroupTestSuccessB, "field 'radioGroupTestSuccessB'", RadioGroup.class);
    target.radioSuccessB = Utils.findRequiredViewAsType(source, R.id.radioSuccessB, "field 'radioSuccessB'", RadioButton.class);
    target.radioErrorB = Utils.findRequiredViewAsType(source, R.id.radioErrorB, "field 'radioErrorB'", RadioButton.class);
    target.radioInvalidResultB = Utils.findRequiredViewAsType(source, R.id.radioInvalidResultB, "field 'radioInvalidResultB'", RadioButton.class);
    target.errorTestSuccessB = Utils.findRequiredView(source, R.id.errorTestSuccessB, "field 'errorTestSuccessB'");
    target.radioGroupRifB = Utils.findRequiredViewAsType(source, R.id.radioGroupRifB, "field 'radioGroupRifB'", RadioGroup.class);
    target.radioRifResistantB = Utils.findRequiredViewAsType(source, R.id.radioRifResistantB, "field 'radioRifResistantB'", RadioButton.class);
    target.radioRifSensitiveB = Utils.findRequiredViewAsType(source, R.id.radioRifSensitiveB, "field 'radioRifSensitiveB'", RadioButton.class);
    target.radioRifIndeterminateB = Utils.findRequiredViewAsType(source, R.id.radioRifIndeterminateB, "field 'radioRifIndeterminateB'", RadioButton.class);
    target.errorRifB = Utils.findRequiredView(source, R.id.errorRifB, "field 'errorRifB'");
    // The lookups are independent of one another, so their order only decides which missing view
    // is reported first.
    target.textLabSerialB = Utils.findRequiredViewAsType(source, R.id.textLabSerialB, "field 'textLabSerialB'", EditText.class);
    target.textErrorCodeB = Utils.findRequiredViewAsType(source, R.id.textErrorCodeB, "field 'textErrorCodeB'", EditText.class);
    target.textViewRearrangeTestB = Utils.findRequiredViewAsType(source, R.id.textViewRearrangeTestB, "field 'textViewRearrangeTestB'", TextView.class);
    target.viewSuccessfullTestB = Utils.findRequiredView(source, R.id.viewSuccessfullTestB, "field 'viewSuccessfullTestB'");
    target.viewTbDetectedB = Utils.findRequiredView(source, R.id.viewTbDetectedB, "field 'viewTbDetectedB'");
  }

  /**
   * Clears the bindings so the fragment stops holding these views; a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the fragment's fields can still be
    // reached after this.target is nulled.
    AddTrunatMTBRIF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor assigned, in the same order; a field left out here
    // would keep its view reachable through the fragment.
    target.scrollView = null;
    target.radioGroupSampleSize = null;
    target.radioSampleSizeOne = null;
    target.radioSampleSizeTwo = null;
    target.errorRadioSampleSize = null;
    target.textLabSerial = null;
    target.radioGroupTestSuccess = null;
    target.radioSuccess = null;
    target.radioError = null;
    target.radioInvalidResult = null;
    target.errorTestSuccess = null;
    target.textErrorCode = null;
    target.textViewRearrangeTest = null;
    target.viewSuccessfullTest = null;
    target.viewTbDetected = null;
    target.radioGroupRif = null;
    target.radioRifResistant = null;
    target.radioRifSensitive = null;
    target.radioRifIndeterminate = null;
    target.errorRif = null;
    target.layoutSampleA = null;
    target.layoutSampleB = null;
    target.radioGroupTestSuccessB = null;
    target.radioSuccessB = null;
    target.radioErrorB = null;
    target.radioInvalidResultB = null;
    target.errorTestSuccessB = null;
    target.radioGroupRifB = null;
    target.radioRifResistantB = null;
    target.radioRifSensitiveB = null;
    target.radioRifIndeterminateB = null;
    target.errorRifB = null;
    target.textLabSerialB = null;
    target.textErrorCodeB = null;
    target.textViewRearrangeTestB = null;
    target.viewSuccessfullTestB = null;
    // Last of the sample B views; after this line, each bound field in the fragment reads as null.
    target.viewTbDetectedB = null;
  }
}
