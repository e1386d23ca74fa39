package org.belneren.mobile99dots.ui.dynamicview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.DynamicViewIntentDto;
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity;
import org.belneren.mobile99dots.utils.TabAccessUtility;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A patient's engagement settings, opened as the details hub opens them (view form "Engagement",
 * edit form "EditEngagement"): the view asks the server for that patient's engagement form and its
 * edit button opens the edit form for the same patient. (Turning the form into rows needs the
 * saved user, which passes through encryption/Encrypt.)
 */
@RunWith(RobolectricTestRunner.class)
public class EngagementViewTest {

    @Test
    public void engagementFormIsAskedForAndEditOpensTheEditForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend().answer("/Api/Patients/GetFormByName", "{\"Success\":false}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            DynamicViewActivity screen = Robolectric.buildActivity(DynamicViewActivity.class,
                    DynamicViewActivity.Companion.newIntent(app, new DynamicViewIntentDto(9,
                            TabAccessUtility.ENGAGEMENT_TAB, "Engagement", "EditEngagement", "Engagement"))).setup().get();
            FakeBackend.Request sent = backend.awaitRequest("/Api/Patients/GetFormByName");
            assertEquals("GET", sent.method);
            assertTrue(sent.path, sent.path.startsWith("/Api/Patients/GetFormByName?formName=Engagement&")
                    && sent.path.contains("&id=9&"));

            screen.findViewById(R.id.fabt).performClick();
            Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(DynamicFormActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals("EditEngagement", edit.getStringExtra("FORM"));
            assertEquals(9, edit.getIntExtra("ENTITY_ID", -1));
            assertEquals("Engagement", edit.getStringExtra("ACTIVITY_NAME"));
        }
    }
}
