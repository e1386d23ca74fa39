/*
 * Drives AddEditViewStaffActivity through view, edit, add and patient mapping against a fake
 * backend. open saves a UGA non-registry deployment and then calls show. show stores a token and
 * builds the activity for unit 12, then waits until the fragment's progress bar is gone. The tests
 * reach the fragment's fields directly. fill types into name, designation, primary number and
 * e-mail in that order, letting each field's delayed check run before the next. Registry tests
 * call show themselves after saving an HIVIND registry deployment and setting REGISTRY_ENABLED,
 * which sends staff to the /v1/staff endpoints. Results passed between activities are delivered by
 * hand through the shadows.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import static org.belneren.mobile99dots.UserTap.reach;
import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A field-staff member is viewed and, by a logged-in user who isn't view-only, edited from the view's edit
 * action: the edit form comes pre-filled, a cleared designation disables Save, the update is sent and the
 * view shows the edited staff. Staff are also added (from the server's template for the unit; a wrong e-mail
 * keeps Save off, an empty or untouched one is let through) and mapped to
 * some of the unit's patients, as the staff screens open them; a registry deployment builds the template
 * itself and files the new staff under that unit. The add tests have no user logged in, so the phone rules
 * of the user's deployment are not put on their form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEditViewStaffTest {

    /**
     * The add template for unit 12 has a weekly alert and three patients of which only id 3 is
     * mapped, hence the "1 out of 3" headers later. The list screen orders the rows by id: 3, 5,
     * 9.
     */
    private static final String TEMPLATE = "{\"Id\":0,\"HierarchyMapping\":12,\"CanChoosePatients\":true,"
            + "\"CanHaveDailyAlertFrequency\":true,\"AlertFrequency\":\"WEEKLY\",\"Patients\":["
            + "{\"Id\":5,\"Name\":\"Ravi\",\"TypeOfPatient\":\"New\",\"Mapped\":false},"
            + "{\"Id\":3,\"Name\":\"Meena\",\"TypeOfPatient\":\"New\",\"Mapped\":true},"
            + "{\"Id\":9,\"Name\":\"John\",\"TypeOfPatient\":\"New\",\"Mapped\":false}]}";

    /**
     * Saves a UGA non-registry deployment first, so the form uses the legacy endpoints.
     */
    private static AddEditViewStaffFragment open(FakeBackend backend, int mode, int staffId) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Registry tests skip this step because it would replace their HIVIND registry deployment.
        backend.saveAsDeployment(app, "UGA", false);
        return show(mode, staffId);
    }

    /**
     * In these tests mode 0 views an existing staff member (id 7) and mode 2 adds one (id 0). The
     * edit mode is only reached through the intent that the edit action starts.
     */
    private static AddEditViewStaffFragment show(int mode, int staffId) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        FakeBackend.storeToken(app, "token-1");
        AddEditViewStaffActivity screen = Robolectric.buildActivity(AddEditViewStaffActivity.class,
                AddEditViewStaffActivity.createIntent(app, mode, staffId, null, 12, "DISTRICT", "Uganda")).setup().get();
        AddEditViewStaffFragment fragment = (AddEditViewStaffFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Returns only once loading is finished, so callers see the fetched staff or template.
        FakeBackend.idleUntil(() -> fragment.progressBar.getVisibility() == View.GONE);
        return fragment;
    }

    /**
     * Types into the form's fields top to bottom, as a user would: each field is checked (about 400 ms after
     * its last keystroke) before the next is typed. Fields past the texts given are left untouched.
     */
    private static void fill(AddEditViewStaffFragment staff, String... texts) throws InterruptedException {
        // Texts map to fields by position, so fill(staff, a, b) touches only name and designation.
        TextView[] fields = {staff.editName, staff.editDesignation, staff.editPrimaryNumber, staff.editEmail};
        for (int i = 0; i < texts.length; i++) {
            // reach comes first so the field is approached as the javadoc's user would before its
            // text changes.
            reach(fields[i]);
            fields[i].setText(texts[i]);
            // Waits past the roughly 400 ms check delay, then runs queued main-thread work so that
            // field's check has happened.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * All four fields get valid values, so Save should turn on once the last check has run.
     */
    private static void fillAndSave(AddEditViewStaffFragment staff) throws InterruptedException {
        fill(staff, "Asha Rao", "Nurse", "0712345678", "asha@example.org");
        FakeBackend.idleUntil(() -> staff.buttonSave.isEnabled());
        assertTrue(staff.buttonSave.isEnabled());
        tap(staff.buttonSave);
    }

    @Test
    public void viewedStaffIsEditedFromTheEditActionAndShownEdited() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend().answer("/api/FieldStaff/Get/7",
                "{\"Id\":7,\"Name\":\"Asha Rao\",\"Designation\":\"Nurse\",\"PrimaryNumber\":\"0712345678\",\"HierarchyMapping\":12,"
                + "\"EmailAddress\":\"asha@example.org\"}")
                .answer("/api/FieldStaff/Update", "{\"Success\":true,\"Staff\":{\"Id\":7,\"Name\":\"Asha Rao\","
                        + "\"Designation\":\"Senior Nurse\",\"PrimaryNumber\":\"0712345678\",\"HierarchyMapping\":12}}")) {
            LegacyLogin.logIn(backend, "UGA", LegacyLogin.user("UGA", ""));
            AddEditViewStaffActivity view = Robolectric.buildActivity(AddEditViewStaffActivity.class,
                    AddEditViewStaffActivity.createIntent(app, 0, 7, null, 12, "DISTRICT", "Uganda")).setup().get();
            AddEditViewStaffFragment viewed = (AddEditViewStaffFragment)
                    view.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The view's title becomes the staff name once the GET reply is handled.
            FakeBackend.idleUntil(() -> "Asha Rao".contentEquals(view.getTitle()));
            assertEquals("GET /api/FieldStaff/Get/7", backend.awaitRequest("/api/FieldStaff/Get/").method + " "
                    + backend.awaitRequest("/api/FieldStaff/Get/").path);
            assertEquals("Nurse", viewed.editDesignation.getText().toString());
            // An absent secondary number is shown as "-" in the view.
            assertEquals("-", viewed.editSecondaryNumber.getText().toString());

            // The edit action starts a new AddEditViewStaffActivity for a result, which is then
            // built from that intent.
            assertTrue(shadowOf(view).clickMenuItem(R.id.action_edit));
            ShadowActivity.IntentForResult opened = shadowOf(view).getNextStartedActivityForResult();
            AddEditViewStaffActivity edit = Robolectric.buildActivity(AddEditViewStaffActivity.class, opened.intent).setup().get();
            AddEditViewStaffFragment staff = (AddEditViewStaffFragment)
                    edit.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertEquals("Edit Asha Rao", String.valueOf(edit.getTitle()));
            assertEquals("0712345678", staff.editPrimaryNumber.getText().toString());
            // The edit form leaves the absent secondary number empty rather than "-".
            assertEquals("", staff.editSecondaryNumber.getText().toString());
            FakeBackend.idleUntil(() -> staff.buttonSave.isEnabled());
            assertTrue(staff.buttonSave.isEnabled());
            // Clearing the designation must turn Save off, and typing a new one turns it back on.
            staff.editDesignation.setText("");
            FakeBackend.idleUntil(() -> !staff.buttonSave.isEnabled());
            assertFalse("saved with no designation", staff.buttonSave.isEnabled());
            staff.editDesignation.setText("Senior Nurse");
            FakeBackend.idleUntil(() -> staff.buttonSave.isEnabled());
            tap(staff.buttonSave);

            FakeBackend.Request sent = backend.awaitRequest("/api/FieldStaff/Update");
            assertEquals("POST", sent.method);
            // The update identifies the staff member as StaffId, not Id, and resends the unchanged
            // fields with the new designation.
            for (String field : new String[]{"\"StaffId\":7", "\"Name\":\"Asha Rao\"", "\"Designation\":\"Senior Nurse\"",
                    "\"PrimaryNumber\":\"0712345678\"", "\"HierarchyMapping\":12"}) {
                assertTrue(sent.body, sent.body.contains(field));
            }
            FakeBackend.idleUntil(edit::isFinishing);
            // Robolectric doesn't return results on its own, so the edit screen's result is handed
            // back to the view.
            shadowOf(view).receiveResult(opened.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            // The view now shows the designation from the Staff object in the update reply.
            assertEquals("Senior Nurse", viewed.editDesignation.getText().toString());
            // The view's own result carries Util.Refresh, so whatever opened it can reload.
            assertTrue(shadowOf(view).getResultIntent().getBooleanExtra("Util.Refresh", false));
        }
    }

    @Test
    public void addedStaffIsSentWithTheUnitsTemplateAndScreenAsksForRefresh() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/api/FieldStaff/NewStaffData/12", TEMPLATE)
                .answer("/api/FieldStaff/Add", "{\"Success\":true}")) {
            AddEditViewStaffFragment staff = open(backend, 2, 0);
            assertEquals("Add Staff", String.valueOf(staff.getActivity().getTitle()));
            // The weekly radio is pre-checked from the template's AlertFrequency.
            assertTrue(staff.radioWeekly.isChecked());
            assertFalse("the empty form can be saved", staff.buttonSave.isEnabled());

            // The TextInputLayout is the EditText's grandparent, and that is where the e-mail
            // error is set.
            TextInputLayout email = (TextInputLayout) staff.editEmail.getParent().getParent();
            // "asha@" fails the e-mail check; once the delayed check runs, the error appears and
            // Save stays off.
            fill(staff, "Asha Rao", "Nurse", "0712345678", "asha@");
            FakeBackend.idleUntil(() -> email.getError() != null);
            assertFalse("saved with a wrong e-mail", staff.buttonSave.isEnabled());
            // An empty e-mail clears the error and lets Save turn on.
            staff.editEmail.setText(""); // the e-mail is optional
            FakeBackend.idleUntil(() -> staff.buttonSave.isEnabled());
            assertEquals(null, email.getError());

            // A new form is filled top to bottom, and its e-mail is never touched.
            AddEditViewStaffFragment untouched = open(backend, 2, 0);
            fill(untouched, "Asha Rao", "Nurse");
            // With name and designation filled but no primary number, Save is still off.
            assertFalse("saved with no primary phone", untouched.buttonSave.isEnabled());
            reach(untouched.editPrimaryNumber);
            untouched.editPrimaryNumber.setText("0712345678");
            FakeBackend.idleUntil(() -> untouched.buttonSave.isEnabled());
            tap(untouched.buttonSave);
            FakeBackend.Request sent = backend.awaitRequest("/api/FieldStaff/Add");
            assertEquals("POST", sent.method);
            // FirstName is expected to be the first word of Name. The untouched e-mail is sent as
            // an empty string. The alert frequency comes from the template, and LinkSomePatients
            // is false because the some-patients radio was never chosen.
            for (String field : new String[]{"\"Name\":\"Asha Rao\"", "\"FirstName\":\"Asha\"", "\"Designation\":\"Nurse\"",
                    "\"PrimaryNumber\":\"0712345678\"", "\"EmailAddress\":\"\"", "\"HierarchyMapping\":12",
                    "\"AlertFrequency\":\"WEEKLY\"", "\"LinkSomePatients\":false"}) {
                assertTrue(sent.body, sent.body.contains(field));
            }
            Activity screen = untouched.getActivity();
            FakeBackend.idleUntil(screen::isFinishing);
            assertTrue(screen.isFinishing());
            // A successful add finishes with RESULT_OK and Util.Refresh, so the staff list can
            // reload.
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("Util.Refresh", false));
        }
    }

    @Test
    public void patientsMappedInTheListAreSentWithTheNewStaff() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/api/FieldStaff/NewStaffData/12", TEMPLATE)
                .answer("/api/FieldStaff/Add", "{\"Success\":true}")) {
            AddEditViewStaffFragment staff = open(backend, 2, 0);
            staff.editName.setText("Asha Rao");
            // Choosing some patients shows the mapped block; its header counts the template's
            // mapped patients (1 of 3).
            tap(staff.radioSomePatients);
            assertEquals(View.VISIBLE, staff.layoutMappedPatients.getVisibility());
            assertEquals("Mapped Patients (1 out of 3 patients)", staff.mappedPatientsHeader.getText().toString());

            // The view/edit button starts PatientListForStaffActivity for a result; that activity
            // is built from the recorded intent.
            tap(staff.viewEditPatientsButton);
            ShadowActivity staffScreen = shadowOf(staff.getActivity());
            ShadowActivity.IntentForResult forResult = staffScreen.getNextStartedActivityForResult();
            PatientListForStaffActivity list = Robolectric.buildActivity(PatientListForStaffActivity.class,
                    forResult.intent).setup().get();
            // The list title uses the name already typed into the form, which is why editName is
            // set first.
            assertEquals("Patients for Asha Rao", String.valueOf(list.getTitle()));
            assertEquals("1 out of 3 mapped patients", list.textViewSelectionStatus.getText().toString());
            // Index 1 is patient 5; tapping it marks a second patient as mapped.
            tap(list.recyclerView.getChildAt(1)); // rows by id: 3, 5, 9
            assertEquals("2 out of 3 mapped patients", list.textViewSelectionStatus.getText().toString());
            tap(list.fabDone);
            assertTrue(list.isFinishing());

            // Delivering the list's result updates the header and shows the unsaved-changes
            // notice.
            staffScreen.receiveResult(forResult.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
            assertEquals("Mapped Patients (2 out of 3 patients)", staff.mappedPatientsHeader.getText().toString());
            assertEquals(View.VISIBLE, staff.textViewUnsavedChanges.getVisibility());

            // The other fields are filled only now, after the mapping; the mapping must survive
            // that.
            fillAndSave(staff);
            FakeBackend.Request sent = backend.awaitRequest("/api/FieldStaff/Add");
            assertTrue(sent.body, sent.body.contains("\"LinkSomePatients\":true"));
            // The originally mapped patient 3 and the newly mapped patient 5 are sent in ascending
            // id order.
            assertTrue(sent.body, sent.body.contains("\"LinkedPatientIds\":[3,5]"));
        }
    }

    @Test
    public void registryStaffIsShownWithItsMappedPatients() throws Exception {
        // The registry reply uses lower-case keys. selectiveEpisodeMapping is true and only one
        // mapped episode is listed.
        try (FakeBackend backend = new FakeBackend().answer("/v1/staff/7", "{\"success\":true,\"data\":{\"staff\":{"
                + "\"staffId\":7,\"staffName\":\"Asha Rao\",\"designation\":\"Nurse\",\"selectiveEpisodeMapping\":true},"
                + "\"mappedEpisodesWithDetails\":[{\"id\":3,\"typeOfEpisode\":\"New\",\"stageData\":{\"firstName\":\"Meena\"}}]}}")) {
            Context app = RuntimeEnvironment.getApplication();
            LegacyLogin.logIn(backend, "HIVIND", LegacyLogin.user("HIVIND", ""));
            backend.saveAsDeployment(app, "HIVIND", true);
            // The registry flag is also written into the app preferences; both registry tests do
            // this before the screen is built.
            app.getSharedPreferences("Mobile99_PREF", Context.MODE_PRIVATE).edit().putBoolean("REGISTRY_ENABLED", true).commit();
            // show is used instead of open so the HIVIND registry deployment is kept.
            AddEditViewStaffFragment staff = show(0, 7);
            FakeBackend.idleUntil(() -> "Asha Rao".contentEquals(staff.getActivity().getTitle()));
            // With only the mapped episodes given, the total is 1, so the header reads "1 out of
            // 1".
            assertEquals("Mapped Patients (1 out of 1 patients)", staff.mappedPatientsHeader.getText().toString());
        }
    }

    @Test
    public void registryAddsStaffUnderTheUnitItWasOpenedFor() throws Exception {
        // No template is answered, because on a registry deployment the form is built without
        // fetching one.
        try (FakeBackend backend = new FakeBackend().answer("/v1/staff", "{\"success\":true}")) {
            Context app = RuntimeEnvironment.getApplication();
            backend.saveAsDeployment(app, "HIVIND", true);
            app.getSharedPreferences("Mobile99_PREF", Context.MODE_PRIVATE).edit().putBoolean("REGISTRY_ENABLED", true).commit();
            AddEditViewStaffFragment staff = show(2, 0);
            assertEquals("Add Staff", String.valueOf(staff.getActivity().getTitle()));
            // The daily alert option is hidden on this registry add form.
            assertEquals(View.GONE, staff.radioDaily.getVisibility());

            fillAndSave(staff);
            FakeBackend.Request sent = backend.awaitRequest("/v1/staff");
            assertEquals("POST", sent.method);
            // The unit from the intent fills both hierarchyId and hierarchyMapping. The keys are
            // lower camel case, and the alert frequency is sent as NONE.
            for (String field : new String[]{"\"hierarchyId\":12", "\"hierarchyMapping\":12", "\"name\":\"Asha Rao\"",
                    "\"firstName\":\"Asha\"", "\"contactNumber\":\"0712345678\"", "\"emailId\":\"asha@example.org\"",
                    "\"alertFrequency\":\"NONE\""}) {
                assertTrue(sent.body, sent.body.contains(field));
            }
            // The screen finishes once the registry reply is handled.
            FakeBackend.idleUntil(staff.getActivity()::isFinishing);
            assertTrue(staff.getActivity().isFinishing());
        }
    }
}
