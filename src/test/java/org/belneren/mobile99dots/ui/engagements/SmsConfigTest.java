/*
 * Builds SmsConfigActivity for patient 42 and waits for the stored reminder to fill the two radio
 * groups. It then picks another time and submits. The first request loads the reminder, and the
 * second sends it back with PUT.
 */
package org.belneren.mobile99dots.ui.engagements;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A patient's SMS reminder: the stored time is preselected, and a changed time is sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class SmsConfigTest {

    @Test
    public void loadedTimeIsCheckedAndChangedTimeIsSent() throws Exception {
        // The stored reminder is active at "01:00 PM". The PUT answer needs only Success.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/ReminderSMSTimeGet", "{\"Success\":true,\"Data\":{\"PatientId\":42,\"Active\":\"Yes\",\"TimeOfDay\":\"01:00 PM\",\"Time\":\"\"}}")
                .answer("/api/Patients/ReminderSMSTime/", "{\"Success\":true,\"Data\":{}}")) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "IND", false);

            SmsConfigActivity screen = Robolectric.buildActivity(SmsConfigActivity.class,
                    SmsConfigActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 42)).setup().get();
            RadioGroup time = screen.findViewById(R.id.time_radio_group);
            // Waits until the load answer has checked a time button.
            FakeBackend.idleUntil(() -> time.getCheckedRadioButtonId() != -1);
            // "01:00 PM" selects radio_1pm, and Active "Yes" selects radio_yes.
            assertEquals(R.id.radio_1pm, time.getCheckedRadioButtonId());
            assertEquals(R.id.radio_yes, ((RadioGroup) screen.findViewById(R.id.active_radio_group)).getCheckedRadioButtonId());
            assertTrue(backend.requests.get(0).path.contains("42"));

            time.check(R.id.radio_7pm);
            tap(screen.findViewById(R.id.submit_button));
            FakeBackend.idleUntil(screen::isFinishing);
            assertTrue(screen.isFinishing());
            // The save is at requests index 1, after the load at index 0. The id 42 goes in the
            // path, and the body keeps Active "Yes" alongside the new time "07:00 PM".
            FakeBackend.Request put = backend.requests.get(1);
            assertEquals("PUT", put.method);
            assertTrue(put.path, put.path.startsWith("/api/Patients/ReminderSMSTime/42"));
            assertTrue(put.body, put.body.contains("\"TimeOfDay\":\"07:00 PM\""));
            assertTrue(put.body, put.body.contains("\"Active\":\"Yes\""));
        }
    }
}
