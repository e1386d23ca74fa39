/*
 * Collects up to four phone numbers and an owner for each phone when a patient is added or edited,
 * with rules that change with the user's deployment code. onCreate injects the UserManager and
 * creates the owner-validity subject; onViewCreated builds the owner label map, registers phone
 * rules and counter limits, and swaps free-text owner fields for spinners where needed;
 * onFieldsReady then starts a debounced watcher on each phone/owner pair. saveInput copies an
 * AddEditPatientInput into the views and populateFields copies the views back, both translating
 * owners through ownerLabelMap and shifting spinner positions by one. validObservable joins the
 * base validity with the latest owner validity, so it emits nothing until validateOwner or
 * onOwnerSpinnerInvalid has pushed a first value.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.annotation.Order;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;
import org.belneren.mobile99dots.validation.NotEmptyRule;

/**
 * validator, showError, clearError, textChanges and scrollOnFocus are inherited from
 * AbstractAddPatientFragment and are used here without being defined in this class.
 */
public class AddPhoneNumbersFragment extends AbstractAddPatientFragment {

    /**
     * Set through injection in onCreate; every deployment-specific branch below reads it, so it
     * must be in place before onViewCreated runs.
     */
    @Inject
    UserManager userManager6;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * The Order values put the four phone fields into the validator's ordered checks, phone1
     * first.
     */
    @BindView(R.id.phone1)
    @Order(1)
    EditText phone1;
    @BindView(R.id.phone1_owner)
    EditText phone1Owner;
    @BindView(R.id.phone1_owner_spinner)
    MaterialSpinner phone1OwnerSpinner;
    @BindView(R.id.phone2)
    @Order(2)
    EditText phone2;
    @BindView(R.id.phone2_owner)
    EditText phone2Owner;
    @BindView(R.id.phone2_owner_spinner)
    MaterialSpinner phone2OwnerSpinner;
    @BindView(R.id.phone3)
    @Order(3)
    EditText phone3;
    @BindView(R.id.phone3_owner)
    EditText phone3Owner;
    @BindView(R.id.phone3_owner_spinner)
    MaterialSpinner phone3OwnerSpinner;
    @BindView(R.id.phone4)
    @Order(4)
    EditText phone4;
    @BindView(R.id.phone4_owner)
    EditText phone4Owner;
    @BindView(R.id.phone4_owner_spinner)
    MaterialSpinner phone4OwnerSpinner;
    @BindView(R.id.layout_phone3)
    LinearLayout layoutPhone3;
    @BindView(R.id.layout_phone4)
    LinearLayout layoutPhone4;

    @BindView(R.id.til_phone3)
    TextInputLayout tilPhone3;
    @BindView(R.id.til_phone4)
    TextInputLayout tilPhone4;

    /**
     * Created only by setupOwnerSpinners in dropdown deployments; in UNK the phone2 to phone4
     * adapters stay null, and in other deployments all four do, so any use must sit behind the
     * same deployment checks.
     */
    private ArrayAdapter<String> phone1OwnerAdapter;
    private ArrayAdapter<String> phone2OwnerAdapter;
    private ArrayAdapter<String> phone3OwnerAdapter;
    private ArrayAdapter<String> phone4OwnerAdapter;

    /**
     * Holds both directions between a stored owner value and its on-screen label, so one lookup
     * converts either way.
     */
    HashMap<String, String> ownerLabelMap = new HashMap<>();

    // Emits whether the phone owner inputs are currently valid
    BehaviorSubject<Boolean> ownerValidSubject;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_phone_numbers;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateOwnerLabelMap();

        scrollOnFocus(scrollView, phone1, phone1Owner, phone2, phone2Owner, phone3,
                phone3Owner, phone4, phone4Owner);

        // In UNK only the first two phone fields get phone-number rules and phone1 becomes
        // required; everywhere else all four fields get rules.
        if (userManager6.isDeploymentIn(DeploymentCode.UNK)) {
            addPhoneNumberRules(phone1, phone2);
            validator.put(phone1, new NotEmptyRule());
        } else {
            addPhoneNumberRules(phone1, phone2, phone3, phone4);
        }

