/*
 * A local HttpServer answers every request with 401 and no body, and an OkHttpClient with only
 * UnauthorizedInterceptor calls it twice. The call to api/Patients, made with a stored token, must
 * clear that token and start NewLoginActivity in a cleared task carrying the relogin message,
 * which the login screen then shows in its own toast layout. The call to v1/android-login must
 * start login carrying the invalid credentials string instead. Both times the 401 still reaches
 * the caller.
 */
package org.belneren.mobile99dots.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LoginActivity;
import org.belneren.mobile99dots.ui.NewLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A 401 ends the session and opens login with a message; bad credentials on android-login get their own message. */
@RunWith(RobolectricTestRunner.class)
public class UnauthorizedInterceptorTest {

    @Test
    public void unauthorizedLogsOutAndOpensLoginWithMessage() throws Exception {
        // Port 0 lets the system choose a free port, read back when base is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 sends the status with no response body.
        server.createContext("/", exchange -> exchange.sendResponseHeaders(401, -1));
        server.start();
        try {
            M99Application app = (M99Application) RuntimeEnvironment.getApplication();
            // Seeded so the test can see it removed after the 401.
            app.getSharedPreferences("Mobile99_PREF", 0).edit().putString("KEY_OAUTH_TOKEN", "expired").commit();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UnauthorizedInterceptor(app)).build();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

            try (Response response = client.newCall(new Request.Builder().url(base + "api/Patients").build()).execute()) {
                assertEquals(401, response.code());
            }
            // getNextStartedActivity removes the intent it returns, so the later check sees only
            // the intent from the second call.
            Intent login = shadowOf(app).getNextStartedActivity();
            assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("Sorry, please log in again.", login.getStringExtra(LoginActivity.EXTRA_TOAST));
            assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertNull(app.getSharedPreferences("Mobile99_PREF", 0).getString("KEY_OAUTH_TOKEN", null));
            // setup runs the activity's creation, which reads EXTRA_TOAST and shows it as the
            // latest toast.
            Robolectric.buildActivity(NewLoginActivity.class, login).setup();
            assertEquals("Sorry, please log in again.", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(R.id.toast_text)).getText().toString());

            // Same 401, but on the login path, which calls for a different message.
            try (Response response = client.newCall(new Request.Builder().url(base + "v1/android-login").build()).execute()) {
                assertEquals(401, response.code());
            }
            assertEquals(app.getString(R.string.invalid_username_password),
                    shadowOf(app).getNextStartedActivity().getStringExtra(LoginActivity.EXTRA_TOAST));
        } finally {
            // In finally so the port is freed even when an assertion fails; 0 stops without
            // waiting.
            server.stop(0);
        }
    }
}
