/*
 * Fills HomeFragment's content and userInfo fields from the inflated view, failing if either id is
 * missing or has the wrong type. unbind clears both fields again.
 */
package org.belneren.mobile99dots.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.userInfo = Utils.findRequiredViewAsType(source, org.belneren.mobile99dots.R.id.user_info, "field 'userInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target makes a second unbind call throw, so bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.userInfo = null;
  }
}
