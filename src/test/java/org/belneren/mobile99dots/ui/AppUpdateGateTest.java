/*
 * Opens AppUpdateActivity once for each update type through its own createIntent, then checks the
 * text, the cancel link and how the screen can be left. A REQUIRED update shows the critical
 * message, hides cancel and stays open on Back. An OPTIONAL one shows the plain message and
 * finishes on cancel.
 */
package org.belneren.mobile99dots.ui;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A required update cannot be left with Back and offers no cancel; an optional one can be dismissed. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateGateTest {

    /**
     * Builds and fully sets up the screen for one update type string.
     */
    private static AppUpdateActivity open(String type) {
        return Robolectric.buildActivity(AppUpdateActivity.class,
                AppUpdateActivity.createIntent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void requiredUpdateBlocksBackOptionalCanBeCancelled() {
        AppUpdateActivity required = open("REQUIRED");
        assertEquals(required.getString(R.string.main_activity_update_available_critical_message),
                ((TextView) required.findViewById(R.id.tv_update_desc)).getText().toString());
        assertEquals(View.GONE, required.findViewById(R.id.tv_cancel_update).getVisibility());
        // Back on a required update leaves the screen running.
        required.onBackPressed();
        assertFalse(required.isFinishing());

        AppUpdateActivity optional = open("OPTIONAL");
        assertEquals(optional.getString(R.string.main_activity_update_available_message),
                ((TextView) optional.findViewById(R.id.tv_update_desc)).getText().toString());
        assertEquals(View.VISIBLE, optional.findViewById(R.id.tv_cancel_update).getVisibility());
        // Cancel on an optional update finishes the screen.
        tap(optional.findViewById(R.id.tv_cancel_update));
        assertTrue(optional.isFinishing());
    }
}
