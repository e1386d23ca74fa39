package org.belneren.mobile99dots.ui.details;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.nikshay.NikshayIdDetailsActivity;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.callLogs.EventLogsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The patient details hub of a logged-in user, opened as a patient row opens it: the header (title
 * and overview rows from the backend) and the cards that the patient's module access and the user
 * allow, each card opening its job for that patient. A district user of India may mark attention and
 * close the case; a view-only facility user of Uganda may do neither but gets the Test Results card.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailsHubTest {

    /** The hub of patient 5, opened once {@code user} is logged in and the cards are built. */
    private static PatientDetailsActivity open(FakeBackend backend, String code, String user) throws Exception {
        LegacyLogin.logIn(backend, code, user);
        backend.answer("/api/Patients/GetHeaderDetails/5", "{\"Success\":true,\"Data\":{\"Title\":\"Asha Devi (5)\","
                + "\"Overview\":[{\"Key\":\"Phone\",\"Value\":\"9876543210\"},{\"Key\":\"Stage\",\"Value\":\"On treatment\"}],"
                + "\"Patient\":{\"Id\":5,\"FirstName\":\"Asha\",\"MonitoringMethod\":\"99DOTS\",\"ShouldHaveNikshayId\":true,"
                + "\"Stage\":\"ON_TREATMENT\",\"EnrollmentDate\":\"2024-03-01T00:00:00\",\"AdherenceString\":\"4444\","
                + "\"ModuleAccess\":{\"CALL_LOGS\":{\"Tab\":\"CALL_LOGS\"},\"NIKSHAY_ID\":{\"Tab\":\"NIKSHAY_ID\"},"
                + "\"CLOSE_CASE\":{\"Tab\":\"CLOSE_CASE\"}}}}}");
        return DetailsHub.open(5);
    }

    private static String labels(PatientDetailsActivity hub) {
        ViewGroup cards = DetailsHub.cards(hub);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) labels.add(text(cards.getChildAt(i), R.id.text_view_main_text));
        return labels.toString();
    }

    @Test
    public void headerAndTheCardsThePatientAndUserAllowAreShownAndCardsOpenTheirJobs() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            PatientDetailsActivity hub = open(backend, "IND", LegacyLogin.user("IND", ""));
            assertEquals("[Adherence Event Logs, Nikshay ID, Sms Config, Adherence Statistics, Attention Required, Close\nPatient]",
                    labels(hub));
            assertEquals("/api/Patients/GetHeaderDetails/5?language=en", backend.awaitRequest("/api/Patients/GetHeaderDetails/").path);
            assertEquals("Asha Devi (5)", ((TextView) hub.findViewById(R.id.toolbar_patient_name)).getText().toString());
            ViewGroup rows = hub.findViewById(R.id.toolbar_row_of_buttons);
            assertEquals(2, rows.getChildCount());
            assertEquals("Phone", text(rows.getChildAt(0), R.id.text_view_label));
            assertEquals("9876543210", text(rows.getChildAt(0), R.id.text_view_value));

            ViewGroup cards = DetailsHub.cards(hub);
            UserTap.tap(cards.getChildAt(0));
            Intent logs = shadowOf(hub).getNextStartedActivity();
            assertEquals(EventLogsActivity.class.getName(), logs.getComponent().getClassName());
            assertEquals(5, logs.getIntExtra("PATIENT_ID", -1));
            UserTap.tap(cards.getChildAt(1));
            Intent nikshay = shadowOf(hub).getNextStartedActivity();
            assertEquals(NikshayIdDetailsActivity.class.getName(), nikshay.getComponent().getClassName());
            assertEquals(5, nikshay.getIntExtra("NikshayDetailsComparisionActivity.EXTRA_PATIENT_ID", -1));

            String viewOnlyAtFacility = "{\"Username\":\"okello\",\"ViewOnly\":true,\"DeploymentConfig\":{\"DeploymentCode\":\"UGA\"},"
                    + "\"Hierarchy\":{\"Id\":31,\"Name\":\"Mulago\",\"Type\":\"FACILITY\",\"Level\":3,\"Level2Id\":11}}";
            assertEquals("[Adherence Event Logs, Nikshay ID, Adherence Statistics, Test Results]",
                    labels(open(backend, "UGA", viewOnlyAtFacility)));
        }
    }
}
