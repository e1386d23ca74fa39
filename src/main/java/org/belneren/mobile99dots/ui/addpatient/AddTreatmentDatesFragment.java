/*
 * Collects the 99DOTS initiation date, the treatment start date and, while the activity is
 * updating, a tentative end date, each picked through a DatePickerDialog and shown as formatted
 * text. Picker callbacks store a Joda LocalDate and set the field text. A merged, debounced stream
 * of those text changes then calls validateDates, which reports the result through setValid.
 * saveInput loads dates from an AddEditPatientInput and populateFields writes them back, so the
 * LocalDate fields, not the text, hold the values. onCreate injects userManager, which
 * onViewCreated later reads.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.LocalDate;

public class AddTreatmentDatesFragment extends AbstractAddPatientFragment {

    /**
     * Picks the deployment-dependent hint and error wording for the treatment start date.
     */
    @Inject UserManager userManager;

    @BindView(R.id.nndots_init_text) EditText nndotsInitText;
    @BindView(R.id.nndots_init_date_button) Button nndotsInitButton;
    @BindView(R.id.att_init_text) EditText attInitText;
    @BindView(R.id.att_init_button) Button attInitButton;
    @BindView(R.id.view_tentative_end_date) View viewEndDate;
    @BindView(R.id.att_end_text) EditText attEndText;
    @BindView(R.id.att_end_button) Button attEndButton;

    /**
     * The pattern gives an unpadded day, an abbreviated month name and a four-digit year, with
     * month names in the default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
    /**
     * Each selected date is null until a default, a saved input or a picker sets it; validateDates
     * and populateFields read these, never the EditText contents.
     */
    private LocalDate nndotsInitDate;
    private LocalDate attInitDate;
    private LocalDate attEndDate;
    /**
     * Set by saveInput from the patient's stage; when true, the end-date controls are disabled and
     * the end date's not-in-past check is skipped.
     */
    private boolean offTreatment;
    private Disposable dateTextChangesDisposable;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_add_treatment_dates;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateEndDateVisibility();
        // Subscribing before initDefaultDates matters. The stream skips only the value emitted on
        // subscription, so the default texts set next reach validateDates after the debounce.
        observeDateTextChanges();
        initDefaultDates();
    }

    @Override public void onDestroyView() {
        // Disposed before the base teardown so no pending validation touches released views;
        // nulling makes a repeated call do nothing.
        if (dateTextChangesDisposable != null) {
            dateTextChangesDisposable.dispose();
            dateTextChangesDisposable = null;
        }
        super.onDestroyView();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    /**
     * Loads saved values: each non-null date replaces the field and its text, and the end date is
     * taken only while updating. It ends with a direct validateDates call instead of waiting for
     * the debounced stream.
     */
    @Override public void saveInput(AddEditPatientInput input) {
        if (input == null) return;
        if (input.getEnrollmentDate() != null) {
            nndotsInitDate = input.getEnrollmentDate();
            nndotsInitText.setText(dateFormat.format(nndotsInitDate.toDate()));
        }
        if (input.getTbTreatmentStartDate() != null) {
            attInitDate = input.getTbTreatmentStartDate();
            attInitText.setText(dateFormat.format(attInitDate.toDate()));
        }
        if (isActivityUpdating() && input.getEndDate() != null) {
            attEndDate = input.getEndDate();
            attEndText.setText(dateFormat.format(attEndDate.toDate()));
        }
        offTreatment = input.getStage().equals(Patient.Stage.OFF_TREATMENT.toString());
        attEndButton.setEnabled(!offTreatment);
        attEndText.setEnabled(!offTreatment);
        validateDates();
    }

    /**
     * The end date is written only while updating; otherwise the input keeps whatever end date it
     * already had.
     */
    @Override public void populateFields(AddEditPatientInput input) {
        if (input == null) return;
        input.setEnrollmentDate(nndotsInitDate);
        input.setTbTreatmentStartDate(attInitDate);
        if (isActivityUpdating()) {
            input.setEndDate(attEndDate);
        }
    }

    @OnClick({R.id.nndots_init_text, R.id.nndots_init_date_button}) protected void select99dotsInitDate() {
        // The picker opens on the held date, or today if none is held. It is bounded from the
        // treatment start date up to now, matching the checks in validateDates.
        LocalDate date = nndotsInitDate == null ? new LocalDate() : nndotsInitDate;

        // Joda months run 1 to 12 and DatePicker months run 0 to 11, hence minus one here and plus
        // one in the callbacks: March goes in as 2 and comes back as 3.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, year, month, dayOfMonth) -> onNndotsDateSet(view, year, month, dayOfMonth),
                date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.getDatePicker().setMinDate(attInitDate.toDate().getTime());
        datePickerDialog.show();
    }

    @OnClick({R.id.att_init_text, R.id.att_init_button}) protected void selectAttInitDate() {
        LocalDate date = attInitDate == null ? new LocalDate() : attInitDate;
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, year, month, dayOfMonth) -> onAttInitDateSet(view, year, month, dayOfMonth),
                date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        datePickerDialog.getDatePicker().setMaxDate(nndotsInitDate.toDate().getTime());
        datePickerDialog.show();
    }

    @OnClick({R.id.att_end_text, R.id.att_end_button}) protected void selectAttEndDate() {
        // Defaults to tomorrow, the earliest day the picker allows and the earliest day that
        // passes validateDates for a patient on treatment.
        LocalDate date = attEndDate == null ? new LocalDate().plusDays(1) : attEndDate;

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, year, month, dayOfMonth) -> onAttEndDateSet(view, year, month, dayOfMonth),
                date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        datePickerDialog.getDatePicker().setMinDate(new LocalDate().plusDays(1).toDate().getTime());
        datePickerDialog.show();
    }

    /**
     * Each callback only stores the date and sets the text; validation follows through the
     * text-change stream.
     */
    private void onNndotsDateSet(DatePicker datePicker, int year, int month, int day) {
        nndotsInitDate = new LocalDate(year, month + 1, day);
        nndotsInitText.setText(dateFormat.format(nndotsInitDate.toDate()));
    }

    private void onAttInitDateSet(DatePicker datePicker, int year, int month, int day) {
        attInitDate = new LocalDate(year, month + 1, day);
        attInitText.setText(dateFormat.format(attInitDate.toDate()));
    }

    private void onAttEndDateSet(DatePicker datePicker, int year, int month, int day) {
        attEndDate = new LocalDate(year, month + 1, day);
        attEndText.setText(dateFormat.format(attEndDate.toDate()));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each pass shows at most one
     * message. The 99DOTS date must be present, not in the future and, while updating, not after
     * the end date. The start date must be present and not after the 99DOTS date. While updating,
     * the end date must be present and, unless the patient is off treatment, no earlier than
     * tomorrow. Only a full pass calls setValid(true).
     */
    private void validateDates() {
        clearError(nndotsInitText);
        clearError(attInitText);
        if (nndotsInitDate == null) {
            showError(nndotsInitText, getString(R.string.error_field_required));
            setValid(false);
            return;
        } else if (nndotsInitDate.isAfter(new LocalDate())) {
            showError(nndotsInitText, "99DOTS initiation cannot be in the future");
            setValid(false);
            return;
        } else if (isActivityUpdating() && attEndDate != null && (nndotsInitDate.isAfter(attEndDate))) {
                showError(nndotsInitText, "99DOTS initiation cannot be greater than end date");
                setValid(false);
                return;
        }

        if (attInitDate == null) {
            showError(attInitText, getString(R.string.error_field_required));
            setValid(false);
            return;
        } else if (attInitDate.isAfter(nndotsInitDate)) {
            if (userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries())) {
                showError(attInitText, "TB Treatment start date cannot be after 99DOTS initiation");
            } else {
                showError(attInitText, "ATT initiation cannot be after 99DOTS initiation");
            }
            setValid(false);
            return;
        }

        if (isActivityUpdating()) {
            clearError(attEndText);
            if (attEndDate == null) {
                showError(attEndText, getString(R.string.error_field_required));
                setValid(false);
                return;
            } else if (!offTreatment && attEndDate.isBefore(new LocalDate().plusDays(1))) {
                showError(attEndText, "Tentative Treatment End date cannot be in past, "
                        + "you may want to close the case");
                setValid(false);
                return;
            }
        }

        setValid(true);
    }

    /**
     * Matches the isActivityUpdating gating of the end date in saveInput, populateFields and
     * validateDates.
     */
    private void updateEndDateVisibility() {
        if (isActivityUpdating()) {
            viewEndDate.setVisibility(View.VISIBLE);
        } else {
            viewEndDate.setVisibility(View.GONE);
        }
    }

    /**
     * Fills only dates that are still null, using today, which passes both start-date checks. The
     * hint cast assumes the EditText sits two levels inside its TextInputLayout.
     */
    private void initDefaultDates() {
        if (nndotsInitDate == null) {
            nndotsInitDate = new LocalDate();
            nndotsInitText.setText(dateFormat.format(nndotsInitDate.toDate()));
        }
        if (attInitDate == null) {
            attInitDate = new LocalDate();
            attInitText.setText(dateFormat.format(attInitDate.toDate()));
        }
        if (userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries())) {
            ((TextInputLayout) attInitText.getParent().getParent())
                    .setHint(getResources().getString(R.string.patient_basic_info_fragment_treatment_start));
        }
    }

    private void observeDateTextChanges() {
        // textChanges emits the current text on subscription, and skip(1) drops it. The 50 ms
        // debounce turns a burst of edits into one validation. debounce delivers off the main
        // thread, so observeOn moves work back there before views are touched. Errors go to
        // Util.reportError.
        dateTextChangesDisposable = RxTextView.textChanges(nndotsInitText).skip(1)
                .mergeWith(RxTextView.textChanges(attInitText).skip(1))
                .mergeWith(RxTextView.textChanges(attEndText).skip(1))
                .debounce(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> onDateTextChanged(aVoid),
                        Util::reportError);
    }

    /**
     * The text is ignored; every change revalidates all dates from the held fields.
     */
    private void onDateTextChanged(CharSequence charSequence) throws Throwable {
        validateDates();
    }
}
