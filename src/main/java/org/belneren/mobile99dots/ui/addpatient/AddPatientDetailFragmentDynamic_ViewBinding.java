/*
 * Binds and unbinds the fragment's linearLayout field. The constructor finds R.id.linear_layout in
 * the source view and fails if it is missing or not a LinearLayout; unbind clears both the field
 * and the stored target.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

/**
 * Field binding for {@link AddPatientDetailFragmentDynamic} that uses
 * standard {@link Utils} methods for runtime binding.
 */
public class AddPatientDetailFragmentDynamic_ViewBinding implements Unbinder {
  private AddPatientDetailFragmentDynamic target;

  public AddPatientDetailFragmentDynamic_ViewBinding(AddPatientDetailFragmentDynamic target,
      View source) {
    this.target = target;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddPatientDetailFragmentDynamic target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
