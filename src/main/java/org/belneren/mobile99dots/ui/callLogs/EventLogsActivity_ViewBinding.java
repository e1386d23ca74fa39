/*
 * Binds the RecyclerView and the no-result TextView of an EventLogsActivity to its fields, and
 * clears both when unbound.
 */
package org.belneren.mobile99dots.ui.callLogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class EventLogsActivity_ViewBinding implements Unbinder {
    private EventLogsActivity target;

    /**
     * The one-argument form searches the whole window's decor view, so it must run after
     * setContentView has installed the layout.
     */
    public EventLogsActivity_ViewBinding(EventLogsActivity eventLogsActivity) {
        this(eventLogsActivity, eventLogsActivity.getWindow().getDecorView());
    }

    /**
     * Both ids are required. A layout lacking rvEventLogs or tvNoResult makes the lookup throw,
     * naming the missing field.
     */
    public EventLogsActivity_ViewBinding(EventLogsActivity eventLogsActivity, View view) {
        this.target = eventLogsActivity;
        eventLogsActivity.rvEventLogs = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rvEventLogs, "field 'rvEventLogs'", RecyclerView.class);
        eventLogsActivity.tvNoResult = (TextView) Utils.findRequiredViewAsType(view, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
    }

    @Override
    public void unbind() {
        EventLogsActivity eventLogsActivity = this.target;
        if (eventLogsActivity != null) {
            this.target = null;
            eventLogsActivity.rvEventLogs = null;
            eventLogsActivity.tvNoResult = null;
            return;
        }
        // Thrown on a second unbind, once target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
