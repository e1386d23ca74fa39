/*
 * Records one support action for one patient: the user picks call, home visit or facility visit, a
 * date, optionally a sub-action, and a comment, then submits through DataManager. Picking an
 * action refills the sub-action spinner from one of two list sets, chosen by isHivAccess, and each
 * change reruns isFormValid to refresh the error markers. Add submits only when isFormValid
 * passes; success returns RESULT_OK and finishes, and failure shows a snackbar. Back, cancel and
 * the home arrow all go through a discard dialog, and onDestroy clears any pending submit.
 */
package org.belneren.mobile99dots.ui.supportactions;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Note;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.util.Constants;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.LocalDate;

public class AddSupportActionActivity extends BaseActivity {
    /**
     * Intent extra key shared by createIntent and onCreate; if the extra is missing, patientId
     * becomes -1.
     */
    private static final String PATIENT_ID = "AddSupportActionActivity.PATIENT_ID";
    /**
     * Formats both the date shown in the field and the date strings sent with the action, so the
     * two always match; month abbreviations follow the device's default locale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy");
    @Inject DataManager dataManager;
    @Inject UserManager userManager;
    @Inject PatientRepository patientRepository;

    @BindView(R.id.no_connection_view) View snackBarFrame;

    @BindView(R.id.header_choose_action) TextView textChooseAction;

    @BindView(R.id.option_call) TextView iconCall;
    @BindView(R.id.text_option_call) TextView textCall;
    @BindView(R.id.option_home_visit) TextView iconHomeVisit;
    @BindView(R.id.text_option_home_visit) TextView textHomeVisit;
    @BindView(R.id.option_facility_visit) TextView iconFacilityVisit;
    @BindView(R.id.text_option_facility_visit) TextView textFacilityVisit;

    @BindView(R.id.layout_date) TextInputLayout textLayoutDate;
    @BindView(R.id.edit_date) EditText editTextDate;
    @BindView(R.id.button_date) Button buttonDate;
    @BindView(R.id.spinner_sub_action) MaterialSpinner spinnerSubAction;
    @BindView(R.id.edit_comment) EditText textComments;


    int patientId;
    /**
     * Both stay null until the user picks an action and a date; addSupportAction relies on
     * isFormValid having confirmed both are set.
     */
    Note.SupportActionEnum selectedAction = null;
    LocalDate selectedDate;
    /**
     * Created empty in setupSubActionSpinner and refilled each time an action is picked.
     */
    ArrayAdapter<String> subActionAdapter;

    /**
     * Sub-action lists used when isHivAccess is false; when it is true, the matching lists in
     * Constants are used instead.
     */
    String[] callSubActions = {
            "Called and counselled",
            "Phone not reachable",
            "Phone switched off",
            "Didn’t receive the call",
            "Dose not taken",
            "Dose taken but did not call",
            "Individual died",
            "Requested for Do Not Disturb",
            "Others",
    };
    String[] homeVisitSubActions = {
            "Met and counselled",
            "House door closed",
            "Not at home",
            "Dose not taken",
            "Dose taken but did not call",
            "Individual died",
            "Requested for Do Not Disturb",
            "Others",
    };
    String[] facilityVisitSubActions = {
            "Met and counselled",
            "Dose not taken",
            "Dose taken but did not call",
            "Others",
    };
    /**
     * Holds the submit subscription so onDestroy can dispose of it.
     */
    io.reactivex.rxjava3.disposables.CompositeDisposable disposables =
            new CompositeDisposable();
    /**
     * Set in onCreate from userManager.isRegistryEnabled; it only chooses between the two list
     * sets in selectSupportAction.
     */
    boolean isHivAccess = false;

    public static Intent createIntent(Context context, int patientId) {

        Intent intent = new Intent(context, AddSupportActionActivity.class);
        intent.putExtra(PATIENT_ID, patientId);
        return intent;
    }

    /**
     * Success callback. The dialog is dismissed in every case, but the extra "Util.Refresh" set to
     * true, the toast and finish happen only for a non-null note, so a null note leaves the user
     * on the form.
     */
    private void onActionAdded(MaterialDialog progress, Note note) throws Throwable {
        progress.dismiss();
        if (note != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Util.Refresh", true);
            setResult(Activity.RESULT_OK, returnIntent);
            new EWToast(this).showMessage("Action Added Successfully", Toast.LENGTH_LONG);
            finish();
        }
    }

