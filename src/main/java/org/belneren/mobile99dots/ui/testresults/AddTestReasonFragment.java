/*
 * Builds the test-reason step of the add/edit test result form from four single-choice spinners,
 * two multi-select spinners, two text fields and a yes/no radio group. Choosing a reason shows
 * only the sections that reason uses. Each edit or selection reruns validateForm, which pushes a
 * boolean into validitySubject, exposed through validObservable. loadTestData fills the widgets
 * from an AddEditTestResult, and saveTestData writes them back, with the chosen reason deciding
 * which widget supplies subReason. Values from getSelectedItemPosition are treated as one ahead of
 * the option arrays, so 0 means nothing chosen and n maps to array index n-1.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ab.radiogroupes.RadioGroupErrorSupport;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.apptik.widget.multiselectspinner.MultiSelectSpinner;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Arrays;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;

public class AddTestReasonFragment extends AbstractAddTestFragment {
    /**
     * Entry order fixes spinner positions: position n (n > 0) maps to symptomOptions[n-1], and
     * loadTestData reverses this with indexOf + 1, so a saved symptom missing from this list loads
     * as position 0.
     */
    public static final String[] symptomOptions = {
            "Cough",
            "Fever",
            "Weight Loss",
            "Night Sweat",
            "Blood in Sputum",
            "Others/Extra Pulmonary",
    };
    /**
     * The switch cases in validateForm and showLayoutsForReason and the equals checks in
     * saveTestData match these exact strings, so renaming an entry means changing every literal
     * that matches it.
     */
    String[] reasonOptions = {
            "Diagnosis of DSTB",
            "Follow-up of DSTB (Smear)",
            "Diagnosis of DRTB",
            "Follow-up of DRTB (Smear and Culture)",
    };
    String[] followUpDstbOptions = {
            "END IP",
            "END CP",
            "Post treatment 6M",
            "Post treatment 12M",
            "Post treatment 18M",
            "Post treatment 24M",
    };
    /**
     * Must keep "Month": monthIndex is looked up here, and choosing that entry makes subReason a
     * typed count saved with an "M" suffix.
     */
    String[] followUpDrtbOptions = {
            "Month",
            "Post treatment 6M",
            "Post treatment 12M",
            "Post treatment 18M",
            "Post treatment 24M",
    };
    /**
     * saveTestData joins the selected entries with commas and loadTestData splits on commas, so an
     * entry containing a comma would not survive a save and load.
     */
    String[] drtbPresumptiveOptions = {
            "At Diagnosis", "Contact of MDR/RR TB",
            "Follow-up SM + VE at END IP", "Private Referral", "Presumptive H Mono/Poly",
            "MDR/RR TB at Diagnosis", ">= 4 Months Culture Positive",
            "3 Monthly for Persistent Culture Positives", "Culture Reversion",
            "Failure of MDR/RR-TB Regimen", "Recurrent Case of Second Line Treatment"
    };
    String[] dstbPresumptiveOptions = {"Presumptive", "TB Repeat Exam", "Private Referral", "Presumptive NTM"};
    @BindView(R.id.spinner_test_reason)
    MaterialSpinner spinnerTestReason;
    @BindView(R.id.spinner_predominant_symptom)
    MaterialSpinner spinnerPredominantSymptom;
    @BindView(R.id.layout_common_dstb_drtb)
    LinearLayout layoutCommonDstbDrtb;
    @BindView(R.id.layout_drtb)
    LinearLayout layoutDrtb;
    @BindView(R.id.layout_dstb)
    LinearLayout layoutDstb;
    @BindView(R.id.spinner_follow_up_drtb)
    MaterialSpinner spinnerFollowUpDrtb;
    @BindView(R.id.text_follow_up_drtb_design)
    TextInputLayout textFollowUpDrtbDesign;
    @BindView(R.id.text_follow_up_drtb)
    TextInputEditText textFollowUpDRTB;
    @BindView(R.id.spinner_follow_up_dstb)
    MaterialSpinner spinnerFollowUpDstb;
    @BindView(R.id.layout_parent)
    LinearLayout layoutParent;
    @BindView(R.id.test_reason_duration)
    TextInputLayout testReasonDuration;
    @BindView(R.id.test_reason_hcp_visits)
    TextInputLayout testReasonHcpVisits;
    @BindView(R.id.multiselect_spinner_drtb)
    MultiSelectSpinner multiselectSpinnerDrtb;
    @BindView(R.id.multiselect_spinner_dstb)
    MultiSelectSpinner multiselectSpinnerDstb;
    @BindView(R.id.radio_group_history)
    RadioGroupErrorSupport radioGroupHistory;
    /**
     * Created with no initial value, so subscribers receive nothing until the first validateForm
     * call; after that each new subscriber gets the latest validity at once.
     */
    private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();
    ArrayAdapter<String> reasonAdapter;
    ArrayAdapter<String> symptomAdapter;
    ArrayAdapter<String> followUpDstbAdapter;
    ArrayAdapter<String> followUpDrtbAdapter;

    /**
     * noItemsText and allItemsText are handed to the multi-select spinners as display text, and
     * saveTestData compares the spinner text against the same fields to detect the none and all
     * cases.
     */
    private final String noItemsText = "No Items Selected";
    private final String allItemsText = "All Items Selected";
    private final String requiredText = "This Field is Required";
    private final String durationUnit = "Month";
    /**
     * Evaluated during instance initialization after followUpDrtbOptions, which is declared above
     * it. With the current list it is 0, so "Month" sits at spinner position monthIndex + 1 = 1.
     * Moving this declaration above the array would make it read a null array.
     */
    private final int monthIndex = Arrays.asList(followUpDrtbOptions).indexOf(durationUnit);


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_test_reason;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSpinnerAdapters();
        setupMultiSelectSpinners();

        // Both text fields revalidate after every edit, so the length errors in validateForm
        // appear and clear while typing.
        testReasonDuration.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                validateForm();
            }
        });
        testReasonHcpVisits.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateForm();
            }
        });

        radioGroupHistory.setOnCheckedChangeListener((group, checkedId) -> {
            onHistoryChecked(group, checkedId);
        });
        // The listener's position indexes reasonOptions directly, whereas getSelectedItemPosition
        // elsewhere is read as one ahead. A negative position hides every reason-specific section.
        spinnerTestReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    showLayoutsForReason(reasonOptions[position]);
                } else {
                    hideAllLayouts();
                }
                // Runs after the layout change so the check sees the count field visibility that
                // showLayoutsForReason just set.
                validateForm();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    @Override
    public Observable<Boolean> validObservable() {
        return validitySubject;
    }

    /**
     * Recomputes validity from the current widgets and publishes it, then refreshes the error
     * messages. A reason must be chosen. The two diagnosis reasons also need a history answer. The
     * DRTB follow-up needs a follow-up choice, plus a non-blank count when the count field is
     * visible. Follow-up of DSTB adds no check of its own.
     */
    private void validateForm() {
        boolean formIsValid = true;
        if (spinnerTestReason.getSelectedItemPosition() > 0) {
            // Subtracts one because position 0 is the unselected state; position 1 gives
            // "Diagnosis of DSTB".
            final String reason = reasonOptions[spinnerTestReason.getSelectedItemPosition() - 1];
            switch (reason) {
                case "Diagnosis of DSTB":
                    if (radioGroupHistory.getCheckedRadioButtonId() == -1) {
                        formIsValid = false;
                    }
                    break;
                case "Diagnosis of DRTB":
                    if (radioGroupHistory.getCheckedRadioButtonId() == -1) {
                        formIsValid = false;
                    }
                    break;
                case "Follow-up of DRTB (Smear and Culture)":
                    // For example, position 1 is "Month", which shows the count field, so a blank
                    // count fails; positions 2 to 5 pass as they are.
                    if (spinnerFollowUpDrtb.getSelectedItemPosition() > 0) {
                        if (textFollowUpDrtbDesign.getVisibility() == View.VISIBLE) {
                            if (textFollowUpDRTB.getText().toString().trim().length() <= 0) {
                                formIsValid = false;
                            }
                        }
                    } else if (spinnerFollowUpDrtb.getSelectedItemPosition() > 1) {
                    } else {
                        formIsValid = false;
                    }
                    break;


                default:

            }


        } else {
            formIsValid = false;
        }

        // An empty duration is accepted and clears any error; only the text length is checked
        // here, not its numeric value. For example, "1234" passes and "12345" fails.
        if (!testReasonDuration.getEditText().getText().toString().isEmpty()) {
            if (testReasonDuration.getEditText().getText().toString().length() < 5) {
                testReasonDuration.setError(null);
            } else {
                formIsValid = false;
                testReasonDuration.setError("Please enter a valid day limit.");
            }
        } else {
            testReasonDuration.setError(null);

        }
        // No emptiness branch is needed because an empty string has length 0 and passes the same
        // five-character limit.
        if (testReasonHcpVisits.getEditText().getText().toString().length() < 5) {
            testReasonHcpVisits.setError(null);
        } else {
            formIsValid = false;
            testReasonHcpVisits.setError("Please enter a valid day limit.");

        }
        // Validity is emitted before the error texts below are set, so those texts have no effect
        // on the published result.
        validitySubject.onNext(formIsValid);
        // The error text depends only on whether any radio button is checked, whatever reason is
        // selected.
        radioGroupHistory.setError(radioGroupHistory.getCheckedRadioButtonId() == -1 ? "  This Field is Required" : null);

        // Skipped until the spinner has been measured, so the required error is not set on a
        // spinner that has not been laid out yet.
        if (spinnerTestReason.getMeasuredWidth() > 0) {
            spinnerTestReason.setError(spinnerTestReason.getSelectedItemPosition() <= 0 ? "This Field is Required" : null);
        }
        // The count field's error follows only whether its text is empty, whatever the field's
        // visibility.
        textFollowUpDrtbDesign.setErrorEnabled(StringUtil.isEmptyString(textFollowUpDrtbDesign.getEditText().getText().toString()));
        textFollowUpDrtbDesign.setError(textFollowUpDrtbDesign.isErrorEnabled() ? requiredText : null);

    }

    /**
     * Called each time the DRTB follow-up reason is shown. It first syncs the count field with the
     * current selection at position monthIndex + 1 (1 with the current list), then attaches the
     * selection listener and a text watcher on the count.
     */
    private void setupFollowUpDrtb() {
        if (spinnerFollowUpDrtb.getSelectedItemPosition() == monthIndex + 1) {
            textFollowUpDrtbDesign.setVisibility(View.VISIBLE);
        } else {
            textFollowUpDrtbDesign.setVisibility(View.GONE);
        }
        spinnerFollowUpDrtb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares the item text rather than the position, so it matches "Month" wherever
                // that entry sits in the list.
                if (parent.getItemAtPosition(position).toString().equals("Month")) {
                    textFollowUpDrtbDesign.setVisibility(View.VISIBLE);
                    validateForm();
                } else {
                    textFollowUpDrtbDesign.setVisibility(View.GONE);
                    validateForm();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Every edit of the count goes through validateDrtbDays, which may clear the text before
        // revalidating.
        Util.addTextWatchers(() -> validateDrtbDays(), textFollowUpDRTB);

    }

    /**
     * Each spinner's adapter is built from the same option array that later serves for position
     * lookups, which keeps the displayed order and the indexes in step.
     */
    private void setupSpinnerAdapters() {
        reasonAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, reasonOptions);
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTestReason.setAdapter(reasonAdapter);

        symptomAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, symptomOptions);
        symptomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPredominantSymptom.setAdapter(symptomAdapter);

        followUpDstbAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, followUpDstbOptions);
        followUpDstbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFollowUpDstb.setAdapter(followUpDstbAdapter);

        followUpDrtbAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, followUpDrtbOptions);
        followUpDrtbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFollowUpDrtb.setAdapter(followUpDrtbAdapter);
    }

    /**
     * Both multi-select spinners use checkbox list rows. The all and none texts set here are the
     * values saveTestData compares against.
     */
    private void setupMultiSelectSpinners() {
        ArrayAdapter<String> drtbToConfirmAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, drtbPresumptiveOptions);
        ArrayAdapter<String> dstbToConfirmAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, dstbPresumptiveOptions);
        multiselectSpinnerDrtb.setListAdapter(drtbToConfirmAdapter)
                .setAllUncheckedText(noItemsText) // initial text, if nothing selected
                .setAllCheckedText(allItemsText) // text, if all items are selected
                .setTitle("Type of Presumptive DRTB");
        multiselectSpinnerDstb.setListAdapter(dstbToConfirmAdapter)
                .setAllCheckedText(allItemsText) // text, if all items are selected
                .setAllUncheckedText(noItemsText) // initial text, if nothing selected
                .setTitle("Diagnosis Of TB");
    }

    /**
     * Clears the count when it is numeric and outside 1 to 50: "51" or "0" is wiped, while "12"
     * stays. Non-numeric or empty text is left alone. Revalidation runs in every case.
     */
    private void validateDrtbDays() throws Throwable {
        if (textFollowUpDRTB.getText() != null && !StringUtil.isEmptyString(textFollowUpDRTB.getText().toString())) {
            if (Util.isNumeric(textFollowUpDRTB.getText().toString())) {
                if (Integer.parseInt(textFollowUpDRTB.getText().toString()) > 50 || Integer.parseInt(textFollowUpDRTB.getText().toString()) == 0) {
                    textFollowUpDRTB.setText(null);
                }
            }
        }
        validateForm();
    }



    /**
     * Clears the radio group's error, then validateForm sets it again from the checked state, so
     * the empty string only lasts until that call.
     */
    private void onHistoryChecked(RadioGroup group, int checkedId) {
        radioGroupHistory.setError("");
        validateForm();
    }


    /**
     * Restores widgets from a saved result and ignores null. The reason and symptom spinners are
     * set to indexOf + 1, so an unknown saved string gives -1 + 1 = 0, the unselected position.
     * subReason is tried against every sub-choice widget because nothing saved records which
     * widget produced it.
     */
    @Override
    protected void loadTestData(AddEditTestResult result) {
        if (result == null) {
            return;
        }
        if (!StringUtil.isEmptyString(result.getReason()))
            spinnerTestReason.setSelection(Arrays.asList(reasonOptions).indexOf(result.getReason()) + 1);
        if (!StringUtil.isEmptyString(result.getPredominantSymptom()))
            spinnerPredominantSymptom.setSelection(Arrays.asList(symptomOptions).indexOf(result.getPredominantSymptom()) + 1);
        if (!StringUtil.isEmptyString(result.getSubReason()) && Arrays.asList(followUpDstbOptions).indexOf(result.getSubReason()) != -1)
            spinnerFollowUpDstb.setSelection(Arrays.asList(followUpDstbOptions).indexOf(result.getSubReason()) + 1);
        // A subReason from the DRTB follow-up list selects that entry directly. "Post treatment
        // 6M" appears in both follow-up lists, so it sets both spinners.
        if (!StringUtil.isEmptyString(result.getSubReason()) && Arrays.asList(followUpDrtbOptions).indexOf(result.getSubReason()) != -1)
            spinnerFollowUpDrtb.setSelection(Arrays.asList(followUpDrtbOptions).indexOf(result.getSubReason()) + 1);
        else if (!StringUtil.isEmptyString(result.getSubReason())) {
            // Custom month values are stored with an "M" suffix
            spinnerFollowUpDrtb.setSelection(monthIndex + 1);
            // For example, "3M" selects "Month" and puts "3" in the count field. Any other
            // non-empty subReason not in the DRTB follow-up list also takes this branch, with
            // every "M" removed.
            textFollowUpDRTB.setText(String.valueOf(result.getSubReason()).replace("M", ""));
        } else
            spinnerFollowUpDrtb.setSelection(-1);
        if (result.getPredominantSymptomDuration() != null)
            testReasonDuration.getEditText().setText(String.valueOf(result.getPredominantSymptomDuration()));

        testReasonHcpVisits.getEditText().setText(result.getHCPVisited());
        if (result.getPreviousATT() != null) {
            // A previousATT of true maps to the button labelled "Yes" and false to "No"; if no
            // button has that text, nothing is checked.
            RadioButton radioButtonToSel = Util.findRadioButtonByText(radioGroupHistory, result.getPreviousATT() ? "Yes" : "No");
            if (radioButtonToSel != null) {
                radioButtonToSel.setChecked(true);
                radioButtonToSel.setSelected(true);
                // Skips the state-change animation so the restored check shows at once.
                radioButtonToSel.jumpDrawablesToCurrentState();
            }
        }

        // The same comma-split subReason is matched against both presumptive lists. Only exact
        // entries select anything, so a follow-up value such as "END IP" selects nothing.
        if (!StringUtil.isEmptyString(result.getSubReason())) {
            String[] selectedOptions = result.getSubReason().split(",");
            for (String selectedOption : selectedOptions) {
                int position = Arrays.asList(dstbPresumptiveOptions).indexOf(selectedOption);
                if (position != -1) {
                    multiselectSpinnerDstb.selectItem(position, true);
                }
            }
        }
        if (!StringUtil.isEmptyString(result.getSubReason())) {
            String[] selectedOptions = result.getSubReason().split(",");
            for (String selectedOption : selectedOptions) {
                int position = Arrays.asList(drtbPresumptiveOptions).indexOf(selectedOption);
                if (position != -1) {
                    multiselectSpinnerDrtb.selectItem(position, true);
                }
            }
        }
        // Revalidates once every widget is restored, so observers receive the loaded form's
        // validity.
        validateForm();
    }

    /**
     * Writes the form into result and ignores null. The blocks run in order and later ones
     * overwrite subReason: DSTB follow-up, then DRTB follow-up, then the follow-up clearing, then
     * the diagnosis multi-selects. The chosen reason therefore decides the final value.
     */
    @Override
    public void saveTestData(AddEditTestResult result) {
        if (result == null) {
            return;
        }
        if (spinnerTestReason.getSelectedItemPosition() > 0)
            result.setReason(reasonOptions[spinnerTestReason.getSelectedItemPosition() - 1]);
        if (spinnerFollowUpDstb.getSelectedItemPosition() > 0)
            result.setSubReason(followUpDstbOptions[spinnerFollowUpDstb.getSelectedItemPosition() - 1]);
        // Skipped for the DSTB follow-up reason, so a DRTB selection hidden by
        // showLayoutsForReason cannot override that reason's sub-reason.
        if (spinnerFollowUpDrtb.getSelectedItemPosition() > 0 && !(spinnerTestReason.getSelectedItemPosition() > 0
                && reasonOptions[spinnerTestReason.getSelectedItemPosition() - 1].equals("Follow-up of DSTB (Smear)"))) {
            if (textFollowUpDrtbDesign.getVisibility() == View.VISIBLE) {
                // Custom counts get an "M" suffix, so "3" is saved as "3M", which loadTestData
                // strips again. A blank count leaves subReason as set above.
                if (textFollowUpDRTB.getText().toString().trim().length() > 0)
                    result.setSubReason(textFollowUpDRTB.getText().toString().trim() + "M");
            } else
                result.setSubReason(followUpDrtbOptions[spinnerFollowUpDrtb.getSelectedItemPosition() - 1]);
        }


        if (spinnerPredominantSymptom.getSelectedItemPosition() > 0)
            result.setPredominantSymptom(symptomOptions[spinnerPredominantSymptom.getSelectedItemPosition() - 1]);
        // Written unconditionally, so empty fields are saved as empty strings rather than left
        // unchanged.
        result.setPredominantSymptomDuration(testReasonDuration.getEditText().getText().toString());
        result.setHCPVisited(testReasonHcpVisits.getEditText().getText().toString());
        if (radioGroupHistory.getCheckedRadioButtonId() != -1)
            result.setPreviousATT(Util.getCheckedRadioText(radioGroupHistory).equals("Yes"));
        // Both follow-up reasons null the symptom and history fields, even if the hidden widgets
        // still hold values.
        if (spinnerTestReason.getSelectedItemPosition() > 0 && (reasonOptions[spinnerTestReason.getSelectedItemPosition() - 1].equals("Follow-up of DSTB (Smear)") ||
                reasonOptions[spinnerTestReason.getSelectedItemPosition() - 1].equals("Follow-up of DRTB (Smear and Culture)"))) {
            result.setPredominantSymptomDuration(null);
            result.setHCPVisited(null);
            result.setPreviousATT(null);
            result.setPredominantSymptom(null);
        }
        // A follow-up reason without a follow-up choice gets a null subReason instead of keeping a
        // value left by another spinner or by the loaded result.
        if (spinnerTestReason.getSelectedItemPosition() > 0) {
            if (reasonOptions[spinnerTestReason.getSelectedItemPosition() - 1].equals("Follow-up of DSTB (Smear)") && spinnerFollowUpDstb.getSelectedItemPosition() <= 0) {
                result.setSubReason(null);
            }
            if (reasonOptions[spinnerTestReason.getSelectedItemPosition() - 1].equals("Follow-up of DRTB (Smear and Culture)") &&
                    spinnerFollowUpDrtb.getSelectedItemPosition() <= 0) {
                result.setSubReason(null);
            }
        }

        // Parses the multi-select's display text. The all text expands to every option, and the
        // none text gives null. Otherwise ", " separators become ",", so "Presumptive, Private
        // Referral" becomes "Presumptive,Private Referral" to match the comma split in
        // loadTestData.
        if (spinnerTestReason.getSelectedItemPosition() > 0 && reasonOptions[spinnerTestReason.getSelectedItemPosition() - 1].equals("Diagnosis of DSTB")) {
            if (multiselectSpinnerDstb.getSpinnerText().equals(allItemsText)) {
                result.setSubReason(TextUtils.join(",", dstbPresumptiveOptions));
            } else if (!multiselectSpinnerDstb.getSpinnerText().equals(noItemsText)) {
                result.setSubReason(multiselectSpinnerDstb.getSpinnerText().replaceAll(", ", ","));
            } else {
                result.setSubReason(null);

            }

        }
        if (spinnerTestReason.getSelectedItemPosition() > 0 && reasonOptions[spinnerTestReason.getSelectedItemPosition() - 1].equals("Diagnosis of DRTB")) {
            if (multiselectSpinnerDrtb.getSpinnerText().equals(allItemsText)) {
                result.setSubReason(TextUtils.join(",", drtbPresumptiveOptions));
            } else if (!multiselectSpinnerDrtb.getSpinnerText().equals(noItemsText)) {
                result.setSubReason(multiselectSpinnerDrtb.getSpinnerText().replaceAll(", ", ","));
            } else {
                result.setSubReason(null);
            }
        }
    }


    /**
     * Hides every reason-specific section and the count field; this is also the state used when no
     * reason is selected.
     */
    void hideAllLayouts() {
        layoutCommonDstbDrtb.setVisibility(View.GONE);
        layoutDstb.setVisibility(View.GONE);
        layoutDrtb.setVisibility(View.GONE);
        spinnerFollowUpDstb.setVisibility(View.GONE);
        spinnerFollowUpDrtb.setVisibility(View.GONE);
        textFollowUpDrtbDesign.setVisibility(View.GONE);

    }

    void showLayoutsForReason(String reason) {
        // Starting from everything hidden means a reason change never leaves the previous reason's
        // sections visible. An unmatched reason keeps everything hidden.
        hideAllLayouts();
        switch (reason) {
            case "Diagnosis of DSTB":
                layoutCommonDstbDrtb.setVisibility(View.VISIBLE);
                layoutDstb.setVisibility(View.VISIBLE);
                break;

            case "Diagnosis of DRTB":
                layoutCommonDstbDrtb.setVisibility(View.VISIBLE);
                layoutDrtb.setVisibility(View.VISIBLE);
                break;

            case "Follow-up of DSTB (Smear)":
                spinnerFollowUpDstb.setVisibility(View.VISIBLE);
                break;
            case "Follow-up of DRTB (Smear and Culture)":
                spinnerFollowUpDrtb.setVisibility(View.VISIBLE);
                // Re-run on each switch to this reason so the count field's visibility matches the
                // current follow-up selection.
                setupFollowUpDrtb();
                break;

        }
    }
}
