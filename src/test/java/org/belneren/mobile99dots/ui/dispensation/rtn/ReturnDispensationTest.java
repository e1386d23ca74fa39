/*
 * Drives a product return end to end against a FakeBackend. A logged-in user opens patient 7's
 * list, whose DispensationList data holds dispensation 42 with two products, and taps that
 * dispensation's return button. The started intent builds ReturnDispensationActivity, which
 * requests the ReturnDispensation form for dispensation 42 and shows one checkbox per product in
 * the form's ExistingData. Submitting with nothing checked is refused with a toast. With both
 * products checked, the rows are posted to the SaveEndpoint and the screen finishes with its
 * result. Handing that result to the list makes it load its form again.
 */
package org.belneren.mobile99dots.ui.dispensation.rtn;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.belneren.mobile99dots.ui.custom.FormViews.all;
import static org.belneren.mobile99dots.ui.custom.FormViews.fields;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.gson.JsonParser;

import java.util.List;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.dispensation.list.ListDispensationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Returning products of a dispensation with a logged-in user, from the return button of that
 * dispensation in the patient's list: one checkbox per product of the user's ReturnDispensation form,
 * the checked ones posted to the form's end point, and the list loading again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnDispensationTest {

    /**
     * Form requests are matched by this prefix because the screens append loadFormData, idName, id
     * and language.
     */
    private static final String FORM = "/Api/Patients/GetFormByName?formName=";

    /** Returning with nothing checked only says so; two checked products go out with their quantities and reasons. */
    @Test
    public void returnFromTheListPostsTheCheckedProducts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", ""));
            // Unlike the add flow, the patient answer carries no module permissions, yet the
            // return button still appears. The return form's checkbox-grid part has three fields
            // per row. Its ExistingData holds the two products with their ids, and the second
            // product has a null batch and expiry.
            backend.answer("/api/Patients/Get/7", "{\"Id\":7,\"FirstName\":\"Ravi\"}")
                    .answer(FORM + "DispensationList", "{\"Success\":true,\"Data\":{\"Form\":{\"Parts\":[],\"Fields\":[]},\"ExistingData\":{"
                            + "\"DispensationDetailsList\":[{\"DispensationId\":42,\"IssuedDate\":\"01-03-2026\",\"ProductList\":["
                            + "{\"ProductName\":\"Isoniazid\",\"NumberOfUnitsIssued\":10},{\"ProductName\":\"Rifampicin\",\"NumberOfUnitsIssued\":5}]}],"
                            + "\"ReturnDetailsList\":[]}}}")
                    .answer(FORM + "ReturnDispensation", "{\"Success\":true,\"Data\":{\"Form\":{\"SaveEndpoint\":\"Api/Dispensation/Return\",\"SaveText\":\"Return\","
                            + "\"Parts\":[{\"Name\":\"Products\",\"FormName\":\"ReturnDispensation\",\"Order\":1,\"Type\":\"checkbox-grid-form-part\"}],"
                            + "\"Fields\":[{\"Name\":\"ProductName\",\"Label\":\"Product\",\"Component\":\"app-checkbox\",\"PartName\":\"Products\",\"RowNumber\":1},"
                            + "{\"Name\":\"ReturnQuantity\",\"Label\":\"Quantity\",\"Component\":\"app-input-field\",\"PartName\":\"Products\",\"RowNumber\":2},"
                            + "{\"Name\":\"ReasonForReturn\",\"Label\":\"Reason\",\"Component\":\"app-input-field\",\"PartName\":\"Products\",\"RowNumber\":3}]},"
                            + "\"ExistingData\":{\"Products\":[{\"id\":1,\"ProductName\":\"Isoniazid\",\"NumberOfUnitsIssued\":10,\"BatchNumber\":\"B1\",\"ExpiryDate\":\"12-2027\"},"
                            + "{\"id\":2,\"ProductName\":\"Rifampicin\",\"NumberOfUnitsIssued\":5,\"BatchNumber\":null,\"ExpiryDate\":null}]}}}")
                    .answer("/Api/Dispensation/Return", "{\"Success\":true,\"Data\":\"Returned\"}");
            ListDispensationActivity list = Robolectric.buildActivity(ListDispensationActivity.class,
                    ListDispensationActivity.Companion.createIntent(app, ListDispensationActivity.Companion.getListTag(), 7, true,
                            ListDispensationActivity.Companion.getPatientExtraKey())).setup().get();
            View tabs = list.findViewById(R.id.viewPager);
            // Waits until the list tab lays out a button. The first button is the return button of
            // dispensation 42, the only dispensation.
            FakeBackend.idleUntil(() -> !all(tabs, Button.class).isEmpty());
            Button returnButton = all(tabs, Button.class).get(0);
            assertEquals("Return Dispensation", returnButton.getText().toString());
            tap(returnButton);

            // The list starts the return screen for a result, and the recorded intent is used to
            // build it.
            ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
            ReturnDispensationActivity screen = Robolectric.buildActivity(ReturnDispensationActivity.class, opened.intent).setup().get();
            View pages = screen.findViewById(R.id.o2);
            // Two checkboxes are expected, one per product in the form's ExistingData, each
            // labelled with its product name.
            FakeBackend.idleUntil(() -> all(pages, CheckBox.class).size() == 2);
            // The form is requested by the id name DISPENSATION with id 42, which comes from the
            // tapped dispensation rather than from the patient.
            assertEquals("/Api/Patients/GetFormByName?formName=ReturnDispensation&loadFormData=true&idName=DISPENSATION&id=42&language=en",
                    backend.awaitRequest(FORM + "ReturnDispensation").path);
            List<CheckBox> products = all(pages, CheckBox.class);
            assertEquals("Isoniazid", products.get(0).getText().toString());
            assertEquals("Rifampicin", products.get(1).getText().toString());
            // The next button carries the form's SaveText.
            assertEquals("Return", screen.getNextButton().getText().toString());
            tap(screen.getNextButton());
            // With no checkbox ticked, tapping Return shows the product error in a toast and sends
            // no return request.
            FakeBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(screen.getString(R.string.return_dispensation_product_error),
                    FakeBackend.text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
            assertTrue(backend.requests.stream().noneMatch(r -> r.path.startsWith("/Api/Dispensation/Return")));

            // Both products are ticked. Quantity and Reason fields at index 0 and 1 line up with
            // the checkbox order.
            tap(products.get(0));
            tap(products.get(1));
            fields(pages, "Quantity").get(0).setText("3");
            fields(pages, "Reason").get(0).setText("Side effects");
            fields(pages, "Quantity").get(1).setText("2");
            fields(pages, "Reason").get(1).setText("Expired");
            tap(screen.getNextButton());
            FakeBackend.Request sent = backend.awaitRequest("/Api/Dispensation/Return");
            // Unlike the add flow, the post keeps the form request's query: the form name, the
            // load flag, the id name DISPENSATION and id 42.
            assertEquals("POST /Api/Dispensation/Return?formName=ReturnDispensation&loadFormData=true&idName=DISPENSATION&id=42&language=en",
                    sent.method + " " + sent.path);
            // Each checked product's ExistingData row is merged with its form values. ProductName
            // becomes the checkbox state true, and the typed quantity goes out as the number 3 or
            // 2. The second product's null batch and expiry are left out of its object, and the
            // dispensation id 42 sits beside the array.
            assertEquals(JsonParser.parseString("{\"DispensationId\":42,\"ReturnDispensationProductDetails\":["
                    + "{\"ProductName\":true,\"NumberOfUnitsIssued\":10,\"ReturnQuantity\":3,\"ReasonForReturn\":\"Side effects\",\"id\":1,\"BatchNumber\":\"B1\",\"ExpiryDate\":\"12-2027\"},"
                    + "{\"ProductName\":true,\"NumberOfUnitsIssued\":5,\"ReturnQuantity\":2,\"ReasonForReturn\":\"Expired\",\"id\":2}]}"), JsonParser.parseString(sent.body));
            FakeBackend.idleUntil(screen::isFinishing);
            // The success toast shows the Data text from the answer.
            assertEquals("Returned", FakeBackend.text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
            assertTrue(screen.isFinishing());

            // The screen's own result code and intent are passed back to the list, as the system
            // would deliver them.
            shadowOf(list).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // Two DispensationList requests are expected: the first load, then the reload after
            // RESULT_OK.
            FakeBackend.idleUntil(() -> backend.requests.stream().filter(r -> r.path.startsWith(FORM + "DispensationList")).count() == 2);
            assertEquals(2, backend.requests.stream().filter(r -> r.path.startsWith(FORM + "DispensationList")).count());
        }
    }
}
