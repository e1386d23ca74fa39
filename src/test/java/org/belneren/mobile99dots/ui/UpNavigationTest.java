package org.belneren.mobile99dots.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.core.app.NavUtils;

import org.belneren.mobile99dots.ui.main.MainActivity;
import org.belneren.mobile99dots.ui.vot.VotOptionsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Up on a screen opened from the drawer, which leaves Up to BaseActivity, leads to the main screen
 * (the manifest's parent) instead of crashing. Robolectric's Activity.navigateUpTo starts nothing,
 * so the up-intent BaseActivity hands it is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class UpNavigationTest {

    @Test
    public void upOnDrawerScreenLeadsToMainScreen() {
        VotOptionsActivity screen = Robolectric.buildActivity(VotOptionsActivity.class,
                VotOptionsActivity.newIntent(RuntimeEnvironment.getApplication(), "NNDOTS")).setup().get();

        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(screen).getComponent().getClassName());
    }
}
