/*
 * Builds the first add-patient form page: name, surname, address, age, a gender choice and,
 * depending on the user's deployment, an adherence-technology radio group and a key-population
 * spinner. onCreate injects the UserManager, builds the option lists and seeds validitySubject
 * with true; onViewCreated wraps the gender buttons, sets up the spinner for TZA, then
 * configureForDeployment adds or drops required rules and hides fields. Each selection change
 * recomputes isSelectionValid and pushes it into validitySubject, which validObservable combines
 * with the base form's validity. saveInput copies a stored AddEditPatientInput into the views and
 * populateFields copies the views back, translating stored codes and shown labels through
 * occupationLabels.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ab.radiogroupes.RadioGroupErrorSupport;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.annotation.Digits;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.utils.MultiRadioGroup;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;
import org.belneren.mobile99dots.validation.NotEmptyRule;

import static org.belneren.mobile99dots.models.DeploymentCode.ASCETH;
import static org.belneren.mobile99dots.models.DeploymentCode.DEMOC;
import static org.belneren.mobile99dots.models.DeploymentCode.KGZ;
import static org.belneren.mobile99dots.models.DeploymentCode.MOZ;
import static org.belneren.mobile99dots.models.DeploymentCode.PHL;
import static org.belneren.mobile99dots.models.DeploymentCode.TZA;
import static org.belneren.mobile99dots.models.DeploymentCode.UGA;
import static org.belneren.mobile99dots.models.DeploymentCode.UKR;
import static org.belneren.mobile99dots.models.DeploymentCode.UNK;

public class AddBasicDetailsFragment extends AbstractAddPatientFragment {

    @BindView(R.id.add_basic_details_firstname)
    @NotEmpty(messageResId = R.string.error_field_required)
    @Order(1)
    EditText firstName;

    @BindView(R.id.add_basic_details_surname) @Order(2)
    EditText surname;

    @BindView(R.id.add_basic_details_address) @Order(3)
    EditText address;

    @BindView(R.id.add_basic_details_age)
    @Digits(integer = 2, messageResId = R.string.add_basic_details_age_error)
    @Order(4)
    EditText age;

    @BindView(R.id.add_basic_details_gender_unknown)
    RadioButton genderUnknown;

    @BindView(R.id.add_basic_details_gender_male)
    RadioButton genderMale;

    @BindView(R.id.add_basic_details_gender_female)
    RadioButton genderFemale;

    @BindView(R.id.add_basic_details_gender_transgender)
    RadioButton genderTransgender;

    @BindView(R.id.add_basic_details_gender)
    TextView genderLabel;

    @BindView(R.id.add_basic_details_gender_error)
    TextView genderError;

    /**
     * Gender values as stored in AddEditPatientInput; being final with literal initializers they
     * are constant expressions, which is what lets saveInput use them as switch case labels.
     */
    private final String maleGender = "Male";
    private final String femaleGender = "Female";
    private final String unknownGender = "Unknown";
    private final String transgenderGender = "Transgender";

    @BindView(R.id.radioGroupAdherenceTech)
    RadioGroupErrorSupport radioGroupAdherenceTech;
    @BindView(R.id.radioButtonEvriMed)
    RadioButton radioBtnAdherenceTechEvriMed;
    @BindView(R.id.radioButtonVOT)
    RadioButton radioBtnAdherenceTechVOT;
    @BindView(R.id.radioButton99Dots)
    RadioButton radioBtnAdherenceTech99Dots;
    @BindView(R.id.spinner_key_population)
    MaterialSpinner spinnerKeyPopulation;

    // key population spinner options
    List<String> occupationOptions;
    /**
     * Two-way lookup between stored codes and shown labels: each key-population code maps to its
     * localized label and each localized label maps back, while monitoring-method codes map to
     * radio button texts, two of them to each other rather than to themselves. Example: "Mining"
     * gives the _mining string and that string gives "Mining".
     */
    ArrayAdapter<String> keyPopulationAdapter;
    Map<String, String> occupationLabels;

    @Inject UserManager userManager;

    @BindView(R.id.layout_adherence_technology) LinearLayout layoutAdherenceTech;
    @BindView(R.id.scrollView) ScrollView scrollView;

    // abstraction for the gender radio buttons
    private MultiRadioGroup genderGroup;

    /**
     * Latest result of the selection checks; created with true in onCreate and, being a
     * BehaviorSubject, replays its last value to each new subscriber of validObservable.
     */
    private BehaviorSubject<Boolean> validitySubject;

    /**
     * The page counts as valid only when the base form rules and this fragment's own selections
     * both pass.
     */
    private static Boolean combineValid(Boolean formValid, Boolean selectionValid) {
        return formValid && selectionValid;
    }

    /**
     * Shows the spinner, fills it from occupationOptions, evaluates the current selection once so
     * validity and the error label are set before any user action, then hooks
     * onKeyPopulationChanged to later selection changes through Util.
     */
    private void setupKeyPopulationSpinner() {
        spinnerKeyPopulation.setVisibility(View.VISIBLE);
        keyPopulationAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, occupationOptions);
        keyPopulationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerKeyPopulation.setAdapter(keyPopulationAdapter);

        onKeyPopulationChanged();

        Util.setSpinnersSelectionAction(this::onKeyPopulationChanged, spinnerKeyPopulation);
    }

    private void configureForDeployment(View view) {
        // Adherence technology radio group is only shown for these deployments
        if (userManager.isDeploymentIn(KGZ, UKR, ASCETH, DEMOC, MOZ)) {
            // For Mozambique show the Adherence technology field but only for 'VOT'
            if (userManager.isDeploymentIn(MOZ)) {
                // MOZ keeps only the VOT button and checks it here, before the listener below is
                // attached, so this check fires no change callback and the error set below sees a
                // selection and stays clear.
                radioBtnAdherenceTechEvriMed.setVisibility(View.GONE);
                radioBtnAdherenceTech99Dots.setVisibility(View.GONE);
                radioBtnAdherenceTechVOT.setChecked(true);
            } else if (userManager.isDeploymentIn(KGZ, UKR)) {
                // For Kyrgyzstan and Ukraine show the Adherence technology field without '99Dots'
                radioBtnAdherenceTech99Dots.setVisibility(View.GONE);
            }
            radioGroupAdherenceTech.setOnCheckedChangeListener((group, checkedId) ->
                    onAdherenceTechChanged(group, checkedId));
            // Show the required-field error while no adherence technology is selected
            radioGroupAdherenceTech.setError(
                    radioGroupAdherenceTech.getCheckedRadioButtonId() == -1 ?
                            getString(R.string.error_field_required) : null);
        } else {
            // Hide the adherence technology radio group
            layoutAdherenceTech.setVisibility(View.GONE);
        }

        // These deployments require a gender to be selected
        if (userManager.isDeploymentIn(PHL, UKR, TZA)) {
            // Outside TZA the surname is mandatory and the address field is hidden
            if (!userManager.isDeploymentIn(TZA)) {
                // Looks the surname view up again by id; it is the same view as the bound surname
                // field.
                EditText surnameView = view.findViewById(R.id.add_basic_details_surname);
                // getParent().getParent() expects the EditText to sit one wrapper deep inside a
                // TextInputLayout; any other nesting makes this cast throw ClassCastException.
                TextInputLayout surnameLayout = (TextInputLayout)surnameView.getParent().getParent();
                // The NotEmptyRule is added to the validator next to the annotation rules, and the
                // hint gets " *" so the field reads as required.
                validator.put(surnameView, new NotEmptyRule());
                surnameLayout.setHint(surnameLayout.getHint() + " *");
                address.setVisibility(View.GONE);
            }else{
                TextInputLayout addressLayout = (TextInputLayout)address.getParent().getParent();
                TextInputLayout surnameLayout = (TextInputLayout)surname.getParent().getParent();
                // TZA keeps the address visible and optional in this branch and only relabels the
                // surname hint.
                surnameLayout.setHint(getString(R.string._middle_surname));
            }

            TextInputLayout ageLayout = (TextInputLayout)age.getParent().getParent();
            // Age becomes required for PHL and TZA but stays optional for UKR.
            if (!userManager.isDeploymentIn(UKR)) {
                validator.put(age, new NotEmptyRule());
                ageLayout.setHint(ageLayout.getHint() + " *");
            }
            genderLabel.setText(genderLabel.getText() + " *");
            genderError.setVisibility(View.VISIBLE);
            // Publishes whether the current gender is a real choice; the publish at the end of
            // this method replaces this value with the full isSelectionValid result.
            validitySubject.onNext(genderGroup.getCheckedButton().getId() != R.id.add_basic_details_gender_unknown);
            genderGroup.setOnCheckedListener((button) -> onGenderChanged(button));
        } else if (userManager.isDeploymentIn(UGA)) {
            // UGA offers only male and female with no gender error line, and relabels the address
            // hint.
            Util.hideViews(genderUnknown, genderTransgender, genderError);
            TextInputLayout addressLayout = (TextInputLayout)address.getParent().getParent();
            addressLayout.setHint(getString(R.string._village_community));
        } else {
            // ...everyone else requires the address to be filled
            validator.put(address, new NotEmptyRule());
        }
        // For TBR countries, gender options of unknown and transgender are not available
        if (userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries(PHL))) {
            // Runs after the branches above, so it also hides these two buttons for any deployment
            // in the set returned by getAllTbrCountries(PHL).
            Util.hideViews(genderUnknown, genderTransgender);
        }
        // For UNK the first name and address are not required and the address is hidden
        if(userManager.isDeploymentIn(UNK)){
            // firstName loses even its @NotEmpty annotation rule, and the address is both hidden
            // and made optional.
            validator.removeRules(firstName);
            TextInputLayout addressLayout = (TextInputLayout)address.getParent().getParent();
            addressLayout.setVisibility(View.GONE);
            validator.removeRules(address);
        }

        // The form validity is combined with the validity of the selections in this fragment,
        // so publish the current selection validity.
        validitySubject.onNext(isSelectionValid());

    }

    /**
     * Called from onCreate, before any view exists, since setupKeyPopulationSpinner, saveInput and
     * populateFields all read these collections. Spinner positions follow this list order shifted
     * by one: position p above 0 means occupationOptions.get(p - 1), so position 1 is mining and 3
     * is other.
     */
    private void initOccupationOptions() {
        occupationLabels = new HashMap<>();
        occupationLabels.put("99DOTS","99DOTS");
        occupationLabels.put("EvriMED", "MERM");
        occupationLabels.put("MERM", "EvriMED");
        occupationLabels.put("VOT", "VOT");
        occupationLabels.put("Mining", getString(R.string._mining));
        occupationLabels.put("Health Facility", getString(R.string._health_facility));
        occupationLabels.put("other", getString(R.string._other));
        occupationLabels.put(getString(R.string._mining), "Mining");
        occupationLabels.put(getString(R.string._health_facility), "Health Facility");
        occupationLabels.put(getString(R.string._other), "other");

        occupationOptions = new ArrayList<>();
        occupationOptions.add(getString(R.string._mining));
        occupationOptions.add(getString(R.string._health_facility));
        occupationOptions.add(getString(R.string._other));
    }

    /**
     * Attached only for deployments that show the group; clears the required error as soon as any
     * button is checked and republishes validity, which for UKR and KGZ is what can turn it true.
     */
    private void onAdherenceTechChanged(RadioGroup group, int checkedId) {
        validitySubject.onNext(isSelectionValid());
        radioGroupAdherenceTech.setError(null);
    }

    /**
     * Registered only for PHL, UKR and TZA. Example: switching from unknown to female hides the
     * error and publishes isSelectionValid(), which for TZA still needs a key population chosen.
     */
    private void onGenderChanged(RadioButton button) {
        boolean nonUnknownSelection = button.getId() != R.id.add_basic_details_gender_unknown;

        genderError.setVisibility(nonUnknownSelection ? View.GONE : View.VISIBLE);

        // The form is valid if a non-unknown gender was seleced AND the default selections are valid
        validitySubject.onNext(nonUnknownSelection && isSelectionValid());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_basic_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Built first because setupKeyPopulationSpinner and configureForDeployment below both
        // reach isSelectionValid, which reads genderGroup for PHL, UKR and TZA.
        genderGroup = new MultiRadioGroup(genderUnknown, genderMale, genderFemale, genderTransgender);

        super.onViewCreated(view, savedInstanceState);

        if (userManager.isDeploymentIn(TZA)) {
            setupKeyPopulationSpinner();
        }

        scrollOnFocus(scrollView, firstName, surname, address, age);

        // Runs last so the deployment rules see the bound views, the gender group and, for TZA,
        // the spinner adapter.
        configureForDeployment(view);
    }

    @Override
    protected TextView[] getTextViews() {
        return new TextView[]{
                firstName,
                surname,
                address,
                age
        };
    }

    @Override
    public Observable<Boolean> validObservable() {
        return Observable.combineLatest(super.validObservable(),
                validitySubject,
                AddBasicDetailsFragment::combineValid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);

        initOccupationOptions();
        // Created after injection and option setup; configureForDeployment and the change handlers
        // push into it.
        validitySubject = BehaviorSubject.createDefault(true);
    }

    @Override
    protected void saveInput(AddEditPatientInput input) {
        if (input == null) {
            return;
        }
        firstName.setText(input.getFirstName());
        surname.setText(input.getLastName());
        address.setText(input.getAddress());

        // An age of 0 is treated as not set and leaves the field blank.
        if (input.getAge() != 0) {
            age.setText(Integer.toString(input.getAge()));
        }

        if (input.getGender() != null) {
            // Values matching no case are only logged at debug level, leaving the current gender
            // selection as it was.
            switch (input.getGender()) {
                case "":
                case unknownGender:
                    genderGroup.checkById(R.id.add_basic_details_gender_unknown);
                    break;
                case maleGender:
                    genderGroup.checkById(R.id.add_basic_details_gender_male);
                    break;
                case femaleGender:
                    genderGroup.checkById(R.id.add_basic_details_gender_female);
                    break;
                case transgenderGender:
                    genderGroup.checkById(R.id.add_basic_details_gender_transgender);
                    break;
                default:
                    Log.d("AddBasicDetailsFragment", "Unknown gender option: " + input.getGender());
            }
        }
        if (!StringUtil.isEmptyString(input.getOccupation())) {
            // Example: occupation "Health Facility" maps to the localized health facility label,
            // found at index 1, so the spinner selects position 2. A code with no entry gives
            // null, indexOf returns -1 and the selection becomes position 0, meaning nothing
            // chosen.
            spinnerKeyPopulation.setSelection(occupationOptions.indexOf(
                    occupationLabels.get(input.getOccupation())) + 1);
        }

        if (input.getMonitoringMethod() != null) {
            // The stored method is translated through occupationLabels into a button text; when no
            // button is found, nothing is checked.
            RadioButton radioBtn = Util.findRadioButtonByText(radioGroupAdherenceTech, occupationLabels.get(input.getMonitoringMethod()));
            if (radioBtn != null) {
                radioBtn.setChecked(true);
                // setSelected plus jumpDrawablesToCurrentState make the button show its checked
                // state at once, without the transition animation.
                radioBtn.setSelected(true);
                radioBtn.jumpDrawablesToCurrentState();
            }
        }
    }

    @Override
    public void populateFields(AddEditPatientInput input) {
        if (input == null) {
            return;
        }
        input.setFirstName(firstName.getText().toString());
        input.setLastName(surname.getText().toString());
        input.setAddress(address.getText().toString());
        if (age.getText().length() > 0) {
            input.setAge(Integer.parseInt(age.getText().toString()));
        }
        if (genderGroup != null && genderGroup.hasCheckedButton()) {
            switch (genderGroup.getCheckedButton().getId()) {
                case R.id.add_basic_details_gender_unknown:
                    input.setGender(unknownGender);
                    break;
                case R.id.add_basic_details_gender_male:
                    input.setGender(maleGender);
                    break;
                case R.id.add_basic_details_gender_female:
                    input.setGender(femaleGender);
                    break;
                case R.id.add_basic_details_gender_transgender:
                    input.setGender(transgenderGender);
                    break;
            }
        }
        if (spinnerKeyPopulation.getSelectedItemPosition() > 0) {
            // Example: position 2 gives occupationOptions.get(1), the localized health facility
            // label, which occupationLabels turns back into "Health Facility".
            input.setOccupation(occupationLabels.get(occupationOptions.get(
                    spinnerKeyPopulation.getSelectedItemPosition() - 1)));
        }

        if (radioGroupAdherenceTech.getCheckedRadioButtonId() != -1) {
            // The checked button's text goes through occupationLabels to get the code that
            // saveInput later maps back to the same button.
            input.setMonitoringMethod(occupationLabels.get(Util.getCheckedRadioText(radioGroupAdherenceTech)));
        }
    }

    /**
     * The error label is enabled only while the position is 0 or below, that is, nothing chosen;
     * setError is skipped until the spinner has a measured width.
     */
    void onKeyPopulationChanged() {
        validitySubject.onNext(isSelectionValid());
        if (spinnerKeyPopulation.getMeasuredWidth() > 0) {
            spinnerKeyPopulation.setError(R.string.error_field_required);
        }
        spinnerKeyPopulation.setEnableErrorLabel(spinnerKeyPopulation.getSelectedItemPosition() <= 0);
    }

    /**
     * Example: UKR with Female checked but no adherence button fails in the switch; TZA with Male
     * and spinner position 2 passes. ASCETH, DEMOC and MOZ show the adherence group but fall to
     * the default case, so it never blocks them.
     */
    boolean isSelectionValid() {
        if (userManager.isDeploymentIn(PHL, UKR, TZA) && !(genderGroup.hasCheckedButton()
                && genderGroup.getCheckedButton().getId() != R.id.add_basic_details_gender_unknown)) {
            return false;
        }
        switch (userManager.getDeploymentCode()) {
            case TZA:
                return spinnerKeyPopulation.getSelectedItemPosition() > 0;
            case UKR:
            case KGZ:
                return radioGroupAdherenceTech.getCheckedRadioButtonId() != -1;
            default:
                return true;
        }
    }
}
