/*
 * Lets a user delete a patient after choosing a reason, adding an optional note and confirming in
 * a dialog. onCreate reads the patient id and name from the intent and shows them. deletePatient
 * reads the reason and stops when the id is -1 or no reason is chosen; otherwise it asks for
 * confirmation. The positive button leads to submitDelete, which shows a progress dialog the user
 * cannot cancel and subscribes to dataManager.deleteEpisode. The response and error handlers
 * dismiss that dialog and either finish with a toast or show a snackbar.
 */
package org.belneren.mobile99dots.ui.details;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.AddPatientResponse;
import org.belneren.mobile99dots.models.DeletePatientInput;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;

public class PatientDeleteActivity extends BaseActivity {

    @BindView(R.id.textViewPatientName)
    TextView textViewPatientName;
    @BindView(R.id.textViewPatientId)
    TextView textViewPatientId;

    @BindView(R.id.editNote)
    TextInputEditText editNote;
    @BindView(R.id.snackbarFrame)
    View snackBarFrame;
    @BindView(R.id.radioGroupDeletionReason)
    RadioGroup radioGroupDeletionReason;
    @BindView(R.id.inputRadioDeletionReason)
    TextInputLayout inputRadioDeletionReason;

    /**
     * Set to -1 when the intent has no id; deletePatient then returns before asking for
     * confirmation.
     */
    private int patientId;
    private String patientName;

    @Inject
    DataManager dataManager;
    @Inject
    MatomoHelper matomoHelper;

    /**
     * Reason string read by submitDelete. deletePatient sets it just before showing the
     * confirmation, so it is current when the delete is sent.
     */
    private String deletionReason = null;

    /**
     * Maps the four reason radio ids to the toString of the matching DeletionReason; any other id
     * gives null.
     */
    private String reasonFromId(int id) {

        switch (id) {
            case R.id.radioDeletionReasonFirst:
                return Patient.DeletionReason.Demo.toString();
            case R.id.radioDeletionReasonSecond:
                return Patient.DeletionReason.Duplicate.toString();
            case R.id.radioDeletionReasonThird:
                return Patient.DeletionReason.Incorrect_Entry.toString();
            case R.id.radioDeletionReasonFourth:
                return Patient.DeletionReason.Other.toString();

        }

        return null;

    }



    /**
     * getCheckedRadioButtonId returns -1 when nothing is checked. In that case the error layout is
     * shown and null is returned; otherwise the error is hidden and the id is mapped.
     */
    private String getSelectedReason() {

        int radioButtonId = radioGroupDeletionReason.getCheckedRadioButtonId();

        if (radioButtonId <= 0) {
            inputRadioDeletionReason.setVisibility(View.VISIBLE);
            inputRadioDeletionReason.setError(getString(R.string.patient_delete_activity_delete_reason));
            return null;
        } else {
            inputRadioDeletionReason.setVisibility(View.GONE);
            inputRadioDeletionReason.setError(null);
        }

        return reasonFromId(radioButtonId);

    }


    /**
     * Reads the reason before the id check, so the reason error appears even when the id is
     * missing. Nothing is sent until the user confirms.
     */
    @OnClick(R.id.buttonDeletePatient)
    protected void deletePatient() {

        deletionReason = getSelectedReason();

        if (patientId == -1) {
            return;
        }

        if(deletionReason == null){
            return;
        }

        // Red title and a separate confirmation step; deletion only starts from the positive
        // button.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.patient_details_activity_are_you_sure))
                .titleColor(Color.RED)
                .content(getString(R.string.patient_delete_activity_delete_confirm_message))
                .positiveText(getString(R.string._delete))
                .onPositive(this::onDeleteConfirmed)
                .negativeText(getString(R.string.cancel))
                .onNegative(PatientDeleteActivity::onDeleteCancelled)
                .show();

    }

    /**
     * Closes the confirmation dialog before the progress dialog opens.
     */
    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();

        submitDelete();
    }

    /**
     * Static because it uses no activity state; it only closes the dialog.
     */
    private static void onDeleteCancelled(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }


    /**
     * Dismisses the progress dialog first. On success it records the deletion, shows a toast and
     * finishes. On an unsuccessful response it shows the server's error message when
     * response.error is present, or a generic message otherwise.
     */
    private void handleDeleteResponse(MaterialDialog progressDialog, AddPatientResponse response) throws Throwable {
        progressDialog.dismiss();
        if (response.isSuccess()) {
            matomoHelper.trackDeletePatient(patientId);
            new EWToast(this).showMessage(getString(R.string.patient_delete_activity_patient_deleted_successfully),
                    Toast.LENGTH_LONG);
            finish();
        } else {
            Util.makeWhiteTextSnackbar(snackBarFrame,
                    response.error != null ? response.error.getMessage() : getString(R.string.something_went_wrong),
                    0).show();
        }
    }

    /**
     * Reports the throwable, dismisses the progress dialog and shows a generic snackbar; the
     * activity stays open.
     */
    private void handleDeleteError(MaterialDialog progressDialog, Throwable throwable) throws Throwable {
        Util.reportError(throwable);
        progressDialog.dismiss();

        Util.makeWhiteTextSnackbar(snackBarFrame,
                getString(R.string.something_went_wrong),
                0).show();
    }

    /**
     * Sends the id, deletionReason and the note text as typed. The note is not validated and may
     * be empty, and the last two DeletePatientInput arguments are null. The subscription is kept
     * in the inherited disposable field.
     */
    protected void submitDelete() {
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string._please_wait) + "...")
                .content(getString(R.string.patient_delete_activity_deleting_patient))
                .progress(true, 0)
                .cancelable(false)
                .show();

        disposable = dataManager.deleteEpisode(new DeletePatientInput(
                patientId,
                deletionReason,
                editNote.getText().toString(),
                null,null)
        ).subscribe(response ->
                        handleDeleteResponse(progressDialog, response),
                throwable ->
                        handleDeleteError(progressDialog, throwable));
    }

    /**
     * Sets the layout, then injects, then binds views; the intent values are written into the
     * bound text views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_delete);
        getComponent().inject(this);
        ButterKnife.bind(this);

        patientId = getIntent().getIntExtra("EXTRA_PATIENT_ID", -1);
        patientName = getIntent().getStringExtra("EXTRA_PATIENT_NAME");
        textViewPatientName.setText(patientName);
        textViewPatientId.setText(getString(R.string.patient_id_app) + ": " + patientId);

    }

    /**
     * Up/Home acts like Back, so the activity closes without deleting.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            // Respond to the action bar's Up/Home button
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * A click on any of the four reason buttons refreshes deletionReason and hides the reason
     * error.
     */
    @OnClick({R.id.radioDeletionReasonFirst, R.id.radioDeletionReasonSecond, R.id.radioDeletionReasonThird, R.id.radioDeletionReasonFourth})
    protected void selectReasonForDeletion() {
        deletionReason = getSelectedReason();
    }



}
