/*
 * Wires the views of an AddTrunatMTB screen into its fields and later lets go of them again. The
 * constructor looks up each view in the given root by resource id and assigns it, cast to the
 * field's widget type, to the target. The views form a sample-size selector and two parallel
 * groups of result inputs, the second group carrying a B suffix. unbind clears the same fields and
 * drops the target, so it must follow the constructor and may run only once per instance.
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

public class AddTrunatMTB_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; once it is null, the binding counts as cleared.
   */
  private AddTrunatMTB target;

  /**
   * source must be the inflated root holding every id listed below, because each lookup is
   * required. A missing id or a view of another type raises an exception whose message names the
   * quoted field. Fields assigned before such a failure stay set, since the assignments run in
   * order.
   */
  public AddTrunatMTB_ViewBinding(AddTrunatMTB target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.radioGroupSampleSize = Utils.findRequiredViewAsType(source, R.id.radio_group_sample_size, "field 'radioGroupSampleSize'", RadioGroup.class);
    target.radioSampleSizeOne = Utils.findRequiredViewAsType(source, R.id.radio_sample_size_one, "field 'radioSampleSizeOne'", RadioButton.class);
    target.radioSampleSizeTwo = Utils.findRequiredViewAsType(source, R.id.radio_sample_size_two, "field 'radioSampleSizeTwo'", RadioButton.class);
    // Plain View lookups skip the cast, so these error markers can be any widget type.
    target.errorRadioSampleSize = Utils.findRequiredView(source, R.id.error_numbers_patient, "field 'errorRadioSampleSize'");
    target.textLabSerial = Utils.findRequiredViewAsType(source, R.id.text_lab_serial, "field 'textLabSerial'", EditText.class);
    target.radioGroupTestSuccess = Utils.findRequiredViewAsType(source, R.id.radio_group_test_success, "field 'radioGroupTestSuccess'", RadioGroup.class);
    target.radioSuccess = Utils.findRequiredViewAsType(source, R.id.radio_success, "field 'radioSuccess'", RadioButton.class);
    target.radioError = Utils.findRequiredViewAsType(source, R.id.radio_error, "field 'radioError'", RadioButton.class);
    target.radioInvalidResult = Utils.findRequiredViewAsType(source, R.id.radio_invalidResult, "field 'radioInvalidResult'", RadioButton.class);
    target.errorTestSuccess = Utils.findRequiredView(source, R.id.error_test_success, "field 'errorTestSuccess'");
    target.textErrorCode = Utils.findRequiredViewAsType(source, R.id.text_error_code, "field 'textErrorCode'", EditText.class);
    target.textViewRearrangeTest = Utils.findRequiredViewAsType(source, R.id.textViewRearrangeTest, "field 'textViewRearrangeTest'", TextView.class);
    target.viewSuccessfullTest = Utils.findRequiredView(source, R.id.view_successfullTest, "field 'viewSuccessfullTest'");
    target.radioGroupTbResult = Utils.findRequiredViewAsType(source, R.id.radio_group_tb_result, "field 'radioGroupTbResult'", RadioGroup.class);
    target.radioDetected = Utils.findRequiredViewAsType(source, R.id.radio_detected, "field 'radioDetected'", RadioButton.class);
    target.radioNotDetected = Utils.findRequiredViewAsType(source, R.id.radio_not_detected, "field 'radioNotDetected'", RadioButton.class);
    target.errorTbStatus = Utils.findRequiredView(source, R.id.error_tb_status, "field 'errorTbStatus'");
    // These two layouts wrap the first and second sample's inputs. The fields that follow repeat
    // the first sample's controls for the second sample, ending in the B suffix.
    target.layoutSampleA = Utils.findRequiredViewAsType(source, R.id.layout_sample_a, "field 'layoutSampleA'", LinearLayout.class);
    target.layoutSampleB = Utils.findRequiredViewAsType(source, R.id.layout_sample_b, "field 'layoutSampleB'", LinearLayout.class);
    target.radioGroupTestSuccessB = Utils.findRequiredViewAsType(source, R.id.radio_group_test_success_b, "field 'radioGroupTestSuccessB'", RadioGroup.class);
    target.radioSuccessB = Utils.findRequiredViewAsType(source, R.id.radio_success_b, "field 'radioSuccessB'", RadioButton.class);
    target.radioErrorB = Utils.findRequiredViewAsType(source, R.id.radio_error_b, "field 'radioErrorB'", RadioButton.class);
    target.radioInvalidResultB = Utils.findRequiredViewAsType(source, R.id.radio_invalidResult_b, "field 'radioInvalidResultB'", RadioButton.class);
    target.errorTestSuccessB = Utils.findRequiredView(source, R.id.error_test_success_b, "field 'errorTestSuccessB'");
    target.textLabSerialB = Utils.findRequiredViewAsType(source, R.id.text_lab_serial_b, "field 'textLabSerialB'", EditText.class);
    target.textErrorCodeB = Utils.findRequiredViewAsType(source, R.id.text_error_code_b, "field 'textErrorCodeB'", EditText.class);
    target.radioGroupTbResultB = Utils.findRequiredViewAsType(source, R.id.radio_group_tb_result_b, "field 'radioGroupTbResultB'", RadioGroup.class);
    target.radioDetectedB = Utils.findRequiredViewAsType(source, R.id.radio_detected_b, "field 'radioDetectedB'", RadioButton.class);
    target.radioNotDetectedB = Utils.findRequiredViewAsType(source, R.id.radio_not_detected_b, "field 'radioNotDetectedB'", RadioButton.class);
    target.errorTbStatusB = Utils.findRequiredView(source, R.id.error_tb_status_b, "field 'errorTbStatusB'");
    target.textViewRearrangeTestB = Utils.findRequiredViewAsType(source, R.id.textViewRearrangeTest_b, "field 'textViewRearrangeTestB'", TextView.class);
    target.viewSuccessfullTestB = Utils.findRequiredView(source, R.id.view_successfullTest_b, "field 'viewSuccessfullTestB'");
  }

  @Override
  public void unbind() {
    // Copying the reference to a local before nulling the field lets the clearing below still
    // reach the screen's fields.
    AddTrunatMTB target = this.target;
    // A second call finds the field already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the target drop its references to the views. The list matches
    // the constructor's 33 assignments one for one, so a field added there must also be cleared
    // here.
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
    target.radioGroupTbResult = null;
    target.radioDetected = null;
    target.radioNotDetected = null;
    target.errorTbStatus = null;
    target.layoutSampleA = null;
    target.layoutSampleB = null;
    target.radioGroupTestSuccessB = null;
    target.radioSuccessB = null;
    target.radioErrorB = null;
    target.radioInvalidResultB = null;
    target.errorTestSuccessB = null;
    target.textLabSerialB = null;
    target.textErrorCodeB = null;
    target.radioGroupTbResultB = null;
    target.radioDetectedB = null;
    target.radioNotDetectedB = null;
    target.errorTbStatusB = null;
    target.textViewRearrangeTestB = null;
    target.viewSuccessfullTestB = null;
  }
}
