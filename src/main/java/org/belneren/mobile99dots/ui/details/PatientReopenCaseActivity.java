/*
 * Screen that reopens a closed patient case. It reads the patient id, name, a date and the
 * monitoring method from the launching intent. It lets the user pick a treatment end date and, for
 * MERM patients, a device IMEI, then sends a ReopenCaseInput through DataManager.
 * treatmentEnrollmentDate is the shared state: it starts as the intent's date, is replaced by the
 * date picker, is checked by validateEndDate and is sent in the request. For MERM patients the
 * reopen button stays disabled until updateReopenButtonState sees a real IMEI chosen. Every
 * network subscription goes into disposables, which onDestroy disposes.
 */
package org.belneren.mobile99dots.ui.details;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddPatientResponse;
import org.belneren.mobile99dots.models.ReopenCaseInput;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.LocalDate;

public class PatientReopenCaseActivity extends BaseActivity {
    /**
     * Day without padding, short month name and four-digit year in the default locale; used for
     * both the initial and the picked end-date text.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
    @BindView(R.id.tv_patient_name)
    TextView textViewPatientName;
    @BindView(R.id.tv_patient_id_app)
    TextView textViewPatientId;
    @BindView(R.id.edit_text_treatment_end_date)
    TextInputEditText editEndDate;
    @BindView(R.id.input_layout_treatment_end_date)
    TextInputLayout inputLayoutEndDate;
    @BindView(R.id.edit_text_add_note)
    TextInputEditText editNote;
    @BindView(R.id.root_view)
    View snackBarFrame;
    @BindView(R.id.button_reopen)
    Button reopenButton;
    @BindView(R.id.spinner_select_merm_imei)
    MaterialSpinner spinnerSelectMermImei;
    /**
     * Stays -1 when the intent carries no id, and reopenCase then refuses to submit.
     */
    private int patientId;
    private String patientName;
    private String monitoringMethod;
    /**
     * Holds the end date shown in editEndDate; it is sent as the date in the reopen request.
     */
    private LocalDate treatmentEnrollmentDate;
    @Inject
    DataManager dataManager;
    @Inject
    UserManager userManager;
    @Inject
    MatomoHelper matomoHelper;
    /**
     * Collects the reopen and IMEI-list subscriptions so onDestroy can cancel them together.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until the IMEI list arrives with at least one entry.
     */
    private ArrayAdapter<String> mermImeiAdapter;

    /**
     * The extra keys must match those read in onCreate; the Date travels as a Serializable and
     * becomes a LocalDate there.
     */
    public static Intent createIntent(Context context, int patientId, String patientName,
                                      Date treatmentEnrollmentDate, String monitoringMethod) {
        Intent intent = new Intent(context, PatientReopenCaseActivity.class);
        intent.putExtra("EXTRA_PATIENT_ID", patientId);
        intent.putExtra("EXTRA_PATIENT_NAME", patientName);
        intent.putExtra("EXTRA_TREATMENT_ENROLLMENT_DATE", treatmentEnrollmentDate);
        intent.putExtra("EXTRA_MONITORING_METHOD", monitoringMethod);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_reopen);

        // Injection and view binding must both run before the lines below touch dataManager or any
        // bound view.
        getComponent().inject(this);
        ButterKnife.bind(this);
        patientId = getIntent().getIntExtra("EXTRA_PATIENT_ID", -1);
        monitoringMethod = getIntent().getStringExtra("EXTRA_MONITORING_METHOD");
        patientName = getIntent().getStringExtra("EXTRA_PATIENT_NAME");
        treatmentEnrollmentDate = new LocalDate(getIntent().getSerializableExtra("EXTRA_TREATMENT_ENROLLMENT_DATE"));
        textViewPatientName.setText(patientName);
        textViewPatientId.setText(getString(R.string.patient_id_app) + ": " + patientId);
        editEndDate.setText(dateFormat.format(treatmentEnrollmentDate.toDate()));
        setTitle(getString(R.string._reopen) + " " + getString(R.string._patient));
        // Runs last, after monitoringMethod is read and the views are bound, since it uses both.
        configureMermSpinner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending reopen or IMEI requests so their callbacks do not touch a destroyed
        // screen.
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Validates the input, shows a progress dialog the user cannot cancel, then submits. Both
     * onReopenResponse and onReopenError dismiss that dialog.
     */
    @OnClick(R.id.button_reopen)
    protected void reopenCase() {
        // A missing id returns silently; a bad date returns after validateEndDate has set the
        // error text on the input layout.
        if (patientId == -1 || !validateEndDate()) {
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string._please_wait) + "...")
                .content("Reopening " + getString(R.string._patient))
                .progress(true, 0)
                .cancelable(false)
                .show();
        // Stays null for non-MERM patients or when only the hint is selected.
        String mermImei = null;
        // The first spinner position is its hint, so adapter items are shifted by one.
        if (spinnerSelectMermImei.getSelectedItemPosition() > 0) {
            // For example, position 1, the first real IMEI, reads adapter item 0.
            mermImei = (String) spinnerSelectMermImei.getAdapter().getItem(spinnerSelectMermImei.getSelectedItemPosition() - 1);
        }

