/*
 * Builds DynamicViewActivity for patient 9 from a DynamicViewIntentDto and checks how it lays out
 * the Engagement form it requests. Each form part becomes a heading row, and each shown field
 * becomes a key and value row built from the field's label and its value in ExistingData. Tapping
 * the edit button then starts DynamicFormActivity for a result, carrying the edit form name, the
 * patient id and the activity name from the same DTO.
 */
package org.belneren.mobile99dots.ui.dynamicview;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.DynamicViewIntentDto;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity;
import org.belneren.mobile99dots.utils.TabAccessUtility;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A patient's engagement settings as a logged-in user sees them, opened with the intent the base details
 * hub builds (view form "Engagement", edit form "EditEngagement"; PatientDetailsActivity overrides that
 * card to open the edit form at once): the patient's engagement form becomes rows under the part's
 * heading, with the saved values (a "True" adherence correlation as "Yes"; hidden and empty fields
 * left out), and the edit button opens the edit form for the same patient.
 */
@RunWith(RobolectricTestRunner.class)
public class EngagementViewTest {

    @Test
    public void engagementFormShowsAsRowsAndEditOpensTheEditForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", ""));
            // One part titled Reminders with four fields. Language and the adherence correlation
            // show. CallerId is marked not visible and DoseTime has an empty value, so neither
            // gets a row.
            backend.answer("/Api/Patients/GetFormByName", "{\"Success\":true,\"Data\":{\"Form\":{\"Parts\":[{\"Name\":\"Engagement\","
                    + "\"Title\":\"Reminders\",\"FormName\":\"Engagement\",\"Order\":1}],\"Fields\":["
                    + "{\"Name\":\"Language\",\"Label\":\"Language\",\"PartName\":\"Engagement\"},"
                    + "{\"Name\":\"AdherenceDispensationCorrelation\",\"Label\":\"Adherence from dispensation\",\"PartName\":\"Engagement\"},"
                    + "{\"Name\":\"CallerId\",\"Label\":\"Caller id\",\"PartName\":\"Engagement\",\"IsVisible\":false},"
                    + "{\"Name\":\"DoseTime\",\"Label\":\"Dose time\",\"PartName\":\"Engagement\"}]},"
                    + "\"ExistingData\":{\"Language\":\"Hindi\",\"AdherenceDispensationCorrelation\":\"True\",\"CallerId\":\"C-1\",\"DoseTime\":\"\"}}}");

            // The DTO carries patient id 9, the engagement tab, and the names Engagement and
            // EditEngagement that the class comment gives as the view and edit forms.
            DynamicViewActivity screen = Robolectric.buildActivity(DynamicViewActivity.class,
                    DynamicViewActivity.Companion.newIntent(app, new DynamicViewIntentDto(9,
                            TabAccessUtility.ENGAGEMENT_TAB, "Engagement", "EditEngagement", "Engagement"))).setup().get();
            ViewGroup table = screen.findViewById(R.id.tabllay);
            // Waits for the first row, which appears once the form answer has been laid out.
            FakeBackend.idleUntil(() -> table.getChildCount() > 0);
            FakeBackend.Request sent = backend.awaitRequest("/Api/Patients/GetFormByName");
            // The view form is requested for patient 9 with its data, by the id name PATIENT.
            assertEquals("GET /Api/Patients/GetFormByName?formName=Engagement&loadFormData=true&idName=PATIENT&id=9&language=en",
                    sent.method + " " + sent.path);
            assertEquals("Engagement", String.valueOf(screen.getTitle()));
            List<String> rows = new ArrayList<>();
            // Child 0 is skipped. From index 1 on, each row is read either as a heading or as
            // "key: value".
            for (int i = 1; i < table.getChildCount(); i++) {
                View row = table.getChildAt(i);
                // A row without an item_key view is read as a heading.
                rows.add(row.findViewById(R.id.item_key) == null ? FakeBackend.text(row, R.id.heading)
                        : FakeBackend.text(row, R.id.item_key) + ": " + FakeBackend.text(row, R.id.item_value));
            }
            // The four fields give two rows once the hidden and empty ones drop out, and the
            // stored "True" shows as "Yes".
            assertEquals("[Reminders, Language: Hindi, Adherence from dispensation: Yes]", rows.toString());

            tap(screen.findViewById(R.id.fabt));
            // The edit screen is started for a result. Its extras name the edit form, patient 9
            // and the activity name.
            Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(DynamicFormActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals("EditEngagement", edit.getStringExtra("FORM"));
            assertEquals(9, edit.getIntExtra("ENTITY_ID", -1));
            assertEquals("Engagement", edit.getStringExtra("ACTIVITY_NAME"));
        }
    }
}
