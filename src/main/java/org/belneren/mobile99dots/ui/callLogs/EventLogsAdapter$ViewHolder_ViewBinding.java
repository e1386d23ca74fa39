/*
 * Binds the ten views an EventLogsAdapter.ViewHolder can use. An id absent from the inflated
 * layout leaves its field null instead of throwing, which lets one holder type serve both row
 * layouts the adapter inflates. unbind reverses this and detects a repeated call through the
 * target field.
 */
package org.belneren.mobile99dots.ui.callLogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class EventLogsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EventLogsAdapter.ViewHolder target;

    public EventLogsAdapter$ViewHolder_ViewBinding(EventLogsAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findOptionalViewAsType returns null when the id is missing, but it still fails when a
        // view is found with a different class than the one requested.
        viewHolder.tvEventDate = (TextView) Utils.findOptionalViewAsType(view, R.id.tvEventDate, "field 'tvEventDate'", TextView.class);
        viewHolder.tvEventNumber = (TextView) Utils.findOptionalViewAsType(view, R.id.tvEventNumber, "field 'tvEventNumber'", TextView.class);
        viewHolder.tvEventTime = (TextView) Utils.findOptionalViewAsType(view, R.id.tvEventTime, "field 'tvEventTime'", TextView.class);
        viewHolder.tvPatientId = (TextView) Utils.findOptionalViewAsType(view, R.id.tvPatientId, "field 'tvPatientId'", TextView.class);
        viewHolder.tvPatientName = (TextView) Utils.findOptionalViewAsType(view, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
        viewHolder.tvAdherenceTech = (TextView) Utils.findOptionalViewAsType(view, R.id.tvAdherenceTech, "field 'tvAdherenceTech'", TextView.class);
        viewHolder.tvTechImei = (TextView) Utils.findOptionalViewAsType(view, R.id.tvTechImei, "field 'tvTechImei'", TextView.class);
        viewHolder.ivTechType = (ImageView) Utils.findOptionalViewAsType(view, R.id.ivTechType, "field 'ivTechType'", ImageView.class);
        viewHolder.tvPatientPhone = (TextView) Utils.findOptionalViewAsType(view, R.id.tvPatientPhone, "field 'tvPatientPhone'", TextView.class);
        viewHolder.layoutPatientPhone = (LinearLayout) Utils.findOptionalViewAsType(view, R.id.layoutPatientPhone, "field 'layoutPatientPhone'", LinearLayout.class);
    }

    /**
     * Nulls all ten fields so the holder stops referencing the row's views; a second call throws.
     */
    @Override
    public void unbind() {
        EventLogsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvEventDate = null;
            viewHolder.tvEventNumber = null;
            viewHolder.tvEventTime = null;
            viewHolder.tvPatientId = null;
            viewHolder.tvPatientName = null;
            viewHolder.tvAdherenceTech = null;
            viewHolder.tvTechImei = null;
            viewHolder.ivTechType = null;
            viewHolder.tvPatientPhone = null;
            viewHolder.layoutPatientPhone = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
