/*
 * Wires a ValidateRefillFragment to its layout. The constructor looks up each view by id, stores
 * the text fields on the fragment, and routes clicks on both the date field and the select-date
 * button to selectDateValidation. unbind reverses this by nulling the fragment's fields and
 * detaching both listeners, and it may run only once.
 */
package org.belneren.mobile99dots.ui.refills;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import org.belneren.mobile99dots.R;

public class ValidateRefillFragment_ViewBinding implements Unbinder {
  private ValidateRefillFragment target;

  /**
   * Kept only so that unbind can detach the click listeners later.
   */
  private View dateValidationView;
  private View selectDateButton;

  public ValidateRefillFragment_ViewBinding(final ValidateRefillFragment target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the layout lacks this id.
    target.textChemistId = Utils.findRequiredViewAsType(source, R.id.textChemistId, "field 'textChemistId'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textDateValidation, "field 'textDateValidation' and method 'selectDateValidation'");
    target.textDateValidation = Utils.castView(view, R.id.textDateValidation, "field 'textDateValidation'", TextInputEditText.class);
    dateValidationView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap is less likely to
    // open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateValidation();
      }
    });
    target.textRemarks = Utils.findRequiredViewAsType(source, R.id.textRemarks, "field 'textRemarks'", TextInputEditText.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.selectDateButton, "method 'selectDateValidation'");
    selectDateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateValidation();
      }
    });
  }

  @Override
  public void unbind() {
    ValidateRefillFragment target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textChemistId = null;
    target.textDateValidation = null;
    target.textRemarks = null;
    target.textAmount = null;

    dateValidationView.setOnClickListener(null);
    dateValidationView = null;
    selectDateButton.setOnClickListener(null);
    selectDateButton = null;
  }
}
