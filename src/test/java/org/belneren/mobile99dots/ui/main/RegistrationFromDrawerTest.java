package org.belneren.mobile99dots.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * "Add patient" in the drawer opens the server-defined "Registration" form for a new patient, and a
 * successful save opens the new patient's details. (Loading the form is the path CloseCaseFormTest
 * takes; building and submitting it needs the saved user, which passes through encryption/Encrypt.)
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFromDrawerTest {

    @Test
    public void addPatientOpensRegistrationFormAndSavedPatientOpensDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ShadowActivity shadow = shadowOf(main);
        while (shadow.getNextStartedActivity() != null) { }

        main.navigationView.getMenu().performIdentifierAction(R.id.add_patient, 0);
        ShadowActivity.IntentForResult form = shadow.getNextStartedActivityForResult();
        assertEquals(DynamicFormActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(42, form.requestCode);
        assertEquals("Registration", form.intent.getStringExtra("FORM"));
        assertEquals(-1, form.intent.getIntExtra("ENTITY_ID", 0));
        assertFalse(form.intent.getBooleanExtra("LOAD_FORM_DATA", true));
        while (shadow.getNextStartedActivity() != null) { }

        shadow.receiveResult(form.intent, Activity.RESULT_OK,
                new Intent().putExtra("RESPONSE_DATA", "{\"Success\":false,\"PatientId\":0}"));
        assertNull(shadow.getNextStartedActivity());

        shadow.receiveResult(form.intent, Activity.RESULT_OK,
                new Intent().putExtra("RESPONSE_DATA", "{\"Success\":true,\"PatientId\":77}"));
        Intent details = shadow.getNextStartedActivity();
        assertEquals(PatientDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(77, details.getIntExtra("EXTRA_PATIENT_ID", 0));
    }
}
