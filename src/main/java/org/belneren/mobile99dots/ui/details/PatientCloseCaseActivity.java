/*
 * Lets a user close a patient's case by choosing a close date, a treatment outcome and an optional
 * note, then sends these to the server. onCreate reads the patient id, name, treatment end date,
 * starting close date and stage from the intent, and fills in the header and date field. The date
 * picker writes closeDate, outcome clicks refresh selectedOutcome, and the radio group listener
 * shows an explanation for the checked outcome. closeCase reads the outcome, runs validateEndDate
 * and validateNote, shows a progress dialog the user cannot cancel, and subscribes to
 * dataManager.closeCase. handleCloseResponse or handleCloseError then dismisses the dialog and
 * either finishes with a toast or shows a snackbar.
 */
package org.belneren.mobile99dots.ui.details;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddPatientResponse;
import org.belneren.mobile99dots.models.CloseCaseInput;
import org.belneren.mobile99dots.models.CloseEpisodeRequest;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.LocalDate;

public class PatientCloseCaseActivity extends BaseActivity {

    @BindView(R.id.textViewPatientName)
    TextView textViewPatientName;
    @BindView(R.id.textViewPatientId)
    TextView textViewPatientId;
    @BindView(R.id.editEndDate)
    TextInputEditText editEndDate;
    @BindView(R.id.inputEndDate)
    TextInputLayout inputLayoutEndDate;
    @BindView(R.id.editNote)
    TextInputEditText editNote;
    @BindView(R.id.snackBarFrame)
    View snackBarFrame;
    @BindView(R.id.radioGroupTreatmentOutcome)
    RadioGroup radioGroupTreatmentOutcome;
    @BindView(R.id.inputRadioTreatmentOutcome)
    TextInputLayout inputRadioTreatmentOutcome;
    @BindView(R.id.textOutcomeExplanation)
    TextView textOutcomeExplanation;
    @BindView(R.id.textOutcomeExplanationHeading)
    TextView textOutcomeExplanationHeading;

    /**
     * Lower bound for the close date. It is the picker's minimum date, and validateEndDate rejects
     * earlier dates unless the stage is DIAGNOSED_NOT_ON_TREATMENT.
     */
    private LocalDate treatmentEndDate;
    /**
     * Set to -1 when the intent has no id; closeCase then does nothing.
     */
    private int patientId;
    private String patientName;
    /**
     * Chosen close date. It starts from the enrollment-date extra, is replaced by onEndDateSet,
     * and is sent with toDate() in both request objects.
     */
    private LocalDate closeDate;
    /**
     * Shows the day without a leading zero, the abbreviated month name in the default locale and a
     * four-digit year; used for both the prefilled and the picked date.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
    @Inject
    DataManager dataManager;
    @Inject
    UserManager userManager;
    @Inject MatomoHelper matomoHelper;


    /**
     * Outcome code of the checked button, refreshed on each outcome click and again in closeCase;
     * null while no mapped button is checked.
     */
    private String selectedOutcome = null;
    /**
     * Localised word for the patient, set in onCreate and used in the title, button label,
     * progress text and success toast.
     */
    String patientLabel;
    /**
     * Read from the intent. Only DIAGNOSED_NOT_ON_TREATMENT lifts the rule that the close date
     * cannot be before treatmentEndDate.
     */
    Patient.Stage stage;


    /**
     * Called at the end of onCreate, after ButterKnife has bound the group, so the explanation
     * text follows every checked change.
     */
    private void bindOutcomeListener() {
        radioGroupTreatmentOutcome.setOnCheckedChangeListener(this::showOutcomeExplanation);
    }

