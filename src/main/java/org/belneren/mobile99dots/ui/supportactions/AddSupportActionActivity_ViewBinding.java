/*
 * Connects the view fields of AddSupportActionActivity to the views of its layout and wires four
 * click handlers. The date field and the date button both call selectDate, while the add and
 * cancel buttons call add and cancel. The constructor must run after the layout is set, because
 * every lookup is required and throws when a view is absent or has the wrong type, using the
 * description string to say which field or method failed. unbind reverses all of this by nulling
 * the fields and detaching the listeners, and it may be called only once.
 */
package org.belneren.mobile99dots.ui.supportactions;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class AddSupportActionActivity_ViewBinding implements Unbinder {
  private AddSupportActionActivity target;

  private View editTextDateView;

  private View buttonDateView;

  private View buttonAddView;

  private View buttonCancelView;

  @UiThread
  public AddSupportActionActivity_ViewBinding(AddSupportActionActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSupportActionActivity_ViewBinding(final AddSupportActionActivity target, View source) {
    this.target = target;

    View view;
    target.snackBarFrame = Utils.findRequiredView(source, R.id.no_connection_view, "field 'snackBarFrame'");
    target.textChooseAction = Utils.findRequiredViewAsType(source, R.id.header_choose_action, "field 'textChooseAction'", TextView.class);
    target.iconCall = Utils.findRequiredViewAsType(source, R.id.option_call, "field 'iconCall'", TextView.class);
    target.textCall = Utils.findRequiredViewAsType(source, R.id.text_option_call, "field 'textCall'", TextView.class);
    target.iconHomeVisit = Utils.findRequiredViewAsType(source, R.id.option_home_visit, "field 'iconHomeVisit'", TextView.class);
    target.textHomeVisit = Utils.findRequiredViewAsType(source, R.id.text_option_home_visit, "field 'textHomeVisit'", TextView.class);
    target.iconFacilityVisit = Utils.findRequiredViewAsType(source, R.id.option_facility_visit, "field 'iconFacilityVisit'", TextView.class);
    target.textFacilityVisit = Utils.findRequiredViewAsType(source, R.id.text_option_facility_visit, "field 'textFacilityVisit'", TextView.class);
    target.textLayoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'textLayoutDate'", TextInputLayout.class);
    // The edit text is looked up once and serves both as a field and as a click target; its
    // description names both uses, so a failure reports each of them.
    view = Utils.findRequiredView(source, R.id.edit_date, "field 'editTextDate' and method 'selectDate'");
    target.editTextDate = Utils.castView(view, R.id.edit_date, "field 'editTextDate'", EditText.class);
    editTextDateView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap opens one date picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_date, "field 'buttonDate' and method 'selectDate'");
    target.buttonDate = Utils.castView(view, R.id.button_date, "field 'buttonDate'", Button.class);
    buttonDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    target.spinnerSubAction = Utils.findRequiredViewAsType(source, R.id.spinner_sub_action, "field 'spinnerSubAction'", MaterialSpinner.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'textComments'", EditText.class);
    // Add and cancel have no field; only the view is kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button_add, "method 'add'");
    buttonAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancel'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target also marks whether bindings are active. Since it is nulled first, a second unbind
    // throws instead of touching the views again.
    AddSupportActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snackBarFrame = null;
    target.textChooseAction = null;
    target.iconCall = null;
    target.textCall = null;
    target.iconHomeVisit = null;
    target.textHomeVisit = null;
    target.iconFacilityVisit = null;
    target.textFacilityVisit = null;
    target.textLayoutDate = null;
    target.editTextDate = null;
    target.buttonDate = null;
    target.spinnerSubAction = null;
    target.textComments = null;

    // Removing the listeners stops the views from holding on to this binding and, through it, the
    // activity.
    editTextDateView.setOnClickListener(null);
    editTextDateView = null;
    buttonDateView.setOnClickListener(null);
    buttonDateView = null;
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
