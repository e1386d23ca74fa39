/*
 * Binds and releases the table view of one refill-log row holder. The constructor finds the
 * required TableLayout under the container id in the row's view and stores it on the holder, and
 * unbind clears that field again.
 */
package org.belneren.mobile99dots.ui.refill;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class UgandaRefillLogDetailsActivity$RefillLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UgandaRefillLogDetailsActivity.RefillLogAdapter.ViewHolder target;

  public UgandaRefillLogDetailsActivity$RefillLogAdapter$ViewHolder_ViewBinding(
      UgandaRefillLogDetailsActivity.RefillLogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.table = Utils.findRequiredViewAsType(source, R.id.container, "field 'table'", TableLayout.class);
  }

  @Override
  public void unbind() {
    UgandaRefillLogDetailsActivity.RefillLogAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
  }
}
