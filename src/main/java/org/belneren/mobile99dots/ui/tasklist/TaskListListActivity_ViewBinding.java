/*
 * Looks up the activity's content container and assigns it to the activity's field, and clears
 * that field again on unbind.
 */
package org.belneren.mobile99dots.ui.tasklist;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class TaskListListActivity_ViewBinding implements Unbinder {
  private TaskListListActivity target;

  public TaskListListActivity_ViewBinding(TaskListListActivity target) {
    // The activity's decor view is the root searched for the container, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaskListListActivity_ViewBinding(TaskListListActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskListListActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
