/*
 * Binds the annotated view fields of PatientReopenCaseActivity to views looked up by id. It also
 * wires two click handlers: the end-date field calls selectTreatmentEndDate and the reopen button
 * calls reopenCase. The one-argument constructor searches the activity's decor view. unbind clears
 * every field and both listeners, and it may run only once per binding.
 */
package org.belneren.mobile99dots.ui.details;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class PatientReopenCaseActivity_ViewBinding implements Unbinder {
  private PatientReopenCaseActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners.
   */
  private View editEndDateView;

  private View reopenButtonView;

  public PatientReopenCaseActivity_ViewBinding(PatientReopenCaseActivity target) {
    // Searching from the decor view covers the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  public PatientReopenCaseActivity_ViewBinding(PatientReopenCaseActivity target, View source) {
    this.target = target;

    View view;
    // Throws when a view is missing or of the wrong type; the quoted text names the field in that
    // error.
    target.textViewPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'textViewPatientName'", TextView.class);
    target.textViewPatientId = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_app, "field 'textViewPatientId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_text_treatment_end_date, "field 'editEndDate' and method 'selectTreatmentEndDate'");
    target.editEndDate = Utils.castView(view, R.id.edit_text_treatment_end_date, "field 'editEndDate'", TextInputEditText.class);
    editEndDateView = view;
    // The debouncing listener drops a click that arrives right after one already handled, so a
    // double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTreatmentEndDate();
      }
    });
    target.inputLayoutEndDate = Utils.findRequiredViewAsType(source, R.id.input_layout_treatment_end_date, "field 'inputLayoutEndDate'", TextInputLayout.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_text_add_note, "field 'editNote'", TextInputEditText.class);
    target.snackBarFrame = Utils.findRequiredView(source, R.id.root_view, "field 'snackBarFrame'");
    view = Utils.findRequiredView(source, R.id.button_reopen, "field 'reopenButton' and method 'reopenCase'");
    target.reopenButton = Utils.castView(view, R.id.button_reopen, "field 'reopenButton'", Button.class);
    reopenButtonView = view;
    // The same debouncing keeps a double tap from sending two reopen requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reopenCase();
      }
    });
    // The spinner gets no click binding here; its selection handling is set up by the activity.
    target.spinnerSelectMermImei = Utils.findRequiredViewAsType(source, R.id.spinner_select_merm_imei, "field 'spinnerSelectMermImei'", MaterialSpinner.class);
  }

  @Override
  public void unbind() {
    PatientReopenCaseActivity target = this.target;
    // A second unbind fails with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPatientName = null;
    target.textViewPatientId = null;
    target.editEndDate = null;
    target.inputLayoutEndDate = null;
    target.editNote = null;
    target.snackBarFrame = null;
    target.reopenButton = null;
    target.spinnerSelectMermImei = null;

    // Listeners are removed through the kept references, because the target's fields were nulled
    // just above.
    editEndDateView.setOnClickListener(null);
    editEndDateView = null;
    reopenButtonView.setOnClickListener(null);
    reopenButtonView = null;
  }
}
