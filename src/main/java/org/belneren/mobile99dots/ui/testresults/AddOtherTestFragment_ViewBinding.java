/*
 * Binds and later clears the three view fields of the other-test fragment; unbind must follow
 * construction and works once.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class AddOtherTestFragment_ViewBinding implements Unbinder {
  private AddOtherTestFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another class.
   */
  public AddOtherTestFragment_ViewBinding(AddOtherTestFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.spinnerTestType = Utils.findRequiredViewAsType(source, R.id.spinnerTestType, "field 'spinnerTestType'", MaterialSpinner.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.textResult, "field 'textResult'", EditText.class);
  }

  @Override
  public void unbind() {
    AddOtherTestFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.spinnerTestType = null;
    target.textResult = null;
  }
}
