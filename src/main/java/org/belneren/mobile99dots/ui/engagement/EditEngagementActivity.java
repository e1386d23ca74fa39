/*
 * Opens the engagement editor for one patient. createIntent stores the patient id and the config,
 * wrapped by Parceler so it can travel in the intent, and EditEngagementFragment reads both from
 * this activity's intent.
 */
package org.belneren.mobile99dots.ui.engagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.EngagementConfig;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.parceler.Parcels;

/**
 * Hosts EditEngagementFragment, which reads the patient id and the engagement config from this
 * activity's intent.
 */
public class EditEngagementActivity extends BaseActivity {

    public static final String PATIENT_ID = "EditEngagementActivity.PATIENT_ID";
    public static final String ENGAGEMENT_CONFIG = "EditEngagementActivity.ENGAGEMENT_CONFIG";

    public static Intent createIntent(Context context, int patientId, EngagementConfig config) {
        Intent intent = new Intent(context, EditEngagementActivity.class);
        intent.putExtra(PATIENT_ID, patientId);
        // Readers get the EngagementConfig back with Parcels.unwrap on this extra.
        intent.putExtra(ENGAGEMENT_CONFIG, Parcels.wrap(config));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_engagement);
        // After recreation the fragment manager restores the fragment, so it is only added on
        // first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.edit_engagement_container, EditEngagementFragment.newInstance())
                    .commit();
        }
    }
}
