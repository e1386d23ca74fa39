/*
 * Checks the patient dispensation list in two ways. The first test builds ListDispensationActivity
 * for patient 7 with a saved deployment and token, then checks its title and the form and patient
 * requests it sends. The second test uses neither the activity nor the backend. It hosts
 * ListDispensationFragment and ReturnDispensationFragment in bare FragmentActivity screens, hands
 * each the JSON its tab would receive, and reads back the rows their RecyclerViews lay out.
 */
package org.belneren.mobile99dots.ui.dispensation.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The dispensation list of a patient (form "DispensationList", the patient id, load data, id name
 * "PATIENT"): its form request, and its tabs with the form data they are given. AddDispensationTest and
 * ReturnDispensationTest open it with a logged-in user and follow its add and return buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DispensationListTest {

    @Test
    public void listAsksForThePatientsDispensationForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            // There is no login here. A saved IND deployment and a stored token let the screen
            // send its requests.
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            ListDispensationActivity screen = Robolectric.buildActivity(ListDispensationActivity.class,
                    ListDispensationActivity.Companion.createIntent(app, ListDispensationActivity.Companion.getListTag(), 7, true,
                            ListDispensationActivity.Companion.getPatientExtraKey())).setup().get();
            // The title is set when the screen is built, before any answer arrives.
            assertEquals("Dispensation Details", String.valueOf(screen.getTitle()));
            FakeBackend.Request form = backend.awaitRequest("/Api/Patients/GetFormByName");
            assertNotNull(form);
            // The list asks for the DispensationList form of patient 7 by the id name PATIENT,
            // with its data loaded. No answer is set, so only the requests are checked.
            assertEquals("GET /Api/Patients/GetFormByName?formName=DispensationList&loadFormData=true&idName=PATIENT&id=7&language=en",
                    form.method + " " + form.path);
            // The patient record itself is requested as well.
            assertNotNull(backend.awaitRequest("/api/Patients/Get/7"));
        }
    }

    /**
     * One dispensation opens expanded with its products (batch only when given) and a return button (which
     * ReturnDispensationTest follows). The returns tab shows quantity and reason and no button.
     */
    @Test
    public void tabsShowDispensedAndReturnedProducts() throws Exception {
        // One dispensation, id 42, with two products. The second product has an empty batch
        // string, which its row must leave out.
        JsonObject data = JsonParser.parseString("{\"DispensationDetailsList\":[{\"DispensationId\":42,"
                + "\"ProductList\":[{\"ProductName\":\"Isoniazid\",\"BatchNumberWithExpiryDate\":\"B1 (12-2027)\",\"NumberOfUnitsIssued\":10},"
                + "{\"ProductName\":\"Rifampicin\",\"BatchNumberWithExpiryDate\":\"\",\"NumberOfUnitsIssued\":5}],"
                + "\"IssuedDate\":\"01-03-2026\"}]}").getAsJsonObject();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ListDispensationFragment.Companion.newInstance(data)).commitNow();
        RecyclerView list = host.findViewById(R.id.dispensation_recycler_view);
        // One expanded dispensation gives two children: its title row at index 0, which shows the
        // id, and its product row at index 1.
        FakeBackend.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, host.findViewById(R.id.empty_text).getVisibility());
        assertEquals("42", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());

        LinearLayout child = list.getChildAt(1).findViewById(R.id.child_container);
        String shown = ((TextView) child.getChildAt(0)).getText().toString();
        // Product fields are joined with " | ". Rifampicin's empty batch drops that field
        // entirely, giving "Rifampicin | 5" rather than an empty middle part.
        assertTrue(shown, shown.contains("Isoniazid | B1 (12-2027) | 10"));
        assertTrue(shown, shown.contains("Rifampicin | 5"));
        assertTrue(shown, shown.contains("01-03-2026"));

        // The container's second child is the return button, which follows the product text.
        assertEquals("Return Dispensation", ((Button) child.getChildAt(1)).getText().toString());

        // the returns tab lists what came back, with no return button
        FragmentActivity returns = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The returns fragment gets a ReturnDetailsList holding one returned product.
        returns.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ReturnDispensationFragment.Companion.newInstance(
                JsonParser.parseString("{\"ReturnDetailsList\":[{\"DispensationId\":42,\"ProductName\":\"Isoniazid\","
                        + "\"LoggedDate\":\"05-03-2026\",\"ReturnQuantity\":3,\"ReasonForReturn\":\"Side effects\"}]}").getAsJsonObject()))
                .commitNow();
        RecyclerView returnList = returns.findViewById(R.id.r1);
        FakeBackend.idleUntil(() -> returnList.getChildCount() == 2);
        LinearLayout returned = returnList.getChildAt(1).findViewById(R.id.child_container);
        // Only the text child is present, because return rows carry no button.
        assertEquals(1, returned.getChildCount());
        String returnShown = ((TextView) returned.getChildAt(0)).getText().toString();
        assertTrue(returnShown, returnShown.contains("Quantity: 3"));
        assertTrue(returnShown, returnShown.contains("Reason: Side effects"));
    }
}
