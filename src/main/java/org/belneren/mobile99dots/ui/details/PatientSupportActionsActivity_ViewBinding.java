/*
 * Binds the recycler view, progress bar and empty-state text of PatientSupportActionsActivity by
 * id. It also routes clicks on the add button, through a debouncing listener, to addSupportAction.
 * unbind clears the fields and that listener, and it may run only once per binding.
 */
package org.belneren.mobile99dots.ui.details;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class PatientSupportActionsActivity_ViewBinding implements Unbinder {
  private PatientSupportActionsActivity target;

  private View addSupportActionView;

  public PatientSupportActionsActivity_ViewBinding(PatientSupportActionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientSupportActionsActivity_ViewBinding(PatientSupportActionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
    // The add button has a click binding but no field, so only this reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addSupportAction'");
    addSupportActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSupportAction();
      }
    });
  }

  @Override
  public void unbind() {
    PatientSupportActionsActivity target = this.target;
    // A second unbind fails with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.emptyView = null;

    addSupportActionView.setOnClickListener(null);
    addSupportActionView = null;
  }
}
