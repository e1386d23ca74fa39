/*
 * Two tests cover the KPI report screens against a FakeBackend. The first stores a token, opens
 * the list with a patient id extra and waits for the single row. It then checks the GET request,
 * the hidden info text, and the upload screen the add button starts for result. The second builds
 * the upload screen, shows a ReportsBottomSheetComponent on it, and recreates the activity to
 * check the sheet does not come back.
 */
package org.belneren.mobile99dots.ui.patientreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.models.ui.KPIInfo;
import org.belneren.mobile99dots.ui.bottomSheet.ReportsBottomSheetComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A patient's KPI report documents (no screen of the app opens this list; started here with the
 * patient id extra it reads) are fetched from the registry and listed, and "add" opens the upload
 * screen for that patient.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientReportsTest {

    @Test
    public void reportsOfThatPatientAreListedAndAddOpensUpload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The answer holds one reporting unit with one KPI document, so the list should show
        // exactly one row.
        try (FakeBackend backend = new FakeBackend().answer("/v2/episode/episode-document",
                "{\"success\":true,\"data\":{\"contractDocuments\":[{\"reportingUnitId\":\"R1\",\"kpiEpisodeDocuments\":["
                        + "{\"kpiName\":\"Sputum test\",\"docRequired\":true,\"docRequiredName\":\"Lab slip\",\"documentId\":3,"
                        + "\"addedOn\":\"2026-11-02T10:00:00\",\"fileUrl\":\"https://example.org/slip.pdf\",\"kpiId\":\"K1\","
                        + "\"kpiEntityLinkageId\":\"L1\"}]}]}}")) {
            backend.saveAsDeployment(app, "HIVIND", true);
            // The token is stored before the activity starts, so it is already there when the
            // fetch goes out.
            FakeBackend.storeToken(app, "token-1");

            // The extra key must match the activity's key string exactly, or the id would not be
            // found.
            PatientReportsListActivity list = Robolectric.buildActivity(PatientReportsListActivity.class,
                    new Intent(app, PatientReportsListActivity.class)
                            .putExtra("org.99dots.mobile99dots.ui.details.PatientReportsListActivity.EXTRA_PATIENT_ID", 31))
                    .setup().get();
            RecyclerView rows = list.findViewById(R.id.rv_lab_tests);
            FakeBackend.idleUntil(() -> rows.getChildCount() == 1);
            // The patient id 31 is sent as the episodeId query parameter of a GET request.
            assertEquals("GET /v2/episode/episode-document?episodeId=31",
                    backend.requests.get(0).method + " " + backend.requests.get(0).path);
            assertEquals("Sputum test", ((TextView) rows.getChildAt(0).findViewById(R.id.item_reports_tv_type)).getText().toString());
            // The info text stays hidden once the list has a row.
            assertEquals(View.GONE, list.findViewById(R.id.tv_info).getVisibility());

            UserTap.tap(list.findViewById(R.id.addRecordFab));
            // Robolectric records activities started for result, and this returns the next one,
            // with its intent and request code.
            ShadowActivity.IntentForResult upload = shadowOf(list).getNextStartedActivityForResult();
            assertEquals(PatientReportsActivity.class.getName(), upload.intent.getComponent().getClassName());
            assertEquals(1001, upload.requestCode);
            // The default of 0 makes a missing extra fail the assert instead of passing unnoticed.
            assertEquals(31, upload.intent.getIntExtra("org.99dots.mobile99dots.ui.details.PatientReportsActivity.EXTRA_PATIENT_ID", 0));
        }
    }

    /**
     * The KPI sheet that the upload screen opens for a KPI-linked document (shown here as uploadDocument
     * shows it: this tree's stand-in layout lists no document types to pick) is open when the screen
     * turns: the screen comes back without it instead of crashing.
     */
    @Test
    public void kpiSheetOpenWhenTheScreenTurnsIsClosedNotCrashed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            backend.saveAsDeployment(app, "HIVIND", true);
            ActivityController<PatientReportsActivity> upload = Robolectric.buildActivity(PatientReportsActivity.class,
                    PatientReportsActivity.Companion.createIntent(app, 31, new ArrayList<>())).setup();
            // The callback ignores the selected ids, and one KPIInfo is enough for the sheet to
            // show.
            ReportsBottomSheetComponent sheet = new ReportsBottomSheetComponent(selectedIds -> { },
                    Collections.singletonList(new KPIInfo("K1", "Sputum test")));
            // This tag is the one looked up after the recreation below.
            sheet.show(upload.get().getSupportFragmentManager(), "Upload KPI Documents");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(sheet.getDialog().isShowing());

            // recreate tears the activity down and builds a new one, as on rotation. A null lookup
            // on the new fragment manager means the sheet was not restored.
            PatientReportsActivity turned = upload.recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(turned.getSupportFragmentManager().findFragmentByTag("Upload KPI Documents"));
        }
    }
}
