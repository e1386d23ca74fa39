/*
 * Form screen that records a refill log for one patient and posts it to the server. onCreate binds
 * views, injects dependencies, shows the field set for the user's deployment, reads the patient id
 * and attaches watchers and radio listeners. Each edit, radio change or date pick calls
 * validateFields, which only shows inline errors. The save click checks validity again on its own,
 * fills the shared refillLogDetails and extraData objects, turns extraData into a JSON string and
 * submits it. On success the saved record goes back to the caller with RESULT_OK.
 */
package org.belneren.mobile99dots.ui.refill;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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

import com.ab.radiogroupes.RadioGroupErrorSupport;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.UgandaRefillLogDetails;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.LocalDate;
import org.parceler.Parcels;

public class AddUgandaRefillLogActivity extends BaseActivity  {

  /**
   * Filled from the launching intent, with -1 when the extra is absent, and copied into the
   * request on save.
   */
  int patientId;

  /**
   * Created only in the valid branch of saveRefillLogDetails, so it exists by the time either
   * submit handler dismisses it.
   */
  MaterialDialog progressDialog;

  /**
   * One request and one extraData live for the whole screen. Radio choices build up in extraData
   * across callbacks, and a retry after a failed submit reuses the same objects with their earlier
   * values.
   */
  UgandaRefillLogDetails refillLogDetails = new UgandaRefillLogDetails();
  UgandaRefillLogDetails.ExtraDataJson extraData = new UgandaRefillLogDetails.ExtraDataJson();

  @Inject
  DataManager dataManager;

  @Inject
  UserManager userManager;

  @BindView(R.id.refillLogDate)
  TextInputLayout refillLogDate;

  @BindView(R.id.refillLogExcessPills)
  TextInputLayout refillLogExcessPills;

  @BindView(R.id.dosesOfMedication)
  TextInputLayout dosesOfMedication;

  @BindView(R.id.weekOfTreatment)
  TextInputLayout weekOfTreatment;

  @BindView(R.id.refillLogComments)
  TextInputLayout refillLogComments;

  @BindView(R.id.radioGroupFrontCover)
  RadioGroupErrorSupport radioGroupFrontCover;

  @BindView(R.id.radioGroupInsideSticker)
  RadioGroupErrorSupport radioGroupInsideSticker;

  @BindView(R.id.radioGroupNoOfDaysMedicationGiven)
  RadioGroup radioGroupNoOfDaysMedicationGiven;

  @BindView(R.id.textViewMedicationGiven)
  TextView textViewMedicationGiven;

  @BindView(R.id.refillLogButton)
  Button refillLogButton;


  /**
   * Stays null until the user picks a date. Save refuses to submit while it is null, and the
   * picker opens on it once set.
   */
  private LocalDate selectedDate;

  /**
   * Formats day, abbreviated month name and four-digit year, joined by hyphens, in the default
   * locale. The same text goes into the date field and into refillDate in the request.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

  private void submitRefillLog(final UgandaRefillLogDetails request) {
    // The button stays disabled and the progress dialog stays up until one of the two handlers
    // runs.
    dataManager.addUgandaRefillLog(request).subscribe(this::handleSubmitSuccess, this::handleSubmitError);
  }

  /**
   * The patient id is stored under the same key that onCreate reads back.
   */
  public static Intent newIntent(Context context, int patientId) {
    Intent intent = new Intent(context, AddUgandaRefillLogActivity.class);
    intent.putExtra("EXTRA_PATIENT_ID", patientId);
    return intent;
  }

  private void handleSubmitSuccess(ApiResponse<UgandaRefillLogDetails> apiResponse)
      throws Throwable {
    // A reply with success false leaves the screen open and turns the button back on, so the user
    // can retry. A successful reply wraps the returned record with Parcels under
    // EXTRA_REFILL_DETAILS before finishing.
    if (apiResponse.success) {
      new EWToast(this).showMessage("Added Successfully", Toast.LENGTH_LONG);
      Intent intent = new Intent();
      intent.putExtra("EXTRA_REFILL_DETAILS", Parcels.wrap(apiResponse.getData()));
      setResult(Activity.RESULT_OK, intent);
      finish();

    } else {
      new EWToast(BaseActivity.getAppContext())
          .showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
      refillLogButton.setEnabled(true);
    }
    // Runs on both branches, so the dialog closes whether the server accepted the log or not.
    progressDialog.dismiss();
  }

  /**
   * Reports the throwable through Util and gives the form back to the user so they can submit
   * again.
   */
  private void handleSubmitError(Throwable throwable) throws Throwable {
    Util.reportError(throwable);
    progressDialog.dismiss();
    refillLogButton.setEnabled(true);
  }


