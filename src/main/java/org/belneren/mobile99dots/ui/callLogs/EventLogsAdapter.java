/*
 * RecyclerView adapter for the flattened event list, with two row kinds chosen by isHeader. Header
 * rows show the patient id, name and tech label, plus the phone number for two specific tech
 * names. Other rows show an event number, date and time, an alternating background, and either a
 * tech icon or the IMEI view. The separateDateTime flag decides whether date and time come from
 * two log fields or from splitting one formatted string.
 */
package org.belneren.mobile99dots.ui.callLogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.EventLogsModel.EventsWithHeader;
import org.belneren.mobile99dots.utils.Util;

public class EventLogsAdapter extends RecyclerView.Adapter<EventLogsAdapter.ViewHolder> {

  private Context context;
  private List<EventsWithHeader> events;
  /**
   * When true, rows use the log's separate date and time fields. When false, both come from
   * splitting the formatted event time at a comma.
   */
  private boolean separateDateTime;

  public EventLogsAdapter(Context context, List<EventsWithHeader> events, boolean separateDateTime) {
    this.context = context;
    this.events = events;
    this.separateDateTime = separateDateTime;
  }

  /**
   * Header rows get view type 1 and all others get 0. onCreateViewHolder maps 0 to call_logs_cell
   * and any other type to the patient details cell.
   */
  @Override
  public int getItemViewType(int position) {
    return events.get(position)
        .isHeader() ? 1 : 0;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(viewType == 0 ? R.layout.call_logs_cell :
            R.layout.event_patient_details_cell, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    EventsWithHeader eventsWithHeader = events.get(position);
    if (!eventsWithHeader.isHeader()) {
      bindEventNumber(holder.tvEventNumber, eventsWithHeader);
      // In the false branch, a formatted string "D,T" becomes date "D" and time "T". The formatted
      // value must contain a comma for strings[1] to exist.
      if (separateDateTime) {
        holder.tvEventDate.setText(eventsWithHeader.getLogs()
            .getEventDate());
        holder.tvEventTime.setText(eventsWithHeader.getLogs()
            .getEventTime());
      } else {
        String[] strings = Util.formatServerDateTime(eventsWithHeader.getLogs()
                .getEventTime())
            .split(",");
        holder.tvEventDate.setText(strings[0]);
        holder.tvEventTime.setText(strings[1]);
      }

      // Stripes rows by adapter position, with headers counted. Odd positions get the light grey
      // and even ones white; for example, with a header at 0, call rows at 1, 2 and 3 get grey,
      // white, grey.
      holder.itemView.setBackgroundColor(context.getResources()
          .getColor(position % 2 == 1 ? R.color.very_very_light_grey : R.color.white));

      bindTechType(holder, eventsWithHeader.getAdherenceTech());

    } else {
      // Tech names are matched case-insensitively. Only the two names checked here show the phone
      // row, and every other header hides it explicitly, because recycled holders keep their last
      // visibility.
      if (eventsWithHeader.getAdherenceTech()
              .equalsIgnoreCase("99 Dots") ||
          eventsWithHeader.getAdherenceTech()
              .equalsIgnoreCase("99 Dots Lite")) {
        holder.layoutPatientPhone.setVisibility(View.VISIBLE);
        holder.tvPatientPhone.setText(String.format(" : %s", eventsWithHeader.getPatientNumber()));
      } else {
        holder.layoutPatientPhone.setVisibility(View.GONE);
      }
      holder.tvPatientId.setText(String.format(" : %s", eventsWithHeader.getPatientId()));
      holder.tvPatientName.setText(String.format(" : %s", eventsWithHeader.getPatientName()));
      // The same two tech names get longer display labels; any other name is shown exactly as
      // received.
      if (eventsWithHeader.getAdherenceTech()
          .equalsIgnoreCase("99 Dots")) {
        holder.tvAdherenceTech.setText(
            String.format(" : %s", "Envelopes - 99DOTS"));
      } else if (eventsWithHeader.getAdherenceTech()
          .equalsIgnoreCase("99 Dots Lite")) {
        holder.tvAdherenceTech.setText(
            String.format(" : %s", "Stickers/Labels - 99DOTS Lite"));
      } else {
        holder.tvAdherenceTech.setText(String.format(" : %s", eventsWithHeader.getAdherenceTech()));
      }
    }
  }

  @Override
  public int getItemCount() {
    return events.size();
  }

  /**
   * One tech name shows the IMEI view instead of an icon. All other names hide that view and show
   * a call icon for the two names used in the header branch, or a video icon otherwise. Both views
   * get an explicit visibility every time because holders are reused.
   */
  private void bindTechType(ViewHolder holder, String techType) {
    if (techType.equalsIgnoreCase("MERM Technology")) {
      holder.ivTechType.setVisibility(View.GONE);
      holder.tvTechImei.setVisibility(View.VISIBLE);
    } else {
      holder.tvTechImei.setVisibility(View.GONE);
      holder.ivTechType.setVisibility(View.VISIBLE);
      holder.ivTechType.setImageResource(
          (techType.equalsIgnoreCase("99 Dots") ||
              techType.equalsIgnoreCase("99 Dots Lite"))
              ? R.drawable.ic_call_gray_32dp : R.drawable.ic_videocam_gray_32dp
      );
    }
  }

  /**
   * Chooses what fills the number column by tech type. One name gets a confirmed or not-confirmed
   * string resource, where only a video status of 1 counts as confirmed. The two call-icon names
   * get the dialled number, and any other name gets the IMEI number.
   */
  private void bindEventNumber(TextView tvEventNumber, EventsWithHeader eventsWithHeader) {
    if (eventsWithHeader.getAdherenceTech()
        .equalsIgnoreCase("Video Dots")) {
      tvEventNumber.setText(
          eventsWithHeader.getLogs()
              .getVideoStatus() == 1 ? R.string.confirmed : R.string.not_confirmed
      );
    } else if (eventsWithHeader.getAdherenceTech()
            .equalsIgnoreCase("99 Dots") ||
        eventsWithHeader.getAdherenceTech()
            .equalsIgnoreCase("99 Dots Lite")) {
      tvEventNumber.setText(eventsWithHeader.getLogs()
          .getNumberDialled());
    } else {
      tvEventNumber.setText(eventsWithHeader.getLogs()
          .getImeiNumber());
    }
  }

  /**
   * Shared by both row layouts. The fields for views that a given layout lacks stay null, so each
   * branch of onBindViewHolder touches only the views of its own layout.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivTechType)
    ImageView ivTechType;
    @BindView(R.id.tvAdherenceTech)
    TextView tvAdherenceTech;
    @BindView(R.id.tvEventDate)
    TextView tvEventDate;
    @BindView(R.id.tvEventNumber)
    TextView tvEventNumber;
    @BindView(R.id.tvEventTime)
    TextView tvEventTime;
    @BindView(R.id.tvPatientId)
    TextView tvPatientId;
    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvPatientPhone)
    TextView tvPatientPhone;
    @BindView(R.id.tvTechImei)
    TextView tvTechImei;
    @BindView(R.id.layoutPatientPhone)
    LinearLayout layoutPatientPhone;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