    /**
     * Returns the code of the checked outcome or null, and also shows or hides the error layout
     * under the group. getCheckedRadioButtonId returns -1 when nothing is checked, which the <= 0
     * test catches.
     */
    private String getSelectedOutcome() {

        int radioButtonId = radioGroupTreatmentOutcome.getCheckedRadioButtonId();

        if (radioButtonId <= 0) {
            inputRadioTreatmentOutcome.setVisibility(View.VISIBLE);
            inputRadioTreatmentOutcome.setError("Select a Treatment Outcome");
            return null;
        } else {
            inputRadioTreatmentOutcome.setVisibility(View.GONE);
            inputRadioTreatmentOutcome.setError(null);
        }

        // A checked id outside the ten mapped buttons also yields null, so closeCase stops without
        // an error being shown.
        return outcomeFromId(radioButtonId);

    }

    private String outcomeFromId(int id) {

        switch (id) {
            case R.id.radioCured:
                return "CURED";
            case R.id.radioTreatmentFailure:
                return "TREATMENT_FAILURE";
            case R.id.radioTreatmentComplete:
                return "TREATMENT_COMPLETE";
            case R.id.radioNotEvaluated:
                return "NOT_EVALUATED";
            case R.id.radioLostToFollowUp:
                return "LOST_TO_FOLLOW_UP";
            case R.id.radioRegimenChanged:
                return "TREATMENT_REGIMEN_CHANGED";
            case R.id.radioOptedOut:
                return "OPTED_OUT";
            case R.id.radioTransferredOut:
                return "TRANSFERRED_OUT";
            case R.id.radioDied:
                return "DIED";
            case R.id.radioOther:
                return "OTHER";
        }

        return null;

    }


    /**
     * Dismisses the progress dialog before anything else so it never stays open. On success it
     * records the close through matomoHelper, shows a toast and finishes. On an unsuccessful
     * response it stays on screen with a generic snackbar so the user can try again.
     */
    private void handleCloseResponse(MaterialDialog progressDialog, AddPatientResponse response) throws Throwable {
        progressDialog.dismiss();
        if (response.isSuccess()) {
            matomoHelper.trackCloseReopenCase(patientId,"Close");
            new EWToast(this).showMessage(
                    patientLabel + " " + getResources().getString(R.string.patient_close_activity_closed_successfully),
                    Toast.LENGTH_LONG);
            finish();
        } else {
            Util.makeWhiteTextSnackbar(snackBarFrame,
                    getString(R.string.something_went_wrong),
                    0).show();
        }
    }

    /**
     * Reports the throwable, dismisses the progress dialog and shows the same generic snackbar;
     * the activity stays open with its inputs intact.
     */
    private void handleCloseError(MaterialDialog progressDialog, Throwable throwable) throws Throwable {
        Util.reportError(throwable);
        progressDialog.dismiss();

        Util.makeWhiteTextSnackbar(snackBarFrame,
                getString(R.string.something_went_wrong),
                0).show();
    }

    /**
     * Reads the outcome before the id check, so a missing outcome is flagged even before the date
     * is checked. The date is validated first, and the outcome and note after it; the first
     * failure ends the call, and nothing is sent.
     */
    @OnClick(R.id.closeButton)
    protected void closeCase() {

        selectedOutcome = getSelectedOutcome();

        if (patientId != -1) {

            //validate input
            if (!validateEndDate())
                return;

            // A null outcome has already had its error shown by getSelectedOutcome; validateNote
            // needs the outcome to decide whether a note is required.
            if (selectedOutcome == null || !validateNote(selectedOutcome)) {
                return;
            }

            // Cannot be cancelled, so the user cannot submit again while the request runs; only
            // handleCloseResponse or handleCloseError dismisses it.
            final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                    .title(getString(R.string._please_wait) + "...")
                    .content(getString(R.string._closing) + " " +patientLabel)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();

            // Built from the same id, date, outcome and note as the CloseEpisodeRequest below, and
            // passed with it to dataManager.closeCase; the subscription is kept in the inherited
            // disposable field.
            CloseCaseInput closeCaseInput = new CloseCaseInput(patientId,closeDate.toDate(),selectedOutcome,editNote.getText().toString());


            //call api

            disposable = dataManager.closeCase(new CloseEpisodeRequest(patientId,
                    closeDate.toDate(),
                    selectedOutcome,
                    editNote.getText().toString()), closeCaseInput
            ).subscribe(response ->
                            handleCloseResponse(progressDialog, response),
                    throwable ->
                            handleCloseError(progressDialog, throwable));
        }
    }

