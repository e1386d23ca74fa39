/*
 * These tests build the event-log screen for a patient id against a FakeBackend that answers the
 * call-log path. Before each screen is built, the deployment is pointed at the fake backend and a
 * token is stored. One test reads every list item by binding each adapter position directly. The
 * other checks the toast shown when the backend refuses.
 */
package org.belneren.mobile99dots.ui.callLogs;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A patient's adherence event / call logs, opened as the details hub opens them (the patient id). */
@RunWith(RobolectricTestRunner.class)
public class EventLogsTest {

    @Test
    public void eachTechnologyGetsAHeaderFollowedByItsCalls() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Two adherence technologies each carry one call. The first call has a dialled number and
        // the second an IMEI, so each row's number comes from a different key.
        try (FakeBackend backend = new FakeBackend()
                .answer("/Api/Patients/CallLogs/31", "{\"Success\":true,\"Data\":{\"PatientId\":31,"
                        + "\"PatientName\":\"Asha\",\"PatientNumber\":\"9876543210\",\"AdherenceLogs\":["
                        + "{\"Type\":\"99 Dots\",\"CallLogs\":[{\"NumberDialled\":\"18001234\",\"EventTime\":\"2024-03-05T10:15:00\"}]},"
                        + "{\"Type\":\"MERM Technology\",\"CallLogs\":[{\"ImeiNumber\":\"35000111\",\"EventTime\":\"2024-03-06T10:15:00\"}]}]}}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            // The patient id 31 given to createIntent appears in the path of the request.
            EventLogsActivity screen = Robolectric.buildActivity(EventLogsActivity.class,
                    EventLogsActivity.createIntent(app, 31)).setup().get();
            RecyclerView list = screen.findViewById(R.id.rvEventLogs);
            // The adapter is set only after the reply arrives.
            FakeBackend.idleUntil(() -> list.getAdapter() != null);
            List<View> rows = new ArrayList<>();
            // Creating and binding a holder for every position checks all items, not just the rows
            // the RecyclerView has laid out.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(holder, i);
                rows.add(holder.itemView);
            }

            // Two technologies with one call each give four rows: a header, then its call, then
            // the second header and its call.
            assertEquals(4, rows.size());
            assertEquals("GET", backend.requests.get(0).method);
            assertEquals(View.GONE, screen.findViewById(R.id.tvNoResult).getVisibility());
            // The header prints the type "99 Dots" as "Envelopes - 99DOTS", and its values are
            // prefixed with " : ".
            assertEquals(" : Envelopes - 99DOTS", text(rows.get(0), R.id.tvAdherenceTech));
            assertEquals(" : Asha", text(rows.get(0), R.id.tvPatientName));
            // The patient phone is shown on the first header only; the second header hides it.
            assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.layoutPatientPhone).getVisibility());
            assertEquals(" : 9876543210", text(rows.get(0), R.id.tvPatientPhone));
            assertEquals("18001234", text(rows.get(1), R.id.tvEventNumber));
            // The date "2024-03-05T10:15:00" is shown as text starting "Mar 05 2024". The check
            // uses only the start, and the message shows the actual text if it fails.
            assertTrue(text(rows.get(1), R.id.tvEventDate), text(rows.get(1), R.id.tvEventDate).startsWith("Mar 05 2024"));
            assertEquals(" : MERM Technology", text(rows.get(2), R.id.tvAdherenceTech));
            assertEquals(View.GONE, rows.get(2).findViewById(R.id.layoutPatientPhone).getVisibility());
            assertEquals("35000111", text(rows.get(3), R.id.tvEventNumber));
        }
    }

    /** A refusal from the backend shows the server's own message. */
    @Test
    public void refusalShowsTheServersMessage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Success false together with Error.Message is the refusal case.
        try (FakeBackend backend = new FakeBackend()
                .answer("/Api/Patients/CallLogs/33", "{\"Success\":false,\"Error\":{\"Message\":\"Patient not in your area\"}}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            Robolectric.buildActivity(EventLogsActivity.class, EventLogsActivity.createIntent(app, 33)).setup();
            // The refusal is shown in a toast with its own view, and its toast_text view holds the
            // server's message.
            FakeBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Patient not in your area",
                    text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
        }
    }
}
