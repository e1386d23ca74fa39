/*
 * Binds the activity's views from a source view and sends taps on the fab, the add icon and the
 * add button to addEditTestResult. The one-argument constructor uses the window's decor view as
 * the source, so the content view must already be set. unbind() nulls the activity's fields and
 * then clears the three listeners, and a second call throws.
 */
package org.belneren.mobile99dots.ui.merm;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.belneren.mobile99dots.R;

/**
 * Binds the activity's views. The fab, the add icon and the add button all call addEditTestResult.
 * Their views are kept so unbind() can detach the listeners.
 */
public class ViewActiveMermActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() checks for that null.
   */
  private ViewActiveMermActivity target;

  private View viewFabAddEditMerm;

  private View viewAddMermIcon;

  private View viewAddMermButton;

  public ViewActiveMermActivity_ViewBinding(ViewActiveMermActivity target) {
    // The decor view holds the whole window, so every required id must be in the layout set by
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ViewActiveMermActivity_ViewBinding(final ViewActiveMermActivity target, View source) {
    this.target = target;

    View view;
    target.snackBarFrame = Utils.findRequiredView(source, R.id.snack_bar_frame, "field 'snackBarFrame'");
    view = Utils.findRequiredView(source, R.id.fab_add_edit_merm, "field 'fabAddEditMerm' and method 'addEditTestResult'");
    target.fabAddEditMerm = Utils.castView(view, R.id.fab_add_edit_merm, "field 'fabAddEditMerm'", FloatingActionButton.class);
    viewFabAddEditMerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEditTestResult();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.frameMermDetails = Utils.findRequiredView(source, R.id.frame_merm_details, "field 'frameMermDetails'");
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    // add_merm_icon and add_merm_button are stored as plain View, with no castView type check,
    // unlike the fab.
    view = Utils.findRequiredView(source, R.id.add_merm_icon, "field 'addMermIcon' and method 'addEditTestResult'");
    target.addMermIcon = view;
    viewAddMermIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEditTestResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_merm_button, "field 'addMermButton' and method 'addEditTestResult'");
    target.addMermButton = view;
    viewAddMermButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEditTestResult();
      }
    });
  }

  @Override
  public void unbind() {
    ViewActiveMermActivity target = this.target;
    // A repeated unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snackBarFrame = null;
    target.fabAddEditMerm = null;
    target.progressBar = null;
    target.frameMermDetails = null;
    target.empty = null;
    target.addMermIcon = null;
    target.addMermButton = null;

    // The listeners capture the activity, so they are detached before the view references are
    // dropped.
    viewFabAddEditMerm.setOnClickListener(null);
    viewFabAddEditMerm = null;
    viewAddMermIcon.setOnClickListener(null);
    viewAddMermIcon = null;
    viewAddMermButton.setOnClickListener(null);
    viewAddMermButton = null;
  }
}