    /**
     * Requires a note of at least five non-blank characters for OPTED_OUT and OTHER. For example,
     * "  ok  " trims to 2 characters, so it fails for OTHER but passes for CURED. The old error is
     * cleared first so it does not linger after the user fixes the note.
     */
    private boolean validateNote(String selectedOutcome) {

        editNote.setError(null);

        if(editNote.getText().toString().trim().length() <5){
            if(selectedOutcome == "OPTED_OUT"){
                editNote.setError(getString(R.string.error_editNote_opted_out));
                return false;

            }else if(selectedOutcome == "OTHER"){
                editNote.setError(getString(R.string.error_editNote_other));
                return false;

            }
        }

        return true;
    }

    /**
     * Runs three checks in order and returns on the first failure with that check's message: the
     * date is set, it is not after today, and it is not before treatmentEndDate. It also runs each
     * time the picker is dismissed.
     */
    private boolean validateEndDate() {
        // Clears the previous error so a passing date leaves no stale message.
        inputLayoutEndDate.setError("");

        if (closeDate == null) {
            inputLayoutEndDate.setError(getString(R.string.patient_close_activity_message_1));
            return false;
        }

        // new LocalDate() is today in the default time zone; isAfter is strict, so today itself
        // passes.
        if (closeDate.isAfter(new LocalDate())) {
            inputLayoutEndDate.setError(getString(R.string.patient_close_activity_message_2));
            return false;
        }

        // isBefore is strict, so a close date equal to treatmentEndDate passes. For example, with
        // the treatment end a week ago and the close date two weeks ago, this fails for any stage
        // other than DIAGNOSED_NOT_ON_TREATMENT.
        if(closeDate.isBefore(treatmentEndDate) && stage!= Patient.Stage.DIAGNOSED_NOT_ON_TREATMENT){
            inputLayoutEndDate.setError(getString(R.string.patient_close_activity_message_3));
            return false;
        }

        return true;
    }

    /**
     * Sets the layout, then injects, then binds views. This order is needed because the intent
     * values are written into bound views and the outcome listener needs the bound group.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_closecase);
        getComponent().inject(this);
        ButterKnife.bind(this);

        // -1 marks a missing id and makes closeCase a no-op.
        patientId = getIntent().getIntExtra("EXTRA_PATIENT_ID", -1);
        patientName = getIntent().getStringExtra("EXTRA_PATIENT_NAME");
        treatmentEndDate = new LocalDate(getIntent().getSerializableExtra("EXTRA_TREATMENT_END_DATE"));
        // The close date starts from the enrollment date, which can be earlier than
        // treatmentEndDate; validateEndDate catches that case.
        closeDate = new LocalDate(getIntent().getSerializableExtra("EXTRA_TREATMENT_ENROLLMENT_DATE"));
        // Null when the extra is missing; the stage test in validateEndDate then applies the lower
        // bound.
        stage = (Patient.Stage) getIntent().getSerializableExtra("STAGE");
        textViewPatientName.setText(patientName);
        textViewPatientId.setText(getString(R.string.patient_id_app) + ": " + patientId);
        editEndDate.setText(dateFormat.format(closeDate.toDate()));

        patientLabel = getString(R.string._patient);

        String title = getString(R.string._close) + " " + patientLabel;
        setTitle(title);
        // The same title text is reused as the close button's label.
        Button closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setText(title);

        bindOutcomeListener();
    }



    /**
     * Up/Home acts like Back: the activity closes and nothing is sent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            // Respond to the action bar's Up/Home button
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }





    /**
     * Seeds the picker with the current closeDate, or today if it is null. Joda months are 1-based
     * and DatePickerDialog months are 0-based, so month 3 is passed as 2.
     */
    @OnClick(R.id.editEndDate)
    protected void selectTreatmentEndDate() {

        LocalDate existingEndDate = closeDate != null ? closeDate : new LocalDate();

        DatePickerDialog dialog = new DatePickerDialog(this,
                this::onEndDateSet,
                existingEndDate.getYear(),
                existingEndDate.getMonthOfYear() - 1,
                existingEndDate.getDayOfMonth()
        );

        // Limits picks to the range from treatmentEndDate to now. This applies even for
        // DIAGNOSED_NOT_ON_TREATMENT, so the stage exemption only matters for the prefilled date.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.getDatePicker().setMinDate(treatmentEndDate.toDate().getTime());
        // Validates on every dismissal, whether a date was set or the picker was cancelled, so the
        // error reflects the current closeDate.
        dialog.setOnDismissListener(this::onDatePickerDismissed);
        dialog.show();
    }

