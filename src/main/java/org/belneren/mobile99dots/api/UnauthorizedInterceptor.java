/*
 * OkHttp interceptor that sends each request on unchanged, logs gzip-encoded network responses,
 * and on a 401 logs the user out and opens the login screen with a message. The UserManager field
 * is injected from the application component inside the constructor, so it is set before any
 * request reaches intercept.
 */
package org.belneren.mobile99dots.api;

import android.content.Intent;
import android.util.Log;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.NewLoginActivity;

public class UnauthorizedInterceptor implements Interceptor {

    @Inject
    UserManager userManager;
    private final M99Application application;

    public UnauthorizedInterceptor(M99Application application) {
        this.application = application;
        application.appComponent().inject(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A missing Content-Encoding header defaults to the empty string, so only an explicit gzip
        // value is logged.
        if (response.networkResponse().header("Content-Encoding", "").equals("gzip")) {
            Log.d("OkHttp", "Gzip response received, with Content-Length " + response
                    .networkResponse()
                    .header("Content-Length"));
        }
        // A 401 from the login URL means bad credentials and shows the localized message; a 401
        // from any other URL is treated as an expired session.
        if (response.code() == 401) {
            // Show logged out error
            String loggedOutMessage = response.request()
                    .url()
                    .toString()
                    .contains("android-login") ?
                    application.getString(R.string.invalid_username_password) :
                    "Sorry, please log in again.";
            // Tokens and the cached user are cleared before the login screen opens.
            userManager.logout();
            Intent loginIntent =
                    NewLoginActivity.createIntentWithToast(application, loggedOutMessage);
            // NEW_TASK is required to start an activity from the application context; CLEAR_TOP
            // and CLEAR_TASK remove the existing activities so only the login screen remains.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            application.startActivity(loginIntent);
        }
        // The 401 response is still handed back to the caller after the redirect starts.
        return response;
    }
}
