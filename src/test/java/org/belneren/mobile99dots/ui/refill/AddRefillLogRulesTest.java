/*
 * Opens the refill log screen for patient 77 with only the excess pill count filled, then taps the
 * submit button. It checks that the date field shows the required error, that a dialog asks for
 * all required fields, and that FakeBackend got no request.
 */
package org.belneren.mobile99dots.ui.refill;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A refill log entry needs its date: without it the user is told to fill the fields and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class AddRefillLogRulesTest {

    @Test
    public void refillWithoutDateIsRefused() throws Exception {
        // Called before the screen is built, because the tap below relies on the screen's bound
        // click handling.
        FakeBackend.enableButterKnifeClicks();
        try (FakeBackend backend = new FakeBackend()) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "UGA", false);

            AddUgandaRefillLogActivity screen = Robolectric.buildActivity(AddUgandaRefillLogActivity.class,
                    AddUgandaRefillLogActivity.newIntent(RuntimeEnvironment.getApplication(), 77)).setup().get();
            TextInputLayout pills = screen.findViewById(R.id.refillLogExcessPills);
            // Filling the pill count leaves the date as the only missing field, so the error can
            // come only from the date.
            pills.getEditText().setText("2");
            tap(screen.findViewById(R.id.refillLogButton));

            assertEquals(screen.getString(R.string.error_field_required),
                    String.valueOf(((TextInputLayout) screen.findViewById(R.id.refillLogDate)).getError()));
            // The latest dialog is expected to be the warning raised by this tap.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Please fill all the required fields to add!",
                    String.valueOf(((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_content)).getText()));
            // An empty request list shows validation stopped the entry before anything was sent.
            assertTrue(backend.requests.isEmpty());
        }
    }
}
