/*
 * Edits a patient's engagement settings: whether IVR is active and, when it is, the call language
 * and time of day. onCreate reads the patient id and a parcel-wrapped current config from the host
 * activity's intent. onViewCreated wires the radio-group listeners and then fills the form from
 * that config. Each selection change reruns updateValidation, which pushes a validity flag into
 * formValidSubject; that flag enables or disables the save button and is also exposed through
 * validObservable. Saving builds a new config from the checked buttons and sends it through
 * dataManager under a blocking progress dialog. On success it returns RESULT_OK with a refresh
 * flag and finishes the activity.
 */
package org.belneren.mobile99dots.ui.engagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ab.radiogroupes.RadioGroupErrorSupport;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.EngagementConfig;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcels;

public class EditEngagementFragment extends ValidatorFragment {

    @Inject
    DataManager dataManager;

    @BindView(R.id.snackBarFrame)
    View snackBarFrame;

    @BindView(R.id.radioGroupIvrStatus)
    RadioGroupErrorSupport radioGroupIvrStatus;

    @BindView(R.id.radioIvrActive)
    RadioButton radioIvrActive;

    @BindView(R.id.radioIvrInactive)
    RadioButton radioIvrInactive;

    @BindView(R.id.layoutIvrActive)
    View layoutIvrActive;

    @BindView(R.id.radioGroupLanguage)
    RadioGroupErrorSupport radioGroupLanguage;

    @BindView(R.id.radioLanguageHindi)
    RadioButton radioLanguageHindi;

    @BindView(R.id.radioLanguageTamil)
    RadioButton radioLanguageTamil;

    @BindView(R.id.radioGroupTime)
    RadioGroupErrorSupport radioGroupTime;

    @BindView(R.id.radioTimeMorning)
    RadioButton radioTimeMorning;

    @BindView(R.id.radioTimeNoon)
    RadioButton radioTimeNoon;

    @BindView(R.id.radioTimeNight)
    RadioButton radioTimeNight;

    @BindView(R.id.buttonSave)
    Button buttonSave;

