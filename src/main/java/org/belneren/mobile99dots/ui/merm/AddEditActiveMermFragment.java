/*
 * Concrete add/edit screen that links a MERM device, chosen by IMEI, to a patient, using the
 * views, state and save logic of BaseAddEditActiveMermFragment. onViewCreated ties the save
 * button's enabled state to enabledSubject and routes both alarm switches and the alarm text
 * fields to updateSaveState. It then shows the loading state and subscribes to imeiListSource.
 * When the list arrives, the dropdown is filled, and in edit mode the form is populated from
 * mermDetails. Confirming a dropdown choice revalidates the form and fetches that device's latest
 * status through getMermMetrics. updateSaveState reads imeiList, which is only assigned in
 * onImeiListLoaded.
 */
package org.belneren.mobile99dots.ui.merm;

import android.widget.Toast;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.MinMermDetails;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.custom.component.multiselectspinner.EWCustomMultiSelectSpinner;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.LocalDate;

public class AddEditActiveMermFragment extends BaseAddEditActiveMermFragment{

  /**
   * Disposes any earlier metrics request first, so a slow reply for a previously chosen IMEI
   * cannot overwrite the status of the new one; the same disposable field also holds the save
   * request.
   */
  private void loadMermDetails(String imei) {
    if (disposable != null) {
      disposable.dispose();
    }
    disposable = dataManager.getMermMetrics(imei)
        .subscribe(this::onDetailsResponse, Util::reportError);
  }

  /**
   * Unsuccessful responses are ignored, leaving the previous last-seen and battery text on screen.
   */
  private void onDetailsResponse(RestResponse response) throws Throwable {
    if(response.getSuccess()) {
      MinMermDetails mermDetails = (MinMermDetails) response.getData();
      showLastStatus(mermDetails);
    }
  }

  /**
   * Only shows or hides the time row; an alarmTime already picked is kept when the switch goes off
   * and reappears when it goes back on.
   */
  private void onAlarmSwitched(CompoundButton compoundButton, boolean b) {
    setViewVisible(viewAlarmEnabled, b);
    updateSaveState();
  }

  private void onRefillAlarmSwitched(CompoundButton compoundButton, boolean b) {
    setViewVisible(viewRefillAlarmEnabled, b);
    updateSaveState();
  }

  private void onAlarmFieldChanged() throws Throwable {
    updateSaveState();
  }

  /**
   * The loading state ends first so that the content view is visible again before any further
   * step, including the early finish.
   */
  private void onImeiListLoaded(List<String> imeiList) throws Throwable {
    setLoading(false);

    // A null or empty list closes the activity with a toast, because no IMEI could ever pass
    // validation.
    if(imeiList == null || imeiList.isEmpty()){
      EWToast ewToast = new EWToast(getActivity());
      ewToast.showMessage("No MERMS available, try again later", Toast.LENGTH_LONG);
      getActivity().finish();
      return;
    }

    // Copied into the field that updateSaveState checks the dropdown's selected value against.
    this.imeiList = new ArrayList<>(imeiList);
    msDropdownImei.setupAdapter(this.imeiList);
    msDropdownImei.setDialogClickListener(new EWCustomMultiSelectSpinner.MultiselectSpinnerListener() {
      @Override
      public void onSelectionConfirmed(ArrayList<String> arrayList, String s) {
        // Revalidates with the newly confirmed IMEI s, then loads its last-seen and battery
        // status.
        updateSaveState();
        loadMermDetails(s);
      }
      @Override
      public void onSelectionChanged(ArrayList<String> arrayList, String s) {

      }
    });

    // populateForm runs only after setupAdapter, since it checks the existing IMEI as one of the
    // adapter's options.
    if(editMode){
      populateForm();
    }

    updateSaveState();
  }

  private void populateForm() {

    msDropdownImei.setOptionChecked(mermDetails.getImei());
    // A null last-seen value is shown as the "never" string rather than left blank.
    textLastSeen.setText(mermDetails.getLastSeen() != null ?
        mermDetails.getLastSeen() : getString(R.string.never));
    textBatteryLevel.setText(mermDetails.getLastBattery());

    switchAlarm.setChecked(mermDetails.isAlarmEnabled());
    // The stored alarm time is parsed with timeFormat ("HH:mm"); if parsing fails, alarmTime stays
    // null and a snackbar appears, so save stays disabled while the alarm switch is on.
    if(mermDetails.isAlarmEnabled()) {
      try {
        alarmTime = new Time(mermDetails.getAlarmTime());
        textAlarmTime.setText(alarmTime.toString());
      } catch (ParseException e) {
        Util.makeWhiteTextSnackbar(snackBarFrame, "Invalid Alarm Time",
            0).show();
      }
    }

    switchRefillAlarm.setChecked(mermDetails.isRefillAlarmEnabled());
    // Date and time both come from the one stored value; if refill is enabled but no value is
    // stored, both stay null and validation keeps save disabled.
    if(mermDetails.isRefillAlarmEnabled() && mermDetails.getRefillAlarmDateTime() != null) {
      refillAlarmDate = new LocalDate(mermDetails.getRefillAlarmDateTime());
      refillAlarmTime = new Time(mermDetails.getRefillAlarmDateTime());

      textRefillAlarmDate.setText(dateFormat.format(refillAlarmDate.toDate()));
      textRefillAlarmTime.setText(refillAlarmTime.toString());
    }
    // CompoundButton.setChecked only notifies listeners when the state changes, so the rows'
    // visibility is synced explicitly for switches already in the stored state.
    updateAlarmVisibility();
    updateSaveState();
  }

  public static Fragment newInstance() {
    return new AddEditActiveMermFragment();
  }

  /**
   * Unlike populateForm, a null last-seen here is passed straight to setText without the "never"
   * fallback.
   */
  private void showLastStatus(MinMermDetails mermDetails) {
    if(mermDetails != null) {

      textLastSeen.setText(mermDetails.getLastSeen());
      textBatteryLevel.setText(mermDetails.getBatteryLevel());

    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The save button follows each boolean that updateSaveState pushes into enabledSubject.
    enabledSubject.subscribe(buttonSave::setEnabled, Util::reportError);
    switchAlarm.setOnCheckedChangeListener(this::onAlarmSwitched);
    switchRefillAlarm.setOnCheckedChangeListener(this::onRefillAlarmSwitched);
    Util.addTextWatchers(this::onAlarmFieldChanged, textAlarmTime, textRefillAlarmDate,
        textRefillAlarmTime);
    setLoading(true);
    // imeiListSource is cached, so subscribing again after the view is recreated replays the same
    // list instead of requesting it anew.
    imeiListSource.subscribe(this::onImeiListLoaded, Util::reportError);
  }
}
