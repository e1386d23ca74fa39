/*
 * Offers two buttons that open VotVideosActivity with the type unreviewed or reviewed and no
 * patient, so the list covers all patients.
 */
package org.belneren.mobile99dots.ui.vot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseActivity;

/**
 * Video observed treatment: opens the unreviewed or the reviewed videos of all the user's
 * patients for the app named in the intent.
 */
public class VotOptionsActivity extends BaseActivity {

    public static final String EXTRA_APP_NAME = "VotOptionsActivity.EXTRA_APP_NAME";

    public static Intent newIntent(Context context, String appName) {
        Intent intent = new Intent(context, VotOptionsActivity.class);
        intent.putExtra(EXTRA_APP_NAME, appName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vot_options);
        setTitle(R.string.home_fragment_vot);

        // The app name is passed on as VotVideosActivity's unique id type argument, and a missing
        // extra passes on null.
        String appName = getIntent().getStringExtra(EXTRA_APP_NAME);
        // Each tap builds a new intent, and both listeners capture the appName read once in
        // onCreate.
        findViewById(R.id.btn_vot_unreviewed).setOnClickListener(v ->
                startActivity(VotVideosActivity.newIntent(this, "unreviewed", appName)));
        findViewById(R.id.btn_vot_reviewed).setOnClickListener(v ->
                startActivity(VotVideosActivity.newIntent(this, "reviewed", appName)));
    }
}
