/*
 * Connects AddTestActivity's view fields to views found in a root view, and clears them again on
 * unbind. Each lookup is required, so a missing view or a view of the wrong type makes binding
 * fail and names the field it was for.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;

public class AddTestActivity_ViewBinding implements Unbinder {
  private AddTestActivity target;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole layout that
   * setContentView set.
   */
  public AddTestActivity_ViewBinding(AddTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTestActivity_ViewBinding(AddTestActivity target, View source) {
    this.target = target;

    // The description string only names the field in the failure message when the view is missing
    // or has another type.
    target.snackbarFrame = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.frame_layout, "field 'snackbarFrame'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.progress_container, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.pager = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.pager, "field 'pager'", ViewPager.class);
    target.backButton = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.back, "field 'backButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.next, "field 'nextButton'", Button.class);
    target.dottedProgressBar = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.dotted_progress_bar, "field 'dottedProgressBar'", DottedProgressBar.class);
  }

  /**
   * Works only once. The first call clears target, so a second call throws instead of clearing
   * fields again.
   */
  @Override
  public void unbind() {
    AddTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each bound field to null so the activity no longer refers to its views after unbind.
    target.snackbarFrame = null;
    target.progressBar = null;
    target.content = null;
    target.pager = null;
    target.backButton = null;
    target.nextButton = null;
    target.dottedProgressBar = null;
  }
}
