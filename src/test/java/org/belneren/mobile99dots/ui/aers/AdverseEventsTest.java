/*
 * These tests drive the adverse-event screens under Robolectric against a FakeBackend that returns
 * canned JSON for each path. Each test logs in an HIVIND user marked as authenticated with the
 * registry, then builds either the list screen or the causality form screen. It waits for the
 * asynchronous replies with idleUntil and then checks both the requests the backend recorded and
 * the views on screen. The list test builds the form from the intent the list screen started and
 * hands the form's result back to the list, so the whole round trip runs in one test.
 */
package org.belneren.mobile99dots.ui.aers;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.belneren.mobile99dots.FakeBackend.text;
import static org.belneren.mobile99dots.ui.custom.FormViews.fields;
import static org.belneren.mobile99dots.ui.custom.FormViews.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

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
 * The adverse-events screen of a logged-in registry user, opened with the intent the patient details screen
 * builds (no card of the hub offers it yet), lists the patient's events (newest onset first, each with its
 * forms); an event's next form opens the server's form for that event, where a wrong entry holds Save back,
 * and saving posts the fields against the patient and reloads the list. With no events it shows the
 * empty-state view and hides the add button.
 */
@RunWith(RobolectricTestRunner.class)
public class AdverseEventsTest {

    /**
     * Logs in and builds the list screen for one patient id. The login comes first because the
     * screen's fetch is sent once setup runs its lifecycle.
     */
    private static AdverseEventActivity open(FakeBackend backend, int patientId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LegacyLogin.logIn(backend, "HIVIND", LegacyLogin.user("HIVIND", "")).markAuthenticatedWithRegistry(true);
        return Robolectric.buildActivity(AdverseEventActivity.class,
                AdverseEventActivity.Companion.createIntent(app, patientId)).setup().get();
    }

