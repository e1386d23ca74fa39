/*
 * Connects the fragment's view fields to its inflated layout with ButterKnife. The constructor
 * looks up the content, progress bar and table by id in the source view, and unbind sets those
 * fields back to null.
 */
package org.belneren.mobile99dots.ui.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class PatientBasicInfoFragment_ViewBinding implements Unbinder {
  private PatientBasicInfoFragment target;

  public PatientBasicInfoFragment_ViewBinding(PatientBasicInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout without these views fails at binding time.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableLayout.class);
  }

  @Override
  public void unbind() {
    PatientBasicInfoFragment target = this.target;
    // The first unbind clears the target, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.progressBar = null;
    target.table = null;
  }
}