    /**
     * Error callback: reports the throwable, closes the progress dialog and keeps the form open so
     * the user can submit again.
     */
    private void onActionFailed(MaterialDialog progress, Throwable e) throws Throwable {
        Util.reportError(e);
        progress.dismiss();
        Util.makeWhiteTextSnackbar(snackBarFrame, getString(R.string.something_went_wrong),
                0).show();
    }

    /**
     * Calls the superclass back handling directly, skipping this class's onBackPressed override,
     * so the discard dialog does not open a second time.
     */
    private void finishBackNavigation() {
        super.onBackPressed();
    }

    private void onDateSelected(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0 and Joda months start at 1, so picker month 2 becomes month
        // 3.
        LocalDate selected = new LocalDate(year, month + 1, dayOfMonth);

        this.selectedDate = selected;
        editTextDate.setText(dateFormat.format(selected.toDate()));
        // Rerun so the "Date is required" error clears once a date exists.
        isFormValid();
    }

    private void dimOption(TextView icon) {
        setOptionColor(icon, false);
    }

    /**
     * The three highlight helpers all do the same thing: they set the blue colour, while dimOption
     * sets light gray.
     */
    private void highlightCallOption(TextView icon) {
        setOptionColor(icon, true);
    }

    private void highlightHomeVisitOption(TextView icon) {
        setOptionColor(icon, true);
    }

    private void highlightFacilityVisitOption(TextView icon) {
        setOptionColor(icon, true);
    }

    /**
     * Only users with HIV-type access get the spinner and its caption shown. The adapter starts
     * empty and gets its items when an action is picked.
     */
    private void setupSubActionSpinner() {
        if (userManager.getUser().isAccessTypeHIV()) {
            spinnerSubAction.setVisibility(View.VISIBLE);
            // The caption shows with the spinner that it names.
            findViewById(R.id.text_sub_action_caption).setVisibility(View.VISIBLE);
        }
        subActionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        subActionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSubAction.setAdapter(subActionAdapter);
    }

    private void addSupportAction() {
        MaterialDialog progress =
                new MaterialDialog.Builder(this)
                        .title("Adding Support Action")
                        .content(R.string._please_wait)
                        .progress(true, 0).canceledOnTouchOutside(false)
                        .show();
        // Spinner positions are one ahead of adapter indices because position 0 counts as "nothing
        // chosen" in isFormValid. Position 1 maps to adapter item 0. With nothing chosen (always so
        // for users without HIV access, whose spinner stays hidden) no sub-action is sent.
        String subAction = null;
        if (spinnerSubAction.getSelectedItemPosition() > 0) {
            subAction = (String) spinnerSubAction.getAdapter()
                    .getItem(spinnerSubAction.getSelectedItemPosition() - 1);
        }

        // The same formatted date is sent twice: once inside the action-taken text built by the
        // enum, and once as the date field.
        disposables.add(dataManager.addSupportAction(
                patientId,
                new Note.SupportAction(
                        selectedAction.toString(),
                        selectedAction.getActionTaken(dateFormat.format(selectedDate.toDate())),
                        textComments.getText().toString(),
                        subAction,
                        dateFormat.format(selectedDate.toDate()))
        ).subscribe(
                note -> onActionAdded(progress, note),
                e -> onActionFailed(progress, e)));
    }

    void setOptionColor(TextView option, boolean highlight) {
        option.setTextColor(getResources().getColor(highlight
                ? R.color.material_blue
                : R.color.gray_light
        ));
    }

    /**
     * Repaints every error marker on each call, then returns whether submission may go ahead.
     */
    boolean isFormValid() {
        textLayoutDate.setError(selectedDate == null ? "Date is required" : null);
        textChooseAction.setTextColor(selectedAction == null ? Color.RED : Color.BLACK);

        // A spinner with no measured width, for example one still hidden for other users, keeps
        // its error label unchanged.
        if (spinnerSubAction.getMeasuredWidth() > 0) {
            spinnerSubAction.setEnableErrorLabel(spinnerSubAction.getSelectedItemId() <= 0);
            spinnerSubAction.setError(
                    spinnerSubAction.getSelectedItemId() <= 0 ? "This field is required" : null);
        }
        // Without HIV-type access, a date and an action are enough. With it, the selected
        // sub-action id must also be above 0. Example: an HIV user with a date and an action but
        // no sub-action gets false from both expressions.
        boolean result = selectedDate != null && selectedAction != null &&
                !userManager.getUser().isAccessTypeHIV();
        result = result || (selectedDate != null && selectedAction != null &&
                userManager.getUser().isAccessTypeHIV() &&
                spinnerSubAction.getSelectedItemId() > 0);
        return result;
    }

