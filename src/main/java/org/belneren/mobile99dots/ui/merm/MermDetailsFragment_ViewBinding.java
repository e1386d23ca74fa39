package org.belneren.mobile99dots.ui.merm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

/**
 * Binds content and table for the details fragment. unbind() clears both and throws if it is called
 * a second time.
 */
public class MermDetailsFragment_ViewBinding implements Unbinder {
  private MermDetailsFragment target;

  public MermDetailsFragment_ViewBinding(MermDetailsFragment target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableLayout.class);
  }

  @Override
  public void unbind() {
    MermDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.table = null;
  }
}
