/*
 * Connects AddDstResultFragment's annotated fields to the views of an inflated layout and clears
 * them again. The constructor resolves scrollView and then each of the fifteen radio groups
 * together with its error view, 31 lookups in all. It writes straight into the fragment's
 * package-private fields, which is why it lives in the same package. unbind nulls those same 31
 * fields and may be called only once.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class AddDstResultFragment_ViewBinding implements Unbinder {
    /**
     * This holds the bound fragment until unbind clears it, and a null value marks the binding as
     * already released.
     */
    private AddDstResultFragment target;

    public AddDstResultFragment_ViewBinding(AddDstResultFragment target, View source) {
        this.target = target;

        // scrollView is resolved first. After it, every group is followed by its error view, the
        // same pairing the fragment's refreshValidity uses.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.radioGroupCulture = Utils.findRequiredViewAsType(source, R.id.radio_group_culture, "field 'radioGroupCulture'", RadioGroup.class);
        // The error views are fetched as plain View, since the fragment only toggles their
        // visibility.
        target.errorRadioCulture = Utils.findRequiredView(source, R.id.error_radio_culture, "field 'errorRadioCulture'");
        target.radioGroupH = Utils.findRequiredViewAsType(source, R.id.radio_group_h, "field 'radioGroupH'", RadioGroup.class);
        target.errorRadioH = Utils.findRequiredView(source, R.id.error_radio_h, "field 'errorRadioH'");
        target.radioGroupR = Utils.findRequiredViewAsType(source, R.id.radio_group_r, "field 'radioGroupR'", RadioGroup.class);
        target.errorRadioR = Utils.findRequiredView(source, R.id.error_radio_r, "field 'errorRadioR'");
        target.radioGroupE = Utils.findRequiredViewAsType(source, R.id.radio_group_e, "field 'radioGroupE'", RadioGroup.class);
        target.errorRadioE = Utils.findRequiredView(source, R.id.error_radio_e, "field 'errorRadioE'");
        target.radioGroupZ = Utils.findRequiredViewAsType(source, R.id.radio_group_z, "field 'radioGroupZ'", RadioGroup.class);
        target.errorRadioZ = Utils.findRequiredView(source, R.id.error_radio_z, "field 'errorRadioZ'");
        target.radioGroupKm = Utils.findRequiredViewAsType(source, R.id.radio_group_km, "field 'radioGroupKm'", RadioGroup.class);
        target.errorRadioKm = Utils.findRequiredView(source, R.id.error_radio_km, "field 'errorRadioKm'");
        target.radioGroupCm = Utils.findRequiredViewAsType(source, R.id.radio_group_cm, "field 'radioGroupCm'", RadioGroup.class);
        target.errorRadioCm = Utils.findRequiredView(source, R.id.error_radio_cm, "field 'errorRadioCm'");
        target.radioGroupLfx = Utils.findRequiredViewAsType(source, R.id.radio_group_lfx, "field 'radioGroupLfx'", RadioGroup.class);
        target.errorRadioLfx = Utils.findRequiredView(source, R.id.error_radio_lfx, "field 'errorRadioLfx'");
        target.radioGroupMfx5 = Utils.findRequiredViewAsType(source, R.id.radio_group_mfx5, "field 'radioGroupMfx5'", RadioGroup.class);
        target.errorRadioMfx5 = Utils.findRequiredView(source, R.id.error_radio_mfx5, "field 'errorRadioMfx5'");
        target.radioGroupMfx2 = Utils.findRequiredViewAsType(source, R.id.radio_group_mfx2, "field 'radioGroupMfx2'", RadioGroup.class);
        target.errorRadioMfx2 = Utils.findRequiredView(source, R.id.error_radio_mfx2, "field 'errorRadioMfx2'");
        target.radioGroupLzd = Utils.findRequiredViewAsType(source, R.id.radio_group_lzd, "field 'radioGroupLzd'", RadioGroup.class);
        target.errorRadioLzd = Utils.findRequiredView(source, R.id.error_radio_lzd, "field 'errorRadioLzd'");
        target.radioGroupEto = Utils.findRequiredViewAsType(source, R.id.radio_group_eto, "field 'radioGroupEto'", RadioGroup.class);
        target.errorRadioEto = Utils.findRequiredView(source, R.id.error_radio_eto, "field 'errorRadioEto'");
        target.radioGroupPas = Utils.findRequiredViewAsType(source, R.id.radio_group_pas, "field 'radioGroupPas'", RadioGroup.class);
        target.errorRadioPas = Utils.findRequiredView(source, R.id.error_radio_pas, "field 'errorRadioPas'");
        target.radioGroupCfz = Utils.findRequiredViewAsType(source, R.id.radio_group_cfz, "field 'radioGroupCfz'", RadioGroup.class);
        target.errorRadioCfz = Utils.findRequiredView(source, R.id.error_radio_cfz, "field 'errorRadioCfz'");
        target.radioGroupBdq = Utils.findRequiredViewAsType(source, R.id.radio_group_bdq, "field 'radioGroupBdq'", RadioGroup.class);
        target.errorRadioBdq = Utils.findRequiredView(source, R.id.error_radio_bdq, "field 'errorRadioBdq'");
    }

    @Override
    public void unbind() {
        // The target is taken into a local and the field cleared before any other work, so a
        // second unbind throws IllegalStateException instead of running again.
        AddDstResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 31 fields, matching the constructor's assignments one for one, are set to null.
        // Afterwards getRadioGroups would stream nulls and refreshValidity would fail, so the
        // fragment must not touch its views once this has run.
        target.scrollView = null;
        target.radioGroupCulture = null;
        target.errorRadioCulture = null;
        target.radioGroupH = null;
        target.errorRadioH = null;
        target.radioGroupR = null;
        target.errorRadioR = null;
        target.radioGroupE = null;
        target.errorRadioE = null;
        target.radioGroupZ = null;
        target.errorRadioZ = null;
        target.radioGroupKm = null;
        target.errorRadioKm = null;
        target.radioGroupCm = null;
        target.errorRadioCm = null;
        target.radioGroupLfx = null;
        target.errorRadioLfx = null;
        target.radioGroupMfx5 = null;
        target.errorRadioMfx5 = null;
        target.radioGroupMfx2 = null;
        target.errorRadioMfx2 = null;
        target.radioGroupLzd = null;
        target.errorRadioLzd = null;
        target.radioGroupEto = null;
        target.errorRadioEto = null;
        target.radioGroupPas = null;
        target.errorRadioPas = null;
        target.radioGroupCfz = null;
        target.errorRadioCfz = null;
        target.radioGroupBdq = null;
        target.errorRadioBdq = null;
    }
}
