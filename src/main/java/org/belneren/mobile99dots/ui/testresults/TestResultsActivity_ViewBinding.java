/*
 * Points a TestResultsActivity's progress bar, test list and add-test button fields at views found
 * by id under a source view, and clears the fields again on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. Each lookup throws if
 * the id is missing or the view has the wrong type, and the message names the field.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.belneren.mobile99dots.R;

public class TestResultsActivity_ViewBinding implements Unbinder {
  private TestResultsActivity target;

  public TestResultsActivity_ViewBinding(TestResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestResultsActivity_ViewBinding(TestResultsActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerViewTests = Utils.findRequiredViewAsType(source, R.id.recycler_view_tests, "field 'recyclerViewTests'", RecyclerView.class);
    target.fabAddTest = Utils.findRequiredViewAsType(source, R.id.fab_add_test, "field 'fabAddTest'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    TestResultsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerViewTests = null;
    target.fabAddTest = null;
  }
}
