/*
 * Assigns CounsellingMaterialsActivity's pager and tabLayout by ID, failing when either view is
 * missing or has another type. The one-argument constructor searches the window's decor view, so
 * it must run after setContentView. unbind nulls both fields and throws on a second call.
 */
package org.belneren.mobile99dots.ui.info;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.belneren.mobile99dots.R;

public class CounsellingMaterialsActivity_ViewBinding implements Unbinder {
    private CounsellingMaterialsActivity target;

    public CounsellingMaterialsActivity_ViewBinding(CounsellingMaterialsActivity target) {
        // Delegates with the decor view as the root, so IDs are looked up across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public CounsellingMaterialsActivity_ViewBinding(CounsellingMaterialsActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.counselling_materials_pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        CounsellingMaterialsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pager = null;
        target.tabLayout = null;
    }
}
