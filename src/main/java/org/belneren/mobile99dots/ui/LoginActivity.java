package org.belneren.mobile99dots.ui;

import android.widget.Toast;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.api.M99Service;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.helper.ActivityHelper;

/**
 * The login screen: user name and password go to requestToken, whose token call is followed by
 * the DataManager login call. On success ActivityHelper moves on to the main screen.
 */
public class LoginActivity extends BaseAbstractLoginActivity {

    public static final String EXTRA_TOAST = "org.belneren.mobile99dots.ui.LoginActivity.EXTRA_TOAST";

    @Inject
    DataManager dataManager;

    @Inject
    UserManager userManager;

    @Inject
    M99Preferences m99Preferences;

    private EditText usernameEditText;
    private EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getComponent().inject(this);
        setTitle(R.string.login);
        // The toolbar set up by setContentView gets no up button on the login screen.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        usernameEditText = findViewById(R.id.et_login_username);
        passwordEditText = findViewById(R.id.et_login_password);
        Button loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(v -> login());

        // Builds the please-wait dialog and shows the toast passed by whoever opened this screen.
        showPleaseWaitDialog();
    }

    private void login() {
        String username = usernameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(username)) {
            usernameEditText.setError(getString(R.string.error_field_required));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.error_field_required));
            return;
        }
        hideKeyboard();
        // The registry login reads the stored user name and password.
        userManager.setUsername(username);
        userManager.setPassword(password);
        progressDialog.show();
        requestToken(username, password, this::onTokenResponse, this::onLoginError);
    }

    private void onTokenResponse(M99Service.TokenResponse tokenResponse) {
        progressDialog.dismiss();
        if (tokenResponse != null && tokenResponse.isSuccessful() && userManager.isLoggedIn()) {
            // The main screen then finds the server pinged today and does not log in again.
            userManager.saveServerPingDate();
            new ActivityHelper(userManager).navigateAfterLogin(this);
            finish();
        } else {
            String message = tokenResponse != null && !TextUtils.isEmpty(tokenResponse.errorDescription)
                    ? tokenResponse.errorDescription
                    : getString(R.string.invalid_username_password);
            new EWToast(this).showMessage(message, Toast.LENGTH_LONG);
        }
    }

    private void onLoginError(Throwable throwable) {
        progressDialog.dismiss();
        new EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
    }
}
