/*
 * Decides the first screen at launch and then closes itself. With no saved deployment config, the
 * country picker is started; otherwise the injected ActivityHelper picks the next screen.
 * Injection has to run before that branch, because activityHelper is null until
 * getComponent().inject(this).
 */
package org.belneren.mobile99dots.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.countryselector.CountrySelectorActivity;
import org.belneren.mobile99dots.ui.helper.ActivityHelper;

/**
 * Launcher. Without a saved deployment the user first picks a country and a project; otherwise
 * ActivityHelper routes to the main screen or to login.
 */
public class SplashActivity extends BaseActivity {

    @Inject
    UserManager userManager;

    @Inject
    ActivityHelper activityHelper;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing task. Starting this intent
        // therefore restarts the app's flow from the splash, with no earlier screens left behind
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getComponent().inject(this);

        // Null here means no project has been picked yet. ProjectSelectorActivity saves one and
        // then relaunches.
        if (M99Preferences.getDeploymentConfig(this) == null) {
            startActivity(CountrySelectorActivity.createIntent(this));
        } else {
            activityHelper.navigateAfterLogin(this);
        }
        // finish runs on both branches, so pressing Back on the next screen does not return to the
        // splash.
        finish();
    }
}
