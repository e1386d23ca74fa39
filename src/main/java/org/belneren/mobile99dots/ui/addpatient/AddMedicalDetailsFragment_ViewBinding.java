package org.belneren.mobile99dots.ui.addpatient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Fills the fragment's view fields from the inflated view and clears them in unbind. The fields
 * are unusable before construction and after unbind.
 */
public class AddMedicalDetailsFragment_ViewBinding implements Unbinder {
  private AddMedicalDetailsFragment target;

  @UiThread
  public AddMedicalDetailsFragment_ViewBinding(AddMedicalDetailsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, throws instead of leaving
    // the field null.
    target.scrollView = Utils.findRequiredViewAsType(source, 2131363392, "field 'scrollView'", ScrollView.class);
    target.weightBandLabel = Utils.findRequiredViewAsType(source, 2131363853, "field 'weightBandLabel'", TextView.class);
    target.categoryErrorLabel = Utils.findRequiredViewAsType(source, 2131362390, "field 'categoryErrorLabel'", TextView.class);
    target.weightBand2 = Utils.findRequiredViewAsType(source, 2131363848, "field 'weightBand2'", RadioButton.class);
    target.weightBand3 = Utils.findRequiredViewAsType(source, 2131363849, "field 'weightBand3'", RadioButton.class);
    target.weightBand4 = Utils.findRequiredViewAsType(source, 2131363850, "field 'weightBand4'", RadioButton.class);
    target.weightBand5 = Utils.findRequiredViewAsType(source, 2131363851, "field 'weightBand5'", RadioButton.class);
    target.layoutWeighBand = Utils.findRequiredViewAsType(source, 2131362698, "field 'layoutWeighBand'", LinearLayout.class);
    target.layoutTbCategory = Utils.findRequiredViewAsType(source, 2131362688, "field 'layoutTbCategory'", LinearLayout.class);
    target.weightBandError = Utils.findRequiredViewAsType(source, 2131363852, "field 'weightBandError'", TextView.class);
    target.categoryLabel = Utils.findRequiredViewAsType(source, 2131363552, "field 'categoryLabel'", TextView.class);
    target.categoryUnknown = Utils.findRequiredViewAsType(source, 2131363553, "field 'categoryUnknown'", RadioButton.class);
    target.category1 = Utils.findRequiredViewAsType(source, 2131363547, "field 'category1'", RadioButton.class);
    target.category2 = Utils.findRequiredViewAsType(source, 2131363548, "field 'category2'", RadioButton.class);
    target.category4 = Utils.findRequiredViewAsType(source, 2131363549, "field 'category4'", RadioButton.class);
    target.dstb = Utils.findRequiredViewAsType(source, 2131363551, "field 'dstb'", RadioButton.class);
    target.drtb = Utils.findRequiredViewAsType(source, 2131363550, "field 'drtb'", RadioButton.class);
    target.preArtNumber = Utils.findRequiredViewAsType(source, 2131362951, "field 'preArtNumber'", EditText.class);
    target.artNumber = Utils.findRequiredViewAsType(source, 2131361931, "field 'artNumber'", EditText.class);
    target.ExternalId1 = Utils.findRequiredViewAsType(source, 2131363554, "field 'ExternalId1'", EditText.class);
    target.spinnerNumberOfPills = Utils.findRequiredViewAsType(source, 2131363449, "field 'spinnerNumberOfPills'", MaterialSpinner.class);
    target.tbNumberLayout = Utils.findRequiredViewAsType(source, 2131363618, "field 'tbNumberLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicalDetailsFragment target = this.target;
    // A second unbind fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first so a repeat call reaches the check above.
    this.target = null;

    // After this, any view access in the fragment throws NullPointerException, so listeners and
    // callbacks must not run past unbind.
    target.scrollView = null;
    target.weightBandLabel = null;
    target.categoryErrorLabel = null;
    target.weightBand2 = null;
    target.weightBand3 = null;
    target.weightBand4 = null;
    target.weightBand5 = null;
    target.layoutWeighBand = null;
    target.layoutTbCategory = null;
    target.weightBandError = null;
    target.categoryLabel = null;
    target.categoryUnknown = null;
    target.category1 = null;
    target.category2 = null;
    target.category4 = null;
    target.dstb = null;
    target.drtb = null;
    target.preArtNumber = null;
    target.artNumber = null;
    target.ExternalId1 = null;
    target.spinnerNumberOfPills = null;
    target.tbNumberLayout = null;
  }
}