    /**
     * Converts the picker's 0-based month back to Joda's 1-based month, so month 0 becomes 1, and
     * shows the result in the date field.
     */
    private void onEndDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        closeDate = new LocalDate(year, month + 1, dayOfMonth);
        editEndDate.setText(dateFormat.format(closeDate.toDate()));
    }

    private void onDatePickerDismissed(DialogInterface dialogInterface) {

        validateEndDate();
    }

    /**
     * Any outcome click refreshes selectedOutcome and hides the outcome error; the explanation
     * text is handled separately by the checked-change listener.
     */
    @OnClick({R.id.radioCured, R.id.radioTreatmentFailure, R.id.radioTreatmentComplete, R.id.radioNotEvaluated, R.id.radioLostToFollowUp, R.id.radioRegimenChanged, R.id.radioOptedOut, R.id.radioTransferredOut, R.id.radioDied, R.id.radioOther})
    protected void selectTreatmentOutcome() {
        selectedOutcome = getSelectedOutcome();
    }

    /**
     * Shows the heading and explanation on the first change and sets the text for the checked id.
     * An id not listed here leaves the previous text while both views stay visible.
     */
    private void showOutcomeExplanation(RadioGroup group, int checkedId) {

        textOutcomeExplanationHeading.setVisibility(View.VISIBLE);
        textOutcomeExplanation.setVisibility(View.VISIBLE);

        switch (checkedId) {
            case R.id.radioCured:
                textOutcomeExplanation.setText(getString(R.string.explanation_cured));
                break;
            case R.id.radioTreatmentFailure:
                textOutcomeExplanation.setText(getString(R.string.explanation_treatment_failure));
                break;
            case R.id.radioTreatmentComplete:
                textOutcomeExplanation.setText(getString(R.string.explanation_treatment_complete));
                break;
            case R.id.radioNotEvaluated:
                textOutcomeExplanation.setText(getString(R.string.explanation_not_evaluated));
                break;
            case R.id.radioLostToFollowUp:
                textOutcomeExplanation.setText(getString(R.string.explanation_lost_to_follow_up));
                break;
            case R.id.radioRegimenChanged:
                textOutcomeExplanation.setText(getString(R.string.explanation_treatment_regimen_changed));
                break;
            case R.id.radioOptedOut:
                textOutcomeExplanation.setText(getString(R.string.explanation_opted_out));
                break;
            case R.id.radioTransferredOut:
                textOutcomeExplanation.setText(getString(R.string.explanation_transferred_out));
                break;
            case R.id.radioDied:
                textOutcomeExplanation.setText(getString(R.string.explanation_died));
                break;
            case R.id.radioOther:
                textOutcomeExplanation.setText(getString(R.string.explanation_other));
                break;

        }

    }

}
