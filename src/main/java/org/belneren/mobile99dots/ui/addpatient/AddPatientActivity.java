/*
 * Drives a multi-page patient registration or edit form whose pages come from form configuration
 * fetched at runtime. loadPatientConfig reads the patient id from the intent and fetches the part
 * map, and setupPager then creates one dynamic fragment per non-empty part and merges the back and
 * next buttons into a single stream of page offsets. Every move goes through goToPage. It clamps
 * the target index, turns a step past the last page into submitPatient, and rebinds the next
 * button's enabled state to the new page's validity. The injected LayoutManager holds the field
 * values and validity that submission reads, and it is reset on both create and destroy.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.models.AddPatientResponse;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.custom.FormModel;
import org.belneren.mobile99dots.models.custom.PartDetail;
import org.belneren.mobile99dots.ui.custom.LayoutManager;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity;
import org.belneren.mobile99dots.ui.merm.ViewActiveMermActivity;
import org.belneren.mobile99dots.ui.refill.UgandaRefillLogDetailsActivity;
import org.belneren.mobile99dots.utils.LocaleUtils;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;

public class AddPatientActivity extends AbstractAddPatientActivity {

    /**
     * Holds the form's rendered fields, their values and their validity. submitPatient reads
     * everything from it through findFirstInvalidKey and collectValues, not from the page
     * fragments.
     */
    @Inject
    public LayoutManager layoutManager;
    /**
     * Zero for a new patient. A non-zero id read from the intent turns on update mode and is
     * passed to updatePatient when the form is saved.
     */
    private int patientId;

    /**
     * Intent for registering a new patient. It carries no patient id extra, so loadPatientConfig
     * reads the default 0 and runs in add mode.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddPatientActivity.class);
    }

    /**
     * Intent for editing an existing patient. The id goes into the same extra key that
     * loadPatientConfig reads back.
     */
    public static Intent createEditIntent(Context context,
                                          int patientId,
                                          int logId
    ) {
        Intent intent = new Intent(context, AddPatientActivity.class);
        intent.putExtra("AbstractAddPatientActivity..EXTRA_PATIENT_ID", patientId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_non_india_patient);
        getComponent().inject(this);
        ButterKnife.bind(this);
        setTitle(R.string._add_patient);
        // Needs the injection above, because layoutManager is null until inject runs. The manager
        // is reset and then initialized with this activity before any page is built.
        layoutManager.reset();
        layoutManager.initialize(AddPatientActivity.this,
                userManager, dataManager);
        loadPatientConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the manager again when the activity is destroyed, pairing with the reset in
        // onCreate.
        layoutManager.reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the spinner in place of the content until the configuration arrives; the success
     * handlers reverse this. Edit mode requests the configuration for patientId. Add mode requests
     * it for id 0, after creating a default input only when patientInput is still null, so an
     * existing input is kept.
     */
    private void loadPatientConfig() {
        patientId = getIntent().getIntExtra("AbstractAddPatientActivity..EXTRA_PATIENT_ID", 0);
        progressBar.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        // A patient id in the intent means an existing patient is being edited
        updating = patientId != 0;
        if (updating) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(
                        getString(R.string.edit) + " " + getString(R.string._patient)
                );
            }
            // Both results are observed on the main thread, because the handlers touch views.
            dataManager.getFormDetails(patientId,
                    LocaleUtils.Companion.getSavedLanguage(
                            this), this)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onEditConfigLoaded, this::onEditConfigError);
        } else {
            // The default input for a new patient takes its type from the logged-in user and its
            // stage from OFF_TREATMENT. onSaveSuccess later reads its monitoring method.
            if (patientInput == null) {
                patientInput = new AddEditPatientInput();
                patientInput.setTypeOfPatient(userManager
                        .getUser()
                        .getTypeOfPatientsAdded());
                patientInput.setStage(Patient.Stage.OFF_TREATMENT.toString());
            }
            // Patient id 0 requests the configuration for a blank form.
            dataManager.getFormDetails(0, LocaleUtils.Companion.getSavedLanguage(
                            this), this)
                    .subscribe(this::onNewConfigLoaded, this::onNewConfigError);
        }
        // Keeps the soft keyboard closed when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Stores the part map in this activity's intent, then builds the pages in edit mode and swaps
     * the spinner for the content. The cast requires the returned map to be Serializable.
     */
    private void onEditConfigLoaded(Map<FormModel.Form.Part, PartDetail> partConfigDynamic)
            throws Throwable {
        getIntent().putExtra("AbstractAddPatientActivity..PART_CONFIG_MAP", (Serializable) partConfigDynamic);
        setupPager(partConfigDynamic, true);
        progressBar.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * The content was hidden in loadPatientConfig and stays hidden. Only the spinner is removed,
     * so the user sees just the error.
     */
    private void onEditConfigError(Throwable throwable) throws Throwable {
        showDefaultError();
        progressBar.setVisibility(View.GONE);
        Util.reportError(throwable);
    }

    private void onNewConfigLoaded(Map<FormModel.Form.Part, PartDetail> partConfigDynamic) throws Throwable {
        getIntent().putExtra("AbstractAddPatientActivity..PART_CONFIG_MAP", (Serializable) partConfigDynamic);
        setupPager(partConfigDynamic, false);
        progressBar.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the edit-mode error path, except that the message is shown in a snackbar instead of
     * the default error.
     */
    private void onNewConfigError(Throwable throwable) throws Throwable {
        Util.reportError(throwable);
        progressBar.setVisibility(View.GONE);
        Util.makeWhiteTextSnackbar(snackbarFrame,
                getString(R.string.something_went_wrong),
                0).show();
    }

    /**
     * Pages follow the map's iteration order. The offscreen limit equals the page count, so every
     * page stays alive and the adapter's position cache stays filled for goToPage.
     */
    private void setupPager(Map<FormModel.Form.Part, PartDetail> partDetailMap, boolean isUpdate) {
        fragments = new ArrayList<>();
        // One page per form part that has fields to show
        for (Map.Entry<FormModel.Form.Part, PartDetail> entry : partDetailMap.entrySet()) {
            if (entry.getValue().fieldOrder != null && entry.getValue().fieldOrder.size() > 0) {
                fragments.add(AddPatientDetailFragmentDynamic.newInstance(entry.getKey().name));
            }
        }
        updateProgress();
        pagerAdapter = new AddPatientFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(pagerAdapter);
        // Back clicks map to -1 and next clicks to +1. Because of startWithItem(0), the first
        // emission is a zero step that runs goToPage on the current page, binding the first page's
        // validity without moving.
        Observable.merge(
                RxView.clicks(backButton)
                        .map(AddPatientActivity::previousOffset),
                RxView.clicks(nextButton).map(AddPatientActivity::nextOffset))
                .startWithItem(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::moveByOffset, Util::reportError);

    }

    private static Integer previousOffset(Unit unit) throws Throwable {
        return -1;
    }

    private static Integer nextOffset(Unit unit) throws Throwable {
        return 1;
    }

    /**
     * For example, on index 1 a next click calls goToPage(2) and a back click calls goToPage(0).
     * On index 0, a back click gives goToPage(-1), which goToPage clamps to 0.
     */
    private void moveByOffset(Integer offset) throws Throwable {
        goToPage(pager.getCurrentItem() + offset);
    }

    /**
     * Stops at the first invalid field and names its key in a dialog. Otherwise it shows a
     * progress dialog that cannot be cancelled and sends the collected values to updatePatient or
     * createPatient, depending on updating. Both handlers receive that dialog so that each can
     * dismiss it.
     */
    private void submitPatient() {
        String invalidKey = layoutManager.findFirstInvalidKey();
        if (invalidKey != null) {
            String message = getString(R.string.dynamic_registration_invalidate_text) + " " + invalidKey;
            new MaterialDialog.Builder(this)
                    .content(message)
                    .positiveText(R.string._OK)
                    .show();
            return;
        }
        // The same word, adding or updating, is used in both the log line and the dialog text.
        String patientOperation = getString(updating ? R.string._updating : R.string._adding);
        Log.d("AddPatientActivity", patientOperation + " Patient...");
        MaterialDialog progressDialog =
                new MaterialDialog.Builder(this)
                        .title(getString(R.string._please_wait) + "...")
                        .content(patientOperation + " " + getString(R.string._patient) + "...")
                        .progress(true, 0)
                        .cancelable(false)
                        .show();

        Observable<AddPatientResponse> responseObservable = updating
                ? dataManager.updatePatient(layoutManager.collectValues(), patientId)
                : dataManager.createPatient(layoutManager.collectValues());

        // The subscription is kept in the shared disposable field.
        disposable = responseObservable
                .subscribe(
                        response -> onSaveSuccess(progressDialog, response),
                        throwable -> onSaveError(progressDialog, throwable));
    }

    /**
     * On success, edit mode only tracks the edit. Add mode tracks the add, opens the patient
     * details screen flagged as new, then opens any deployment-specific screens. In both modes
     * this activity then finishes. A failed response keeps the activity open and shows the
     * response's error message.
     */
    private void onSaveSuccess(MaterialDialog progressDialog,
                               AddPatientResponse response
    ) throws Throwable {
        Log.d("AddPatientActivity", "success = " + response.isSuccess());
        progressDialog.dismiss();

        if (response.isSuccess()) {
            if (updating) {
                matomoHelper.trackEditPatient(response.getPatientId());
            } else {
                matomoHelper.trackAddPatient();
                Intent patientDetailIntent = PatientDetailsActivity.createIntent(this,
                        response.getPatientId());
                patientDetailIntent.putExtra("EXTRA_NEW_PATIENT", true);
                startActivity(patientDetailIntent);

                // UGA deployments also open the refill log and then the engagement form.
                // Activities started in a row stack up, so the last one started appears on top.
                if (userManager.isDeploymentIn(DeploymentCode.UGA)) {
                    startActivity(UgandaRefillLogDetailsActivity.createIntent(this,
                            response.getPatientId()));
                    startActivity(DynamicFormActivity.Companion.newIntent(
                            this, response.getPatientId(),
                            "EditEngagement", "Engagement", true));
                }

                if (userManager.isDeploymentIn(DeploymentCode.TPTUGA)) {
                    startActivity(UgandaRefillLogDetailsActivity.createIntent(this,
                            response.getPatientId()));
                }

                // The monitoring method comes from the local patientInput, not from the response.
                // A MERM method opens the active device screen.
                if (!userManager.isDeploymentIn(DeploymentCode.UGA)) {
                    String method = StringUtil
                            .dashIfEmptyText(patientInput.getMonitoringMethod());

                    if (method.equals("MERM")) {
                        startActivity(ViewActiveMermActivity.createIntent(this,
                                response.getPatientId()));
                    }
                }
            }
            finish();
        } else {
            Util.makeWhiteTextSnackbar(snackbarFrame,
                    response.getErrorMessage(),
                    0).show();
        }
    }

    /**
     * Reports the error, dismisses the dialog and shows a generic message. The activity stays
     * open, so the user can press next again to retry.
     */
    private void onSaveError(MaterialDialog progressDialog, Throwable throwable) throws Throwable {
        Util.reportError(throwable);
        progressDialog.dismiss();
        Util.makeWhiteTextSnackbar(snackbarFrame,
                getString(R.string.something_went_wrong),
                0).show();
    }

    /**
     * Lets the current page write into patientInput before leaving, clamps the index to the range
     * 0 to page count, and treats index equal to page count as a request to submit. With 3 pages,
     * goToPage(5) clamps to 3, submits, and lands on index 2, while goToPage(-1) becomes 0.
     */
    public void goToPage(int index) {
        hideKeyboard();
        AbstractAddPatientFragment currentFragment = pagerAdapter.getFragmentAt(pager.getCurrentItem());
        if (currentFragment != null && currentFragment.isVisible()) {
            currentFragment.populateFields(patientInput);
        }

        index = Math.max(0, Math.min(fragments.size(), index));
        // Moving past the last page submits the form and stays on the last page
        if (index == fragments.size()) {
            submitPatient();
            index -= 1;
        }
        dottedProgressBar.selectDot(index, true);
        // Drops the previous page's validity subscription before binding the new one, so only the
        // page being shown drives the next button.
        if (disposable2 != null) disposable2.dispose();
        pager.setCurrentItem(index);
        updateButtons(index);
        // This is null if the adapter has not yet instantiated that position; the next button then
        // keeps its previous state.
        AbstractAddPatientFragment nextFragment = pagerAdapter.getFragmentAt(index);

        if (nextFragment != null) {
            nextFragment.saveInput(patientInput);
            disposable2 =
                    nextFragment.validObservable()
                            .subscribe(nextButton::setEnabled, Util::reportError);
            // setupPager adds only AddPatientDetailFragmentDynamic pages, and this cast relies on
            // that. validate pushes the current validity into the subject that was just subscribed
            // to.
            AddPatientDetailFragmentDynamic detailFragmentDynamic = (AddPatientDetailFragmentDynamic) nextFragment;
            detailFragmentDynamic.validate();
        }
    }

    /**
     * System back steps back one page. Only on the first page does it ask whether to discard, and
     * exitActivity then runs the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() > 0) {
            goToPage(pager.getCurrentItem() - 1);
        } else {
            showDiscardDialog(this::exitActivity);
        }
    }

    /**
     * Calls the inherited back handling, skipping the page stepping in the override above.
     */
    private void exitActivity() {
        super.onBackPressed();
    }
}
