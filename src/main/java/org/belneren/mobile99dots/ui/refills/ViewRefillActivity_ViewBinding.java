/*
 * Binds a ViewRefillActivity to its views. The constructor finds snackBarFrame and the edit button
 * by id and routes button clicks to editRefill. unbind clears those fields and the listener, and
 * it throws if called twice.
 */
package org.belneren.mobile99dots.ui.refills;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.belneren.mobile99dots.R;

public class ViewRefillActivity_ViewBinding implements Unbinder {
  private ViewRefillActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View fabEditRefillView;

  public ViewRefillActivity_ViewBinding(ViewRefillActivity target) {
    // This single-argument form searches the whole window's decor view, so the content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ViewRefillActivity_ViewBinding(final ViewRefillActivity target, View source) {
    this.target = target;

    target.snackBarFrame = Utils.findRequiredView(source, R.id.snackBarFrame, "field 'snackBarFrame'");
    View view;
    // A missing id fails here with an exception naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.fabEditRefill, "field 'fabEditRefill' and method 'editRefill'");
    target.fabEditRefill = Utils.castView(view, R.id.fabEditRefill, "field 'fabEditRefill'", FloatingActionButton.class);
    fabEditRefillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editRefill();
      }
    });
  }

  @Override
  public void unbind() {
    ViewRefillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snackBarFrame = null;
    target.fabEditRefill = null;

    fabEditRefillView.setOnClickListener(null);
    fabEditRefillView = null;
  }
}
