/*
 * Walks a call from the details hub to the call-ended listener in Robolectric. The user picks a
 * number in the phone dialog, and the hub dials it and starts PhoneListenerService. The test
 * builds that service from the started intent and feeds it call states through the shadow
 * TelephonyManager. The details screen is expected to open only after a call that went off-hook
 * returns to idle.
 */
package org.belneren.mobile99dots.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.details.DetailsHub;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Calling a patient from the details hub starts the call-ended listener, which opens the patient's
 * details once the call that went off-hook ends (a call that only rang opens nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneListenerServiceTest {

    @Test
    public void endedCallOpensThePatientsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Placing a call and reading the call state need these permissions, and the device must
        // report the telephony feature.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        try (FakeBackend backend = new FakeBackend().answer("/api/Patients/GetHeaderDetails/5", "{\"Success\":true,\"Data\":{"
                + "\"Title\":\"Asha Devi (5)\",\"Overview\":[],\"Patient\":{\"Id\":5,\"FirstName\":\"Asha\",\"PrimaryPhone\":\"9876543210\","
                + "\"SecondaryPhones\":[{\"PhoneNumber\":\"9123456780\",\"Owner\":\"Spouse\"}]}}}")) {
            // The logged-in user's deployment config carries the +256 calling prefix that is used
            // below.
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"TypeOfPatientsAdded\":\"IndiaTbPublic\""));
            PatientDetailsActivity hub = DetailsHub.open(5);
            UserTap.tap(hub.findViewById(R.id.patient_thumbnail));
            MaterialDialog phones = (MaterialDialog) ShadowDialog.getLatestDialog();
            // The dialog lists the primary number first, labelled Primary, then each secondary
            // number with its owner.
            assertEquals("[9876543210 (Primary), 9123456780 (Spouse)]", phones.getItems().toString());
            phones.setSelectedIndex(1);
            UserTap.tap(phones.getActionButton(DialogAction.POSITIVE));
            // The chosen secondary number is dialled with the user's +256 prefix in front of it.
            assertEquals("tel:+2569123456780", shadowOf(hub).getNextStartedActivity().getDataString());

            Intent listen = shadowOf(app).getNextStartedService();
            // The service is built from the intent the hub started, so it carries the patient id.
            PhoneListenerService service = Robolectric.buildService(PhoneListenerService.class, listen).create().startCommand(0, 1).get();
            TelephonyManager phone = app.getSystemService(TelephonyManager.class);
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
            // Ringing and then idle, with no off-hook in between, is a call that never connected,
            // so nothing opens.
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
            assertNull(shadowOf(service).getNextStartedActivity());
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
            // Off-hook and then idle is a finished call, so the details screen opens for patient
            // 5.
            Intent details = shadowOf(service).getNextStartedActivity();
            assertEquals(PatientDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(5, details.getIntExtra("EXTRA_PATIENT_ID", 0));
        }
    }
}
