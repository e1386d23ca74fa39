/*
 * Binds the fragment's rootLayout field to the view with id rootLayout in the given source view.
 * The constructor fails if that view is missing or has another type, and unbind clears the field.
 */
package org.belneren.mobile99dots.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

/**
 * Bindings for {@link HierarchySelectionFragment}
 */
public class HierarchySelectionFragment_ViewBinding implements Unbinder {

    private HierarchySelectionFragment target;

    public HierarchySelectionFragment_ViewBinding(HierarchySelectionFragment target, View source) {
        this.target = target;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HierarchySelectionFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rootLayout = null;
    }
}
