/*
 * Looks up the four views that StaffDetailsActivity marks with @BindView and assigns them to its
 * fields; unbind clears those fields again. Each lookup goes through findRequiredViewAsType, so a
 * missing id or a view of another type fails at bind time rather than showing up later as a null
 * field.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.belneren.mobile99dots.R;

public class StaffDetailsActivity_ViewBinding implements Unbinder {
  private StaffDetailsActivity target;

  public StaffDetailsActivity_ViewBinding(StaffDetailsActivity target) {
    // With no explicit root, the window's decor view is searched, which covers all content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StaffDetailsActivity_ViewBinding(StaffDetailsActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading_indicator, "field 'progressBar'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.fabAddStaff = Utils.findRequiredViewAsType(source, R.id.fab_add_staff, "field 'fabAddStaff'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    StaffDetailsActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.fabAddStaff = null;
  }
}
