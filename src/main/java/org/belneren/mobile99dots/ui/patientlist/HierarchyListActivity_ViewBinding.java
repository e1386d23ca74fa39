/*
 * Binds the activity's five view fields to views in its layout, and clears them again. The
 * one-argument constructor searches the window's decor view, so setContentView must already have
 * run. Each required lookup throws if its id is missing, and the typed lookups also throw if the
 * view has another class. unbind nulls every field and may run only once.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.belneren.mobile99dots.R;

public class HierarchyListActivity_ViewBinding implements Unbinder {
  private HierarchyListActivity target;

  public HierarchyListActivity_ViewBinding(HierarchyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HierarchyListActivity_ViewBinding(HierarchyListActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source,
        R.id.progress_loading, "field 'progressBar'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source,
        R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pagerHierarchies = Utils.findRequiredViewAsType(source,
        R.id.pager_hierarchies, "field 'pagerHierarchies'", ViewPager.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source,
        R.id.bottom_sheet, "field 'bottomSheet'", SummaryBottomSheet.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind() {
    HierarchyListActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tabLayout = null;
    target.pagerHierarchies = null;
    target.bottomSheet = null;
    target.empty = null;
  }
}
