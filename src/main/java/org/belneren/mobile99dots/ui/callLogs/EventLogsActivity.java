/*
 * Screen that lists a patient's adherence event logs. onCreate injects dependencies, binds the
 * views and starts loadEvents, which shows a wait dialog and subscribes to the call-log request
 * for the patient id taken from the intent. On success, the model is flattened into header rows
 * and call-log rows and handed to EventLogsAdapter, or the no-result text is shown when there are
 * no adherence logs. Server errors and failures dismiss the dialog and show a toast.
 */
package org.belneren.mobile99dots.ui.callLogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.EventLogsModel;
import org.belneren.mobile99dots.models.EventLogsModel.AdherenceLog;
import org.belneren.mobile99dots.models.EventLogsModel.CallLog;
import org.belneren.mobile99dots.models.EventLogsModel.EventsWithHeader;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.utils.Util;

public class EventLogsActivity extends BaseActivity {

  /**
   * Builds the launch intent. The id is stored as an int extra under PATIENT_ID, the same key
   * onCreate reads back.
   */
  public static Intent createIntent(Context context, int patientId) {
    Intent intent = new Intent(context, EventLogsActivity.class);
    intent.putExtra("PATIENT_ID", patientId);
    return intent;
  }

  @BindView(R.id.rvEventLogs)
  RecyclerView rvEventLogs;

  @BindView(R.id.tvNoResult)
  TextView tvNoResult;

  @Inject
  DataManager dataManager;

  @Inject
  UserManager userManager;

  /**
   * Created in onCreate before loadEvents shows it; both response handlers dismiss it.
   */
  MaterialDialog progressDialog;
  private int patientId;
  EventLogsAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_event_logs);
    // Injection runs before loadEvents, so dataManager and userManager are set by the time the
    // request starts.
    getComponent().inject(this);
    ButterKnife.bind(this);

    progressDialog = Util.createPleaseWaitDialog(this);
    // A missing extra yields patientId 0, and that value is still sent with the request.
    patientId = getIntent().getIntExtra("PATIENT_ID", 0);

    loadEvents();
  }

  /**
   * On success the payload is cast to EventLogsModel and passed to showEvents. Otherwise the error
   * message from the response is shown as a toast.
   */
  private void handleResponse(RestResponse response) throws Throwable {
    progressDialog.dismiss();
    if (response.getSuccess()) {
      EventLogsModel eventLogsModel = (EventLogsModel) response.getData();
      showEvents(eventLogsModel);
    } else {
      Util.showToast(this, response.getError()
          .getMessage());
    }

  }

  /**
   * Reached when the request itself fails. After the dialog closes, the user sees a generic
   * message and the throwable is passed to Util.reportError.
   */
  private void handleError(Throwable throwable) throws Throwable {
    progressDialog.dismiss();
    Util.showToast(this, getString(R.string.something_went_wrong));
    Util.reportError(throwable);
  }

  private void loadEvents() {
    progressDialog.show();
    // The subscription is stored in the disposable field inherited from BaseActivity.
    disposable = dataManager
        .getCallLogs(patientId)
        .subscribe(
            response -> handleResponse(response),
            throwable -> handleError(throwable)
        );
  }

  /**
   * Flattens the model into one list. Each adherence log becomes a header row carrying the tech
   * type and the patient id, name and number, followed by one row per call log of that type. For
   * example, two logs with 3 and 0 calls give rows H, C, C, C, H. Call rows carry the tech type
   * too, because the adapter picks the number column and icon from it.
   */
  private List<EventsWithHeader> buildEventsWithHeaders(EventLogsModel eventLogsModel) {
    List<EventsWithHeader> eventsWithHeaders = new ArrayList<>();

    for (AdherenceLog adherenceLog : eventLogsModel.getAdherenceLogs()) {
      EventsWithHeader eventsWithHeader = new EventsWithHeader();
      eventsWithHeader.setHeader(true);
      eventsWithHeader.setAdherenceTech(adherenceLog.getType());
      eventsWithHeader.setPatientId(eventLogsModel.getPatientId());
      eventsWithHeader.setPatientName(eventLogsModel.getPatientName());
      eventsWithHeader.setPatientNumber(eventLogsModel.getPatientNumber());
      eventsWithHeaders.add(eventsWithHeader);

      for (CallLog callLog : adherenceLog.getCallLogs()) {
        EventsWithHeader callLogRow = new EventsWithHeader();
        callLogRow.setAdherenceTech(adherenceLog.getType());
        callLogRow.setLogs(callLog);
        eventsWithHeaders.add(callLogRow);
      }
    }

    return eventsWithHeaders;
  }

  /**
   * Only the count of adherence logs is checked, so a single log with no calls still shows a list
   * containing just its header. The registry flag from userManager is passed as the adapter's
   * separateDateTime switch.
   */
  private void showEvents(EventLogsModel eventLogsModel) {
    if (eventLogsModel.getAdherenceLogs()
        .size() > 0) {
      tvNoResult.setVisibility(View.GONE);
      rvEventLogs.setLayoutManager(new LinearLayoutManager(this));
      adapter = new EventLogsAdapter(this, buildEventsWithHeaders(eventLogsModel),
          userManager.isRegistryEnabled());
      rvEventLogs.setAdapter(adapter);
    } else {
      tvNoResult.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The toolbar home button behaves like the back button.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        super.onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
