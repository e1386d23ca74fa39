package org.belneren.mobile99dots.ui.dispensation.rtn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.FakeBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Returning products of a dispensation, opened from the list with the dispensation id. The return
 * rows and the save end point come from the form stored for the logged-in user
 * (FormConfigRepository keyed by UserManager.getUser), which can't be restored here
 * (encryption/Encrypt): the form request is checked, and what the saves send for a given end point.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnDispensationTest {

    @Test
    public void returnAsksForTheReturnFormOfThatDispensation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");

            ReturnDispensationActivity screen = Robolectric.buildActivity(ReturnDispensationActivity.class,
                    ReturnDispensationActivity.Companion.createIntent(app, 42)).setup().get();
            assertEquals("Return Dispensation", String.valueOf(screen.getTitle()));
            FakeBackend.Request form = backend.awaitRequest("/Api/Patients/GetFormByName");
            assertNotNull(form);
            assertEquals("GET /Api/Patients/GetFormByName?formName=ReturnDispensation&loadFormData=true&idName=DISPENSATION&id=42&language=en",
                    form.method + " " + form.path);
        }
    }

    /**
     * What the two saves send once the user's form has named its end point: a return goes out as a POST
     * with the form's parameters, an add (whose form names no method, so "POST") as a POST with the patient.
     */
    @Test
    public void savesArePostedToTheFormsEndPoint() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/Api/Dispensation/Return", "{\"Success\":true,\"Data\":\"Returned\"}")
                .answer("/Api/Dispensation/Add", "{\"Success\":true}")) {
            backend.saveAsDeployment(app, "IND", false);
            FakeBackend.storeToken(app, "token-1");
            ReturnDispensationActivity screen = Robolectric.buildActivity(ReturnDispensationActivity.class,
                    ReturnDispensationActivity.Companion.createIntent(app, 42)).setup().get();
            JsonObject body = new JsonObject();
            body.addProperty("DispensationId", 42);
            List<Object> answers = new ArrayList<>();

            screen.getDataManager().postGenericForm("Api/Dispensation/Return", body, screen.getFormUrlParameters())
                    .subscribe(answers::add);
            screen.getDataManager().sendRestRequest("POST", "Api/Dispensation/Add", body, 7, "en")
                    .subscribe(answers::add);
            FakeBackend.idleUntil(() -> answers.size() == 2);
            assertEquals(2, answers.size());

            FakeBackend.Request returned = backend.awaitRequest("/Api/Dispensation/Return");
            assertEquals("POST /Api/Dispensation/Return?formName=ReturnDispensation&loadFormData=true&idName=DISPENSATION&id=42&language=en",
                    returned.method + " " + returned.path);
            assertEquals("{\"DispensationId\":42}", returned.body);
            FakeBackend.Request added = backend.awaitRequest("/Api/Dispensation/Add");
            assertEquals("POST /Api/Dispensation/Add?patientId=7&language=en", added.method + " " + added.path);
        }
    }
}
