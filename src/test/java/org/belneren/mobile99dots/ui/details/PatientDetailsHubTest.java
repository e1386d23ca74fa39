package org.belneren.mobile99dots.ui.details;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.nikshay.NikshayIdDetailsActivity;
import org.belneren.mobile99dots.ui.callLogs.EventLogsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The patient details hub, opened as a patient row opens it: the header (title and overview rows
 * from the backend) and the cards the patient's module access allows, each card opening its job
 * for that patient. The cards that depend on the logged-in user (view-only, deployment level) come
 * after a read of the saved user, which passes through encryption/Encrypt, so only the cards before
 * it are built here.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailsHubTest {

    @Test
    public void headerAndAllowedCardsAreShownAndCardsOpenTheirJobs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/GetHeaderDetails/5", "{\"Success\":true,\"Data\":{\"Title\":\"Asha Devi (5)\","
                        + "\"Overview\":[{\"Key\":\"Phone\",\"Value\":\"9876543210\"},{\"Key\":\"Stage\",\"Value\":\"On treatment\"}],"
                        + "\"Patient\":{\"Id\":5,\"FirstName\":\"Asha\",\"MonitoringMethod\":\"99DOTS\",\"ShouldHaveNikshayId\":true,"
                        + "\"EnrollmentDate\":\"2024-03-01T00:00:00\",\"AdherenceString\":\"4444\","
                        + "\"ModuleAccess\":{\"CALL_LOGS\":{\"Tab\":\"CALL_LOGS\"},\"NIKSHAY_ID\":{\"Tab\":\"NIKSHAY_ID\"}}}}}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            PatientDetailsActivity hub = Robolectric.buildActivity(PatientDetailsActivity.class,
                    PatientDetailsActivity.createIntent(app, 5)).setup().get();
            ViewGroup cards = hub.findViewById(R.id.support_view);
            FakeBackend.idleUntil(() -> cards.getChildCount() > 0);
            assertEquals("/api/Patients/GetHeaderDetails/5?language=en", backend.requests.get(0).path);

            assertEquals("Asha Devi (5)", ((TextView) hub.findViewById(R.id.toolbar_patient_name)).getText().toString());
            ViewGroup rows = hub.findViewById(R.id.toolbar_row_of_buttons);
            assertEquals(2, rows.getChildCount());
            assertEquals("Phone", text(rows.getChildAt(0), R.id.text_view_label));
            assertEquals("9876543210", text(rows.getChildAt(0), R.id.text_view_value));

            List<String> labels = new ArrayList<>();
            for (int i = 0; i < cards.getChildCount(); i++) labels.add(text(cards.getChildAt(i), R.id.text_view_main_text));
            assertEquals("[Adherence Event Logs, Nikshay ID, Sms Config, Adherence Statistics]", labels.toString());

            cards.getChildAt(0).performClick();
            Intent logs = shadowOf(hub).getNextStartedActivity();
            assertEquals(EventLogsActivity.class.getName(), logs.getComponent().getClassName());
            assertEquals(5, logs.getIntExtra("PATIENT_ID", -1));
            cards.getChildAt(1).performClick();
            Intent nikshay = shadowOf(hub).getNextStartedActivity();
            assertEquals(NikshayIdDetailsActivity.class.getName(), nikshay.getComponent().getClassName());
            assertEquals(5, nikshay.getIntExtra("NikshayDetailsComparisionActivity.EXTRA_PATIENT_ID", -1));
        }
    }
}
