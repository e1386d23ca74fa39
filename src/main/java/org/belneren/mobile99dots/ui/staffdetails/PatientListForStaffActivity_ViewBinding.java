/*
 * Links the activity's three view fields to views found by id in its window's decor view, or in a
 * given root view, and clears them again on unbind. Each lookup is required, so a layout that
 * lacks one of the ids, or has a view of another type there, fails when binding and not later.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.belneren.mobile99dots.R;

public class PatientListForStaffActivity_ViewBinding implements Unbinder {
  private PatientListForStaffActivity target;

  public PatientListForStaffActivity_ViewBinding(PatientListForStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientListForStaffActivity_ViewBinding(PatientListForStaffActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_patients, "field 'recyclerView'", RecyclerView.class);
    target.textViewSelectionStatus = Utils.findRequiredViewAsType(source, R.id.textview_selection_status, "field 'textViewSelectionStatus'", TextView.class);
    target.fabDone = Utils.findRequiredViewAsType(source, R.id.fab_done, "field 'fabDone'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PatientListForStaffActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewSelectionStatus = null;
    target.fabDone = null;
  }
}
