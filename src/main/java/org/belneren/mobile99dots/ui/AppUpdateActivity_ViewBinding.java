/*
 * ButterKnife binding for AppUpdateActivity. It looks up the screen's three views by id and
 * assigns them to the activity's fields, then sets those fields to null on unbind.
 */
package org.belneren.mobile99dots.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class AppUpdateActivity_ViewBinding implements Unbinder {
  private AppUpdateActivity target;

  @UiThread
  public AppUpdateActivity_ViewBinding(AppUpdateActivity target) {
    // Binding against the decor view means the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppUpdateActivity_ViewBinding(AppUpdateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is included in that error.
    target.tvCancelUpdate = Utils.findRequiredViewAsType(source, R.id.tv_cancel_update, "field 'tvCancelUpdate'", TextView.class);
    target.tvUpdateDesc = Utils.findRequiredViewAsType(source, R.id.tv_update_desc, "field 'tvUpdateDesc'", TextView.class);
    target.btnGoToStore = Utils.findRequiredViewAsType(source, R.id.btn_go_to_store, "field 'btnGoToStore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpdateActivity target = this.target;
    // unbind works once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelUpdate = null;
    target.tvUpdateDesc = null;
    target.btnGoToStore = null;
  }
}
