/*
 * Wires the activity's three views and its confirm and cancel handlers from a root view, and
 * clears them again in unbind. The constructor looks up each view by id and fails if the view is
 * absent or has the wrong type. It keeps the confirm and cancel views so that unbind can detach
 * their listeners. unbind may run only once.
 */
package org.belneren.mobile99dots.nikshay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class NikshayDetailsComparisionActivity_ViewBinding implements Unbinder {  
  private NikshayDetailsComparisionActivity target;

  private View confirmView;

  private View cancelView;

  public NikshayDetailsComparisionActivity_ViewBinding(NikshayDetailsComparisionActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NikshayDetailsComparisionActivity_ViewBinding(final NikshayDetailsComparisionActivity target,
      View source) {
    this.target = target;

    View view;
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field \'table\'", TableLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field \'footer\'", LinearLayout.class);
    target.showNote = Utils.findRequiredViewAsType(source, R.id.show_note, "field \'showNote\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method \'confirmNikshayId\'");
    confirmView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on confirm does
    // not normally start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {  
      @Override
      public void doClick(View v) {
        target.confirmNikshayId();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method \'cancelAction\'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {  
      @Override
      public void doClick(View v) {
        target.cancelAction();
      }
    });
  }

  @Override
  public void unbind() {
    NikshayDetailsComparisionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call throw IllegalStateException
    // instead of touching views that are already released.
    this.target = null;

    target.table = null;
    target.footer = null;
    target.showNote = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
