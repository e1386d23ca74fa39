/*
 * Binds the fragment's recyclerViewHierarchy field to the view with id recyclerview_hierarchy, and
 * fails if that view is missing or is not a RecyclerView. unbind nulls the field and drops the
 * fragment reference, so a second unbind throws.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class HierarchyListAdapterFragment_ViewBinding implements Unbinder {
  private HierarchyListAdapterFragment fragment;

  public HierarchyListAdapterFragment_ViewBinding(HierarchyListAdapterFragment fragment,
      View source) {
    this.fragment = fragment;
    // The description string only appears in the exception message if the lookup fails.
    fragment.recyclerViewHierarchy = Utils.findRequiredViewAsType(source, R.id.recyclerview_hierarchy, "field 'recyclerViewHierarchy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HierarchyListAdapterFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerViewHierarchy = null;
  }
}
