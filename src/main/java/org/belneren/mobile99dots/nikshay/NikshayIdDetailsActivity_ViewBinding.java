/*
 * Attaches the layout's table and floating button to the activity's fields and routes button
 * clicks to clickEditInfo. unbind undoes this exactly once: it clears both fields and the click
 * listener, and it throws if called again.
 */
package org.belneren.mobile99dots.nikshay;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.belneren.mobile99dots.R;

public class NikshayIdDetailsActivity_ViewBinding implements Unbinder {
  private NikshayIdDetailsActivity target;

  private View fabIconView;

  public NikshayIdDetailsActivity_ViewBinding(NikshayIdDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NikshayIdDetailsActivity_ViewBinding(final NikshayIdDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableLayout.class);
    // One lookup serves as both the field, after a checked cast, and the click source, so this id
    // must belong to a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab_icon, "field 'fab_icon' and method 'clickEditInfo'");
    target.fab_icon = Utils.castView(view, R.id.fab_icon, "field 'fab_icon'", FloatingActionButton.class);
    fabIconView = view;
    // Repeated taps in quick succession are ignored by the debouncing listener, so one burst opens
    // the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditInfo();
      }
    });
  }

  @Override
  public void unbind() {
    NikshayIdDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
    target.fab_icon = null;

    fabIconView.setOnClickListener(null);
    fabIconView = null;
  }
}
