package org.belneren.mobile99dots.ui.aers;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The adverse-events screen, opened as the patient details screen opens it, lists the patient's
 * events from the registry (newest onset first, each with its forms), and an event's next form opens
 * the server's form for it; with none it shows the empty-state view and hides the add button.
 * Building the form itself needs the saved user (encryption/Encrypt), so only its request is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class AdverseEventsTest {

    private static AdverseEventActivity open(FakeBackend backend, int patientId) {
        Context app = RuntimeEnvironment.getApplication();
        backend.saveAsDeployment(app, "HIVIND", true);
        FakeBackend.storeToken(app, "token-1");
        app.getSharedPreferences("Mobile99_PREF", Context.MODE_PRIVATE).edit().putBoolean("REGISTRY_ENABLED", true).commit();
        return Robolectric.buildActivity(AdverseEventActivity.class,
                AdverseEventActivity.Companion.createIntent(app, patientId)).setup().get();
    }

    @Test
    public void patientsAdverseEventsAreListed() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/v1/aers", "{\"success\":true,\"data\":{\"aersStatusList\":["
                + "{\"adverseEventId\":5,\"onsetDate\":\"01-02-2026\",\"outcomeDate\":\"20-02-2026\",\"formConfigs\":["
                + "{\"formName\":\"Add Causality and Management Details\",\"order\":2,\"id\":12},"
                + "{\"formName\":\"Adverse Event Reported\",\"order\":1,\"id\":11},{\"formName\":\"Add an Outcome\",\"order\":3,\"id\":13}]},"
                + "{\"adverseEventId\":6,\"onsetDate\":\"10-03-2026\",\"formConfigs\":["
                + "{\"formName\":\"Adverse Event Reported\",\"order\":1,\"id\":14},{\"formName\":\"Add Causality and Management Details\",\"order\":2}]}]}}")) {
            AdverseEventActivity screen = open(backend, 42);

            FakeBackend.Request sent = backend.awaitRequest("/v1/aers");
            assertEquals("GET", sent.method);
            assertEquals("/v1/aers?episodeId=42", sent.path);
            RecyclerView list = screen.findViewById(R.id.recycler_adverse_events);
            FakeBackend.idleUntil(() -> list.getChildCount() == 2);
            assertEquals(2, list.getChildCount());

            View newest = list.getChildAt(0);
            assertEquals("10-03-2026", text(newest, R.id.onset_date));
            assertEquals(2, ((LinearLayout) newest.findViewById(R.id.forms_container)).getChildCount());
            LinearLayout forms = list.getChildAt(1).findViewById(R.id.forms_container);
            assertEquals("01-02-2026", text(list.getChildAt(1), R.id.onset_date));
            assertEquals("20-02-2026", text(list.getChildAt(1), R.id.outcome_date));
            assertEquals("Adverse Event Reported", text(forms.getChildAt(0), R.id.text_form_name));
            assertEquals("Add an Outcome", text(forms.getChildAt(2), R.id.text_form_name));
            assertEquals(View.GONE, screen.findViewById(R.id.layout_no_adverse_events).getVisibility());

            // The event's next form opens the server's form for that event, saved against the patient.
            ((LinearLayout) newest.findViewById(R.id.forms_container)).getChildAt(1).findViewById(R.id.button_form_action).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(AddCausalityManagementDynamicFormActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(42, next.getIntExtra("PATIENT_ID", -1));
            Robolectric.buildActivity(AddCausalityManagementDynamicFormActivity.class, next).setup();
            assertEquals("/v1/form?formName=CausalityManagementDetails&loadFormData=true&idName=adverseEventId&id=6&language=en",
                    backend.awaitRequest("/v1/form").path);
        }
    }

    @Test
    public void noAdverseEventsShowsEmptyStateWithoutAddButton() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/v1/aers", "{\"success\":true,\"data\":{\"aersStatusList\":[]}}")) {
            AdverseEventActivity screen = open(backend, 42);

            View empty = screen.findViewById(R.id.layout_no_adverse_events);
            FakeBackend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.recycler_adverse_events).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.fab_add_adverse_event).getVisibility());
        }
    }
}
