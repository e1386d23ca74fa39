/*
 * Logs in an IND user and opens the details hub for two patients, taps the basic-details card of
 * each, and builds the details screen from the intent the hub started. Each table row is then read
 * as "title: value". For patient 5 the test checks every row, the screen title, and that no
 * request follows the header one. For patient 6, a private patient with an initiation hierarchy,
 * it checks the last row and that its value can be reached. Both header requests are answered up
 * front, so one backend serves both hubs.
 */
package org.belneren.mobile99dots.ui.details;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Basic details, card 0 of the details hub of a logged-in user: the patient the hub loaded, with both
 * phones and their owners and the residence below the user's district; a private patient's values show beside
 * their headings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text, so columns get their real widths
public class PatientBasicDetailsTest {

    @Test
    public void basicDetailsCardShowsThePatientTheHubLoaded() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Patient 5 has a primary phone and one secondary phone with owners, a level-3 residence
        // under the Kampala district, and module access for basic details only.
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Patients/GetHeaderDetails/5", "{\"Success\":true,\"Data\":{\"Title\":\"Asha Devi (5)\",\"Overview\":[],"
                        + "\"Patient\":{\"Id\":5,\"FirstName\":\"Asha\",\"LastName\":\"Devi\",\"Gender\":\"Female\",\"Age\":34,"
                        + "\"PrimaryPhone\":\"9876543210\",\"PrimaryPhoneOwner\":\"Patient\","
                        + "\"SecondaryPhones\":[{\"PhoneNumber\":\"9123456780\",\"Owner\":\"Spouse\"}],\"Address\":\"12 Lake Road\","
                        + "\"EnrollmentDate\":\"2024-03-01T00:00:00\",\"EndDate\":\"2024-09-01T00:00:00\",\"Stage\":\"ON_TREATMENT\","
                        + "\"TbCategory\":\"DS-TB\",\"ResidenceHierarchy\":{\"Id\":31,\"Name\":\"Kasangati\",\"Type\":\"TU\",\"Level\":3,"
                        + "\"Level2Id\":11,\"Level2Name\":\"Kampala\"},\"ModuleAccess\":{\"BASIC_DETAILS\":{\"Tab\":\"BASIC_DETAILS\"}}}}}")
                .answer("/api/Patients/GetHeaderDetails/6", "{\"Success\":true,\"Data\":{\"Title\":\"Ravi Kumar (6)\",\"Overview\":[],"
                        + "\"Patient\":{\"Id\":6,\"FirstName\":\"Ravi\",\"LastName\":\"Kumar\",\"TypeOfPatient\":\"Private\","
                        + "\"Priority\":\"HIGH\",\"SecondaryPhones\":[],\"Stage\":\"ON_TREATMENT\",\"Address\":\"4 Hill Road\",\"RegistrationDate\":\"2024-03-01T00:00:00\","
                        + "\"ResidenceHierarchy\":{\"Id\":31,\"Name\":\"Kasangati\",\"Type\":\"TU\",\"Level\":3,\"Level2Id\":11,\"Level2Name\":\"Kampala\"},"
                        + "\"InitiationHierarchy\":{\"Id\":41,\"Name\":\"City Clinic\",\"Type\":\"PHI\",\"Level\":4,\"Level2Id\":11,"
                        + "\"Level2Name\":\"Kampala\",\"Level3Id\":31,\"Level3Name\":\"Kasangati\"},"
                        + "\"ModuleAccess\":{\"BASIC_DETAILS\":{\"Tab\":\"BASIC_DETAILS\"}}}}}")) {
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"TypeOfPatientsAdded\":\"IndiaTbPublic\""));
            PatientDetailsActivity hub = DetailsHub.open(5);
            ViewGroup cards = DetailsHub.cards(hub);
            // Card 0 must be the basic-details card, because the tap below goes by that index.
            assertEquals(app.getString(R.string._basic_details), text(cards.getChildAt(0), R.id.text_view_main_text));
            UserTap.tap(cards.getChildAt(0));

            // The hub only records the start request, so the details screen is built from that
            // intent.
            PatientBasicDetailsActivity details = Robolectric.buildActivity(PatientBasicDetailsActivity.class,
                    shadowOf(hub).getNextStartedActivity()).setup().get();
            ViewGroup table = details.findViewById(R.id.table);
            // The table fills after setup, so the rows are read only once it has children.
            FakeBackend.idleUntil(() -> table.getChildCount() > 0);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < table.getChildCount(); i++) {
                rows.add(text(table.getChildAt(i), R.id.textViewTitle) + ": " + text(table.getChildAt(i), R.id.textViewValue));
            }
            // Dates show as day-month-year, so 2024-03-01 becomes 01-03-2024; each phone carries
            // its owner in brackets, and secondary phones are numbered from 1; the TU row is the
            // residence name; fields with no data show empty, Unknown or N/A.
            assertEquals("[Name: Asha Devi, Patient ID: 5, Enrollment Date: 01-03-2024, Address: 12 Lake Road, "
                    + "Primary Phone: 9876543210 ( Patient ), Secondary Phone 1: 9123456780 ( Spouse ), Gender: Female, Age: 34, "
                    + "Current Tags: , TU: Kasangati, Weight Band: Unknown, TB Category: DS-TB, End Date: 01-09-2024, TB Number: , "
                    + "Treatment Start Date: N/A]", rows.toString());
            // The screen title is the patient's full name, not the hub title with the id.
            assertEquals("Asha Devi", String.valueOf(details.getTitle()));
            List<String> paths = new ArrayList<>();
            for (FakeBackend.Request r : backend.requests) paths.add(r.path);
            // the details come from the patient the hub stored: no request of their own
            assertEquals("[/Token, /api/Account/AndroidLogin?AndroidVersionCode=132, /api/Patients/GetHeaderDetails/5?language=en]",
                    paths.toString());

            // a private patient's details have headings; the values beside them still have room
            PatientBasicDetailsActivity restricted = Robolectric.buildActivity(PatientBasicDetailsActivity.class,
                    DetailsHub.tap(DetailsHub.open(6), app.getString(R.string._basic_details))).setup().get();
            ViewGroup privateTable = restricted.findViewById(R.id.table);
            // The private patient's table fills the same way, so it is awaited before reading.
            FakeBackend.idleUntil(() -> privateTable.getChildCount() > 0);
            // The last row comes from InitiationHierarchy, the level-4 PHI City Clinic, which
            // patient 5 does not have.
            View last = privateTable.getChildAt(privateTable.getChildCount() - 1);
            assertEquals("PHI: City Clinic", text(last, R.id.textViewTitle) + ": " + text(last, R.id.textViewValue));
            // UserTap.reach checks that row's value view as a tap target; with native text
            // measurement, the headings must leave it room.
            UserTap.reach(last.findViewById(R.id.textViewValue));
        }
    }
}
