/*
 * Binds ChooseStageFragment's scroll view, stage radio group and error marker from a root view,
 * and clears them again on unbind, which may run only once.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class ChooseStageFragment_ViewBinding implements Unbinder {
  private ChooseStageFragment target;

  public ChooseStageFragment_ViewBinding(ChooseStageFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.radioGroupStage = Utils.findRequiredViewAsType(source, R.id.radio_group_stage, "field 'radioGroupStage'", RadioGroup.class);
    // The error marker is fetched as a plain View because the fragment only changes its
    // visibility.
    target.errorStage = Utils.findRequiredView(source, R.id.error_stage, "field 'errorStage'");
  }

  @Override
  public void unbind() {
    ChooseStageFragment target = this.target;
    // A second unbind fails here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.radioGroupStage = null;
    target.errorStage = null;
  }
}
