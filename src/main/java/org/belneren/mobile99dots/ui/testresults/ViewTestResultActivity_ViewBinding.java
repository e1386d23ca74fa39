/*
 * Points a ViewTestResultActivity's snackbar frame and edit button fields at views found by id,
 * and wires the button's click to editTestResult. The edit view is found once, cast to
 * FloatingActionButton and kept in editButtonView so unbind can detach its listener. A
 * DebouncingOnClickListener ignores repeated clicks that come in quick succession. unbind clears
 * both fields and the listener, and a second call throws.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.belneren.mobile99dots.R;

public class ViewTestResultActivity_ViewBinding implements Unbinder {
  private ViewTestResultActivity target;

  private View editButtonView;

  public ViewTestResultActivity_ViewBinding(ViewTestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewTestResultActivity_ViewBinding(final ViewTestResultActivity target, View source) {
    this.target = target;

    target.snackBarFrame = Utils.findRequiredView(source, R.id.snack_bar_frame, "field 'snackBarFrame'");
    // The failure message names both the field and the click method, because this one lookup
    // serves both.
    View view = Utils.findRequiredView(source, R.id.fab_edit_test, "field 'fabEditTest' and method 'editTestResult'");
    target.fabEditTest = Utils.castView(view, R.id.fab_edit_test, "field 'fabEditTest'", FloatingActionButton.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editTestResult();
      }
    });
  }

  @Override
  public void unbind() {
    ViewTestResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snackBarFrame = null;
    target.fabEditTest = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
