/*
 * Lets the user choose a new priority for one patient and send it with a note. createIntent packs
 * the patient id, name and current priority into extras, and onCreate reads them back, pre-checks
 * the matching radio button and wires the save button. save turns the checked button into a
 * priority, shows progress and disables the button while the request runs, and onSaved or
 * onSaveError undo that. Only a successful response records the tracking event, returns RESULT_OK
 * and closes the screen.
 */
package org.belneren.mobile99dots.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.AlterAttentionRequiredInput;
import org.belneren.mobile99dots.models.AlterAttentionRequiredResponse;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Changes the attention required (priority) of an on-treatment patient, with a note, through
 * DataManager.alterAttentionRequired.
 */
public class PatientAttentionRequiredActivity extends BaseActivity {

    /**
     * createIntent and onCreate must use these same keys. The priority travels as a Serializable
     * enum and is read back with getSerializableExtra.
     */
    public static final String EXTRA_PATIENT_ID = "PatientAttentionRequiredActivity.EXTRA_PATIENT_ID";
    public static final String EXTRA_PATIENT_NAME = "PatientAttentionRequiredActivity.EXTRA_PATIENT_NAME";
    public static final String EXTRA_PRIORITY = "PatientAttentionRequiredActivity.EXTRA_PRIORITY";

    @Inject
    DataManager dataManager;

    @Inject
    MatomoHelper matomoHelper;

    private int patientId;
    private RadioGroup priorityGroup;
    private EditText noteEditText;
    private ProgressBar progressBar;
    private View saveButton;

    public static Intent createIntent(Context context, int patientId, String name, Patient.Priority priority) {
        Intent intent = new Intent(context, PatientAttentionRequiredActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra(EXTRA_PATIENT_NAME, name);
        intent.putExtra(EXTRA_PRIORITY, priority);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_attention_required);
        // Injection must happen before save or onSaved touch dataManager or matomoHelper.
        getComponent().inject(this);
        setTitle(R.string.attention_required);

        // Without this extra the id is -1, and that value is what save would send.
        patientId = getIntent().getIntExtra(EXTRA_PATIENT_ID, -1);
        ((TextView) findViewById(R.id.tv_attention_patient_name)).setText(getIntent().getStringExtra(EXTRA_PATIENT_NAME));
        priorityGroup = findViewById(R.id.rg_attention_priority);
        noteEditText = findViewById(R.id.et_attention_note);
        progressBar = findViewById(R.id.pb_attention);
        saveButton = findViewById(R.id.btn_attention_save);

        // With no priority extra no button is checked, so save refuses until the user picks one.
        Patient.Priority priority = (Patient.Priority) getIntent().getSerializableExtra(EXTRA_PRIORITY);
        if (priority != null) {
            priorityGroup.check(radioIdFor(priority));
        }

        saveButton.setOnClickListener(v -> save());
    }

    private int radioIdFor(Patient.Priority priority) {
        switch (priority) {
            case HIGH:
                return R.id.rb_priority_high;
            case MEDIUM:
                return R.id.rb_priority_medium;
            // Every value other than HIGH and MEDIUM checks the low button.
            default:
                return R.id.rb_priority_low;
        }
    }

    private Patient.Priority selectedPriority() {
        int checkedId = priorityGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_priority_high) {
            return Patient.Priority.HIGH;
        } else if (checkedId == R.id.rb_priority_medium) {
            return Patient.Priority.MEDIUM;
        } else if (checkedId == R.id.rb_priority_low) {
            return Patient.Priority.LOW;
        }
        // No checked button gives null here, which save reports as a missing choice.
        return null;
    }

    private void save() {
        Patient.Priority priority = selectedPriority();
        if (priority == null) {
            Toast.makeText(this, R.string.attention_select_priority, Toast.LENGTH_SHORT).show();
            return;
        }
        // Surrounding spaces are dropped, so a note of only spaces is sent as an empty string.
        String note = noteEditText.getText().toString().trim();
        hideKeyboard();
        progressBar.setVisibility(View.VISIBLE);
        // The disabled button blocks a second request while one is pending; both callbacks enable
        // it again.
        saveButton.setEnabled(false);
        // The priority is sent by its enum name, for example HIGH as "HIGH". The subscription is
        // kept in the inherited disposable field.
        disposable = dataManager.alterAttentionRequired(new AlterAttentionRequiredInput(patientId, priority.name(), note, null))
                .subscribe(this::onSaved, this::onSaveError);
    }

    private void onSaved(AlterAttentionRequiredResponse response) {
        progressBar.setVisibility(View.GONE);
        saveButton.setEnabled(true);
        // A response without success keeps the screen open with a toast, so the user can try
        // again.
        if (response.isSuccess()) {
            matomoHelper.trackAlterPatientAttentionRequired(patientId);
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed request restores the button and progress bar just as an unsuccessful response does.
     */
    private void onSaveError(Throwable throwable) {
        progressBar.setVisibility(View.GONE);
        saveButton.setEnabled(true);
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
