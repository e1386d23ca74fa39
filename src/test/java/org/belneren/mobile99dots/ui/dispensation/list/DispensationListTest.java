package org.belneren.mobile99dots.ui.dispensation.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
import org.belneren.mobile99dots.ui.dispensation.rtn.ReturnDispensationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The dispensation list of a patient, opened from the details hub (form "DispensationList", the
 * patient id, load data, id name "PATIENT"). The list's rows come from the form data stored for the
 * logged-in user (FormConfigRepository keyed by UserManager.getUser), which can't be restored here
 * (encryption/Encrypt): the screen is tested up to the form request, and the list tab is tested with
 * the form data it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class DispensationListTest {

    @Test
    public void listAsksForThePatientsDispensationForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            ListDispensationActivity screen = Robolectric.buildActivity(ListDispensationActivity.class,
                    ListDispensationActivity.Companion.createIntent(app, ListDispensationActivity.Companion.getListTag(), 7, true,
                            ListDispensationActivity.Companion.getPatientExtraKey())).setup().get();
            assertEquals("Dispensation Details", String.valueOf(screen.getTitle()));
            FakeBackend.Request form = backend.awaitRequest("/Api/Patients/GetFormByName");
            assertNotNull(form);
            assertEquals("GET /Api/Patients/GetFormByName?formName=DispensationList&loadFormData=true&idName=PATIENT&id=7&language=en",
                    form.method + " " + form.path);
            assertNotNull(backend.awaitRequest("/api/Patients/Get/7"));
            // no add permission is known when the screen opens, so the add button is hidden
            FakeBackend.idleUntil(() -> screen.findViewById(R.id.addDispensationFab).getVisibility() != View.VISIBLE);
            assertTrue(screen.findViewById(R.id.addDispensationFab).getVisibility() != View.VISIBLE);
        }
    }

    /** One dispensation opens expanded with its products; its return button opens the return screen for that dispensation. */
    @Test
    public void dispensationShowsItsProductsAndReturnOpensItsReturnForm() throws Exception {
        JsonObject data = JsonParser.parseString("{\"DispensationDetailsList\":[{\"DispensationId\":42,"
                + "\"ProductList\":[{\"ProductName\":\"Isoniazid\",\"BatchNumberWithExpiryDate\":\"B1 (12-2027)\",\"NumberOfUnitsIssued\":10},"
                + "{\"ProductName\":\"Rifampicin\",\"BatchNumberWithExpiryDate\":\"\",\"NumberOfUnitsIssued\":5}],"
                + "\"IssuedDate\":\"01-03-2026\"}]}").getAsJsonObject();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ListDispensationFragment.Companion.newInstance(data)).commitNow();
        RecyclerView list = host.findViewById(R.id.dispensation_recycler_view);
        FakeBackend.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, host.findViewById(R.id.empty_text).getVisibility());
        assertEquals("42", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());

        LinearLayout child = list.getChildAt(1).findViewById(R.id.child_container);
        String shown = ((TextView) child.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("Isoniazid | B1 (12-2027) | 10"));
        assertTrue(shown, shown.contains("Rifampicin | 5"));
        assertTrue(shown, shown.contains("01-03-2026"));

        Button returnButton = (Button) child.getChildAt(1);
        assertEquals("Return Dispensation", returnButton.getText().toString());
        returnButton.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ReturnDispensationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, next.getIntExtra(ReturnDispensationActivity.Companion.getDispensationIdKey(), -1));
    }
}
