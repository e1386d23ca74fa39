/*
 * Shared state, validation and save logic for the add/edit MERM form. It holds the bound views,
 * the injected services, the chosen IMEI, the alarm time, and the refill date and time. onCreate
 * reads edit mode, patient id and any existing details from the activity intent, then builds a
 * cached, retrying source for the list of available IMEIs. The picker dialogs fill alarmTime,
 * refillAlarmDate and refillAlarmTime, and updateSaveState turns those values into a boolean on
 * enabledSubject plus per-field error messages. saveDetails packs the form into AddEditMermInput
 * and calls add or update; on success it returns RESULT_OK with a refresh flag and finishes the
 * activity.
 */
package org.belneren.mobile99dots.ui.merm;

import android.widget.Toast;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditMermInput;
import org.belneren.mobile99dots.models.AddMermResponse;
import org.belneren.mobile99dots.models.MermDetails;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.ui.custom.CustomTimePickerDialog;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.custom.component.multiselectspinner.EWCustomMultiSelectSpinner;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.LocalDate;
import org.parceler.Parcels;

public abstract class BaseAddEditActiveMermFragment extends ValidatorFragment {
  protected static final String TAG = AddEditActiveMermFragment.class.getSimpleName();
  @BindView(R.id.switch_alarm)
  SwitchCompat switchAlarm;
  @BindView(R.id.text_alarm_time)
  EditText textAlarmTime;
  @BindView(R.id.button_alarm_time)
  Button buttonAlarmTime;
  @BindView(R.id.switch_refill_alarm)
  SwitchCompat switchRefillAlarm;
  @BindView(R.id.text_refill_alarm_date)
  EditText textRefillAlarmDate;
  @BindView(R.id.button_refill_alarm_date)
  Button buttonRefillAlarmDate;
  @BindView(R.id.text_refill_alarm_time)
  EditText textRefillAlarmTime;
  @BindView(R.id.button_refill_alarm_time)
  Button buttonRefillAlarmTime;
  @BindView(R.id.button_save)
  Button buttonSave;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.snack_bar_frame)
  View snackBarFrame;
  @BindView(R.id.text_last_seen)
  TextView textLastSeen;
  @BindView(R.id.text_battery_level)
  TextView textBatteryLevel;
  @BindView(R.id.ms_dropdown_imei)
  EWCustomMultiSelectSpinner msDropdownImei;
  @BindView(R.id.content)
  View viewContent;
  @BindView(R.id.viewAlarmEnabled)
  View viewAlarmEnabled;
  @BindView(R.id.viewRefillAlarmEnabled)
  View viewRefillAlarmEnabled;

  /**
   * Goes through the activity's back handling rather than finishing directly, so any back
   * behaviour the activity defines still applies.
   */
  @OnClick(R.id.button_cancel)
  void cancel() {
    getActivity().onBackPressed();
  }

  @Inject DataManager dataManager;
  @Inject UserManager userManager;
  @Inject MatomoHelper matomoHelper;

  /**
   * A BehaviorSubject, so a subscriber added after validation has already run still receives the
   * latest enabled state at once.
   */
  protected BehaviorSubject<Boolean> enabledSubject;
  /**
   * Null until the IMEI list has loaded; validation tests the selected IMEI for membership here.
   */
  protected ArrayList<String> imeiList;
  /**
   * Set only in edit mode; when null, saveDetails sends 0 as the mapping id.
   */
  protected MermDetails mermDetails;
  /**
   * Defaults to 0 when the intent carries no patient id.
   */
  protected int patientId;
  protected boolean editMode;

  /**
   * A null value means nothing has been picked yet, and updateSaveState treats null as missing
   * input.
   */
  protected Time alarmTime;
  protected Time refillAlarmTime;
  protected LocalDate refillAlarmDate;
  protected Observable<List<String>> imeiListSource;

  /**
   * timeFormat is used both to parse and to print Time; dateFormat is only for display;
   * dateTimeFormat writes day and month without padding, while serverDateTimeFormat pads them and
   * adds seconds.
   */
  protected static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
  protected static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy");
  protected static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
  protected static final SimpleDateFormat serverDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_edit_active_merm;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before createImeiListSource at the end of this method, which uses
    // dataManager.
    getComponent().inject(this);
    enabledSubject = BehaviorSubject.create();
    // These extra keys must match the ones the launching activity writes; missing extras give add
    // mode and patient id 0.
    editMode = getActivity().getIntent().getBooleanExtra("AddEditActiveMermActivity.EDIT_MODE", false);
    patientId = getActivity().getIntent().getIntExtra("AddEditActiveMermActivity.PATIENT_ID", 0);

    getActivity().setTitle(
        editMode ? getString(R.string.edit):
            (getString(R.string._add) + " " + getString(R.string.patient_details_activity_merm)));

    // In add mode, mermDetails stays null, which saveDetails relies on when it sends 0 as the
    // mapping id.
    if(editMode)
      mermDetails = Parcels.unwrap(getActivity().getIntent()
          .getParcelableExtra("AddEditActiveMermActivity.MERM_DETAILS"));

    imeiListSource = createImeiListSource();
  }

  protected void updateAlarmVisibility() {
    setViewVisible(viewAlarmEnabled, switchAlarm.isChecked());
    setViewVisible(viewRefillAlarmEnabled, switchRefillAlarm.isChecked());
  }

  /**
   * Whether and when a failed request is retried is decided by handleError, because retryWhen
   * resubscribes each time its returned observable emits. cache() makes every subscriber share one
   * request and replay its result.
   */
  protected Observable<List<String>> createImeiListSource() {
    return dataManager.getAvailableMerms()
        .retryWhen(observable -> retryAfterError(observable))
        .cache();
  }

  private ObservableSource retryAfterError(Observable observable) throws Throwable {

    return observable.flatMap((Function<Throwable, Observable>) throwable -> handleError(throwable));

  }

  protected void updateSaveState() {
    String selectedImei = msDropdownImei.getSelectedValue();
    // Save is allowed only if the IMEI is valid (any value in edit mode, otherwise one in
    // imeiList), the alarm has a time when on, and refill has a time and a date after today when
    // on. For example, a refill date of today fails isAfter, so only tomorrow or later passes.
    enabledSubject.onNext((editMode || imeiList.contains(selectedImei)) &&
        (!switchAlarm.isChecked() || alarmTime != null) &&
        (!switchRefillAlarm.isChecked() || (
            refillAlarmDate != null && refillAlarmDate.isAfter(new LocalDate()) && refillAlarmTime != null)));

    // Errors are set to match the checks above. Refill field errors are only updated while the
    // refill switch is on.
    if(!editMode && !imeiList.contains(selectedImei))
      msDropdownImei.setError("Invalid IMEI");
    else
      msDropdownImei.setError(null);

    if(switchAlarm.isChecked() && alarmTime == null)
      showError(textAlarmTime, getString(R.string.error_field_required));
    else
      showError(textAlarmTime, null);

    if(switchRefillAlarm.isChecked()) {

      if(refillAlarmDate == null)
        showError(textRefillAlarmDate, getString(R.string.error_field_required));
      else if(!refillAlarmDate.isAfter(new LocalDate()))
        showError(textRefillAlarmDate, "Refill date can't be in past");
      else
        showError(textRefillAlarmDate, null);

      if(refillAlarmTime == null)
        showError(textRefillAlarmTime, getString(R.string.error_field_required));
      else
        showError(textRefillAlarmTime, null);
    }

  }

  /**
   * GONE rather than INVISIBLE, so hidden rows take no layout space.
   */
  protected void setViewVisible(View view, boolean b) {
    view.setVisibility(b ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.button_save)
  void saveDetails() {
    AddEditMermInput addEditMermDetails = new AddEditMermInput();
    // For an existing link this is the id of the stored details; 0 marks a new link.
    addEditMermDetails.setMermPatientMapId(mermDetails == null ? 0 : mermDetails.getId());
    addEditMermDetails.setPatientId(patientId);
    addEditMermDetails.setImei(msDropdownImei.getSelectedValue());
    addEditMermDetails.setAlarmEnabled(switchAlarm.isChecked());
    // Dereferences alarmTime, which validation guarantees is non-null whenever this switch is on
    // and save is enabled.
    if(switchAlarm.isChecked())
      addEditMermDetails.alarmTime = alarmTime.toString();

    addEditMermDetails.setRefillAlarmEnabled(switchRefillAlarm.isChecked());
    if (switchRefillAlarm.isChecked()) {
      // Both strings come from the same combined date and time: one uses the d-M-yyyy pattern, the
      // other the yyyy-MM-dd ... ss pattern.
      addEditMermDetails.setRefillAlarmDateTime(dateTimeFormat
          .format(refillAlarmTime.toDateOn(refillAlarmDate)));
      addEditMermDetails.setRefillDate(serverDateTimeFormat
              .format(refillAlarmTime.toDateOn(refillAlarmDate)));
    }
    addEditMermDetails.setEntityId(String.valueOf(patientId));

    // Checks alarmTime rather than the switch, so when the registry is enabled a time still held
    // after the alarm was switched off is sent too. It turns "HH:mm" into a full date-time by
    // adding the fixed prefix from this line and ":00" seconds.
    if (userManager.isRegistryEnabled() && this.alarmTime != null) {
      addEditMermDetails.alarmTime = "1999-01-01 " + this.alarmTime.toString() + ":00";
    }

    String actionString =
        editMode ? getString(R.string._updating) : getString(R.string._adding);
    // A non-cancelable modal progress dialog blocks the form until the request ends; both
    // onSaveResponse and onSaveError dismiss it.
    MaterialDialog mDialog = new MaterialDialog.Builder(getActivity())
        .title(getString(R.string._please_wait) + "...")
        .content(actionString + " " + getString(R.string.patient_details_activity_merm) + "...")
        .progress(true, 0)
        .cancelable(false)
        .show();

    Observable<AddMermResponse> call = editMode ?
        dataManager.updateMermDetails(addEditMermDetails) : dataManager.addMermDetails(addEditMermDetails);

    // Stored in the same disposable field that loadMermDetails disposes before each status
    // request.
    disposable = call.subscribe(resp -> onSaveResponse(mDialog, addEditMermDetails, resp),
        e -> onSaveError(mDialog, e));
  }

  private void onSaveResponse(MaterialDialog mDialog, AddEditMermInput addEditMermInput,
                              AddMermResponse resp) throws Throwable {
      mDialog.dismiss();
      // On success the caller gets RESULT_OK with the "Util.Refresh" extra, the action is tracked,
      // and the activity finishes. On failure the screen stays open and shows the server's
      // message.
      if (resp.isSuccess()) {
        Intent intent = new Intent();
        intent.putExtra("Util.Refresh", true);
        getActivity().setResult(Activity.RESULT_OK, intent);

        if (editMode) {
          matomoHelper.trackEditActiveMerm(patientId, addEditMermInput.getMermPatientMapId());
          EWToast ewToast = new EWToast(getContext());
          ewToast.showMessage("Merm Details Updated Successfully", Toast.LENGTH_LONG);
        }
        else {
          matomoHelper.trackAddActiveMerm(patientId);
          EWToast ewToast = new EWToast(getContext());
          ewToast.showMessage("Merm Details Added Successfully", Toast.LENGTH_LONG);
        }
        getActivity().finish();
      } else {
        Util.makeWhiteTextSnackbar(snackBarFrame, "Error: " + resp.getMessage(), 0).show();
      }
  }

  /**
   * Static because it needs no fragment state; it reports the error and closes the dialog, leaving
   * the form open so the user can save again.
   */
  private static void onSaveError(MaterialDialog mDialog, Throwable throwable) throws Throwable {
    Util.reportError(throwable);
    mDialog.dismiss();
  }

  @OnClick({R.id.text_alarm_time, R.id.button_alarm_time})
  protected void selectAlarmTime() {
    // With no time chosen yet, the picker opens at the current time.
    Time selectedTime = alarmTime != null ? alarmTime :
        new Time(new Date());
    TimePickerDialog.OnTimeSetListener onTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {
          @Override
          public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            // The picked time is only accepted while the picker is still shown; callbacks arriving
            // otherwise are ignored.
            if(timePicker.isShown()) {
              alarmTime = new Time(hourOfDay, minute);
              textAlarmTime.setText(alarmTime.toString());
            }
          }
        };
    CustomTimePickerDialog mTimePicker;
    mTimePicker = new CustomTimePickerDialog(getContext(), 3, onTimeSetListener,
        selectedTime.getHour(), selectedTime.getMinute(), true, 30);
    mTimePicker.show();
  }

  @OnClick({R.id.text_refill_alarm_date, R.id.button_refill_alarm_date})
  protected void selectRefillAlarmDate() {
    // Opens on the chosen refill date, or today if none has been picked.
    LocalDate selectedDate = refillAlarmDate != null ? refillAlarmDate : new LocalDate();
    DatePickerDialog datePicker = new DatePickerDialog(getContext(),
        (datePicker1, year, month, dayOfMonth) -> onRefillDateSet(datePicker1, year, month, dayOfMonth),
        selectedDate.getYear(),
        selectedDate.getMonthOfYear() - 1,
        selectedDate.getDayOfMonth()
    );

    // The earliest selectable date is tomorrow, matching the isAfter(today) rule in
    // updateSaveState.
    datePicker.getDatePicker().setMinDate(new LocalDate()
        .plusDays(1)
        .toDate()
        .getTime());

    datePicker.show();
  }

  private void onRefillDateSet(DatePicker datePicker, int year, int month, int day) {
    // Converts the picker's 0-based month back to Joda's 1-based month.
    refillAlarmDate = new LocalDate(year, month + 1, day);
    textRefillAlarmDate.setText(dateFormat.format(refillAlarmDate.toDate()));
  }

  @OnClick({R.id.text_refill_alarm_time, R.id.button_refill_alarm_time})
  protected void selectRefillAlarmTime() {
    Time selectedTime = refillAlarmTime != null ? refillAlarmTime :
      new Time(new Date());
    TimePickerDialog.OnTimeSetListener onTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {
          @Override
          public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            if(timePicker.isShown()) {
              refillAlarmTime = new Time(hourOfDay, minute);
              textRefillAlarmTime.setText(refillAlarmTime.toString());
            }
          }
        };
    CustomTimePickerDialog mTimePicker;
    mTimePicker = new CustomTimePickerDialog(getContext(), 3, onTimeSetListener,
        selectedTime.getHour(), selectedTime.getMinute(), true, 30);
    mTimePicker.show();
  }

  /**
   * Shows exactly one of the progress bar and the form content.
   */
  protected void setLoading(boolean loading) {
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    viewContent.setVisibility(loading ? View.GONE: View.VISIBLE);
  }

  /**
   * Hour and minute of day with no date or seconds. It is an inner class, so each instance refers
   * to the enclosing fragment.
   */
  class Time {
    int hour;
    int minute;

    public Time(Date date) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      hour = calendar.get(Calendar.HOUR_OF_DAY);
      minute = calendar.get(Calendar.MINUTE);
    }

    public Time(int hour, int minute) {
      this.hour = hour;
      this.minute = minute;
    }

    /**
     * Throws ParseException when the text does not match timeFormat; only the parsed hour and
     * minute are kept.
     */
    public Time(String timeString) throws ParseException {
      Date date = timeFormat.parse(timeString);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      hour = calendar.get(Calendar.HOUR_OF_DAY);
      minute = calendar.get(Calendar.MINUTE);
    }

    public int getHour() {
      return hour;
    }

    public int getMinute() {
      return minute;
    }

    @Override
    public String toString() {
      // Only hour and minute are set on a calendar for the current moment, so the output depends
      // on them alone; for example, hour 8 and minute 5 print as "08:05".
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, hour);
      calendar.set(Calendar.MINUTE, minute);
      return timeFormat.format(calendar.getTime());
    }

    /**
     * Starts from the start of the given day, so seconds and milliseconds stay at zero and only
     * the hour and minute are changed.
     */
    public Date toDateOn(LocalDate date) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date.toDate());
      calendar.set(Calendar.HOUR, hour);
      calendar.set(Calendar.MINUTE, minute);
      return calendar.getTime();
    }
  }
}