  /**
   * Turns the checked radio id into a cover type held in extraData. Any other id, such as -1 when
   * the group is cleared, leaves the earlier value in place.
   */
  private void onFrontCoverChanged(RadioGroup radioGroup, int checkId) {
    switch (checkId) {
      case R.id.radioFrontCoverNoMap:
        extraData.setFrontCover(UgandaRefillLogDetails.RefillFrontCover.NO_MAP.getCoverType());
        break;
      case R.id.radioFrontCoverMap:
        extraData.setFrontCover(UgandaRefillLogDetails.RefillFrontCover.MAP.getCoverType());
        break;
    }

    validateFields();
  }

  /**
   * Works like the front-cover mapping but writes the inside sticker type.
   */
  private void onInsideCoverChanged(RadioGroup radioGroup, int checkId) {
    switch (checkId) {
      case R.id.radioInsideSticker1:
        extraData.setInsideCover(UgandaRefillLogDetails.RefillInsideCover.STICKER_1.getStickerType());
        break;
      case R.id.radioInsideSticker2:
        extraData.setInsideCover(UgandaRefillLogDetails.RefillInsideCover.STICKER_2.getStickerType());
        break;
    }
    validateFields();
  }

  /**
   * Maps the 14, 28 and 56 day radios to a value in extraData. An unmatched id keeps the earlier
   * value, which starts as the 14-day default.
   */
  private void onDaysOfMedicationChanged(RadioGroup radioGroup, int checkId) {
    switch (checkId) {
      case R.id.radioDaysOfMedication14:
        extraData.setDaysOfMedicationGiven(UgandaRefillLogDetails.DaysOfMedication.DAYS_14.getDays());
        break;
      case R.id.radioDaysOfMedication28:
        extraData.setDaysOfMedicationGiven(UgandaRefillLogDetails.DaysOfMedication.DAYS_28.getDays());
        break;
      case R.id.radioDaysOfMedication56:
        extraData.setDaysOfMedicationGiven(UgandaRefillLogDetails.DaysOfMedication.DAYS_56.getDays());
        break;
    }

    validateFields();
  }


  private void onDateSet(DatePicker datePicker, int year, int month, int day) {
    // DatePicker months count from 0 and Joda months from 1. For example, month 0 from the picker
    // becomes month 1, January.
    selectedDate = new LocalDate(year, month + 1, day);
    refillLogDate.getEditText().setText(dateFormat.format(selectedDate.toDate()));
    validateFields();
  }


  void setupRadioGroupListeners() {
    // Sets 14 days before any listener is attached, so a user who never touches that group submits
    // 14. TPTUGA clears this value again on save.
    extraData.setDaysOfMedicationGiven(UgandaRefillLogDetails.DaysOfMedication.DAYS_14.getDays());
    radioGroupFrontCover.setOnCheckedChangeListener((radioGroup, checkId) ->
        onFrontCoverChanged(radioGroup, checkId));

    radioGroupInsideSticker.setOnCheckedChangeListener((radioGroup, checkId) ->
        onInsideCoverChanged(radioGroup, checkId));

    radioGroupNoOfDaysMedicationGiven.setOnCheckedChangeListener((radioGroup, checkId) ->
        onDaysOfMedicationChanged(radioGroup, checkId));

    // Runs once at setup, so the required-field errors show on the empty form straight away.
    validateFields();
  }


  /**
   * Sets error text on the date, excess-pill and dose fields whatever their visibility, and
   * returns nothing. Submission is decided separately in saveRefillLogDetails.
   */
  public void validateFields() {
    final String refillDate = refillLogDate.getEditText().getText().toString();
    final String excessPills = refillLogExcessPills.getEditText().getText().toString();
    final String dosesOfMedicationText = dosesOfMedication.getEditText().getText().toString();

    refillLogDate.setErrorEnabled(StringUtil.isEmptyString(refillDate));
    refillLogDate.setError(StringUtil.isEmptyString(refillDate) ? getResources().getString(R.string.error_field_required) : null);

    refillLogExcessPills.setErrorEnabled(StringUtil.isEmptyString(excessPills));
    refillLogExcessPills.setError(StringUtil.isEmptyString(excessPills) ? getResources().getString(R.string.error_field_required) : null);

    dosesOfMedication.setErrorEnabled(StringUtil.isEmptyString(dosesOfMedicationText));
    // The empty check comes first, so the || stops parseInt from seeing an empty string. "3"
    // clears the error, while "0" or "7" shows the range message.
    dosesOfMedication.setError(StringUtil.isEmptyString(dosesOfMedicationText) || Integer.parseInt(dosesOfMedicationText) < 1 || Integer.parseInt(dosesOfMedicationText) > 5 ? "Please enter a number between 1 - 5" : null);
  }




