/*
 * Binds ViewEngagementActivity's annotated views and routes clicks on the edit button to
 * editEngagement; unbind clears the fields and that listener, and can run only once.
 */
package org.belneren.mobile99dots.ui.engagement;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.belneren.mobile99dots.R;

@SuppressWarnings("unused")
public class ViewEngagementActivity_ViewBinding implements Unbinder {
  private ViewEngagementActivity target;

  private View fabEditEngagementView;

  /**
   * Uses the window's decor view as the root, so the lookups cover all of the activity content set
   * by setContentView.
   */
  public ViewEngagementActivity_ViewBinding(ViewEngagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewEngagementActivity_ViewBinding(final ViewEngagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.snackBarFrame = Utils.findRequiredView(source,
        R.id.snackBarFrame, "field 'snackBarFrame'");
    // The edit button is looked up once and used for both its field and its click listener;
    // castView checks that it is a FloatingActionButton.
    view = Utils.findRequiredView(source,
        R.id.fabEditEngagement, "field 'fabEditEngagement' and method 'editEngagement'");
    target.fabEditEngagement = Utils.castView(view,
        R.id.fabEditEngagement, "field 'fabEditEngagement'", FloatingActionButton.class);
    fabEditEngagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editEngagement();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source,
        R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewInfoContent = Utils.findRequiredView(source,
        R.id.viewInfoContent, "field 'viewInfoContent'");
    target.table = Utils.findRequiredViewAsType(source,
        R.id.table, "field 'table'", TableLayout.class);
  }

  @Override
  public void unbind() {
    ViewEngagementActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snackBarFrame = null;
    target.fabEditEngagement = null;
    target.progressBar = null;
    target.viewInfoContent = null;
    target.table = null;

    // Removing the listener drops its reference to the activity.
    fabEditEngagementView.setOnClickListener(null);
    fabEditEngagementView = null;
  }
}
