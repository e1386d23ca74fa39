package org.belneren.mobile99dots.ui.adherencesummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The adherence summary dashboard (no screen of the app opens it; started here by its class) asks
 * for the active patients with the default filters and heads the page with their count and the
 * user's name, then asks for the filter and chart set-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class AdherenceSummaryTest {

    @Test
    public void dashboardHeadsWithActivePatientsForDefaultFilters() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/AdherenceSummary/TotalActivePatients",
                        "{\"success\":true,\"data\":{\"userName\":\"asha\",\"activePatients\":\"12\",\"activeDATPatients\":\"5\"}}")
                .answer("/api/AdherenceSummary/FilterConfig", "{\"success\":false}")
                .answer("/api/AdherenceSummary/ChartConfig", "{\"success\":false}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            AdherenceSummaryActivity screen = Robolectric.buildActivity(AdherenceSummaryActivity.class,
                    new Intent(app, AdherenceSummaryActivity.class)).setup().get();
            TextView heading = screen.findViewById(R.id.active_patient_text);
            FakeBackend.idleUntil(() -> heading.getText().toString().contains("12"));
            assertEquals("Data is among  12 patients on treatment supported by asha ", heading.getText().toString());
            assertEquals("/api/AdherenceSummary/TotalActivePatients?adherenceFilter=All%20Patients&diseaseFilter=Both&patientFilter=Both",
                    backend.awaitRequest("/api/AdherenceSummary/TotalActivePatients").path);
            assertNotNull(backend.awaitRequest("/api/AdherenceSummary/FilterConfig"));
            assertNotNull(backend.awaitRequest("/api/AdherenceSummary/ChartConfig"));
        }
    }
}