        // Sets the character counter of each field's TextInputLayout to the deployment's maximum
        // phone length.
        Stream.of(new EditText[]{phone1, phone2, phone3, phone4}).forEach(this::applyPhoneLengthLimit);

        // Runs last so the adapters exist before saveInput tries to select spinner positions.
        setupOwnerSpinners(view);
    }

    @Override
    protected void onFieldsReady() {
        super.onFieldsReady();

        // Each pair gets its own subscription, but all four feed the one ownerValidSubject, so
        // whichever pair changed last decides owner validity.
        observePhoneInputs(phone1, phone1Owner);
        observePhoneInputs(phone2, phone2Owner);
        observePhoneInputs(phone3, phone3Owner);
        observePhoneInputs(phone4, phone4Owner);

        // These deployments require phone1; TZA, below, also requires it and additionally checks
        // the first owner spinner.
        if (userManager6.isDeploymentIn(DeploymentCode.PHL, DeploymentCode.UGA, DeploymentCode.TPTUGA,
                DeploymentCode.MYA, DeploymentCode.DEMOC, DeploymentCode.ASCETH, DeploymentCode.MHATIND)) {
            validator.put(phone1, new NotEmptyRule());
        }

        if (userManager6.isDeploymentIn(DeploymentCode.TZA)) {
            validator.put(phone1, new NotEmptyRule());
            // onOwnerSpinnerInvalid is passed to Util.setSpinnersSelectionAction for
            // phone1OwnerSpinner, so the spinner's required error follows its selection.
            Util.setSpinnersSelectionAction(this::onOwnerSpinnerInvalid, phone1OwnerSpinner);
            // The required error on phone1 is shown straight away, before the user has typed
            // anything.
            showError(phone1, getString(R.string.error_field_required));
        }
    }


    @Override
    protected TextView[] getTextViews() {
        // Only the phone fields are returned; the owner fields and spinners are validated
        // separately through ownerValidSubject.
        return new TextView[]{phone1, phone2, phone3, phone4};
    }

    @Override
    public Observable<Boolean> validObservable() {
        // Emits false whenever either source's latest value is false, for example when the base is
        // valid but the first owner spinner has nothing selected.
        return Observable.combineLatest(super.validObservable(), ownerValidSubject,
                AddPhoneNumbersFragment::and);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        ownerValidSubject = BehaviorSubject.create();
    }

    /**
     * Show the given input values in the fields
     */
    @Override
    protected void saveInput(AddEditPatientInput addEditPatientInput) {
        // A null input leaves every field as it is.
        if (addEditPatientInput == null) return;

        // Populate phone numbers
        if (!StringUtil.isEmptyString(addEditPatientInput.getPrimaryPhone())) {
            // Each non-empty stored number passes through DeploymentCode.prependZeroIfNeeded with
            // the deployment code before it is shown; an empty one leaves the field unchanged.
            phone1.setText(DeploymentCode.prependZeroIfNeeded(userManager6.getDeploymentCode(),
                    addEditPatientInput.getPrimaryPhone()));
        }

        if (!StringUtil.isEmptyString(addEditPatientInput.getSecondaryPhone1())) {
            phone2.setText(DeploymentCode.prependZeroIfNeeded(userManager6.getDeploymentCode(),
                    addEditPatientInput.getSecondaryPhone1()));
        }

        if (!StringUtil.isEmptyString(addEditPatientInput.getSecondaryPhone2())) {
            phone3.setText(DeploymentCode.prependZeroIfNeeded(userManager6.getDeploymentCode(),
                    addEditPatientInput.getSecondaryPhone2()));
        }

        if (!StringUtil.isEmptyString(addEditPatientInput.getSecondaryPhone3())) {
            phone4.setText(DeploymentCode.prependZeroIfNeeded(userManager6.getDeploymentCode(),
                    addEditPatientInput.getSecondaryPhone3()));
        }

        // Populate phone number owners
        if (isOwnerDropdownCountry()) {
            // MAX because it ensures an unknown owner (-1->0) gets first element of "Owner" dropdown list
            phone1OwnerSpinner.setSelection(Math.max(1, phone1OwnerAdapter.getPosition(
                    ownerLabelMap.get(addEditPatientInput.getPrimaryPhoneOwner())) + 1));

            // Spinner position 0 means nothing is selected, so adapter index i is shown at
            // position i + 1.
            if (!userManager6.isDeploymentIn(DeploymentCode.UNK)) {
                // Without the max used for phone1, an unknown or empty owner gives getPosition -1,
                // so -1 + 1 = 0 and the spinner stays unselected; in TZA a stored "Family" maps to
                // its label, which is adapter index 1, so it is shown at selection 2.
                phone2OwnerSpinner.setSelection(phone2OwnerAdapter.getPosition(
                        ownerLabelMap.get(addEditPatientInput.getSecondaryPhone1Owner())) + 1);
                phone3OwnerSpinner.setSelection(phone3OwnerAdapter.getPosition(
                        ownerLabelMap.get(addEditPatientInput.getSecondaryPhone2Owner())) + 1);
                phone4OwnerSpinner.setSelection(phone4OwnerAdapter.getPosition(
                        ownerLabelMap.get(addEditPatientInput.getSecondaryPhone3Owner())) + 1);
            } else {
                // OWNER DROPDOWN IS ONLY ON THE FIRST OWNER/PHONE IN UNK
                // SECOND OWNER/PHONE KEEPS ITS FREE TEXT FIELD
                phone2Owner.setText(addEditPatientInput.getSecondaryPhone1Owner());
            }

        } else {
            // Deployments without dropdowns store and show the owner as raw free text.
            phone1Owner.setText(addEditPatientInput.getPrimaryPhoneOwner());
            phone2Owner.setText(addEditPatientInput.getSecondaryPhone1Owner());
            phone3Owner.setText(addEditPatientInput.getSecondaryPhone2Owner());
            phone4Owner.setText(addEditPatientInput.getSecondaryPhone3Owner());
        }
    }

    /**
     * Populate the patient object from the fields
     */
    @Override
    public void populateFields(AddEditPatientInput addEditPatientInput) {
        if (addEditPatientInput == null) return;

        // Populate phone numbers
        addEditPatientInput.setPrimaryPhone(phone1.getText().toString());
        // Numbers are copied exactly as typed, with no reformatting.
        addEditPatientInput.setSecondaryPhone1(phone2.getText().toString());
        addEditPatientInput.setSecondaryPhone2(phone3.getText().toString());
        addEditPatientInput.setSecondaryPhone3(phone4.getText().toString());

        // Populate phone number owners
        if (isOwnerDropdownCountry()) {
            // Position 0 stores an empty owner; position n stores adapter item n - 1 mapped back
            // through ownerLabelMap, so in PHL position 3 gives "Child" and in TZA position 3
            // gives "Treatment Supporter".
            int selectedPosition1 = phone1OwnerSpinner.getSelectedItemPosition();
            addEditPatientInput.setPrimaryPhoneOwner(selectedPosition1 == 0 ? "" :
                    ownerLabelMap.get(phone1OwnerAdapter.getItem(selectedPosition1 - 1)));

            if (!userManager6.isDeploymentIn(DeploymentCode.UNK)) {
                int selectedPosition2 = phone2OwnerSpinner.getSelectedItemPosition();
                addEditPatientInput.setSecondaryPhone1Owner(selectedPosition2 == 0 ? "" :
                        ownerLabelMap.get(phone2OwnerAdapter.getItem(selectedPosition2 - 1)));

                int selectedPosition3 = phone3OwnerSpinner.getSelectedItemPosition();
                addEditPatientInput.setSecondaryPhone2Owner(selectedPosition3 == 0 ? "" :
                        ownerLabelMap.get(phone3OwnerAdapter.getItem(selectedPosition3 - 1)));

                int selectedPosition4 = phone4OwnerSpinner.getSelectedItemPosition();
                addEditPatientInput.setSecondaryPhone3Owner(selectedPosition4 == 0 ? "" :
                        ownerLabelMap.get(phone4OwnerAdapter.getItem(selectedPosition4 - 1)));
            } else {
                // OWNER DROPDOWN IS ONLY ON THE FIRST OWNER/PHONE IN UNK
                // SECOND OWNER/PHONE KEEPS ITS FREE TEXT FIELD
                addEditPatientInput.setSecondaryPhone1Owner(phone2Owner.getText().toString());
            }
        } else {
            // Free-text owners are stored as typed, whitespace included.
            addEditPatientInput.setPrimaryPhoneOwner(phone1Owner.getText().toString());
            addEditPatientInput.setSecondaryPhone1Owner(phone2Owner.getText().toString());
            addEditPatientInput.setSecondaryPhone2Owner(phone3Owner.getText().toString());
            addEditPatientInput.setSecondaryPhone3Owner(phone4Owner.getText().toString());
        }
    }

    /**
     * Unboxes both values and combines them with short-circuit AND, used as the combineLatest
     * combiner.
     */
    private static Boolean and(Boolean b1, Boolean b2) {
        return b1 && b2;
    }

    /**
     * Expects the phone field's grandparent to be a TextInputLayout, as in the field's layout;
     * otherwise the cast throws ClassCastException. The counter only marks over-length input; it
     * does not cut the text.
     */
    private void applyPhoneLengthLimit(EditText phone) {
        ((TextInputLayout) phone.getParent().getParent())
                .setCounterMaxLength(DeploymentCode.getMaxPhoneNumberLength(userManager6.getDeploymentCode()));
    }

    /**
     * Lists the six deployments that show owner spinners; all others keep the free-text owner
     * fields.
     */
    private boolean isOwnerDropdownCountry() {
        return userManager6.isDeploymentIn(DeploymentCode.PHL, DeploymentCode.TZA, DeploymentCode.UGA,
                DeploymentCode.TPTUGA, DeploymentCode.UKR, DeploymentCode.UNK);
    }

    // Re-checks the first owner spinner and shows its error while nothing is selected
    void onOwnerSpinnerInvalid() {
        // Reports valid only when a real option (position > 0) is chosen; the error text is always
        // set, but its label is enabled only while nothing is selected.
        ownerValidSubject.onNext(phone1OwnerSpinner.getSelectedItemPosition() > 0);
        phone1OwnerSpinner.setError(R.string.error_field_required);
        phone1OwnerSpinner.setEnableErrorLabel(phone1OwnerSpinner.getSelectedItemPosition() <= 0);
    }

    /**
     * Checks run in order: exempt deployments are always valid, then an owner without a phone is
     * rejected, then a second group is valid without a spinner choice, and every other deployment
     * depends only on the phone1 owner spinner, whichever pair triggered the check.
     */
    private void validateOwner(TextView phone, TextView owner, View which) throws Throwable {
        if (userManager6.isDeploymentIn(DeploymentCode.ETH, DeploymentCode.BGD, DeploymentCode.KGZ,
                DeploymentCode.NAM)) {
            ownerValidSubject.onNext(true);
            return;
        }

        // A phone of only spaces counts as blank, but an owner of only spaces counts as set, so
        // phone "  " with owner " " is rejected.
        if (StringUtil.isBlankString(phone.getText().toString()) && owner.getText().length() > 0) {
            showError(owner, "Cannot set owner without phone");
            ownerValidSubject.onNext(false);
            return;
        }

        if (userManager6.isDeploymentIn(DeploymentCode.MYA, DeploymentCode.DEMOC, DeploymentCode.ASCETH,
                DeploymentCode.MOZ, DeploymentCode.MHATIND)) {
            clearError(owner);
            ownerValidSubject.onNext(true);
            return;
        }

        clearError(owner);
        // Even when phone3's pair changed, the result reflects only whether phone1OwnerSpinner has
        // a selection above position 0.
        ownerValidSubject.onNext(phone1OwnerSpinner.getSelectedItemPosition() > 0);
    }

    private void observePhoneInputs(TextView phone, TextView owner) {
        // Edits to either field restart one 200 ms timer, so a burst of typing triggers one check
        // 200 ms after the last change. debounce emits on RxJava's computation scheduler by
        // default, so the result is moved to the main thread before views are touched; errors go
        // to Util.reportError.
        textChanges(phone).mergeWith(textChanges(owner))
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(which -> validateOwner(phone, owner, which), Util::reportError);
    }

    /**
     * Replaces the free text owner fields with dropdowns in the deployments that use them.
     */
    private void setupOwnerSpinners(View view) {
        // Outside dropdown deployments nothing changes: the free-text fields stay visible and the
        // adapters stay null.
        if (isOwnerDropdownCountry()) {
            view.findViewById(R.id.phone1_owner).setVisibility(View.GONE);
            view.findViewById(R.id.phone1_owner_spinner).setVisibility(View.VISIBLE);

            // Each spinner gets its own adapter filled from getOwnerOptions, so all spinners in a
            // deployment list the same options in the same order.
            phone1OwnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
            phone1OwnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            phone1OwnerAdapter.addAll(getOwnerOptions());
            phone1OwnerSpinner.setAdapter(phone1OwnerAdapter);

            if (!userManager6.isDeploymentIn(DeploymentCode.UNK)) {

                view.findViewById(R.id.phone2_owner).setVisibility(View.GONE);
                view.findViewById(R.id.phone2_owner_spinner).setVisibility(View.VISIBLE);

                phone2OwnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
                phone2OwnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                phone2OwnerAdapter.addAll(getOwnerOptions());
                phone2OwnerSpinner.setAdapter(phone2OwnerAdapter);

                view.findViewById(R.id.phone3_owner).setVisibility(View.GONE);
                view.findViewById(R.id.phone3_owner_spinner).setVisibility(View.VISIBLE);

                phone3OwnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
                phone3OwnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                phone3OwnerAdapter.addAll(getOwnerOptions());
                phone3OwnerSpinner.setAdapter(phone3OwnerAdapter);

                view.findViewById(R.id.phone4_owner).setVisibility(View.GONE);
                view.findViewById(R.id.phone4_owner_spinner).setVisibility(View.VISIBLE);

                phone4OwnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
                phone4OwnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                phone4OwnerAdapter.addAll(getOwnerOptions());
                phone4OwnerSpinner.setAdapter(phone4OwnerAdapter);

            } else {
                // UNK hides the third and fourth phone rows entirely and keeps phone2's free-text
                // owner field.
                layoutPhone3.setVisibility(View.GONE);
                layoutPhone4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The stored values "Patient", "Family", "Treatment Supporter" and "Other" map to their
     * localized labels and back; "Spouse", "Child", "Friend" and "Neighbor" are shown unlocalized,
     * so they map to themselves.
     */
    private void populateOwnerLabelMap() {
        //do a 2-way map of ownerType to Display String.

        ownerLabelMap.put(getString(R.string._patient), "Patient");
        ownerLabelMap.put(getString(R.string._family), "Family");
        ownerLabelMap.put(getString(R.string.fragment_add_phone_numbers_treatment_supporter),
                "Treatment Supporter");
        ownerLabelMap.put(getString(R.string._other), "Other");

        ownerLabelMap.put("Patient", getString(R.string._patient));
        ownerLabelMap.put("Family", getString(R.string._family));
        ownerLabelMap.put("Treatment Supporter",
                getString(R.string.fragment_add_phone_numbers_treatment_supporter));

        ownerLabelMap.put("Spouse", "Spouse");
        ownerLabelMap.put("Child", "Child");
        ownerLabelMap.put("Friend", "Friend");
        ownerLabelMap.put("Neighbor", "Neighbor");
        ownerLabelMap.put("Other", getString(R.string._other));
    }

    /**
     * The deployment code must not be null, because a switch on a null enum throws
     * NullPointerException.
     */
    List<String> getOwnerOptions() {
        DeploymentCode code = userManager6.getDeploymentCode();

        final String patient = getString(R.string._patient);
        final String other = getString(R.string._other);

        final String family = getString(R.string._family);
        final String treatmentSupporter = getString(R.string.fragment_add_phone_numbers_treatment_supporter);

        switch (code) {

            case TZA:
            case UKR:
            case UNK:

                return new ArrayList<>(
                        Arrays.asList(
                                patient,
                                family,
                                treatmentSupporter,
                                other));

            // These options are plain English strings that ownerLabelMap maps to themselves, so
            // they are stored exactly as shown.
            case PHL:
            case UGA:
            case TPTUGA:

                return new ArrayList<>(
                        Arrays.asList(
                                patient,
                                "Spouse",
                                "Child",
                                "Friend",
                                "Neighbor",
                                other));

            // Any other deployment gets just two options: patient and other.
            default:
                return new ArrayList<>(
                        Arrays.asList(
                                patient,
                                other));
        }
    }
}
