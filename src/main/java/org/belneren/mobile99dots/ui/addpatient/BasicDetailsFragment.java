/*
 * Basic patient details form with name, address, age, gender and an occupation spinner. Each part
 * is shown, labelled and made required according to the BasicDetails part of the user's form
 * config. Required text fields are tracked in fieldValidity. Each text change runs updateValidity,
 * which revalidates those fields and pushes the combined result to validitySubject, exposed
 * through validObservable. Occupation values pass through occupationLabels, a two-way map between
 * stored keys and displayed labels, and spinner positions sit one above occupationValues indexes.
 * onCreate injects dependencies, builds the occupation maps and creates the subject.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.models.custom.FormModel;
import org.belneren.mobile99dots.models.custom.PartDetail;
import org.belneren.mobile99dots.utils.MultiRadioGroup;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;

public class BasicDetailsFragment extends AbstractAddPatientFragment {

    @Inject UserManager userManager;
    @Inject FormConfigRepository formConfigRepository;

    @BindView(R.id.firstName) EditText firstName;
    @BindView(R.id.surname) EditText surname;
    @BindView(R.id.address) EditText address;
    @BindView(R.id.age) EditText age;
    @BindView(R.id.spinnerKeyPopulation) MaterialSpinner spinnerKeyPopulation;
    @BindView(R.id.genderUnknown) RadioButton genderUnknown;
    @BindView(R.id.genderMale) RadioButton genderMale;
    @BindView(R.id.genderFemale) RadioButton genderFemale;
    @BindView(R.id.genderTransgender) RadioButton genderTransgender;
    @BindView(R.id.genderError) TextView genderError;
    @BindView(R.id.genderLabel) TextView genderLabel;
    @BindView(R.id.scrollView) ScrollView scrollView;


    /**
     * A BehaviorSubject replays its latest value to new subscribers and emits nothing before the
     * first updateValidity.
     */
    private BehaviorSubject<Boolean> validitySubject;
    /**
     * Groups the four gender buttons; checkById, hasCheckedButton and getCheckedButton on it drive
     * how gender is loaded and saved.
     */
    private MultiRadioGroup genderGroup;

    ArrayAdapter<String> occupationAdapter;

    /**
     * Two-way map from stored occupation key to displayed label and from label back to key, so one
     * lookup serves either direction.
     */
    Map<String, String> occupationLabels;
    /**
     * Displayed labels in spinner order: spinner position p shows occupationValues[p - 1], and
     * position 0 counts as no selection.
     */
    List<String> occupationValues;
    /**
     * These labels are compile-time constants, so they can serve as case labels in
     * applyFormConfig; populateFields also writes them as the gender value.
     */
    private final String maleLabel = "Male";
    private final String femaleLabel = "Female";
    private final String unknownLabel = "Unknown";
    private final String transgenderLabel = "Transgender";
    private final String requiredErrorText = "This Field is Required";
    /**
     * Holds only config-required first name, last name and age fields, keyed by their
     * TextInputLayout; true means the field has text.
     */
    HashMap<View, Boolean> fieldValidity = new HashMap<>();

    @Override protected int getLayoutResId() {
        return R.layout.fragment_add_basic_details;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null config part makes applyFormConfig do nothing.
        partDetail = formConfigRepository.getFormConfigs(userManager.getUser()).get("BasicDetails");
        // Built before super.onViewCreated, so it already exists for anything the base setup
        // reaches.
        genderGroup = new MultiRadioGroup(genderUnknown, genderMale, genderFemale, genderTransgender);
        super.onViewCreated(view, savedInstanceState);
        scrollOnFocus(scrollView, firstName, surname,address, age);
        applyFormConfig(view);

    }

    @Override
    public Observable<Boolean> validObservable() {
        return validitySubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        initOccupationOptions();
        validitySubject = BehaviorSubject.create();
    }

    /**
     * validateField puts a new value under an existing key, which leaves the map's structure
     * unchanged, so the loop continues and getValue reads the fresh result. With no tracked fields
     * the result is true. Each run also shows the required error on every empty tracked field.
     */
    private void updateValidity() {
        boolean isValid = true;
            for (Map.Entry<View, Boolean> mapElement : fieldValidity.entrySet()) {
                validateField(mapElement.getKey());
                isValid &= mapElement.getValue();
            }
        validitySubject.onNext(isValid);
    }

    /**
     * Walks the config fields in their configured order and sets visibility, hints and required
     * state by field name; names that match no case are ignored. One final updateValidity
     * publishes the starting validity.
     */
    private void applyFormConfig(View view) {
        if(partDetail != null) {

            for(FormModel.Form.Field field: partDetail.getFieldOrder()) {
                switch (field.getName()) {
                    case "FirstName":
                        // The cast assumes the EditText sits two levels inside its
                        // TextInputLayout; that layout is the key used by fieldValidity and
                        // validateField.
                        TextInputLayout firstNameParent = (TextInputLayout)firstName.getParent().getParent();
                        if(field.isRequired) {
                            fieldValidity.put(firstNameParent, false);
                        }
                        firstNameParent.setVisibility(field.isVisible ? View.VISIBLE : View.GONE);
                        // Watchers are added whether or not the field is required, so any edit
                        // recomputes the whole form's validity.
                        Util.addTextWatchers(this::updateValidity, firstName);
                        break;
                    case "LastName":
                        // Looks up R.id.last_name from the root view and takes its hint from the
                        // config label.
                        EditText surname = view.findViewById(R.id.last_name);
                        TextInputLayout lastNameParent = (TextInputLayout)surname.getParent().getParent();
                        lastNameParent.setHint(field.getLabel());
                        if(field.isRequired) {
                            fieldValidity.put(lastNameParent, false);
                        }
                        lastNameParent.setVisibility(field.isVisible ? View.VISIBLE : View.GONE);
                        Util.addTextWatchers(this::updateValidity, surname);
                        break;
                    case "Address":
                        EditText address = view.findViewById(R.id.patients_address);
                        TextInputLayout addressParent = (TextInputLayout)address.getParent().getParent();
                        if(field.isRequired) {
                            // The address only gets a " *" marker and never enters fieldValidity,
                            // so it doesn't affect validity.
                            addressParent.setHint(addressParent.getHint()+" *");
                        }
                        addressParent.setVisibility(field.isVisible ? View.VISIBLE : View.GONE);
                        break;
                    case "Age":
                        TextInputLayout ageParent = (TextInputLayout)age.getParent().getParent();
                        if(field.isRequired) {
                            fieldValidity.put(ageParent, false);
                            // The hint gets its "*" here, so validateField sees the trailing "*"
                            // and adds none.
                            ageParent.setHint(ageParent.getHint()+"*");
                        }
                        Util.addTextWatchers(this::updateValidity, age);
                        break;
                    case "Occupation":
                        if(field.isVisible) {
                            spinnerKeyPopulation.setVisibility(View.VISIBLE);
                        }
                        // A config with options replaces occupationValues. Options not among the
                        // built-in pairs are added to occupationLabels as key to value and value to
                        // key.
                        if (field.getOptionsWithKeyValue() != null) {
                            occupationValues = new ArrayList<>(field.getOptionsValue());
                            for (Map<String, String> option : field.getOptionsWithKeyValue()) {
                                // Either capitalised or lowercase Key and Value names are accepted
                                // in an option map.
                                String key = option.get(option.containsKey("Key") ? "Key" : "key");
                                String value = option.get(option.containsKey("Value") ? "Value" : "value");
                                // A value already present is skipped, so built-in pairs are not
                                // overwritten.
                                if (!occupationLabels.containsKey(value)) {
                                    occupationLabels.put(value, key);
                                    occupationLabels.put(key, value);
                                }
                            }
                            occupationAdapter = new ArrayAdapter<>(getContext()
                                    , android.R.layout.simple_spinner_item, occupationValues);
                            occupationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerKeyPopulation.setAdapter(occupationAdapter);
                        }
                        // The error is set only once the spinner has been measured; the label is
                        // enabled while position 0, no selection, is chosen.
                        if(field.isRequired && spinnerKeyPopulation.getMeasuredWidth()>0){
                            spinnerKeyPopulation.setError(R.string.error_field_required);
                            spinnerKeyPopulation.setEnableErrorLabel(spinnerKeyPopulation.getSelectedItemPosition()>0? false:true);
                        }
                        break;
                    case "Gender": {
                        if (field.isRequired) {
                            genderLabel.setText(genderLabel.getText() + " *");
                            genderError.setVisibility(View.VISIBLE);
                        }
                        if (field.getValidations() != null) {
                            // Only when the config lists validations does checking a button update
                            // the gender error.
                            genderGroup.setOnCheckedListener(btn -> updateGenderError(btn));
                        }
                        // With no configured options, the buttons keep their layout visibility.
                        if (CollectionUtils.isEmpty(field.getOptionsWithKeyValue())) {
                            break;
                        }
                        // All four buttons are hidden, then each button whose label equals any
                        // value in any option map is shown again.
                        Util.hideViews(genderMale, genderTransgender, genderUnknown, genderFemale);
                        for (Map<String, String> map : field.getOptionsWithKeyValue()) {
                            for (String option : map.values()) {
                            switch (option) {
                                case maleLabel:
                                    Util.showViews(genderMale);
                                    break;
                                case femaleLabel:
                                    Util.showViews(genderFemale);
                                    break;
                                case unknownLabel:
                                    Util.showViews(genderUnknown);
                                    break;
                                case transgenderLabel:
                                    Util.showViews(genderTransgender);
                                    break;
                            }
                            }
                        }
                        break;
                    }
                }
            }
            updateValidity();
        }

    }

    /**
     * Seeds both directions of the map for the three built-in keys and lists their labels in
     * spinner order; it needs getString, so it runs from onCreate.
     */
    private void initOccupationOptions() {
        occupationLabels = new HashMap<>();

        occupationLabels.put("Mining",getString(R.string._mining));
        occupationLabels.put("Health Facility",getString(R.string._health_facility));
        occupationLabels.put("other",getString(R.string._other));
        occupationLabels.put(getString(R.string._mining),"Mining");
        occupationLabels.put(getString(R.string._health_facility),"Health Facility");
        occupationLabels.put(getString(R.string._other),"other");

        occupationValues = new ArrayList<>();
        occupationValues.add(getString(R.string._mining));
        occupationValues.add(getString(R.string._health_facility));
        occupationValues.add(getString(R.string._other));
    }


    /**
     * Loads saved details into the views; an age of 0 counts as unset and leaves the field empty.
     */
    @Override protected void saveInput(AddEditPatientInput input) {
        if (input == null) return;
        firstName.setText(input.getFirstName());
        surname.setText(input.getLastName());
        address.setText(input.getAddress());
        if (input.getAge() != 0) {
            age.setText(Integer.toString(input.getAge()));
        }
        if (input.getGender() != null) {
            switch (input.getGender()) {
                case "Male":
                    genderGroup.checkById(R.id.gender_male);
                    break;
                case "Female":
                    genderGroup.checkById(R.id.gender_female);
                    break;
                case "Transgender":
                    genderGroup.checkById(R.id.gender_transgender);
                    break;
                case "Unknown":
                    genderGroup.checkById(R.id.gender_unknown);
                    break;
                // An empty gender string selects Unknown; any other unlisted value is only logged
                // and changes no button.
                case "":
                    genderGroup.checkById(R.id.gender_unknown);
                    break;
                default:
                    Log.d("AddBasicDetailsFragment", "Unknown gender option: " + input.getGender());
            }
        }
        if(!StringUtil.isEmptyString(input.getOccupation())) {
            // Key to label to list index, plus one: "Mining" maps to its label at index 0 and
            // selects position 1. A key with no label gives indexOf -1, which lands on position 0,
            // no selection.
            spinnerKeyPopulation.setSelection(occupationValues.indexOf(occupationLabels.get(input.getOccupation()))+1);
        }
    }

    @Override public void populateFields(AddEditPatientInput input) {
        if (input == null) return;
        input.setFirstName(firstName.getText().toString());
        input.setLastName(surname.getText().toString());
        input.setAddress(address.getText().toString());
        // An empty age field leaves the input's age as it was.
        if (age.getText().length() > 0) {
            input.setAge(Integer.parseInt(age.getText().toString()));
        }
        // Gender is written only when a button is checked, using the same labels saveInput
        // matches.
        if (genderGroup != null && genderGroup.hasCheckedButton()) {
            switch (genderGroup.getCheckedButton().getId()) {
                case R.id.gender_female:
                    input.setGender(femaleLabel);
                    break;
                case R.id.gender_male:
                    input.setGender(maleLabel);
                    break;
                case R.id.gender_transgender:
                    input.setGender(transgenderLabel);
                    break;
                case R.id.gender_unknown:
                    input.setGender(unknownLabel);
                    break;
            }
        }
        if(spinnerKeyPopulation.getSelectedItemPosition() > 0) {
            // Reverses the offset in saveInput: position 1 reads occupationValues[0], whose label
            // maps back to its key, such as "Mining".
            input.setOccupation(occupationLabels.get(occupationValues.get(spinnerKeyPopulation.getSelectedItemPosition()-1)));
        }
    }

    private void updateGenderError(RadioButton btn) {
        // The gender error stays visible only while Unknown is the checked button.
        genderError.setVisibility(btn.getId()!=R.id.gender_unknown ? View.GONE : View.VISIBLE);
    }
    /**
     * Acts only on TextInputLayout keys. It makes the hint end in "*", turns the error on when the
     * inner text is empty, and records the field as valid exactly when no error shows.
     */
    void validateField(View viewInput){
        if(viewInput instanceof TextInputLayout){
            TextInputLayout textInputLayout = (TextInputLayout)viewInput;
            if (textInputLayout.getHint()!=null && textInputLayout.getHint().charAt(
                    textInputLayout.getHint().length() - 1) != '*') {
                textInputLayout.setHint(textInputLayout.getHint()+"*");
            }
            textInputLayout.setErrorEnabled(StringUtil.isEmptyString(textInputLayout.getEditText().getText().toString())? true:false);
            textInputLayout.setError(textInputLayout.isErrorEnabled() ? requiredErrorText : null);
            fieldValidity.put(viewInput,textInputLayout.isErrorEnabled() == false);
        }
    }

}
