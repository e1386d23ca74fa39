/*
 * Covers the login screen's token request and the account login that follows it, against a
 * FakeBackend saved as the deployment. requestToken is called directly with two callbacks that
 * both store into one reference, and the test waits until either one has fired. A granted token
 * leads to a second request for the account login, while a refused one stops after the first
 * request. A push token given to the messaging service beforehand is sent along with the account
 * login.
 */
package org.belneren.mobile99dots.ui;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.concurrent.atomic.AtomicReference;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.M99Service;
import org.belneren.mobile99dots.notification.M99FirebaseMessagingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login screen sends user name and password to the token endpoint. Pressing the button stores the
 * user name through CredentialsUtil (native key material, not here), so the token request is made
 * through the screen's own requestToken, which the button calls next. A push token that Firebase
 * handed the app goes with the account login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Builds and sets up the login screen from its own intent.
     */
    private static NewLoginActivity openLogin() {
        return Robolectric.buildActivity(NewLoginActivity.class,
                NewLoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Runs requestToken and waits for whichever callback fires; the result must be a
     * TokenResponse, and any other result fails the test with its text as the message.
     */
    private static M99Service.TokenResponse requestToken(NewLoginActivity login, String user, String password)
            throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and failure both go to result::set, so one wait covers both outcomes.
        login.requestToken(user, password, result::set, result::set);
        FakeBackend.idleUntil(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof M99Service.TokenResponse);
        return (M99Service.TokenResponse) result.get();
    }

    @Test
    public void credentialsReachTokenEndpointThenAccountLogin() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/Token", "{\"access_token\":\"tok-1\"}")) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "UGA", false);
            NewLoginActivity login = openLogin();

            // With empty fields the button only marks the user name as required and sends nothing.
            tap(login.findViewById(R.id.btn_login));
            assertEquals(login.getString(R.string.error_field_required),
                    String.valueOf(((EditText) login.findViewById(R.id.et_login_username)).getError()));
            assertTrue(backend.requests.isEmpty());

            requestToken(login, "asha", "s3cret&1");
            FakeBackend.Request token = backend.requests.get(0);
            assertEquals("POST /Token", token.method + " " + token.path);
            // The token body is form-encoded, so the ampersand in the password becomes %26 and
            // cannot split the field.
            assertEquals("grant_type=password&username=asha&password=s3cret%261", token.body);
            // A granted token logs the user in and is followed at once by the account login as
            // request 1.
            assertTrue(login.userManager.isLoggedIn());
            assertTrue(backend.requests.get(1).path, backend.requests.get(1).path.startsWith("/api/Account/AndroidLogin?AndroidVersionCode=132"));
        }
    }

    @Test
    public void refusedCredentialsGiveBackendMessageAndNoSession() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/Token",
                "{\"error\":\"invalid_grant\",\"error_description\":\"The user name or password is incorrect.\"}")) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "UGA", false);
            NewLoginActivity login = openLogin();

            M99Service.TokenResponse response = requestToken(login, "asha", "wrong");
            assertFalse(response.isSuccessful());
            // The backend's error_description comes back as the response's errorDescription.
            assertEquals("The user name or password is incorrect.", response.errorDescription);
            assertFalse(login.userManager.isLoggedIn());
            // A refused token is followed by no account login request.
            assertEquals(1, backend.requests.size());
        }
    }

    @Test
    public void pushTokenReachesAccountLoginAsDeviceToken() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            // The token reaches onNewToken the way Firebase hands one over, and is kept for the
            // next login.
            Robolectric.buildService(M99FirebaseMessagingService.class).create().get().onNewToken("push-7");
            LegacyLogin.logIn(backend, "UGA", LegacyLogin.user("UGA", ""));
            // The push token is sent with the account login as device_token, after the version
            // code.
            assertEquals("/api/Account/AndroidLogin?AndroidVersionCode=132&device_token=push-7", backend.requests.get(1).path);
        }
    }
}
