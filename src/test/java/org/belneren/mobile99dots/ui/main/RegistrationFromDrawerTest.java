/*
 * Runs the whole add-patient flow under Robolectric. A user is logged in with the _add_patient
 * sidebar item, and the drawer item starts DynamicFormActivity for a result. The form definition
 * is fetched and built into pages, field validation enables or disables Next, and the last page
 * posts the fields. The form activity is built by hand from the captured intent, because
 * Robolectric records started activities without running them. Its result is then passed back to
 * MainActivity with receiveResult, which opens the saved patient's details.
 */
package org.belneren.mobile99dots.ui.main;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.belneren.mobile99dots.ui.custom.FormViews.all;
import static org.belneren.mobile99dots.ui.custom.FormViews.fields;
import static org.belneren.mobile99dots.ui.custom.FormViews.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * "Add patient" in the drawer of a user allowed to add patients opens the server-defined "Registration"
 * form for a new patient: its pages are built from the form's shown parts (a hidden part's field is left
 * out), a wrong age holds Next back, a required checkbox group is met by one checked box, the last page
 * posts the fields of both pages to the form's end point, and the saved patient's details open.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFromDrawerTest {

    @Test
    public void addPatientFillsTheRegistrationFormAndOpensTheSavedPatient() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"SidebarItems\":[\"_add_patient\"]"));
            // The form has three parts ordered 1 to 3. Referral has IsVisible set to false, so its
            // ReferredBy field should appear on no page and not in the posted body. Age is
            // required and must match [0-9]+, with the error message Age in years.
            backend.answer("/api/Configuration/SidebarPermissions", "{\"Success\":true,\"Data\":[{\"Name\":\"_add_patient\"}]}")
                    .answer("/Api/Patients/GetFormByName", "{\"Success\":true,\"Data\":{\"Form\":{\"SaveEndpoint\":\"Api/Patients/Add\","
                            + "\"SaveText\":\"Register\",\"Parts\":[{\"Name\":\"Basic\",\"FormName\":\"Registration\",\"Order\":1},"
                            + "{\"Name\":\"Contact\",\"FormName\":\"Registration\",\"Order\":2},"
                            + "{\"Name\":\"Referral\",\"FormName\":\"Registration\",\"Order\":3,\"IsVisible\":false}],"
                            + "\"Fields\":[{\"Name\":\"FirstName\",\"Label\":\"First name\",\"Component\":\"app-input-field\",\"PartName\":\"Basic\",\"RowNumber\":1,"
                            + "\"Validations\":{\"And\":[{\"Type\":\"Required\"}]}},"
                            + "{\"Name\":\"Age\",\"Label\":\"Age\",\"Component\":\"app-input-field\",\"PartName\":\"Basic\",\"RowNumber\":2,"
                            + "\"Validations\":{\"And\":[{\"Type\":\"Required\",\"Regex\":\"[0-9]+\",\"ErrorMessage\":\"Age in years\"}]}},"
                            + "{\"Name\":\"PrimaryPhone\",\"Label\":\"Phone\",\"Component\":\"app-input-field\",\"PartName\":\"Contact\",\"RowNumber\":1},"
                            + "{\"Name\":\"Symptoms\",\"Label\":\"Symptoms\",\"Component\":\"app-checkbox-group\",\"PartName\":\"Contact\",\"RowNumber\":2,"
                            + "\"OptionsWithKeyValue\":[{\"Key\":\"COUGH\",\"Value\":\"Cough\"},{\"Key\":\"FEVER\",\"Value\":\"Fever\"}],"
                            + "\"Validations\":{\"And\":[{\"Type\":\"Required\"}]}},"
                            + "{\"Name\":\"ReferredBy\",\"Label\":\"Referred by\",\"Component\":\"app-input-field\",\"PartName\":\"Referral\",\"RowNumber\":1}]}}}")
                    .answer("/Api/Patients/Add", "{\"Success\":true,\"PatientId\":77}");
            MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
            // The Add patient item becomes visible once the sidebar permissions answer has been
            // handled, so the test waits for that before using the item.
            FakeBackend.idleUntil(() -> main.navigationView.getMenu().findItem(R.id.add_patient).isVisible());
            assertTrue(main.navigationView.getMenu().findItem(R.id.add_patient).isVisible());
            ShadowActivity shadow = shadowOf(main);
            while (shadow.getNextStartedActivity() != null) { }
            main.navigationView.getMenu().performIdentifierAction(R.id.add_patient, 0);
            // The form is started for a result, and the captured IntentForResult keeps the request
            // so that receiveResult can answer it later.
            ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();

            DynamicFormActivity form = Robolectric.buildActivity(DynamicFormActivity.class, opened.intent).setup().get();
            ViewPager pages = form.findViewById(R.id.view_pager);
            TextView next = form.findViewById(R.id.next_button_in_form_dynamic);
            // Fields are built only after the form definition arrives, so waiting for an Age field
            // means the first page exists.
            FakeBackend.idleUntil(() -> !fields(pages, "Age").isEmpty());
            FakeBackend.Request asked = backend.awaitRequest("/Api/Patients/GetFormByName");
            // The request asks for the form named Registration with idName PATIENT, id -1,
            // loadFormData=false and the app language.
            assertEquals("GET /Api/Patients/GetFormByName?formName=Registration&loadFormData=false&idName=PATIENT&id=-1&language=en",
                    asked.method + " " + asked.path);
            assertEquals(app.getString(R.string._add_patient), String.valueOf(form.getTitle()));
            fields(pages, "First name").get(0).setText("Ravi");
            // The value thirty fails the Age pattern [0-9]+, so its error message shows and Next
            // stays disabled.
            fields(pages, "Age").get(0).setText("thirty");
            assertTrue(shows(pages, "Age in years"));
            assertFalse(next.isEnabled());
            fields(pages, "Age").get(0).setText("34");
            // Validation can settle through posted work, so the test waits for Next to be enabled
            // instead of asserting it at once.
            FakeBackend.idleUntil(next::isEnabled);
            tap(next);

            // Page index 1 is the Contact part. It is the last shown page, because Referral is
            // hidden, so the button carries the form's SaveText.
            FakeBackend.idleUntil(() -> pages.getCurrentItem() == 1);
            assertEquals("Register", next.getText().toString());
            fields(pages, "Phone").get(0).setText("0712345678");
            // The ViewPager can keep views of other pages in memory, so only the shown box
            // labelled Fever is tapped.
            for (CheckBox box : all(pages, CheckBox.class)) if (box.isShown() && "Fever".contentEquals(box.getText())) tap(box);
            FakeBackend.idleUntil(next::isEnabled); // one checked box meets the group's Required
            tap(next);
            FakeBackend.Request sent = backend.awaitRequest("/Api/Patients/Add");
            // The save goes to the form's SaveEndpoint with patientId -1 and the language added as
            // query parameters.
            assertEquals("POST /Api/Patients/Add?patientId=-1&language=en", sent.method + " " + sent.path);
            // The JSON is compared parsed, so key order and spacing don't matter. The body holds
            // the fields of both pages, the checked box as its key FEVER, and no ReferredBy.
            assertEquals(JsonParser.parseString("{\"FirstName\":\"Ravi\",\"Age\":\"34\",\"PrimaryPhone\":\"0712345678\",\"Symptoms\":\"FEVER\"}"),
                    JsonParser.parseString(sent.body));
            FakeBackend.idleUntil(form::isFinishing);
            // Feeds the form's result code and intent back to MainActivity, which then starts
            // PatientDetailsActivity with the PatientId 77 taken from the Add answer.
            shadow.receiveResult(opened.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            Intent details = shadow.getNextStartedActivity();
            assertEquals(PatientDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(77, details.getIntExtra("EXTRA_PATIENT_ID", 0));
        }
    }
}
