/*
 * Connects the layout to the activity: the ID input layout goes into nikshayIDText, and a click on
 * the Next button calls getNikshayDetails. unbind undoes this only once, clearing the field and
 * the listener, and it throws if called a second time.
 */
package org.belneren.mobile99dots.nikshay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.belneren.mobile99dots.R;

public class NikshayEditDetailsActivity_ViewBinding implements Unbinder {
  private NikshayEditDetailsActivity target;

  private View nextButtonView;

  /**
   * Uses the window's decor view as the root that the required views are looked up under.
   */
  public NikshayEditDetailsActivity_ViewBinding(NikshayEditDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NikshayEditDetailsActivity_ViewBinding(final NikshayEditDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.nikshayIDText = Utils.findRequiredViewAsType(source, R.id.edtxt_nikshayid, "field 'nikshayIDText'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'getNikshayDetails'");
    nextButtonView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
    // does not start several lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNikshayDetails();
      }
    });
  }

  @Override
  public void unbind() {
    NikshayEditDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nikshayIDText = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
