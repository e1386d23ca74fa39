/*
 * Connects the fragment's annotated view fields to its inflated layout and later releases them.
 * The constructor looks up each view by id under the given root and assigns it to the matching
 * field of target. unbind sets the same fields back to null so the fragment holds no views after
 * teardown, and it can succeed only once per binding.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ab.radiogroupes.RadioGroupErrorSupport;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.apptik.widget.multiselectspinner.MultiSelectSpinner;

import org.belneren.mobile99dots.R;

public class AddTestReasonFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind, which nulls it; a null value marks the binding as already cleared.
     */
    private AddTestReasonFragment target;

    /**
     * Each lookup raises an error naming the quoted field if the id is missing under source or the
     * view has another type. The layout must therefore contain all fifteen ids with these view
     * types.
     */
    public AddTestReasonFragment_ViewBinding(AddTestReasonFragment target, View source) {
        this.target = target;

        target.spinnerTestReason = Utils.findRequiredViewAsType(source, R.id.spinner_test_reason, "field 'spinnerTestReason'", MaterialSpinner.class);
        target.spinnerPredominantSymptom = Utils.findRequiredViewAsType(source, R.id.spinner_predominant_symptom, "field 'spinnerPredominantSymptom'", MaterialSpinner.class);
        target.layoutCommonDstbDrtb = Utils.findRequiredViewAsType(source, R.id.layout_common_dstb_drtb, "field 'layoutCommonDstbDrtb'", LinearLayout.class);
        target.layoutDrtb = Utils.findRequiredViewAsType(source, R.id.layout_drtb, "field 'layoutDrtb'", LinearLayout.class);
        target.layoutDstb = Utils.findRequiredViewAsType(source, R.id.layout_dstb, "field 'layoutDstb'", LinearLayout.class);
        target.spinnerFollowUpDrtb = Utils.findRequiredViewAsType(source, R.id.spinner_follow_up_drtb, "field 'spinnerFollowUpDrtb'", MaterialSpinner.class);
        target.textFollowUpDrtbDesign = Utils.findRequiredViewAsType(source, R.id.text_follow_up_drtb_design, "field 'textFollowUpDrtbDesign'", TextInputLayout.class);
        target.textFollowUpDRTB = Utils.findRequiredViewAsType(source, R.id.text_follow_up_drtb, "field 'textFollowUpDRTB'", TextInputEditText.class);
        target.spinnerFollowUpDstb = Utils.findRequiredViewAsType(source, R.id.spinner_follow_up_dstb, "field 'spinnerFollowUpDstb'", MaterialSpinner.class);
        target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", LinearLayout.class);
        target.testReasonDuration = Utils.findRequiredViewAsType(source, R.id.test_reason_duration, "field 'testReasonDuration'", TextInputLayout.class);
        target.testReasonHcpVisits = Utils.findRequiredViewAsType(source, R.id.test_reason_hcp_visits, "field 'testReasonHcpVisits'", TextInputLayout.class);
        target.multiselectSpinnerDrtb = Utils.findRequiredViewAsType(source, R.id.multiselect_spinner_drtb, "field 'multiselectSpinnerDrtb'", MultiSelectSpinner.class);
        target.multiselectSpinnerDstb = Utils.findRequiredViewAsType(source, R.id.multiselect_spinner_dstb, "field 'multiselectSpinnerDstb'", MultiSelectSpinner.class);
        target.radioGroupHistory = Utils.findRequiredViewAsType(source, R.id.radio_group_history, "field 'radioGroupHistory'", RadioGroupErrorSupport.class);
    }

    @Override
    public void unbind() {
        AddTestReasonFragment target = this.target;
        // A second call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call reaches the exception above.
        this.target = null;

        // Each field assigned in the constructor is nulled here; a field added to one list must
        // also be added to the other.
        target.spinnerTestReason = null;
        target.spinnerPredominantSymptom = null;
        target.layoutCommonDstbDrtb = null;
        target.layoutDrtb = null;
        target.layoutDstb = null;
        target.spinnerFollowUpDrtb = null;
        target.textFollowUpDrtbDesign = null;
        target.textFollowUpDRTB = null;
        target.spinnerFollowUpDstb = null;
        target.layoutParent = null;
        target.testReasonDuration = null;
        target.testReasonHcpVisits = null;
        target.multiselectSpinnerDrtb = null;
        target.multiselectSpinnerDstb = null;
        target.radioGroupHistory = null;
    }
}
