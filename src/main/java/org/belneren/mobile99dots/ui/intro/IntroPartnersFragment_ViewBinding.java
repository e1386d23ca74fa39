/*
 * Binds IntroPartnersFragment's single RecyclerView field from the given root by ID, failing if
 * the view is missing or not a RecyclerView, and nulls it in unbind, which throws if called a
 * second time.
 */
package org.belneren.mobile99dots.ui.intro;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class IntroPartnersFragment_ViewBinding implements Unbinder {
  private IntroPartnersFragment target;

  public IntroPartnersFragment_ViewBinding(IntroPartnersFragment target, View source) {
    this.target = target;

    target.recyclerViewPartners = Utils.findRequiredViewAsType(source, R.id.recyclerViewPartners, "field 'recyclerViewPartners'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntroPartnersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPartners = null;
  }
}
