/*
 * Base class for login screens. It injects UserManager and DataManager, turns off the up arrow,
 * and provides a progress dialog and a token request. Subclasses call requestToken with success
 * and error consumers, and DataManager.authenticate performs the authentication.
 */
package org.belneren.mobile99dots.ui;

import android.widget.Toast;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.rxjava3.functions.Consumer;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.api.M99Service;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.EWToast;

public abstract class BaseAbstractLoginActivity extends BaseActivity {
    @Inject
    protected UserManager userManager;
    @Inject
    protected DataManager dataManager;
    protected MaterialDialog progressDialog;

    protected void showPleaseWaitDialog() {
        // The dialog is built here but not shown; callers show it. cancelable(false) stops the
        // user from dismissing it.
        progressDialog = new MaterialDialog.Builder(this).content(getString(R.string._please_wait) + "...")
                .progress(true, 0)
                .cancelable(false)
                .build();
        // A toast message passed in the launching intent is shown whenever the wait dialog is
        // prepared.
        String toastMessage = getIntent().getStringExtra("org.belneren.mobile99dots.ui.LoginActivity.EXTRA_TOAST");
        if(toastMessage != null) {
            // Messages over 30 characters show long and shorter ones short. For example, a
            // 31-character message shows long.
            new EWToast(this).showMessage(toastMessage, toastMessage.length() > 30 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getComponent().inject(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // This turns off the up arrow that BaseActivity.onCreate enabled.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    void requestToken(String username,
                      String password,
                      Consumer<M99Service.TokenResponse> success,
                      Consumer<Throwable> error) {
        // Subscribes right away; the success consumer receives the token response and the error
        // consumer receives any failure.
        dataManager.authenticate(username, password, this).subscribe(success, error);
    }

}