        // The patient id is passed twice, once as an int and once as a long parsed from its
        // decimal string. The note is sent as typed, so an empty field gives an empty string.
        disposables.add(this.dataManager.reopenCase(new ReopenCaseInput(patientId,
                treatmentEnrollmentDate.toDate(), editNote.getText().toString(), mermImei, Long.parseLong(String.valueOf(patientId))))
                        .subscribe(addPatientResponse -> onReopenResponse(dialog, addPatientResponse),
                                e -> onReopenError(dialog, e)));
    }

    @OnClick(R.id.edit_text_treatment_end_date)
    protected void selectTreatmentEndDate() {
        // The picker opens on the current end date, or on today when none is set.
        LocalDate localDate = treatmentEnrollmentDate;
        if (localDate == null) {
            localDate = new LocalDate();
        }

        DatePickerDialog datePickerDialog =
                new DatePickerDialog(this, (datePicker, year, month, day) ->
                    onEndDateSet(datePicker, year, month, day),
                localDate.getYear(),
                localDate.getMonthOfYear() - 1,
                localDate.getDayOfMonth());
        // Days before the present moment cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        // Validating on dismiss refreshes the error text whether or not a new date was chosen.
        datePickerDialog.setOnDismissListener(dialogInterface -> onEndDateDialogDismissed(dialogInterface));
        datePickerDialog.show();
    }

    private void onReopenResponse(MaterialDialog dialog, AddPatientResponse addPatientResponse) throws Throwable {
        dialog.dismiss();
        // Only on success is the event tracked and the screen closed; a failed response leaves the
        // form open so the user can try again.
        if (addPatientResponse.isSuccess()) {
            matomoHelper.trackCloseReopenCase(patientId, "Reopen");
            new EWToast(this).showMessage(getString(R.string._patient) + " Reopened Successfully", Toast.LENGTH_LONG);
            finish();
        } else {
            Util.makeWhiteTextSnackbar(snackBarFrame, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Reports the error, dismisses the progress dialog and shows the same message as a failed
     * response.
     */
    private void onReopenError(MaterialDialog loadingDialog, Throwable error) throws Throwable {
        Util.reportError(error);
        loadingDialog.dismiss();
        Util.makeWhiteTextSnackbar(snackBarFrame, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG).show();
    }

    private void onEndDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month + 1 undoes the picker's 0-based month; for example, picker month 0 becomes Joda
        // month 1.
        treatmentEnrollmentDate = new LocalDate(year, month + 1, dayOfMonth);
        editEndDate.setText(dateFormat.format(treatmentEnrollmentDate.toDate()));
    }

    private void onEndDateDialogDismissed(DialogInterface dialog) {
        validateEndDate();
    }


    /**
     * Called on each spinner selection change. Position 0 is the hint, so only a real IMEI enables
     * the button.
     */
    private void updateReopenButtonState() throws Throwable {
        reopenButton.setEnabled(spinnerSelectMermImei.getSelectedItemPosition() > 0);
    }


    private void configureMermSpinner() {
        // For any other method the spinner and caption are left untouched and the button stays
        // enabled.
        if (monitoringMethod.equals("MERM")) {
            spinnerSelectMermImei.setVisibility(View.VISIBLE);
            // The caption shows with the spinner that it names.
            findViewById(R.id.text_merm_imei_caption).setVisibility(View.VISIBLE);
            // Stays disabled until an IMEI is chosen; see updateReopenButtonState.
            reopenButton.setEnabled(false);
            loadMermImeiList();
        }
    }

    private void loadMermImeiList() {
        MaterialDialog dialog = new MaterialDialog.Builder(this).title(R.string._please_wait)
                .content("Getting MERM IMEI List...").progress(true, 0).cancelable(false).show();
        // Asks for the IMEIs available as of today, formatted by Util.formatLocalDate.
        disposables.add(dataManager.getAvailableMermImeis(Util.formatLocalDate(new LocalDate())).
                subscribe(imeiList -> onMermImeiListLoaded(dialog, imeiList),
                        e -> onMermImeiListError(dialog, e)));
    }

    private void onMermImeiListLoaded(MaterialDialog dialog, List<String> imeiList) throws Throwable {
        // An empty list shows an error toast and gives the spinner no items, so the reopen button
        // stays disabled.
        if (imeiList.size() > 0) {
            populateMermImeiSpinner(imeiList);
        } else {
            new EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
        }
        dialog.dismiss();
    }

    /**
     * Only dismisses the dialog and reports the error; the user sees no message and the button
     * stays disabled.
     */
    private static void onMermImeiListError(MaterialDialog dialog, Throwable error) throws Throwable {
        dialog.dismiss();
        Util.reportError(error);
    }

    private void populateMermImeiSpinner(List<String> mermImeiList) {

        mermImeiAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mermImeiList);

        mermImeiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerSelectMermImei.setAdapter(mermImeiAdapter);

        // Runs updateReopenButtonState on each selection change of this spinner.
        Util.setSpinnersSelectionAction(() -> updateReopenButtonState(), spinnerSelectMermImei);
    }

    /**
     * Clears any earlier error, then rejects a missing date or one before today. Today itself
     * passes, because isBefore is strict.
     */
    private boolean validateEndDate() {
        inputLayoutEndDate.setError("");
        if (treatmentEnrollmentDate == null) {
            inputLayoutEndDate.setError("Choose Treatment End Date");
            return false;
        } else if (treatmentEnrollmentDate.isBefore(new LocalDate())) {
            inputLayoutEndDate.setError("Treatment End Date can't be in the past");
            return false;
        }
        return true;
    }
}
