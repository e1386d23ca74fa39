/*
 * Opens a screen for adding or editing a patient's active MERM. createIntent packs the edit flag,
 * the patient id and the MERM details into the intent, and onCreate places
 * AddEditActiveMermFragment, built without arguments, in the container.
 */
package org.belneren.mobile99dots.ui.merm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.MermDetails;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.parceler.Parcels;

/**
 * Hosts AddEditActiveMermFragment, whose base reads the edit mode, the patient id and the MERM
 * details from this activity's intent.
 */
public class AddEditActiveMermActivity extends BaseActivity {

    public static final String EDIT_MODE = "AddEditActiveMermActivity.EDIT_MODE";
    public static final String PATIENT_ID = "AddEditActiveMermActivity.PATIENT_ID";
    public static final String MERM_DETAILS = "AddEditActiveMermActivity.MERM_DETAILS";

    public static Intent createIntent(Context context, boolean editMode, int patientId, MermDetails mermDetails) {
        Intent intent = new Intent(context, AddEditActiveMermActivity.class);
        intent.putExtra(EDIT_MODE, editMode);
        intent.putExtra(PATIENT_ID, patientId);
        // Parcels.wrap makes MermDetails a Parcelable so it can travel as an extra, and a reader
        // gets it back with Parcels.unwrap.
        intent.putExtra(MERM_DETAILS, Parcels.wrap(mermDetails));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_active_merm);
        // With a saved state the fragment manager has already restored the fragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.add_edit_active_merm_container, AddEditActiveMermFragment.newInstance())
                    .commit();
        }
    }
}
