/*
 * Binds the fragment's spinners, progress bars and layouts to views found by id, and clears them
 * again on unbind.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class AddFollowupLocationFragment_ViewBinding implements Unbinder {
    private AddFollowupLocationFragment target;

    /**
     * Each lookup requires the view to exist and to have the expected type; the quoted field name
     * is used in the error message when it does not.
     */
    public AddFollowupLocationFragment_ViewBinding(AddFollowupLocationFragment target, View source) {
        this.target = target;

        target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.stateSpinner, "field 'stateSpinner'", MaterialSpinner.class);
        target.districtSpinner = Utils.findRequiredViewAsType(source, R.id.districtSpinner, "field 'districtSpinner'", MaterialSpinner.class);
        target.tuSpinner = Utils.findRequiredViewAsType(source, R.id.tuSpinner, "field 'tuSpinner'", MaterialSpinner.class);
        target.phiSpinner = Utils.findRequiredViewAsType(source, R.id.phiSpinner, "field 'phiSpinner'", MaterialSpinner.class);
        target.stateProgress = Utils.findRequiredViewAsType(source, R.id.stateProgress, "field 'stateProgress'", ProgressBar.class);
        target.districtProgress = Utils.findRequiredViewAsType(source, R.id.districtProgress, "field 'districtProgress'", ProgressBar.class);
        target.tuProgress = Utils.findRequiredViewAsType(source, R.id.tuProgress, "field 'tuProgress'", ProgressBar.class);
        target.phiProgress = Utils.findRequiredViewAsType(source, R.id.phiProgress, "field 'phiProgress'", ProgressBar.class);
        target.tuLayout = Utils.findRequiredView(source, R.id.tuLayout, "field 'tuLayout'");
        target.phiLayout = Utils.findRequiredView(source, R.id.phiLayout, "field 'phiLayout'");
    }

    /**
     * Nulls every bound field so a later posted task can detect an unbound view; after the first
     * call the target is null, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        AddFollowupLocationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateSpinner = null;
        target.districtSpinner = null;
        target.tuSpinner = null;
        target.phiSpinner = null;
        target.stateProgress = null;
        target.districtProgress = null;
        target.tuProgress = null;
        target.phiProgress = null;
        target.tuLayout = null;
        target.phiLayout = null;
    }
}