  @OnClick(R.id.buttonCancelRefillLog)
  public void cancelRefillLogDetails() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_uganda_refill_log);
    ButterKnife.bind(this);

    getComponent().inject(this);

    if (userManager.isDeploymentIn(DeploymentCode.TPTUGA)) {
      textViewMedicationGiven.setVisibility(View.GONE);
      radioGroupNoOfDaysMedicationGiven.setVisibility(View.GONE);
      refillLogExcessPills.setVisibility(View.GONE);
      dosesOfMedication.setVisibility(View.VISIBLE);
      weekOfTreatment.setVisibility(View.VISIBLE);
    } else {
      textViewMedicationGiven.setVisibility(View.VISIBLE);
      radioGroupNoOfDaysMedicationGiven.setVisibility(View.VISIBLE);
      refillLogExcessPills.setVisibility(View.VISIBLE);
      dosesOfMedication.setVisibility(View.GONE);
      weekOfTreatment.setVisibility(View.GONE);
    }


    // -1 stands for an intent that carried no patient id.
    patientId = getIntent().getIntExtra("EXTRA_PATIENT_ID", -1);

    // Only the two number fields get watchers. The date field is set through onDateSet, which runs
    // validation itself, and comments and week are not validated.
    Util.addTextWatchers(this::validateFields, refillLogExcessPills.getEditText());
    Util.addTextWatchers(this::validateFields, dosesOfMedication.getEditText());
    setupRadioGroupListeners();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();

    // The toolbar up arrow behaves like the back button.
    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  @OnClick(R.id.refillLogButton)
  public void saveRefillLogDetails() {

    // Refreshes the inline errors so the user sees which field failed before the dialog below
    // appears.
    validateFields();

    final String excessPillsText = refillLogExcessPills.getEditText().getText().toString();
    final String dosesOfMedicationText = dosesOfMedication.getEditText().getText().toString();

    // TPTUGA needs a dose count between 1 and 5; other deployments need the excess pill count.
    boolean isValid = selectedDate != null
        && (!StringUtil.isEmptyString(excessPillsText) || userManager.isDeploymentIn(DeploymentCode.TPTUGA))
        && (!StringUtil.isEmptyString(dosesOfMedicationText) && Integer.parseInt(dosesOfMedicationText) >= 1
            && Integer.parseInt(dosesOfMedicationText) <= 5 || !userManager.isDeploymentIn(DeploymentCode.TPTUGA));


    // Example outside TPTUGA: with a date chosen, excess "2" and doses empty, the second clause
    // holds because of the text and the third because the deployment is not TPTUGA, so the form is
    // valid. With no date it is invalid whatever the other fields hold.
    if (!isValid) {

      new MaterialDialog.Builder(this)
          .title("Error")
          .content("Please fill all the required fields to add!")
          .canceledOnTouchOutside(true)
          .negativeText(R.string._OK)
          .show();


    } else {
      // Touching outside does not close the dialog, and the button is disabled so only one submit
      // is in flight until a handler turns it back on.
      progressDialog = new MaterialDialog.Builder(this)
          .content(getString(R.string._please_wait) + "...")
          .progress(true, 0)
          .canceledOnTouchOutside(false)
          .show();
      refillLogButton.setEnabled(false);
      refillLogDetails.setPatientId(patientId);
      // Records the logged-in user's hierarchy id as the place the log was created from.
      refillLogDetails.setInitiationHierarchy(userManager.getUser().getHierarchy().getId());
      refillLogDetails.setRemarks(refillLogComments.getEditText().getText().toString());


      // Sent as null when the field is empty.
      extraData.setExcessPillsRemaining(StringUtil.isEmptyString(excessPillsText) ? null : Integer.valueOf(excessPillsText));
      extraData.setRefillDate(dateFormat.format(selectedDate.toDate()));

      // For TPTUGA the 14-day default is cleared, and the dose and week counts are sent instead.
      // Week becomes null when left blank.
      if (userManager.isDeploymentIn(DeploymentCode.TPTUGA)) {
        extraData.setDaysOfMedicationGiven(null);
        extraData.setDosesOfMedicationGiven((StringUtil.isEmptyString(dosesOfMedicationText) ? null : Integer.valueOf(dosesOfMedicationText)));
        extraData.setWeekOfTreatment((StringUtil.isEmptyString(weekOfTreatment.getEditText().getText().toString()) ? null : Integer.valueOf(weekOfTreatment.getEditText().getText().toString())));
      }
      // extraData is turned into a string at this point, so later changes to the object do not
      // reach this request.
      refillLogDetails.setExtraData(extraData.toJSONString());

      submitRefillLog(refillLogDetails);
    }
  }


  @OnClick({R.id.selectRefillLogDate1, R.id.selectRefillLogDate2})
  protected void selectRefillLogDate() {
    // Opens on the date already chosen, or on today when none has been picked.
    LocalDate localDate = selectedDate != null ? selectedDate : new LocalDate();

    // The Joda month is turned back to the picker's 0-based form, the reverse of onDateSet.
    final DatePickerDialog dialog = new DatePickerDialog(this,
        (datePicker, year, monthOfYear, dayOfMonth) -> onDateSet(datePicker, year, monthOfYear, dayOfMonth),
        localDate.getYear(),
        localDate.getMonthOfYear() - 1,
        localDate.getDayOfMonth());

    // The upper limit is the current moment, so a future refill date cannot be picked.
    dialog.getDatePicker().setMaxDate(new Date().getTime());
    dialog.show();
  }

}
