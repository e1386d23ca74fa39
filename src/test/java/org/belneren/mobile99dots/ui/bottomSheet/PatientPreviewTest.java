package org.belneren.mobile99dots.ui.bottomSheet;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.faq.FaqActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quick preview of a patient in a bottom sheet for the logged-in user, opened with the arguments
 * the lists give it (the patient's id as text, the ids of the list), loads that patient and pages to
 * the next one. After the patient's own details come the patient's areas from the first level where
 * they differ from the user's, then the treatment rows. (Its callers, the patient and task lists, are
 * tested opening it, so here the sheet is shown over a plain screen.)
 */
@RunWith(RobolectricTestRunner.class)
public class PatientPreviewTest {

    private static String patient(int id, String name) {
        return "{\"Id\":" + id + ",\"FirstName\":\"" + name + "\",\"LastName\":\"Rao\",\"EnrollmentDate\":\"2026-01-05T00:00:00\","
                + "\"PrimaryPhone\":\"9876543210\",\"SecondaryPhones\":[],\"Gender\":\"Female\",\"Age\":30,\"EndDate\":\"2026-07-05T00:00:00\","
                + "\"TbCategory\":\"DS-TB\",\"ExternalId1\":\"TB-9\",\"ResidenceHierarchy\":{\"Id\":31,\"Name\":\"Ward 3\",\"Type\":\"TU\","
                + "\"Level\":4,\"HasChildren\":true,\"Level2Id\":11,\"Level2Name\":\"Kampala\",\"Level2Type\":\"DISTRICT\","
                + "\"Level3Id\":21,\"Level3Name\":\"Central\",\"Level3Type\":\"SUBDISTRICT\"}}";
    }

    private static String info(TableLayout table, int row) {
        return ((TextView) table.getChildAt(row).findViewById(R.id.row_basic_tv_info)).getText().toString();
    }

    private static String rowsFrom(TableLayout table, int first) {
        StringBuilder rows = new StringBuilder();
        for (int i = first; i < table.getChildCount(); i++) {
            rows.append(((TextView) table.getChildAt(i).findViewById(R.id.row_basic_tv_label)).getText()).append('=')
                    .append(info(table, i)).append(i + 1 < table.getChildCount() ? ", " : "");
        }
        return rows.toString();
    }

    @Test
    public void previewShowsThatPatientAndPagesToTheNext() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend().answer("/api/Patients/Get/42", patient(42, "asha"))
                .answer("/api/Patients/Get/43", patient(43, "meena"))) {
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"TypeOfPatientsAdded\":\"IndiaTbPublic\""));
            FaqActivity host = Robolectric.buildActivity(FaqActivity.class, FaqActivity.createIntent(app)).setup().get();

            BottomSheetActivity sheet = new BottomSheetActivity();
            Bundle args = new Bundle();
            args.putString("PATIENT_ID", "42");
            args.putIntegerArrayList("ID_LIST", new ArrayList<>(Arrays.asList(41, 42, 43)));
            sheet.setArguments(args);
            sheet.show(host.getSupportFragmentManager(), "basicDetails");
            shadowOf(Looper.getMainLooper()).idle();

            TableLayout table = sheet.getDialog().findViewById(R.id.basic_details_table);
            FakeBackend.idleUntil(() -> table.getChildCount() > 2);
            assertEquals("Asha Rao", info(table, 1));
            assertEquals("42", info(table, 2));
            assertEquals("05-01-2026", info(table, 3));
            assertEquals("Asha Rao", String.valueOf(host.getTitle()));
            String rest = rowsFrom(table, 9); // the user's own district is left out, the patient's areas below it shown
            assertTrue(rest, rest.startsWith("Subdistrict=Central, TU=Ward 3, PHI=Not selected, Weight Band=Unknown, "
                    + "TB Category=DS-TB, End Date=05-07-2026, TB Number=TB-9, "));
            assertTrue(rest, rest.endsWith(", Treatment Start Date=N/A"));
            assertTrue(sheet.getDialog().findViewById(R.id.preview_prev).isEnabled());
            assertTrue(sheet.getDialog().findViewById(R.id.preview_next).isEnabled());

            tap(sheet.getDialog().findViewById(R.id.preview_next));
            FakeBackend.idleUntil(() -> table.getChildCount() > 2 && "43".equals(info(table, 2)));
            assertEquals("Meena Rao", info(table, 1));
            assertEquals("43", info(table, 2));
            assertFalse(sheet.getDialog().findViewById(R.id.preview_next).isEnabled());
            assertEquals("/api/Patients/Get/43", backend.requests.get(backend.requests.size() - 1).path);
        }
    }
}
