/*
 * Connects TestDetailsFragment's two view fields to views looked up by id in the given root, and
 * clears them again in unbind. The constructor throws if either view is missing or is not of the
 * expected type. A second call to unbind throws IllegalStateException.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class TestDetailsFragment_ViewBinding implements Unbinder {
  private TestDetailsFragment target;

  public TestDetailsFragment_ViewBinding(TestDetailsFragment target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableLayout.class);
  }

  @Override
  public void unbind() {
    TestDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.table = null;
  }
}
