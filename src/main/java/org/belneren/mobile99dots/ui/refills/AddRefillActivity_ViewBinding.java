/*
 * Assigns AddRefillActivity's view fields by looking each id up under a root view and checking its
 * type, and clears them again in unbind. No click handlers are attached here; the activity wires
 * its back and next buttons itself in bindButtons.
 */
package org.belneren.mobile99dots.ui.refills;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;

public class AddRefillActivity_ViewBinding implements Unbinder {
  private AddRefillActivity target;

  /**
   * The one-argument form uses the window's decor view as the root, so the whole activity layout
   * is searched.
   */
  public AddRefillActivity_ViewBinding(AddRefillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a wrong view type fails here at bind time instead of
   * as a null later. content is kept as a plain View, so only its presence is checked.
   */
  public AddRefillActivity_ViewBinding(AddRefillActivity target, View source) {
    this.target = target;

    target.snackbarFrame = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.snackbarFrame, "field 'snackbarFrame'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredView(source, org.belneren.mobile99dots.R.id.content, "field 'content'");
    target.pager = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.view_pager, "field 'pager'", ViewPager.class);
    target.backButton = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.back, "field 'backButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.next, "field 'nextButton'", Button.class);
    target.dottedProgressBar = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.dotted_progress_bar, "field 'dottedProgressBar'", DottedProgressBar.class);
  }

  @Override
  public void unbind() {
    AddRefillActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snackbarFrame = null;
    target.progressBar = null;
    target.content = null;
    target.pager = null;
    target.backButton = null;
    target.nextButton = null;
    target.dottedProgressBar = null;
  }
}
