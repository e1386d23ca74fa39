/*
 * Butter Knife binding that finds the heading TextView and the list LinearLayout in the fragment's
 * view and assigns them to its fields. It fails if either id is missing or has the wrong type.
 * unbind nulls both fields and may run only once.
 */
package org.belneren.mobile99dots.ui.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class MaterialsFragment_ViewBinding implements Unbinder {
  private MaterialsFragment target;

  public MaterialsFragment_ViewBinding(MaterialsFragment target, View source) {
    this.target = target;

    target.materialsHeading = Utils.findRequiredViewAsType(source, R.id.materialsHeading, "field 'materialsHeading'", TextView.class);
    target.materialsList = Utils.findRequiredViewAsType(source, R.id.materialsList, "field 'materialsList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaterialsFragment target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is null, MaterialsFragment.setSelection treats the view as absent and only stores
    // the selection.
    target.materialsHeading = null;
    target.materialsList = null;
  }
}
