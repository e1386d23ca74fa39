/*
 * Binds RefillsProductView's view fields and its remove click handler by id lookup inside a source
 * view, and releases them again in unbind. The one-argument constructor uses the target as its own
 * source, so ids are looked up inside the card's inflated layout. Each required lookup throws with
 * the field's name if its id is missing or its view has another type.
 */
package org.belneren.mobile99dots.ui.views;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class RefillsProductView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RefillsProductView target;

  /**
   * Kept only so unbind can detach the click listener installed on it.
   */
  private View clickableView;

  public RefillsProductView_ViewBinding(RefillsProductView target) {
    this(target, target);
  }

  public RefillsProductView_ViewBinding(RefillsProductView target, View source) {
    this.target = target;

    target.productNo = Utils.findRequiredViewAsType(source, R.id.productNo, "field 'productNo'", TextView.class);
    View view;
    // One lookup serves both the remove field and the click handler.
    view = Utils.findRequiredView(source, R.id.remove, "field 'remove' and method 'remove'");
    target.remove = Utils.castView(view, R.id.remove, "field 'remove'", TextView.class);
    clickableView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a rapid
    // double tap calls remove once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remove();
      }
    });
    target.radioGroupProductType = Utils.findRequiredViewAsType(source, R.id.radioGroupProductType, "field 'radioGroupProductType'", RadioGroup.class);
    target.errorProductType = Utils.findRequiredView(source, R.id.errorProductType, "field 'errorProductType'");
    target.radioGroupAdultPed = Utils.findRequiredViewAsType(source, R.id.radioGroupAdultPed, "field 'radioGroupAdultPed'", RadioGroup.class);
    target.errorAdultPed = Utils.findRequiredView(source, R.id.errorAdultPed, "field 'errorAdultPed'");
    target.spinnerProductName = Utils.findRequiredViewAsType(source, R.id.spinnerProductName, "field 'spinnerProductName'", MaterialSpinner.class);
    target.spinnerWeightBand = Utils.findRequiredViewAsType(source, R.id.spinnerWeightBand, "field 'spinnerWeightBand'", MaterialSpinner.class);
    target.editTextNumberOfUnits = Utils.findRequiredViewAsType(source, R.id.editTextNumberOfUnits, "field 'editTextNumberOfUnits'", TextInputEditText.class);
    target.etNumberOfDays = Utils.findRequiredViewAsType(source, R.id.etNumberOfDays, "field 'etNumberOfDays'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    RefillsProductView target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNo = null;
    target.remove = null;
    target.radioGroupProductType = null;
    target.errorProductType = null;
    target.radioGroupAdultPed = null;
    target.errorAdultPed = null;
    target.spinnerProductName = null;
    target.spinnerWeightBand = null;
    target.editTextNumberOfUnits = null;
    target.etNumberOfDays = null;

    // Detaching the listener stops later clicks from reaching the released target.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
