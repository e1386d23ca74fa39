/*
 * Binds AddMedicalDetailsFragment's view fields to views found by id under a root view, and clears
 * them again. The constructor looks up each id and casts it to the field's type; ButterKnife's
 * findRequiredViewAsType uses the description string to report a view that is missing or of the
 * wrong type. unbind first drops its own target reference and then nulls every bound field, so a
 * second call throws instead of silently repeating. Each @BindView field in the fragment has a
 * matching assignment here and a matching null in unbind, so adding a bound field means updating
 * both places.
 */
package org.belneren.mobile99dots.ui.addpatient;

import org.belneren.mobile99dots.R;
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

public class AddMedicalDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect repeated calls.
   */
  private AddMedicalDetailsFragment target;

  @UiThread
  public AddMedicalDetailsFragment_ViewBinding(AddMedicalDetailsFragment target, View source) {
    this.target = target;

    // Assignments happen in declaration order; one missing view stops binding partway through.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.weightBandLabel = Utils.findRequiredViewAsType(source, R.id.weightBandLabel, "field 'weightBandLabel'", TextView.class);
    target.categoryErrorLabel = Utils.findRequiredViewAsType(source, R.id.categoryErrorLabel, "field 'categoryErrorLabel'", TextView.class);
    target.weightBand2 = Utils.findRequiredViewAsType(source, R.id.weightBand2, "field 'weightBand2'", RadioButton.class);
    target.weightBand3 = Utils.findRequiredViewAsType(source, R.id.weightBand3, "field 'weightBand3'", RadioButton.class);
    target.weightBand4 = Utils.findRequiredViewAsType(source, R.id.weightBand4, "field 'weightBand4'", RadioButton.class);
    target.weightBand5 = Utils.findRequiredViewAsType(source, R.id.weightBand5, "field 'weightBand5'", RadioButton.class);
    target.layoutWeighBand = Utils.findRequiredViewAsType(source, R.id.layoutWeighBand, "field 'layoutWeighBand'", LinearLayout.class);
    target.layoutTbCategory = Utils.findRequiredViewAsType(source, R.id.layoutTbCategory, "field 'layoutTbCategory'", LinearLayout.class);
    target.weightBandError = Utils.findRequiredViewAsType(source, R.id.weightBandError, "field 'weightBandError'", TextView.class);
    target.categoryLabel = Utils.findRequiredViewAsType(source, R.id.categoryLabel, "field 'categoryLabel'", TextView.class);
    target.categoryUnknown = Utils.findRequiredViewAsType(source, R.id.categoryUnknown, "field 'categoryUnknown'", RadioButton.class);
    target.category1 = Utils.findRequiredViewAsType(source, R.id.category1, "field 'category1'", RadioButton.class);
    target.category2 = Utils.findRequiredViewAsType(source, R.id.category2, "field 'category2'", RadioButton.class);
    target.category4 = Utils.findRequiredViewAsType(source, R.id.category4, "field 'category4'", RadioButton.class);
    target.dstb = Utils.findRequiredViewAsType(source, R.id.dstb, "field 'dstb'", RadioButton.class);
    target.drtb = Utils.findRequiredViewAsType(source, R.id.drtb, "field 'drtb'", RadioButton.class);
    target.preArtNumber = Utils.findRequiredViewAsType(source, R.id.preArtNumber, "field 'preArtNumber'", EditText.class);
    target.artNumber = Utils.findRequiredViewAsType(source, R.id.artNumber, "field 'artNumber'", EditText.class);
    target.ExternalId1 = Utils.findRequiredViewAsType(source, R.id.ExternalId1, "field 'ExternalId1'", EditText.class);
    target.spinnerNumberOfPills = Utils.findRequiredViewAsType(source, R.id.spinnerNumberOfPills, "field 'spinnerNumberOfPills'", MaterialSpinner.class);
    target.tbNumberLayout = Utils.findRequiredViewAsType(source, R.id.tbNumberLayout, "field 'tbNumberLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicalDetailsFragment target = this.target;
    // A repeated unbind fails fast here before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer holds the
    // fragment.
    this.target = null;

    // Nulling the views lets the view hierarchy be collected while the fragment instance lives on.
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