    @Test
    public void eventsAreListedAndTheNextFormIsFilledAndSaved() throws Exception {
        // Event 5 lists its forms out of order (2, 1, 3) and has an outcome date; event 6 is the
        // later onset and its second form has no id. The form reply defines two required fields,
        // and Days on drug must also match [0-9]+ or show "Days in numbers". SaveEndpoint names
        // the path the save is posted to.
        try (FakeBackend backend = new FakeBackend().answer("/v1/aers", "{\"success\":true,\"data\":{\"aersStatusList\":["
                + "{\"adverseEventId\":5,\"onsetDate\":\"01-02-2026\",\"outcomeDate\":\"20-02-2026\",\"formConfigs\":["
                + "{\"formName\":\"Add Causality and Management Details\",\"order\":2,\"id\":12},"
                + "{\"formName\":\"Adverse Event Reported\",\"order\":1,\"id\":11},{\"formName\":\"Add an Outcome\",\"order\":3,\"id\":13}]},"
                + "{\"adverseEventId\":6,\"onsetDate\":\"10-03-2026\",\"formConfigs\":["
                + "{\"formName\":\"Adverse Event Reported\",\"order\":1,\"id\":14},{\"formName\":\"Add Causality and Management Details\",\"order\":2}]}]}}")
                .answer("/v1/form", "{\"Success\":true,\"Data\":{\"Form\":{\"SaveEndpoint\":\"v1/aers/causality\",\"SaveText\":\"Save\","
                        + "\"Parts\":[{\"Name\":\"Causality\",\"FormName\":\"CausalityManagementDetails\",\"Order\":1}],\"Fields\":["
                        + "{\"Name\":\"Causality\",\"Label\":\"Causality\",\"Component\":\"app-input-field\",\"PartName\":\"Causality\",\"RowNumber\":1,"
                        + "\"Validations\":{\"And\":[{\"Type\":\"Required\"}]}},"
                        + "{\"Name\":\"DaysOnDrug\",\"Label\":\"Days on drug\",\"Component\":\"app-input-field\",\"PartName\":\"Causality\",\"RowNumber\":2,"
                        + "\"Validations\":{\"And\":[{\"Type\":\"Required\",\"Regex\":\"[0-9]+\",\"ErrorMessage\":\"Days in numbers\"}]}}]}}}")
                .answer("/v1/aers/causality", "{\"success\":true}")) {
            AdverseEventActivity screen = open(backend, 42);

            // The id given to createIntent goes out as the episodeId query parameter.
            FakeBackend.Request sent = backend.awaitRequest("/v1/aers");
            assertEquals("GET /v1/aers?episodeId=42", sent.method + " " + sent.path);
            RecyclerView list = screen.findViewById(R.id.recycler_adverse_events);
            // The list binds only after the reply arrives, so the test waits until both event rows
            // are laid out.
            FakeBackend.idleUntil(() -> list.getChildCount() == 2);
            assertEquals(2, list.getChildCount());

            // Row 0 is event 6 (onset 10-03-2026), even though the reply lists it second, so the
            // rows run newest onset first.
            View newest = list.getChildAt(0);
            assertEquals("10-03-2026", text(newest, R.id.onset_date));
            assertEquals(2, ((LinearLayout) newest.findViewById(R.id.forms_container)).getChildCount());
            LinearLayout forms = list.getChildAt(1).findViewById(R.id.forms_container);
            assertEquals("01-02-2026", text(list.getChildAt(1), R.id.onset_date));
            // Only event 5 has an outcome date, so the outcome is checked on its row.
            assertEquals("20-02-2026", text(list.getChildAt(1), R.id.outcome_date));
            // The forms are shown by their order value: the reply gives 2, 1, 3, so order 1 sits
            // at index 0 and order 3 at index 2.
            assertEquals("Adverse Event Reported", text(forms.getChildAt(0), R.id.text_form_name));
            assertEquals("Add an Outcome", text(forms.getChildAt(2), R.id.text_form_name));
            // A non-empty list keeps the empty-state view hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.layout_no_adverse_events).getVisibility());

            // The event's next form: the server's form for that event, filled and saved against the patient.
            tap(((LinearLayout) newest.findViewById(R.id.forms_container)).getChildAt(1).findViewById(R.id.button_form_action));
            // Robolectric only records the activity the tap started, so the test builds the form
            // itself from that recorded intent.
            ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
            AddCausalityManagementDynamicFormActivity form = Robolectric.buildActivity(
                    AddCausalityManagementDynamicFormActivity.class, opened.intent).setup().get();
            View pages = form.findViewById(R.id.view_pager_in_form_dynamic);
            TextView save = form.findViewById(R.id.next_button_in_form_dynamic);
            // The form definition is fetched asynchronously, so the test waits until its last
            // field exists.
            FakeBackend.idleUntil(() -> !fields(pages, "Days on drug").isEmpty());
            // formName comes from the tapped form, and id=6 is the id of event 6, the row that was
            // tapped.
            assertEquals("/v1/form?formName=CausalityManagementDetails&loadFormData=true&idName=adverseEventId&id=6&language=en",
                    backend.awaitRequest("/v1/form").path);
            assertEquals("Adverse Event", String.valueOf(form.getTitle()));
            assertEquals("Save", save.getText().toString());
            fields(pages, "Causality").get(0).setText("Probable");
            // "ten" fails the [0-9]+ pattern, so the error text appears and Save stays disabled.
            fields(pages, "Days on drug").get(0).setText("ten");
            assertTrue(shows(pages, "Days in numbers"));
            assertFalse(save.isEnabled());
            // After the valid value the test waits until Save is enabled again, because that
            // change may land after the text is set.
            fields(pages, "Days on drug").get(0).setText("10");
            FakeBackend.idleUntil(save::isEnabled);
            tap(save);

            FakeBackend.Request saved = backend.awaitRequest("/v1/aers/causality");
            // The save goes to SaveEndpoint with the patient id 42, not the event id.
            assertEquals("POST /v1/aers/causality?patientId=42&language=en", saved.method + " " + saved.path);
            // Both bodies are compared as parsed JSON, so key order and spacing do not matter. The
            // keys are the field Names, not their Labels.
            assertEquals(JsonParser.parseString("{\"Causality\":\"Probable\",\"DaysOnDrug\":\"10\"}"), JsonParser.parseString(saved.body));
            // A successful save finishes the form with RESULT_OK, which is the result handed back
            // to the list.
            FakeBackend.idleUntil(form::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            // Back on the list, the events are fetched again.
            shadowOf(screen).receiveResult(opened.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            // After the result the list is fetched again, so two list requests are counted in
            // total.
            FakeBackend.idleUntil(() -> backend.requests.stream().filter(r -> r.path.startsWith("/v1/aers?")).count() == 2);
            assertEquals(2, backend.requests.stream().filter(r -> r.path.startsWith("/v1/aers?")).count());
        }
    }

    /**
     * The search field loads immediately, and its RemoteUpdateConfig asks for a POST. Filling
     * Causality should send that search with the field's value in the body.
     */
    @Test
    public void aPostSearchFieldOfTheFormIsSearchedWithAPost() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/v1/drugs/search", "{\"drugs\":[]}")
                .answer("/v1/form", "{\"Success\":true,\"Data\":{\"Form\":{\"Parts\":[{\"Name\":\"Causality\",\"Order\":1}],\"Fields\":["
                        + "{\"Name\":\"Causality\",\"Label\":\"Causality\",\"Component\":\"app-input-field\",\"PartName\":\"Causality\",\"RowNumber\":1},"
                        + "{\"Name\":\"Drug\",\"Label\":\"Drug\",\"Component\":\"app-input-searchfield\",\"PartName\":\"Causality\",\"RowNumber\":2,"
                        + "\"LoadImmediately\":true}],\"RemoteUpdateConfigs\":[{\"FormPart\":\"Causality\",\"Field\":\"Drug\",\"RequestType\":\"POST\","
                        + "\"Url\":\"v1/drugs/search\",\"ResponsePath\":[\"drugs\"],\"UrlVariables\":{\"causality\":[\"Causality\",\"Causality\"]}}]}}}")) {
            // A plain login is enough here, because the form screen is built directly from its own
            // factory, without the list screen.
            LegacyLogin.logIn(backend, "HIVIND", LegacyLogin.user("HIVIND", "")).markAuthenticatedWithRegistry(true);
            AddCausalityManagementDynamicFormActivity form = Robolectric.buildActivity(AddCausalityManagementDynamicFormActivity.class,
                    AddCausalityManagementDynamicFormActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 6,
                            "CausalityManagementDetails", "Adverse Event", true)).setup().get();
            View pages = form.findViewById(R.id.view_pager_in_form_dynamic);
            // Causality is filled in only after the fetched form has created the field.
            FakeBackend.idleUntil(() -> !fields(pages, "Causality").isEmpty());
            fields(pages, "Causality").get(0).setText("Probable");

            FakeBackend.Request searched = backend.awaitRequest("/v1/drugs/search");
            // The path carries no query string; with a POST the values travel in the body.
            assertEquals("POST /v1/drugs/search", searched.method + " " + searched.path);
            // The key "causality" comes from UrlVariables, which maps it to the Causality field of
            // the Causality part. Drug is sent as well, with the text of the still-unfilled search
            // field.
            assertEquals(JsonParser.parseString("{\"causality\":\"Probable\",\"Drug\":\"\"}"), JsonParser.parseString(searched.body));
        }
    }

    /**
     * With an empty aersStatusList the screen swaps the list for the empty-state view and hides
     * the add button.
     */
    @Test
    public void noAdverseEventsShowsEmptyStateWithoutAddButton() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/v1/aers", "{\"success\":true,\"data\":{\"aersStatusList\":[]}}")) {
            AdverseEventActivity screen = open(backend, 42);

            View empty = screen.findViewById(R.id.layout_no_adverse_events);
            // The visibility only changes once the reply is handled, so the test waits for it.
            FakeBackend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.recycler_adverse_events).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.fab_add_adverse_event).getVisibility());
        }
    }

    @Test
    public void deletingARestoredTableLeavesTheNextAddedTableEmpty() throws Exception {
        // A table-form-part whose ExistingData restores two rows, Isoniazid and Rifampicin, each
        // with a single Drug field.
        try (FakeBackend backend = new FakeBackend().answer("/v1/form", "{\"Success\":true,\"Data\":{\"Form\":{\"SaveText\":\"Save\","
                + "\"Parts\":[{\"Name\":\"Drugs\",\"FormName\":\"CausalityManagementDetails\",\"Order\":1,\"Type\":\"table-form-part\"}],"
                + "\"Fields\":[{\"Name\":\"Drug\",\"Label\":\"Drug\",\"Component\":\"app-input-field\",\"PartName\":\"Drugs\",\"RowNumber\":1}]},"
                + "\"ExistingData\":{\"Drugs\":[{\"Drug\":\"Isoniazid\"},{\"Drug\":\"Rifampicin\"}]}}}")) {
            LegacyLogin.logIn(backend, "HIVIND", LegacyLogin.user("HIVIND", "")).markAuthenticatedWithRegistry(true);
            // createIntentWithId adds the adverseEventId name and the id 42 to the form intent.
            AddCausalityManagementDynamicFormActivity form = Robolectric.buildActivity(AddCausalityManagementDynamicFormActivity.class,
                    AddCausalityManagementDynamicFormActivity.Companion.createIntentWithId(RuntimeEnvironment.getApplication(),
                            6, "CausalityManagementDetails", "Adverse Event", true, "adverseEventId", 42)).setup().get();
            View pages = form.findViewById(R.id.view_pager_in_form_dynamic);
            // There are two Drug fields, one for each restored row.
            FakeBackend.idleUntil(() -> fields(pages, "Drug").size() == 2);
            assertEquals("Isoniazid", fields(pages, "Drug").get(0).getText().toString());

            RecyclerView tables = form.findViewById(R.id.p1);
            // After tapping the first table's arrow image, only one Drug field is left, and it
            // holds Rifampicin.
            tap(tables.getChildAt(0).findViewById(R.id.expanded_arrow_image));
            FakeBackend.idleUntil(() -> fields(pages, "Drug").size() == 1);
            assertEquals("Rifampicin", fields(pages, "Drug").get(0).getText().toString());
            tap(form.findViewById(R.id.d));
            // After the tap on that view, the adapter reports four items.
            assertEquals(4, tables.getAdapter().getItemCount());
            // Position 3 may not be laid out yet, so the test scrolls to it and waits until its
            // holder is bound.
            tables.scrollToPosition(3);
            FakeBackend.idleUntil(() -> tables.findViewHolderForAdapterPosition(3) != null);
            // The item at position 3 must have an empty Drug field rather than a drug carried over
            // from a kept table; the message names that failure.
            assertEquals("the added table is filled with a kept table's drug", "",
                    fields(tables.findViewHolderForAdapterPosition(3).itemView, "Drug").get(0).getText().toString());
        }
    }
}
