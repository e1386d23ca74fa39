/*
 * Connects a PatientDeleteActivity to its layout by looking up six views and storing them in the
 * activity's fields, then attaching click handlers to the delete button and to the four
 * deletion-reason radio buttons. The constructor must run after the activity's content view is
 * set, because every lookup is required and fails when its id is absent from the given root.
 * unbind reverses both steps: it detaches the listeners and clears the fields, and it can succeed
 * only once per binding.
 */
package org.belneren.mobile99dots.ui.details;

import org.belneren.mobile99dots.R;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PatientDeleteActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses that null to detect a second call.
   */
  private PatientDeleteActivity target;

  /**
   * Clicked views are kept here so unbind can still remove their listeners after the activity's
   * fields have been cleared.
   */
  private View deletePatientView;

  private View firstReasonView;

  private View secondReasonView;

  private View thirdReasonView;

  private View fourthReasonView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's view hierarchy can
   * be found.
   */
  public PatientDeleteActivity_ViewBinding(PatientDeleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientDeleteActivity_ViewBinding(final PatientDeleteActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the target member and goes into the error raised when the id
    // is missing or the view is not of the requested type.
    target.textViewPatientName = Utils.findRequiredViewAsType(source, R.id.textViewPatientName, "field 'textViewPatientName'", TextView.class);
    target.textViewPatientId = Utils.findRequiredViewAsType(source, R.id.textViewPatientId, "field 'textViewPatientId'", TextView.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'editNote'", TextInputEditText.class);
    target.snackBarFrame = Utils.findRequiredView(source, R.id.snackbarFrame, "field 'snackBarFrame'");
    target.radioGroupDeletionReason = Utils.findRequiredViewAsType(source, R.id.radioGroupDeletionReason, "field 'radioGroupDeletionReason'", RadioGroup.class);
    target.inputRadioDeletionReason = Utils.findRequiredViewAsType(source, R.id.inputRadioDeletionReason, "field 'inputRadioDeletionReason'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonDeletePatient, "method 'deletePatient'");
    deletePatientView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a very fast repeat tap does not call deletePatient twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.deletePatient();
      }
    });
    // All four reason buttons call selectReasonForDeletion with no argument, so the chosen reason
    // has to be read from radioGroupDeletionReason rather than from the click.
    view = Utils.findRequiredView(source, R.id.radioDeletionReasonFirst, "method 'selectReasonForDeletion'");
    firstReasonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.selectReasonForDeletion();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioDeletionReasonSecond, "method 'selectReasonForDeletion'");
    secondReasonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.selectReasonForDeletion();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioDeletionReasonThird, "method 'selectReasonForDeletion'");
    thirdReasonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.selectReasonForDeletion();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioDeletionReasonFourth, "method 'selectReasonForDeletion'");
    fourthReasonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.selectReasonForDeletion();
      }
    });
  }

  @Override
  
  public void unbind() {
    PatientDeleteActivity target = this.target;
    // Failing here on a repeated unbind keeps the listener removal below from running against
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPatientName = null;
    target.textViewPatientId = null;
    target.editNote = null;
    target.snackBarFrame = null;
    target.radioGroupDeletionReason = null;
    target.inputRadioDeletionReason = null;

    // Removing each listener drops the anonymous class's hold on the activity, so a view that
    // outlives this binding no longer refers to it.
    deletePatientView.setOnClickListener(null);
    deletePatientView = null;
    firstReasonView.setOnClickListener(null);
    firstReasonView = null;
    secondReasonView.setOnClickListener(null);
    secondReasonView = null;
    thirdReasonView.setOnClickListener(null);
    thirdReasonView = null;
    fourthReasonView.setOnClickListener(null);
    fourthReasonView = null;
  }
}
