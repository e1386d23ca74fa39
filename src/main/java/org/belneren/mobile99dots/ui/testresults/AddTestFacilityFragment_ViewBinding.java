/*
 * Binds the fragment's seven view fields to views in an inflated layout and clears them again. The
 * constructor looks up each id in source with findRequiredViewAsType, which fails when a view is
 * missing or has another type. unbind sets every field back to null and drops the target, so code
 * that runs afterwards, such as the fragment's posted name check, must test its fields for null.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class AddTestFacilityFragment_ViewBinding implements Unbinder {
  private AddTestFacilityFragment target;

  public AddTestFacilityFragment_ViewBinding(AddTestFacilityFragment target, View source) {
    this.target = target;

    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateSpinner'", MaterialSpinner.class);
    target.districtSpinner = Utils.findRequiredViewAsType(source, R.id.district, "field 'districtSpinner'", MaterialSpinner.class);
    target.tuSpinner = Utils.findRequiredViewAsType(source, R.id.tu, "field 'tuSpinner'", MaterialSpinner.class);
    target.stateProgress = Utils.findRequiredViewAsType(source, R.id.state_progress, "field 'stateProgress'", ProgressBar.class);
    target.districtProgress = Utils.findRequiredViewAsType(source, R.id.district_progress, "field 'districtProgress'", ProgressBar.class);
    target.tuProgress = Utils.findRequiredViewAsType(source, R.id.tu_progress, "field 'tuProgress'", ProgressBar.class);
    target.textFacilityName = Utils.findRequiredViewAsType(source, R.id.text_facility_name, "field 'textFacilityName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddTestFacilityFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateSpinner = null;
    target.districtSpinner = null;
    target.tuSpinner = null;
    target.stateProgress = null;
    target.districtProgress = null;
    target.tuProgress = null;
    target.textFacilityName = null;
  }
}
