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
import org.belneren.mobile99dots.ui.dispensation.add.AddDispensationActivity;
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

    /** The patient the screen has received (its private field), so the test knows the fetch has been handled. */
    private static Object patientOf(ListDispensationActivity screen) {
        try {
            java.lang.reflect.Field field = ListDispensationActivity.class.getDeclaredField("patient");
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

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
        }
    }

    /** The add button shows only once the patient is known and its dispensation tab grants add; it opens the add form for that patient. */
    @Test
    public void addButtonFollowsThePatientsDispensationPermission() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend().answer("/api/Patients/Get/7",
                "{\"Id\":7,\"FirstName\":\"Ravi\",\"ModuleAccess\":{\"DISPENSATION\":{\"Permissions\":{\"Add\":true}}}}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");
            Intent intent = ListDispensationActivity.Companion.createIntent(app, ListDispensationActivity.Companion.getListTag(), 7, true,
                    ListDispensationActivity.Companion.getPatientExtraKey());

            ListDispensationActivity first = Robolectric.buildActivity(ListDispensationActivity.class, intent).setup().get();
            assertNotNull(backend.awaitRequest("/api/Patients/Get/7"));
            FakeBackend.idleUntil(() -> patientOf(first) != null);
            assertTrue(first.findViewById(R.id.addDispensationFab).getVisibility() != View.VISIBLE);

            // opened again (as after the details hub loaded the patient), the patient is known at once
            ListDispensationActivity screen = Robolectric.buildActivity(ListDispensationActivity.class, intent).setup().get();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.addDispensationFab).getVisibility());
            screen.findViewById(R.id.addDispensationFab).performClick();
            Intent add = shadowOf(screen).getNextStartedActivity();
            assertEquals(AddDispensationActivity.class.getName(), add.getComponent().getClassName());
            assertEquals(7, add.getIntExtra(AddDispensationActivity.Companion.getPATIENT_ID_EXTRA(), -1));
        }
    }

    /**
     * One dispensation opens expanded with its products (batch only when given); its return button opens the return
     * screen for that dispensation. The returns tab shows quantity and reason and no button.
     */
    @Test
    public void tabsShowDispensedAndReturnedProductsAndReturnOpensItsForm() throws Exception {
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

        // the returns tab lists what came back, with no return button
        FragmentActivity returns = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        returns.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ReturnDispensationFragment.Companion.newInstance(
                JsonParser.parseString("{\"ReturnDetailsList\":[{\"DispensationId\":42,\"ProductName\":\"Isoniazid\","
                        + "\"LoggedDate\":\"05-03-2026\",\"ReturnQuantity\":3,\"ReasonForReturn\":\"Side effects\"}]}").getAsJsonObject()))
                .commitNow();
        RecyclerView returnList = returns.findViewById(R.id.r1);
        FakeBackend.idleUntil(() -> returnList.getChildCount() == 2);
        LinearLayout returned = returnList.getChildAt(1).findViewById(R.id.child_container);
        assertEquals(1, returned.getChildCount());
        String returnShown = ((TextView) returned.getChildAt(0)).getText().toString();
        assertTrue(returnShown, returnShown.contains("Quantity: 3"));
        assertTrue(returnShown, returnShown.contains("Reason: Side effects"));
    }
}