    @OnClick(R.id.button_add)
    public void add() {
        // Because validation also paints the error markers, a rejected tap shows the user what is
        // missing.
        if (!isFormValid()) return;

        addSupportAction();
    }

    @OnClick(R.id.button_cancel)
    public void cancel() {
        // Routed through onBackPressed so that cancelling also asks before discarding.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        showDiscardDialog(this::finishBackNavigation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_support_action);
        // Injection must come before setupSubActionSpinner, which reads userManager. Binding must
        // follow setContentView so the views already exist.
        getComponent().inject(this);
        ButterKnife.bind(this);
        patientId = getIntent().getIntExtra(PATIENT_ID, -1);

        setupSubActionSpinner();

        isHivAccess = userManager.isRegistryEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing of the pending submit stops its callbacks from touching views after the
        // activity is destroyed.
        disposables.clear();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow gets the same discard confirmation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.edit_date, R.id.button_date})
    protected void selectDate() {
        // Opens on the date already chosen, or on today when none is chosen; the month is
        // converted back to the picker's 0-based form.
        LocalDate selected = selectedDate == null ? new LocalDate() : selectedDate;
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                this::onDateSelected,
                selected.getYear(),
                selected.getMonthOfYear() - 1, selected.getDayOfMonth());
        // Future dates are blocked. When the repository has the patient and a TB treatment start
        // date, dates before it are blocked too.
        datePickerDialog.getDatePicker().setMaxDate(new LocalDate().toDate().getTime());
        if (patientRepository != null && patientRepository.hasPatient(patientId) &&
                patientRepository.getPatient(patientId).getTbTreatmentStartDate() != null) {
            datePickerDialog.getDatePicker().setMinDate(
                    patientRepository.getPatient(patientId).getTbTreatmentStartDate().getTime());
        }
        datePickerDialog.show();
    }

    /**
     * Handles a tap on one of the three option layouts by matching the tapped view's id. All six
     * option views are dimmed first, then the chosen icon and label are highlighted and the
     * spinner's list is replaced. An id that matches no case leaves every option dimmed while
     * selectedAction keeps its old value.
     */
    public void selectSupportAction(View selectedView) {
        // Dim all options before highlighting the selected one
        Stream.of(iconCall, textCall, iconHomeVisit, textHomeVisit, iconFacilityVisit, textFacilityVisit)
                .forEach(this::dimOption);

        switch (selectedView.getId()) {
            case R.id.layout_option_call:
                selectedAction = Note.SupportActionEnum.Support_Action_Call;
                Stream.of(iconCall, textCall).forEach(this::highlightCallOption);
                subActionAdapter.clear();
                if (isHivAccess) {
                    subActionAdapter.addAll(Constants.phoneReasons);
                } else {
                    subActionAdapter.addAll(callSubActions);
                }
                break;
            case R.id.layout_option_home_visit:
                selectedAction = Note.SupportActionEnum.Support_Action_Home_Visit;
                Stream.of(iconHomeVisit, textHomeVisit).forEach(this::highlightHomeVisitOption);
                subActionAdapter.clear();
                if (isHivAccess) {
                    subActionAdapter.addAll(Constants.homeVisitReasons);
                } else {
                    subActionAdapter.addAll(homeVisitSubActions);
                }
                break;

            case R.id.layout_option_facility_visit:
                selectedAction = Note.SupportActionEnum.Support_Action_Facility_Visit;
                Stream.of(iconFacilityVisit, textFacilityVisit).forEach(this::highlightFacilityVisitOption);
                subActionAdapter.clear();
                if (isHivAccess) {
                    subActionAdapter.addAll(Constants.visitReasons);
                } else {
                    subActionAdapter.addAll(facilityVisitSubActions);
                }
                break;
        }
        // Setting the adapter again resets the spinner selection, so a sub-action picked for an
        // earlier action does not carry over.
        spinnerSubAction.setAdapter(subActionAdapter);
        // Rerun so the action header turns from red to black once an action is chosen.
        isFormValid();
    }
}
