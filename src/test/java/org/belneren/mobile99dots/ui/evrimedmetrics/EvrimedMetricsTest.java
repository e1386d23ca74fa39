/*
 * Searches device metrics by IMEI and follows the patient id to its details screen, under two
 * setups. With the IND deployment and no login, the search goes to the Merm details endpoint, and
 * each key and value pair becomes one table row. With a logged-in HIVIND user and the deployment
 * saved with true, the search goes to the imeis filter endpoint instead. In both setups the
 * patient id links to PatientDetailsActivity.
 */
package org.belneren.mobile99dots.ui.evrimedmetrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TextView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A device's metrics by IMEI: the rows the backend gives are shown, and the patient id opens that patient. */
@RunWith(RobolectricTestRunner.class)
public class EvrimedMetricsTest {

    @Test
    public void imeiSearchShowsRowsAndPatientIdOpensPatient() throws Exception {
        // Two pairs come back: an empty Battery value, and the patient id as the string "42".
        try (FakeBackend backend = new FakeBackend().answer("/api/Merm/GetMermDetailsByImeiAndHierarchy",
                "{\"success\":true,\"data\":[{\"Key\":\"Battery\",\"Value\":\"\"},{\"Key\":\"Patient ID (Web)\",\"Value\":\"42\"}]}")) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "IND", false);

            EvrimedMetricsActivity screen = Robolectric.buildActivity(EvrimedMetricsActivity.class,
                    EvrimedMetricsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            screen.inputImei.getEditText().setText("861234");
            UserTap.tap(screen.findViewById(R.id.search_button));
            TableLayout table = screen.findViewById(R.id.metrics_table);
            // Waits for at least two rows, then requires exactly two, one per pair.
            FakeBackend.idleUntil(() -> table.getChildCount() >= 2);
            assertEquals(2, table.getChildCount());
            // The typed IMEI is sent as the imei query parameter.
            assertTrue(backend.requests.get(0).path, backend.requests.get(0).path.startsWith("/api/Merm/GetMermDetailsByImeiAndHierarchy?imei=861234"));
            // An empty value is shown as "-".
            assertEquals("-", String.valueOf(((TextView) table.getChildAt(0).findViewById(R.id.value)).getText()));

            UserTap.tap(table.getChildAt(1).findViewById(R.id.value));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(PatientDetailsActivity.class.getName(), next.getComponent().getClassName());
            // The string "42" reaches the details intent as the int extra 42.
            assertEquals(42, next.getIntExtra("EXTRA_PATIENT_ID", -1));
        }
    }

    @Test
    public void registrySearchLinksThePatientIdRow() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/v1/merm/imeis/filter",
                "{\"success\":true,\"data\":[{\"imei\":\"861234\",\"patientId\":42}]}")) {
            // The user logs in before the deployment is saved with true; under this setup the
            // search goes to the imeis filter endpoint.
            LegacyLogin.logIn(backend, "HIVIND", LegacyLogin.user("HIVIND", ""));
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "HIVIND", true);

            EvrimedMetricsActivity screen = Robolectric.buildActivity(EvrimedMetricsActivity.class,
                    EvrimedMetricsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            screen.inputImei.getEditText().setText("861234");
            UserTap.tap(screen.findViewById(R.id.search_button));
            TableLayout table = screen.findViewById(R.id.metrics_table);
            // The single match fills at least eight rows. The third row's value is the patient id,
            // and tapping it opens patient 42.
            FakeBackend.idleUntil(() -> table.getChildCount() >= 8);
            UserTap.tap(table.getChildAt(2).findViewById(R.id.value));
            assertEquals(42, shadowOf(screen).getNextStartedActivity().getIntExtra("EXTRA_PATIENT_ID", -1));
        }
    }
}
