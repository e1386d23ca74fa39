/*
 * Shows one patient's basic details in a fragment and swaps in a new fragment whenever that
 * patient is edited. onCreate reads the id, titles the screen with the patient's name when the
 * repository has the patient, adds the fragment on first creation and subscribes to edit events.
 * Only edits with a matching id reach showDetails, which replaces the container's fragment.
 */
package org.belneren.mobile99dots.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Named;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;

/**
 * A patient's basic details, shown by PatientBasicInfoFragment. The details are shown again when
 * the patient is edited.
 */
public class PatientBasicDetailsActivity extends BaseActivity {

    public static final String EXTRA_PATIENT_ID = "PatientBasicDetailsActivity.EXTRA_PATIENT_ID";

    @Inject
    DataManager dataManager;

    @Inject
    UserManager userManager;

    @Inject
    MatomoHelper matomoHelper;

    @Inject
    @Named("editPatientSubject")
    PublishSubject<Patient> editPatientSubject;

    @Inject
    PatientRepository patientRepository;

    private int patientId;

    public static Intent createIntent(Context context, int patientId) {
        Intent intent = new Intent(context, PatientBasicDetailsActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_basic_details);
        getComponent().inject(this);

        // A missing extra gives -1; if the repository then returns null, the title is left
        // unchanged.
        patientId = getIntent().getIntExtra(EXTRA_PATIENT_ID, -1);
        Patient patient = patientRepository.getPatient(patientId);
        if (patient != null) {
            setTitle(patient.getName());
        }

        // After recreation the fragment manager restores the existing fragment, so it is only
        // added on first creation.
        if (savedInstanceState == null) {
            showDetails();
        }
        // Edits of other patients are filtered out, and errors on the subject go to
        // Util.reportError.
        disposable = editPatientSubject
                .filter(edited -> edited.getId() == patientId)
                .subscribe(edited -> showDetails(), Util::reportError);

        matomoHelper.trackViewPatientBasicDetails(patientId);
    }

    private void showDetails() {
        // replace drops the old fragment. commitAllowingStateLoss lets an edit arriving after
        // state was saved still refresh the view, though that transaction may be lost if the
        // activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.patient_basic_details_container, PatientBasicInfoFragment.newInstance(patientId))
                .commitAllowingStateLoss();
    }
}
