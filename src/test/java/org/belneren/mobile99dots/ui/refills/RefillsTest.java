/*
 * Opens a private patient's prescription refills the way the details screen does, then views one
 * refill. The test logs an IND user in and has the fake backend answer patient 5's header, which
 * carries Edit permission on PRESCRIPTIONS, and a two-refill list. DetailsHub turns a tap on the
 * prescriptions card into the intent that builds RefillsActivity. The list rows, the add button
 * and the empty label are checked. Tapping the second row produces an intent, from which
 * ViewRefillActivity is built by hand, and each of its detail fields is compared.
 */
package org.belneren.mobile99dots.ui.refills;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.details.DetailsHub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A private patient's prescription refills, opened from the prescriptions card of the patient's details by a
 * logged-in user who may edit prescriptions: the refills the backend gives, and one of them viewed.
 */
@RunWith(RobolectricTestRunner.class)
public class RefillsTest {

    @Test
    public void refillsAreListedAndOneIsViewedWithItsProducts() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            // The answers below are registered on the same backend after the login, before any
            // screen asks for them.
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", ""));
            // The header marks the patient Private and grants Edit on the PRESCRIPTIONS tab; the
            // visible add and edit buttons asserted later depend on this answer.
            backend.answer("/api/Patients/GetHeaderDetails/5", "{\"Success\":true,\"Data\":{\"Title\":\"Asha Devi (5)\",\"Overview\":[],"
                    + "\"Patient\":{\"Id\":5,\"FirstName\":\"Asha\",\"TypeOfPatient\":\"Private\","
                    + "\"ModuleAccess\":{\"PRESCRIPTIONS\":{\"Tab\":\"PRESCRIPTIONS\",\"Permissions\":{\"Edit\":true}}}}}}")
                    .answer("/api/Refills/GetRefillsForPatient/5", "[{\"Id\":31,\"ProductName1\":\"AKT-2\"},"
                            + "{\"Id\":32,\"ChemistId\":\"CH-7\",\"Amount\":120,\"ValidationDate\":\"2024-03-05\","
                            + "\"ProductName1\":\"AKT-4\",\"ProductType1\":\"Private\",\"AdultOrPediatric1\":\"Adult\","
                            + "\"WeightBand1\":\"30-39 kg\",\"NumberOfUnits1\":30,\"NumberOfDays1\":15,"
                            + "\"ProductName2\":\"Pyridoxine\",\"ProductType2\":\"Public\",\"AdultOrPediatric2\":\"Adult\","
                            + "\"WeightBand2\":\"30-39 kg\",\"NumberOfUnits2\":15,\"NumberOfDays2\":15}]");
            // DetailsHub.tap returns the intent the prescriptions card would start; the refills
            // screen is built from it.
            RefillsActivity refills = Robolectric.buildActivity(RefillsActivity.class,
                    DetailsHub.tap(DetailsHub.open(5), "prescriptions")).setup().get();
            RecyclerView list = refills.findViewById(R.id.rv_refills);
            // Waits until both refills are bound as rows before any row is read.
            FakeBackend.idleUntil(() -> list.getChildCount() == 2);
            assertEquals("GET", backend.awaitRequest("/api/Refills/GetRefillsForPatient/5").method);
            assertEquals("Prescription Refills", String.valueOf(refills.getTitle()));
            assertEquals(View.VISIBLE, refills.findViewById(R.id.fab_add_refill).getVisibility());
            assertEquals(View.GONE, refills.findViewById(R.id.tv_refills_empty).getVisibility());
            assertEquals("AKT-2", text(list.getChildAt(0), R.id.tv_refill_products));
            assertEquals("Pending", text(list.getChildAt(0), R.id.tv_refill_status));
            // Product names in a row are joined with ", " in product-number order.
            assertEquals("AKT-4, Pyridoxine", text(list.getChildAt(1), R.id.tv_refill_products));
            assertEquals("Validated", text(list.getChildAt(1), R.id.tv_refill_status));

            // Robolectric records started activities without launching them, so the intent is
            // taken from the shadow and built explicitly.
            tap(list.getChildAt(1));
            Intent view = shadowOf(refills).getNextStartedActivity();
            ViewRefillActivity refill = Robolectric.buildActivity(ViewRefillActivity.class, view).setup().get();
            assertEquals(View.VISIBLE, refill.fabEditRefill.getVisibility());
            View details = refill.findViewById(R.id.frame);
            // Each product is expected on its own line as "name (type, adult/pediatric, weight
            // band): N units for D days".
            assertEquals("AKT-4 (Private, Adult, 30-39 kg): 30 units for 15 days\n"
                    + "Pyridoxine (Public, Adult, 30-39 kg): 15 units for 15 days", text(details, R.id.tv_refill_detail_products));
            assertEquals("Validated", text(details, R.id.tv_refill_detail_status));
            assertEquals("CH-7", text(details, R.id.tv_refill_detail_chemist));
            assertEquals("2024-03-05", text(details, R.id.tv_refill_detail_validation_date));
            assertEquals("120", text(details, R.id.tv_refill_detail_amount));
            // Refill 32 has no remarks, and the detail view is expected to show "-" for them.
            assertEquals("-", text(details, R.id.tv_refill_detail_remarks));
        }
    }
}
