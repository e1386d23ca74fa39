/*
 * Tests AddPatientActivity, whose pages are built from a form the server sends. Editing starts
 * from createEditIntent and asks GetBasicDetails for that patient's filled form. Adding starts at
 * the patient list after a legacy login, waits for the list's add button, then fills the form page
 * by page. Field validation keeps Next disabled until the first page is valid, and on the last
 * page the button reads Add and posts the fields of every page together. The PatientId in the
 * answer then opens the new patient's details as the form finishes.
 */
package org.belneren.mobile99dots.ui.addpatient;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.belneren.mobile99dots.ui.custom.FormViews.fields;
import static org.belneren.mobile99dots.ui.custom.FormViews.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.belneren.mobile99dots.ui.patientlist.PatientListActivity;
import org.belneren.mobile99dots.utils.PatientListUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older patient form (AddPatientActivity), its pages built from the server's form. Editing from
 * the details hub asks for that patient's filled form; adding, from the patient list's add button with
 * a logged-in user, goes through the pages and posts the new patient.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPatientFormTest {

    @Test
    public void editAsksTheServerForThatPatientsFilledForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A failed answer is enough here, since only the request is checked.
        try (FakeBackend backend = new FakeBackend().answer("/Api/Patients/GetBasicDetails", "{\"Success\":false}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            // 31 is the patient id, which comes back in the request as the id query parameter.
            AddPatientActivity screen = Robolectric.buildActivity(AddPatientActivity.class,
                    AddPatientActivity.createEditIntent(app, 31, 2)).setup().get();
            // The edit intent sets the title before any answer arrives.
            assertEquals("Edit Patient", String.valueOf(screen.getSupportActionBar().getTitle()));
            FakeBackend.Request sent = backend.awaitRequest("/Api/Patients/GetBasicDetails");
            assertNotNull(sent);
            // The form is asked for in English.
            assertEquals("GET /Api/Patients/GetBasicDetails?id=31&language=en", sent.method + " " + sent.path);
        }
    }

    /** A wrong age keeps the first page from going on; the last page's Add posts the fields of both pages and opens the new patient. */
    @Test
    public void addFromThePatientListGoesThroughThePagesAndPostsThePatient() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            // The user's hierarchy id 11 is the area whose list is opened below.
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"TypeOfPatientsAdded\":\"IndiaTbPublic\""));
            // A two-part form: first name and age on Basic, phone on Contact; age is required and
            // must be all digits.
            backend.answer("/Api/Patients/GetForm", "{\"Success\":true,\"Data\":{\"Form\":{\"Name\":\"AddPatient\",\"Parts\":["
                    + "{\"Name\":\"Basic\",\"FormName\":\"AddPatient\",\"Order\":1},{\"Name\":\"Contact\",\"FormName\":\"AddPatient\",\"Order\":2}],"
                    + "\"Fields\":[{\"Name\":\"FirstName\",\"Label\":\"First name\",\"Component\":\"app-input-field\",\"PartName\":\"Basic\",\"RowNumber\":1,"
                    + "\"Validations\":{\"And\":[{\"Type\":\"Required\",\"ErrorMessage\":\"Name needed\"}]}},"
                    + "{\"Name\":\"Age\",\"Label\":\"Age\",\"Component\":\"app-input-field\",\"PartName\":\"Basic\",\"RowNumber\":2,"
                    + "\"Validations\":{\"And\":[{\"Type\":\"Required\",\"Regex\":\"[0-9]+\",\"ErrorMessage\":\"Age in years\"}]}},"
                    + "{\"Name\":\"PrimaryPhone\",\"Label\":\"Phone\",\"Component\":\"app-input-field\",\"PartName\":\"Contact\",\"RowNumber\":1}]}}}")
                    .answer("/api/Patients/PatientsList/11", "{\"Success\":true,\"Data\":{\"Pagination\":{\"TotalCount\":0},\"DataList\":[]}}")
                    .answer("/api/Patients/Add", "{\"Success\":true,\"PatientId\":77}");
            Hierarchy area = new Hierarchy();
            area.setId(11);
            area.setName("Kampala");
            // Area 11 makes the list's request go to PatientsList/11.
            PatientListActivity list = Robolectric.buildActivity(PatientListActivity.class,
                    PatientListUtil.buildPatientListIntent(app, area, Patient.Stage.ON_TREATMENT, false, false)).setup().get();
            View add = list.findViewById(R.id.fab_add_patient);
            assertNotNull(backend.awaitRequest("/api/Patients/PatientsList/11"));
            // The add button appears once the list has loaded for the logged-in user, so the test
            // waits for it.
            FakeBackend.idleUntil(() -> add.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, add.getVisibility());
            tap(add);

            // The form is built from the intent that the add button started.
            AddPatientActivity form = Robolectric.buildActivity(AddPatientActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            // The pages exist only after the form answer arrives, so the test waits until the Age
            // field is there.
            FakeBackend.idleUntil(() -> !fields(form.pager, "Age").isEmpty());
            FakeBackend.Request asked = backend.awaitRequest("/Api/Patients/GetForm");
            assertEquals("GET /Api/Patients/GetForm?language=en", asked.method + " " + asked.path);
            assertEquals("Add Patient", String.valueOf(form.getTitle()));
            // Next stays off while the required fields are empty.
            assertFalse(form.nextButton.isEnabled());
            fields(form.pager, "First name").get(0).setText("Ravi");
            // "thirty" fails the digits rule, so the field's message shows and Next stays off.
            fields(form.pager, "Age").get(0).setText("thirty");
            assertTrue(shows(form.pager, "Age in years"));
            assertFalse(form.nextButton.isEnabled());
            // "34" passes the rule, so the message goes away.
            fields(form.pager, "Age").get(0).setText("34");
            assertFalse(shows(form.pager, "Age in years"));
            tap(form.nextButton);

            // Next moves the pager to page 1, the Contact part.
            FakeBackend.idleUntil(() -> form.pager.getCurrentItem() == 1);
            // On the last page the button reads Add instead of Next.
            assertEquals("Add", form.nextButton.getText().toString());
            fields(form.pager, "Phone").get(0).setText("0712345678");
            tap(form.nextButton);
            FakeBackend.Request sent = backend.awaitRequest("/api/Patients/Add");
            assertEquals("POST", sent.method);
            // The body is compared as parsed JSON, so key order does not matter; the fields of
            // both pages go in one body, keyed by field name.
            assertEquals(JsonParser.parseString("{\"FirstName\":\"Ravi\",\"Age\":\"34\",\"PrimaryPhone\":\"0712345678\"}"),
                    JsonParser.parseString(sent.body));
            // The form finishes once the post succeeds and opens the new patient.
            FakeBackend.idleUntil(form::isFinishing);
            Intent details = shadowOf(form).getNextStartedActivity();
            assertEquals(PatientDetailsActivity.class.getName(), details.getComponent().getClassName());
            // The PatientId from the Add answer becomes the patient id of the details screen.
            assertEquals(77, details.getIntExtra("EXTRA_PATIENT_ID", 0));
            assertTrue(form.isFinishing());
        }
    }
}
