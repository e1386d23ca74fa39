/*
 * Holds the form for one culture test result: a sample choice, a lab serial text field, a smear
 * spinner and a culture-result radio group. Each change to an input calls refreshValidity. That
 * method pushes a completeness flag into validitySubject, which validObservable exposes, and shows
 * or hides the error view for each missing input. loadTestData parses the stored JSON into a
 * CultureTest with Gson and fills the views. saveTestData reads the views back into a new
 * CultureTest and writes its JSON and a result flag into the AddEditTestResult. loadTestData reads
 * smearAdapter when a smear is stored, so it depends on onViewCreated having run setUpSmearSpinner
 * first.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.google.gson.Gson;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.CultureTest;
import org.belneren.mobile99dots.utils.Util;

public class AddCultureResultFragment extends AbstractAddTestFragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.spinnerSmear)
    MaterialSpinner spinnerSmear;

    @BindView(R.id.radio_group_sample)
    RadioGroup radioGroupSample;
    @BindView(R.id.error_radio_sample)
    View errorRadioSample;
    @BindView(R.id.radio_sample_a)
    RadioButton radioSampleA;
    @BindView(R.id.radio_sample_b)
    RadioButton radioSampleB;

    @BindView(R.id.text_lab_serial)
    EditText textLabSerial;

    @BindView(R.id.radio_group_culture_result)
    RadioGroup radioGroupCultureResult;
    @BindView(R.id.error_culture_result)
    View errorCultureResult;
    @BindView(R.id.radio_positive)
    RadioButton radioPositive;
    @BindView(R.id.radio_negative)
    RadioButton radioNegative;
    @BindView(R.id.radio_contaminated)
    RadioButton radioContaminated;
    @BindView(R.id.radio_ntm)
    RadioButton radioNtm;
    @BindView(R.id.radio_other)
    RadioButton radioOther;

    /**
     * A BehaviorSubject keeps the latest validity value and replays it to each new subscriber of
     * validObservable, so a subscriber that attaches after onViewCreated's first refresh still
     * gets the current state.
     */
    private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();

    private ArrayAdapter<String> smearAdapter;

    /**
     * Adapter index i shows at spinner position i + 1, because position 0 is the hint. Both load
     * and save convert stored strings through this array, so renaming or reordering entries
     * changes which saved smear values are recognised.
     */
    private final String[] smearOptions = {
            "SC-1",
            "SC-2",
            "SC-3",
            "SC-4",
            "SC-5",
            "SC-6",
            "SC-7",
            "SC-8",
            "SC-9",
            "1+",
            "2+",
            "3+",
            "Pos",
            "Neg",
            "NA",
    };

    /**
     * Every selection change re-evaluates validity, including a change back to no selection.
     */
    private void setUpSmearSpinner() {
        smearAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item,
                smearOptions);
        smearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSmear.setAdapter(smearAdapter);
        spinnerSmear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshValidity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                refreshValidity();
            }
        });
    }

    /**
     * The form counts as complete only when a sample button is checked, a real smear entry
     * (position above the hint) is selected and a culture-result button is checked. The lab serial
     * text plays no part in this check. A checked id of -1 is RadioGroup's value for no selection.
     */
    private void refreshValidity() {
        validitySubject.onNext(
                radioGroupSample.getCheckedRadioButtonId() != -1 &&
                        spinnerSmear.getSelectedItemPosition() > 0 &&
                        radioGroupCultureResult.getCheckedRadioButtonId() != -1);
        errorRadioSample.setVisibility(radioGroupSample.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        // post queues validateSmear on the spinner's message queue, so it runs after the current
        // callback returns instead of inside it.
        spinnerSmear.post(this::validateSmear);
        errorCultureResult.setVisibility(radioGroupCultureResult.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The text watcher that onViewCreated registers through Util.addTextWatchers calls this
     * method.
     */
    private void onSerialTextChanged() throws Throwable {
        refreshValidity();
    }

    private void onSampleChanged(RadioGroup rg, int id) {
        refreshValidity();
    }

    private void onCultureResultChanged(RadioGroup rg, int id) {
        refreshValidity();
    }

    private void validateSmear() {
        spinnerSmear.setError(spinnerSmear.getSelectedItemPosition() > 0 ? null : "Smear result is required");
    }

    public static AddCultureResultFragment newInstance() {
        return new AddCultureResultFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_culture_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollOnInteraction(scrollView, textLabSerial);
        Util.addTextWatchers(this::onSerialTextChanged, textLabSerial);
        radioGroupSample.setOnCheckedChangeListener(this::onSampleChanged);
        radioGroupCultureResult.setOnCheckedChangeListener(this::onCultureResultChanged);
        setUpSmearSpinner();
        refreshValidity();
    }

    @Override
    public Observable<Boolean> validObservable() {
        return validitySubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null result or null JSON leaves every view as it is.
     */
    @Override
    protected void loadTestData(AddEditTestResult inputTest) {
        if (inputTest == null) return;
        if (inputTest.getTestData() == null) return;

        final CultureTest testData = new Gson().fromJson(inputTest.getTestData(), CultureTest.class);

        // The sample is stored as a single char and compared with the first character of each
        // sample button's label. If neither label matches, no sample button is checked and the
        // sample error stays visible.
        if (radioSampleA.getText().charAt(0) == testData.getSample()) {
            radioSampleA.setChecked(true);
            radioSampleA.setSelected(true);
        } else if (radioSampleB.getText().charAt(0) == testData.getSample()) {
            radioSampleB.setChecked(true);
            radioSampleB.setSelected(true);
        }

        textLabSerial.setText(testData.getLab());

        // The stored string maps back to a spinner position: "SC-1" is adapter index 0 and lands
        // on position 1, and "NA" is index 14 and lands on position 15. A string missing from
        // smearOptions gets -1 from getPosition, which lands on 0, the hint, so validity stays
        // false.
        if (testData.getSmear() != null) {
            // position 0 of the spinner is its hint, so adapter positions are shifted by one
            spinnerSmear.setSelection(smearAdapter.getPosition(testData.getSmear()) + 1);
        }

        // The result is null when no button in the culture-result group matches the stored culture
        // text, and the group is then left unchecked.
        RadioButton smearButton = Util.findRadioButtonByText(radioGroupCultureResult, testData.getCulture());
        if (smearButton != null) {
            smearButton.setChecked(true);
            smearButton.setSelected(true);
        }

        // This final refresh makes the subject and the error views match the loaded values.
        refreshValidity();
    }

    @Override
    public void saveTestData(AddEditTestResult outputTest) {
        if (outputTest == null) return;

        final CultureTest testData = new CultureTest();
        String sampleText = Util.getCheckedRadioText(radioGroupSample);
        // When no sample button is checked, the sample stays at whatever default CultureTest gives
        // it.
        if (sampleText != null) {
            testData.setSample(sampleText.charAt(0));
        }
        testData.setLab(textLabSerial.getText().toString());
        // This reverses the load mapping: spinner position 10 gives adapter item 9, which is "1+".
        // Position 0, the hint, leaves smear unset.
        if (spinnerSmear.getSelectedItemPosition() > 0) {
            testData.setSmear(smearAdapter.getItem(spinnerSmear.getSelectedItemPosition() - 1));
        }
        testData.setCulture(Util.getCheckedRadioText(radioGroupCultureResult));

        // The flag is true only for Positive or Negative. Contaminated, NTM, other or no selection
        // all give false, separately from the completeness that validObservable reports.
        boolean valid = radioPositive.isChecked() || radioNegative.isChecked();

        outputTest.setValid(valid);
        outputTest.setTestData(testData.toJSONString());
    }
}
