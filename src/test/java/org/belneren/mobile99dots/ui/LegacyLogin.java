package org.belneren.mobile99dots.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.data.UserManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Logs a user in through the legacy login, as screens behind the login need: the test's backend is the
 * saved deployment and answers Token and api/Account/AndroidLogin with the user, then the login screen's
 * requestToken runs. The user that the app saves stays in memory for the process (storing it encrypted
 * fails here, see README).
 */
public final class LegacyLogin {

    private LegacyLogin() {
    }

    /**
     * A user of deployment {@code code} at a district, with {@code more} (e.g. "\"SidebarItems\":[...]")
     * added to its fields.
     */
    public static String user(String code, String more) {
        return "{\"Username\":\"asha\",\"DeploymentCode\":\"" + code + "\",\"DeploymentConfig\":{\"DeploymentCode\":\""
                + code + "\",\"CountryCallingPrefix\":\"+256\"},\"Hierarchy\":{\"Id\":11,\"Name\":\"Kampala\","
                + "\"Type\":\"DISTRICT\",\"Level\":2,\"Level2Id\":11}" + (more.isEmpty() ? "" : "," + more) + "}";
    }

    /** Logs {@code userJson} in against {@code backend}; returns the app's UserManager holding it. */
    public static UserManager logIn(FakeBackend backend, String deploymentCode, String userJson) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend.saveAsDeployment(app, deploymentCode, false);
        backend.answer("/Token", "{\"access_token\":\"tok-1\"}")
                .answer("/api/Account/AndroidLogin", "{\"Success\":true,\"User\":" + userJson + "}");
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                NewLoginActivity.createIntent(app)).setup().get();
        AtomicReference<Object> result = new AtomicReference<>();
        login.requestToken("asha", "s3cret", result::set, result::set);
        FakeBackend.idleUntil(() -> result.get() != null);
        assertNotNull("no user after login: " + result.get(), login.userManager.getUser());
        return login.userManager;
    }
}
