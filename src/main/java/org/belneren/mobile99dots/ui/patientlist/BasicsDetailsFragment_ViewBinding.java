/*
 * Finds each @BindView view of BasicsDetailsFragment by id under a root view and stores it in the
 * matching field; unbind clears those fields again.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belneren.mobile99dots.R;

public class BasicsDetailsFragment_ViewBinding implements Unbinder {
  private BasicsDetailsFragment target;

  public BasicsDetailsFragment_ViewBinding(BasicsDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another class, and the
    // quoted field name goes into the message to point at the failing binding.
    target.tvDoseTaken = Utils.findRequiredViewAsType(source, R.id.tvDoseTaken, "field 'tvDoseTaken'", TextView.class);
    target.tvTotalAdherence = Utils.findRequiredViewAsType(source, R.id.tvTotalAdherence, "field 'tvTotalAdherence'", TextView.class);
    target.layoutMiniCalendar = Utils.findRequiredViewAsType(source, R.id.layoutMiniCalendar, "field 'layoutMiniCalendar'", LinearLayout.class);
    target.miniCalendarContainer = Utils.findRequiredViewAsType(source, R.id.miniCalendarContainer, "field 'miniCalendarContainer'", LinearLayout.class);
    target.basicDetailsLayout = Utils.findRequiredViewAsType(source, R.id.basic_details_layout, "field 'basicDetailsLayout'", LinearLayout.class);
    target.btnViewDetails = Utils.findRequiredViewAsType(source, R.id.btn_view_details, "field 'btnViewDetails'", TextView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.basic_details_table, "field 'table'", TableLayout.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.call_button, "field 'callButton'", Button.class);
    target.previewNext = Utils.findRequiredViewAsType(source, R.id.preview_next, "field 'previewNext'", ImageButton.class);
    target.previewPrev = Utils.findRequiredViewAsType(source, R.id.preview_prev, "field 'previewPrev'", ImageButton.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  /**
   * Can run only once: target is nulled first, so a second call throws "Bindings already cleared."
   * Every bound field is then set to null, so the fragment stops referencing views that were
   * released.
   */
  @Override
  public void unbind() {
    BasicsDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoseTaken = null;
    target.tvTotalAdherence = null;
    target.layoutMiniCalendar = null;
    target.miniCalendarContainer = null;
    target.basicDetailsLayout = null;
    target.btnViewDetails = null;
    target.table = null;
    target.callButton = null;
    target.previewNext = null;
    target.previewPrev = null;
    target.mShimmerViewContainer = null;
  }
}
