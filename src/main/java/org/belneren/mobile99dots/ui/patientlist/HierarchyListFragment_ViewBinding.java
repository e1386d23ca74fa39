/*
 * Binds recyclerViewHierarchy to the view with id recyclerview_hierarchy, and fails if it is
 * absent or has the wrong type. unbind nulls the field once; a repeat call throws because the
 * fragment reference is already cleared.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class HierarchyListFragment_ViewBinding implements Unbinder {
  private HierarchyListFragment fragment;

  public HierarchyListFragment_ViewBinding(HierarchyListFragment fragment, View source) {
    this.fragment = fragment;
    fragment.recyclerViewHierarchy = Utils.findRequiredViewAsType(source, R.id.recyclerview_hierarchy, "field 'recyclerViewHierarchy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HierarchyListFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerViewHierarchy = null;
  }
}