    /**
     * Read from the intent extra in onCreate, and 0 when the extra is absent; it is sent with
     * every update request.
     */
    private int patientId;
    /**
     * Config passed in by the caller; only populateForm reads it and nothing writes it back, and a
     * null value leaves the form blank.
     */
    private EngagementConfig engagementConfig;
    /**
     * Holds the latest validity result; as a BehaviorSubject it replays that value to any later
     * subscriber, so the save button and validObservable callers both see the current state.
     */
    private BehaviorSubject<Boolean> formValidSubject;
    @Inject
    MatomoHelper matomoHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_engagement;
    }

    @SuppressWarnings("WeakerAccess")
    public static Fragment newInstance() {
        return new EditEngagementFragment();
    }

    /**
     * GONE rather than INVISIBLE, so a hidden section frees its space in the layout.
     */
    private void setViewVisible(View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * getCheckedRadioButtonId returns -1 when no button in that group is checked. Example: IVR
     * Inactive with no language or time picked gives valid true, yet the language and time groups
     * still get their required error, because each group's error depends only on its own
     * selection.
     */
    private void updateValidation() {
        boolean ivrStatusChecked = radioGroupIvrStatus.getCheckedRadioButtonId() != -1;
        boolean languageChecked = radioGroupLanguage.getCheckedRadioButtonId() != -1;
        boolean timeChecked = radioGroupTime.getCheckedRadioButtonId() != -1;

        // An inactive IVR needs no language or time of day
        boolean valid;
        if (ivrStatusChecked && radioIvrInactive.isChecked())
            valid = true;
        else
            valid = ivrStatusChecked && languageChecked && timeChecked;

        formValidSubject.onNext(valid);

        radioGroupIvrStatus.setError(ivrStatusChecked ? null : "This is required");
        radioGroupLanguage.setError(languageChecked ? null : "This is required");
        radioGroupTime.setError(timeChecked ? null : "This is required");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // formValidSubject must already exist here (it is created in onCreate(Bundle)), or this subscribe
        // throws NullPointerException.
        formValidSubject.subscribe(buttonSave::setEnabled, Util::reportError);
        // Listeners are attached before populateForm runs, so the setChecked calls there fire them
        // and the IVR-active section is shown or hidden to match the loaded config.
        radioGroupIvrStatus.setOnCheckedChangeListener((radioGroup, i) -> {
            // The language and time section appears only while Active is the checked IVR option;
            // any other id, including -1 when the group is cleared, hides it.
            setViewVisible(layoutIvrActive, i == R.id.radioIvrActive);
            updateValidation();
        });

        radioGroupLanguage.setOnCheckedChangeListener((radioGroup, i) -> {
            updateValidation();
        });
        radioGroupTime.setOnCheckedChangeListener((radioGroup, i) -> {
            updateValidation();
        });

        populateForm();
    }

    private void populateForm() {
        // With no config the form stays empty and no validity value is emitted, so buttonSave
        // keeps its current enabled state until the first selection.
        if (engagementConfig == null)
            return;
        if (engagementConfig.isIvrActive())
            radioIvrActive.setChecked(true);
        else
            radioIvrInactive.setChecked(true);

        // Only the exact strings HINDI and TAMIL check a button; any other value leaves the
        // language group unchecked, and updateValidation then reports it as required.
        switch (engagementConfig.getIvrLanguage()) {
            case "HINDI":
                radioLanguageHindi.setChecked(true);
                break;
            case "TAMIL":
                radioLanguageTamil.setChecked(true);
                break;
        }

        // AFTERNOON maps to the noon button; these strings match what getSelectedTimeOfDay
        // produces, so a saved value reloads to the same button.
        switch (engagementConfig.getIvrTimeOfDay()) {
            case "MORNING":
                radioTimeMorning.setChecked(true);
                break;
            case "AFTERNOON":
                radioTimeNoon.setChecked(true);
                break;
            case "NIGHT":
                radioTimeNight.setChecked(true);
                break;
        }
        // Runs once more after filling, so the subject gets a value even when no setChecked call
        // above changed a selection.
        updateValidation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any use of dataManager or matomoHelper.
        getComponent().inject(this);
        // Created here, before onViewCreated subscribes to it.
        formValidSubject = BehaviorSubject.create();

        patientId = getActivity().getIntent().getIntExtra("EditEngagementActivity.PATIENT_ID", 0);
        getActivity().setTitle(R.string.manifest_edit_engagements);
        // Parcels.unwrap turns the extra back into an EngagementConfig; populateForm handles a
        // null result.
        engagementConfig = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("EditEngagementActivity.ENGAGEMENT_CONFIG"));
    }

    @OnClick(R.id.buttonCancel)
    void cancel() {
        // Leaves without saving, and no activity result is set here.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.buttonSave)
    void saveDetails() {
        EngagementConfig config = new EngagementConfig();
        config.setIvrActive(radioIvrActive.isChecked());
        // Language and time are read only when IVR is active; an inactive config is sent with
        // empty strings for both.
        if (radioIvrActive.isChecked()) {
            config.setIvrLanguage(getSelectedLanguage());
            config.setIvrTimeOfDay(getSelectedTimeOfDay());
        } else {
            config.setIvrLanguage("");
            config.setIvrTimeOfDay("");
        }
        // The dialog cannot be cancelled, so the screen stays blocked until the request succeeds,
        // fails or errors, and each of those paths dismisses it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.content("Please wait...");
        builder.title("Updating Engagements");
        builder.progress(true, 0);
        builder.cancelable(false);
        MaterialDialog materialDialog = builder.show();

        // A success result ends the screen, while a non-success result keeps the user on the form
        // with a snackbar so they can try again.
        disposable = dataManager.updateEngagementConfig(patientId, config)
                .subscribe(result -> {
                    materialDialog.dismiss();
                    if (result.isSuccess()) {
                        Intent intent = new Intent();
                        // Util.Refresh is the key that ViewEngagementActivity checks in
                        // onActivityResult before it reloads.
                        intent.putExtra("Util.Refresh", true);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        matomoHelper.trackEngagementUpdated(patientId);
                        Toast.makeText(getContext(), "Engagements updated Successfully", Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    } else
                        Util.makeWhiteTextSnackbar(snackBarFrame, "Oops: Something went wrong", 0).show();
                }, throwable -> {
                    // A thrown error is reported and the dialog closed, leaving the form open with
                    // no message to the user.
                    Util.reportError(throwable);
                    materialDialog.dismiss();
                });

    }

    /**
     * Maps the checked time button id to its server string, and returns null when nothing in the
     * group is checked (id -1).
     */
    private String getSelectedTimeOfDay() {
        String time;
        switch (radioGroupTime.getCheckedRadioButtonId()) {
            case R.id.radioTimeMorning:
                time = "MORNING";
                break;
            case R.id.radioTimeNight:
                time = "NIGHT";
                break;
            case R.id.radioTimeNoon:
                time = "AFTERNOON";
                break;
            default:
                time = null;
                break;
        }
        return time;
    }

    /**
     * Same mapping for language: HINDI or TAMIL, or null when no language button is checked.
     */
    private String getSelectedLanguage() {
        String language;
        switch (radioGroupLanguage.getCheckedRadioButtonId()) {
            case R.id.radioLanguageHindi:
                language = "HINDI";
                break;
            case R.id.radioLanguageTamil:
                language = "TAMIL";
                break;
            default:
                language = null;
        }
        return language;
    }

    /**
     * Returns the subject itself, so a subscriber receives the latest validity at once and then
     * every later change.
     */
    @Override
    public Observable<Boolean> validObservable() {
        return formValidSubject;
    }
}
