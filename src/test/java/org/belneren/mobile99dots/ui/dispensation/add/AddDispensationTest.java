/*
 * Drives the add-dispensation flow end to end against a FakeBackend. A logged-in user opens a
 * patient's dispensation list, which requests the patient and the DispensationList form. The user
 * then taps the add button, and the intent it starts builds AddDispensationActivity. That screen
 * requests the AddDispensation form, pages through its Details part and then its table-form
 * Products part, and posts the collected values to the form's SaveEndpoint. The test then hands
 * RESULT_OK back to the list and waits for it to request its form again. Every step waits with
 * FakeBackend.idleUntil, because the screens load asynchronously.
 */
package org.belneren.mobile99dots.ui.dispensation.add;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.belneren.mobile99dots.ui.custom.FormViews.fields;
import static org.belneren.mobile99dots.ui.custom.FormViews.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.dispensation.list.ListDispensationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Adding a dispensation with a logged-in user, from the add button of the patient's dispensation list:
 * the pages of the user's AddDispensation form (details, then a table of products), the submit to the
 * form's end point, and the list loading again. (A screen tall enough for two product tables.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddDispensationTest {

    /**
     * Requests are matched by this prefix because the screens append further query parameters
     * after the form name, such as loadFormData, idName, id and language.
     */
    private static final String FORM = "/Api/Patients/GetFormByName?formName=";

    /** The add button shows once the patient's dispensation tab grants add, as after the patient was loaded. */
    @Test
    public void addGoesThroughItsPagesToTheSubmitAndTheListLoadsAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            // The user logs in under the IND deployment before any screen is built, so every
            // request below goes out as that user.
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", ""));
            // The patient answer grants Add on the DISPENSATION module, which the test comment
            // ties to the add button showing. The list form holds no dispensations. The add form
            // has a Details part with a required numeric Days field and a Products table whose
            // rows hold a required Product field and an optional Units field.
            backend.answer("/api/Patients/Get/7", "{\"Id\":7,\"FirstName\":\"Ravi\",\"ModuleAccess\":{\"DISPENSATION\":{\"Permissions\":{\"Add\":true}}}}")
                    .answer(FORM + "DispensationList", "{\"Success\":true,\"Data\":{\"Form\":{\"Parts\":[],\"Fields\":[]},"
                            + "\"ExistingData\":{\"DispensationDetailsList\":[],\"ReturnDetailsList\":[]}}}")
                    .answer(FORM + "AddDispensation", "{\"Success\":true,\"Data\":{\"Form\":{\"SaveEndpoint\":\"Api/Dispensation/Add\",\"SaveText\":\"Save\","
                            + "\"Parts\":[{\"Name\":\"Details\",\"FormName\":\"AddDispensation\",\"Order\":1},"
                            + "{\"Name\":\"Products\",\"FormName\":\"AddDispensation\",\"Order\":2,\"Type\":\"table-form-part\"}],"
                            + "\"Fields\":[{\"Name\":\"DrugsDispensedForDays\",\"Label\":\"Days\",\"Component\":\"app-input-field\",\"PartName\":\"Details\","
                            + "\"Validations\":{\"And\":[{\"Type\":\"Required\",\"Regex\":\"[0-9]+\",\"ErrorMessage\":\"Days as a number\"}]}},"
                            + "{\"Name\":\"ProductName\",\"Label\":\"Product\",\"Component\":\"app-input-field\",\"PartName\":\"Products\",\"RowNumber\":1,"
                            + "\"Validations\":{\"And\":[{\"Type\":\"Required\"}]}},"
                            + "{\"Name\":\"NumberOfUnitsIssued\",\"Label\":\"Units\",\"Component\":\"app-input-field\",\"PartName\":\"Products\",\"RowNumber\":2}]}}}")
                    .answer("/Api/Dispensation/Add", "{\"Success\":true}");
            // The intent opens the list for patient 7, and both list screens below are built from
            // it.
            Intent intent = ListDispensationActivity.Companion.createIntent(app, ListDispensationActivity.Companion.getListTag(), 7, true,
                    ListDispensationActivity.Companion.getPatientExtraKey());
            ListDispensationActivity first = Robolectric.buildActivity(ListDispensationActivity.class, intent).setup().get();
            // Waits until the patient has been fetched exactly once and the progress bar is gone,
            // so the add button's visibility is checked after loading rather than before.
            FakeBackend.idleUntil(() -> backend.requests.stream().filter(r -> r.path.startsWith("/api/Patients/Get/7")).count() == 1
                    && !first.findViewById(R.id.progressBar).isShown());
            assertEquals(View.VISIBLE, first.findViewById(R.id.addDispensationFab).getVisibility());

            // A second list screen built from the same intent also shows the add button. This is
            // the screen that gets tapped, and its result handling is checked at the end.
            ListDispensationActivity list = Robolectric.buildActivity(ListDispensationActivity.class, intent).setup().get();
            assertEquals(View.VISIBLE, list.findViewById(R.id.addDispensationFab).getVisibility());
            tap(list.findViewById(R.id.addDispensationFab));
            // The list starts the add screen for a result, and Robolectric only records that
            // intent, so the test uses it to build the add screen itself.
            ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
            AddDispensationActivity add = Robolectric.buildActivity(AddDispensationActivity.class, opened.intent).setup().get();
            ViewPager pages = add.findViewById(R.id.view_pager_in_add_dispensation_details_dynamic);
            TextView next = add.findViewById(R.id.next_button_in_add_dispensation_details_dynamic);
            FakeBackend.idleUntil(() -> !fields(pages, "Days").isEmpty());
            // The add form is requested for patient 7 with its data loaded, using the id name
            // PATIENT.
            assertEquals("/Api/Patients/GetFormByName?formName=AddDispensation&loadFormData=true&idName=PATIENT&id=7&language=en",
                    backend.awaitRequest(FORM + "AddDispensation").path);
            assertEquals("Add Dispensation", String.valueOf(add.getTitle()));
            // "two weeks" fails the Days regex [0-9]+, so the error message shows and next stays
            // disabled; "14" then passes.
            fields(pages, "Days").get(0).setText("two weeks");
            assertTrue(shows(pages, "Days as a number"));
            assertFalse(next.isEnabled());
            fields(pages, "Days").get(0).setText("14");
            tap(next);

            // Page index 1 is the Products part, which is ordered second. On that last page the
            // next button carries the form's SaveText.
            FakeBackend.idleUntil(() -> pages.getCurrentItem() == 1);
            assertEquals("Save", next.getText().toString());
            fields(pages, "Product").get(0).setText("Isoniazid");
            fields(pages, "Units").get(0).setText("10");
            // After the view with id d is tapped, the test waits for a second Product field while
            // next is disabled. The new row's Product field is required and still empty.
            tap(add.findViewById(R.id.d));
            FakeBackend.idleUntil(() -> fields(pages, "Product").size() == 2 && !next.isEnabled());
            assertFalse("a new product row must be filled first", next.isEnabled());
            fields(pages, "Product").get(1).setText("Rifampicin");
            fields(pages, "Units").get(1).setText("5");
            // Once the second row is filled, every required field holds a value, so next enables
            // again and this time it submits.
            FakeBackend.idleUntil(next::isEnabled);
            tap(next);

            FakeBackend.Request sent = backend.awaitRequest("/Api/Dispensation/Add");
            // The add form posts to its SaveEndpoint with a leading slash added and the patient id
            // passed as patientId.
            assertEquals("POST /Api/Dispensation/Add?patientId=7&language=en", sent.method + " " + sent.path);
            // Both sides are parsed, so key order and spacing do not matter. The Details field
            // sits at the top level as typed text, and each Products row becomes one object in an
            // array named after the part.
            assertEquals(JsonParser.parseString("{\"DrugsDispensedForDays\":\"14\",\"Products\":[{\"ProductName\":\"Isoniazid\",\"NumberOfUnitsIssued\":\"10\"},"
                    + "{\"ProductName\":\"Rifampicin\",\"NumberOfUnitsIssued\":\"5\"}]}"), JsonParser.parseString(sent.body));
            // After the success answer the add screen finishes with RESULT_OK, and that result is
            // delivered to the second list screen.
            FakeBackend.idleUntil(add::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, null);
            // Three DispensationList requests are expected: one from each of the two list screens
            // at setup, and one from the reload after RESULT_OK.
            FakeBackend.idleUntil(() -> backend.requests.stream().filter(r -> r.path.startsWith(FORM + "DispensationList")).count() == 3);
            assertEquals(3, backend.requests.stream().filter(r -> r.path.startsWith(FORM + "DispensationList")).count());
        }
    }
}
