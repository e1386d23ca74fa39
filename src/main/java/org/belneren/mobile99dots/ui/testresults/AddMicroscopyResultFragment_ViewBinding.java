/*
 * Binds the microscopy result fragment's view fields to views found by id in an inflated layout,
 * and later clears them. The constructor fills every field from the given root view, and unbind
 * nulls those same fields and detaches the target, so unbind must follow construction and works
 * only once.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class AddMicroscopyResultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards signals that a second unbind call is
   * an error.
   */
  private AddMicroscopyResultFragment target;

  /**
   * Looks up each view under source by its resource id; a missing view or one of the wrong class
   * makes the lookup throw, with the quoted field name in the message, so the layout must contain
   * every listed id.
   */
  public AddMicroscopyResultFragment_ViewBinding(AddMicroscopyResultFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.radioGroupNoOfSamples = Utils.findRequiredViewAsType(source, R.id.radioGroupNoOfSamples, "field 'radioGroupNoOfSamples'", RadioGroup.class);
    target.radioSamples1 = Utils.findRequiredViewAsType(source, R.id.radioSamples1, "field 'radioSamples1'", RadioButton.class);
    target.radioSamples2 = Utils.findRequiredViewAsType(source, R.id.radioSamples2, "field 'radioSamples2'", RadioButton.class);
    // The error markers are bound as plain View with no type check, so any kind of view may carry
    // these ids.
    target.errorNoOfSample = Utils.findRequiredView(source, R.id.errorNoOfSample, "field 'errorNoOfSample'");
    target.textLabSerialA = Utils.findRequiredViewAsType(source, R.id.textLabSerialA, "field 'textLabSerialA'", EditText.class);
    target.radioGroupSampleA = Utils.findRequiredViewAsType(source, R.id.radioGroupSampleA, "field 'radioGroupSampleA'", RadioGroup.class);
    target.radioANegative = Utils.findRequiredViewAsType(source, R.id.radioANegative, "field 'radioANegative'", RadioButton.class);
    target.radioAScanty = Utils.findRequiredViewAsType(source, R.id.radioAScanty, "field 'radioAScanty'", RadioButton.class);
    target.radioA1Plus = Utils.findRequiredViewAsType(source, R.id.radioA1Plus, "field 'radioA1Plus'", RadioButton.class);
    target.radioA2Plus = Utils.findRequiredViewAsType(source, R.id.radioA2Plus, "field 'radioA2Plus'", RadioButton.class);
    target.radioA3Plus = Utils.findRequiredViewAsType(source, R.id.radioA3Plus, "field 'radioA3Plus'", RadioButton.class);
    target.errorSampleAResult = Utils.findRequiredView(source, R.id.errorSampleAResult, "field 'errorSampleAResult'");
    target.textBacilliCountA = Utils.findRequiredViewAsType(source, R.id.textBacilliCountA, "field 'textBacilliCountA'", EditText.class);
    // Sample B's fields are still looked up from source rather than from viewSampleB, so each of
    // them must exist in the layout as a whole.
    target.viewSampleB = Utils.findRequiredView(source, R.id.viewSampleB, "field 'viewSampleB'");
    target.textLabSerialB = Utils.findRequiredViewAsType(source, R.id.textLabSerialB, "field 'textLabSerialB'", EditText.class);
    target.radioGroupSampleB = Utils.findRequiredViewAsType(source, R.id.radioGroupSampleB, "field 'radioGroupSampleB'", RadioGroup.class);
    target.radioBNegative = Utils.findRequiredViewAsType(source, R.id.radioBNegative, "field 'radioBNegative'", RadioButton.class);
    target.radioBScanty = Utils.findRequiredViewAsType(source, R.id.radioBScanty, "field 'radioBScanty'", RadioButton.class);
    target.radioB1Plus = Utils.findRequiredViewAsType(source, R.id.radioB1Plus, "field 'radioB1Plus'", RadioButton.class);
    target.radioB2Plus = Utils.findRequiredViewAsType(source, R.id.radioB2Plus, "field 'radioB2Plus'", RadioButton.class);
    target.radioB3Plus = Utils.findRequiredViewAsType(source, R.id.radioB3Plus, "field 'radioB3Plus'", RadioButton.class);
    target.errorSampleBResult = Utils.findRequiredView(source, R.id.errorSampleBResult, "field 'errorSampleBResult'");
    target.textBacilliCountB = Utils.findRequiredViewAsType(source, R.id.textBacilliCountB, "field 'textBacilliCountB'", EditText.class);
  }

  @Override
  public void unbind() {
    AddMicroscopyResultFragment target = this.target;
    // A second call fails here rather than silently repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference drops this binding's hold on the fragment.
    this.target = null;

    // Each field bound in the constructor is reset to null so the fragment stops referencing views
    // of a layout it no longer uses; a field added to the constructor needs a matching line here.
    target.scrollView = null;
    target.radioGroupNoOfSamples = null;
    target.radioSamples1 = null;
    target.radioSamples2 = null;
    target.errorNoOfSample = null;
    target.textLabSerialA = null;
    target.radioGroupSampleA = null;
    target.radioANegative = null;
    target.radioAScanty = null;
    target.radioA1Plus = null;
    target.radioA2Plus = null;
    target.radioA3Plus = null;
    target.errorSampleAResult = null;
    target.textBacilliCountA = null;
    target.viewSampleB = null;
    target.textLabSerialB = null;
    target.radioGroupSampleB = null;
    target.radioBNegative = null;
    target.radioBScanty = null;
    target.radioB1Plus = null;
    target.radioB2Plus = null;
    target.radioB3Plus = null;
    target.errorSampleBResult = null;
    target.textBacilliCountB = null;
  }
}
