/*
 * Binds the seven view fields of an AddMedicalDetailsActivity from its layout by id and clears
 * them again in unbind. Every lookup is required, and all but content are type-checked, so a
 * missing or mistyped view makes the constructor throw. No listeners are set here, so unbind only
 * has to null fields.
 */
package org.belneren.mobile99dots.ui.medicaldetails;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;

public class AddMedicalDetailsActivity_ViewBinding implements Unbinder {
  private AddMedicalDetailsActivity target;

  public AddMedicalDetailsActivity_ViewBinding(AddMedicalDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddMedicalDetailsActivity_ViewBinding(AddMedicalDetailsActivity target, View source) {
    this.target = target;

    // The lookup order does not matter: each field depends only on its own id.
    target.snackbarFrame = Utils.findRequiredViewAsType(source, R.id.snackbarFrame, "field 'snackbarFrame'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", Button.class);
    target.dottedProgressBar = Utils.findRequiredViewAsType(source, R.id.dottedProgressBar, "field 'dottedProgressBar'", DottedProgressBar.class);
  }

  @Override
  public void unbind() {
    AddMedicalDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind fail at the null check above.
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
