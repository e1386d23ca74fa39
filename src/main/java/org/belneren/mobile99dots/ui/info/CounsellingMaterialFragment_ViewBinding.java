/*
 * Assigns CounsellingMaterialFragment's recyclerView from the source view by ID, failing when the
 * view is missing or has another type. unbind nulls the field and throws if called a second time.
 */
package org.belneren.mobile99dots.ui.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class CounsellingMaterialFragment_ViewBinding implements Unbinder {
    private CounsellingMaterialFragment target;

    public CounsellingMaterialFragment_ViewBinding(CounsellingMaterialFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CounsellingMaterialFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
