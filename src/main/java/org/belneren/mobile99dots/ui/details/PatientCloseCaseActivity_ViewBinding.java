/*
 * Connects PatientCloseCaseActivity's @BindView fields and @OnClick methods to views in its
 * layout, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the search root. The two-argument constructor looks up each view by id and fails with a message
 * naming the field or method when a view is missing or has the wrong type. Each click listener is
 * a ButterKnife DebouncingOnClickListener, which ignores rapid repeated clicks, and forwards to
 * the matching activity method. The views that carry listeners are kept in fields only so that
 * unbind can detach them.
 */
package org.belneren.mobile99dots.ui.details;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.belneren.mobile99dots.R;

public class PatientCloseCaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a second unbind detects this through the
   * null.
   */
  private PatientCloseCaseActivity target;

  /**
   * Kept so unbind can remove the listener; the other listener fields below serve the same purpose
   * for their views.
   */
  private View editEndDateView;

  private View closeButtonView;

  private View radioCuredView;

  private View radioTreatmentFailureView;

  private View radioTreatmentCompleteView;

  private View radioNotEvaluatedView;

  private View radioLostToFollowUpView;

  private View radioRegimenChangedView;

  private View radioOptedOutView;

  private View radioTransferredOutView;

  private View radioDiedView;

  private View radioOtherView;

  /**
   * Searches the whole window, so it must run after setContentView.
   */
  @UiThread
  public PatientCloseCaseActivity_ViewBinding(PatientCloseCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientCloseCaseActivity_ViewBinding(final PatientCloseCaseActivity target, View source) {
    this.target = target;

    View view;
    target.textViewPatientName = Utils.findRequiredViewAsType(source, R.id.textViewPatientName, "field 'textViewPatientName'", TextView.class);
    target.textViewPatientId = Utils.findRequiredViewAsType(source, R.id.textViewPatientId, "field 'textViewPatientId'", TextView.class);
    // Looked up once and then cast, because editEndDate is both a field and a click target; the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.editEndDate, "field 'editEndDate' and method 'selectTreatmentEndDate'");
    target.editEndDate = Utils.castView(view, R.id.editEndDate, "field 'editEndDate'", TextInputEditText.class);
    editEndDateView = view;
    // Tapping the date field opens the date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentEndDate();
      }
    });
    target.inputLayoutEndDate = Utils.findRequiredViewAsType(source, R.id.inputEndDate, "field 'inputLayoutEndDate'", TextInputLayout.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'editNote'", TextInputEditText.class);
    target.snackBarFrame = Utils.findRequiredView(source, R.id.snackBarFrame, "field 'snackBarFrame'");
    target.radioGroupTreatmentOutcome = Utils.findRequiredViewAsType(source, R.id.radioGroupTreatmentOutcome, "field 'radioGroupTreatmentOutcome'", RadioGroup.class);
    target.inputRadioTreatmentOutcome = Utils.findRequiredViewAsType(source, R.id.inputRadioTreatmentOutcome, "field 'inputRadioTreatmentOutcome'", TextInputLayout.class);
    target.textOutcomeExplanation = Utils.findRequiredViewAsType(source, R.id.textOutcomeExplanation, "field 'textOutcomeExplanation'", TextView.class);
    target.textOutcomeExplanationHeading = Utils.findRequiredViewAsType(source, R.id.textOutcomeExplanationHeading, "field 'textOutcomeExplanationHeading'", TextView.class);
    // The close button is not a field on the activity, so only its view is kept here, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeCase'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCase();
      }
    });
    // Each of the ten outcome buttons calls selectTreatmentOutcome. The radio group's
    // checked-change listener set by the activity runs independently.
    view = Utils.findRequiredView(source, R.id.radioCured, "method 'selectTreatmentOutcome'");
    radioCuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioTreatmentFailure, "method 'selectTreatmentOutcome'");
    radioTreatmentFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioTreatmentComplete, "method 'selectTreatmentOutcome'");
    radioTreatmentCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioNotEvaluated, "method 'selectTreatmentOutcome'");
    radioNotEvaluatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioLostToFollowUp, "method 'selectTreatmentOutcome'");
    radioLostToFollowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioRegimenChanged, "method 'selectTreatmentOutcome'");
    radioRegimenChangedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioOptedOut, "method 'selectTreatmentOutcome'");
    radioOptedOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioTransferredOut, "method 'selectTreatmentOutcome'");
    radioTransferredOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioDied, "method 'selectTreatmentOutcome'");
    radioDiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioOther, "method 'selectTreatmentOutcome'");
    radioOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTreatmentOutcome();
      }
    });
  }

  /**
   * Throws IllegalStateException if called twice. It clears target first, sets every bound field
   * on the activity to null and detaches each click listener, so the views no longer call back
   * into the activity. Code that reads the bound fields after this point gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PatientCloseCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPatientName = null;
    target.textViewPatientId = null;
    target.editEndDate = null;
    target.inputLayoutEndDate = null;
    target.editNote = null;
    target.snackBarFrame = null;
    target.radioGroupTreatmentOutcome = null;
    target.inputRadioTreatmentOutcome = null;
    target.textOutcomeExplanation = null;
    target.textOutcomeExplanationHeading = null;

    // Each listener is removed before the reference to its view is dropped, since the reference is
    // needed to reach the view.
    editEndDateView.setOnClickListener(null);
    editEndDateView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    radioCuredView.setOnClickListener(null);
    radioCuredView = null;
    radioTreatmentFailureView.setOnClickListener(null);
    radioTreatmentFailureView = null;
    radioTreatmentCompleteView.setOnClickListener(null);
    radioTreatmentCompleteView = null;
    radioNotEvaluatedView.setOnClickListener(null);
    radioNotEvaluatedView = null;
    radioLostToFollowUpView.setOnClickListener(null);
    radioLostToFollowUpView = null;
    radioRegimenChangedView.setOnClickListener(null);
    radioRegimenChangedView = null;
    radioOptedOutView.setOnClickListener(null);
    radioOptedOutView = null;
    radioTransferredOutView.setOnClickListener(null);
    radioTransferredOutView = null;
    radioDiedView.setOnClickListener(null);
    radioDiedView = null;
    radioOtherView.setOnClickListener(null);
    radioOtherView = null;
  }
}
