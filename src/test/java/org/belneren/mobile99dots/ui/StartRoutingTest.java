/*
 * Starts SplashActivity with a deployment already in the default shared preferences and reads
 * which screen it launches next. Without a stored token it goes to login; after a token is stored,
 * the same start goes to the main screen.
 */
package org.belneren.mobile99dots.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With a deployment saved, the launcher sends a signed-out user to login and a signed-in one to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    /**
     * Builds a fresh splash screen and returns the class name of the activity it started.
     */
    private static String screenAfterSplash(Application app) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, SplashActivity.createIntent(app)).setup().get();
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void savedDeploymentRoutesByLoginState() {
        Application app = RuntimeEnvironment.getApplication();
        // A deployment is saved in preferences, so the splash screen has one to go by.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DEPLOYMENT_CONFIG",
                "{\"baseUrl\":\"http://127.0.0.1:9/\",\"registryEnabled\":false,\"DeploymentCode\":\"UGA\"}").commit();

        assertEquals(NewLoginActivity.class.getName(), screenAfterSplash(app));

        // Storing a token is what the splash screen takes as being signed in.
        FakeBackend.storeToken(app, "token-1");
        assertEquals(MainActivity.class.getName(), screenAfterSplash(app));
    }
}
