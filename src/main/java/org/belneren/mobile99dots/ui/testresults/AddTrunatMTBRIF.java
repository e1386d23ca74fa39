/*
 * Drives an Android form fragment that records one or two sample results of a test, each with an
 * outcome, an error code and a Rif resistance choice, and converts the form to and from a
 * CbnaatTest stored as JSON in an AddEditTestResult. Radio-group listeners and text watchers set
 * up in onViewCreated send changes into onSampleSizeChanged, the per-sample outcome handlers and
 * updateValidation. updateValidation toggles error indicators and pushes the form's validity into
 * validitySubject. loadTestData parses stored JSON and checks radios in an order that lets the
 * listeners run first, then restores the values they would clear. saveTestData reads the views
 * back, translating Rif labels through rifLabelMap.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.CbnaatTest;
import org.belneren.mobile99dots.utils.Util;

public class AddTrunatMTBRIF extends AbstractAddTestFragment {

    /**
     * Two-way lookup between stored Rif values and the longer radio labels: Resistant maps to
     * Resistance / Rif Resistance Detected and back, Sensitive works the same way, and
     * Indeterminate maps to itself, so a single get call translates in either direction. It is
     * static and filled once when the class loads, so all instances share it.
     */
    static Map<String, String> rifLabelMap = new HashMap<>();

    static {
        rifLabelMap.put("Resistant", "Resistance / Rif Resistance Detected");
        rifLabelMap.put("Resistance / Rif Resistance Detected", "Resistant");
        rifLabelMap.put("Sensitive", "Sensitive / Rif Resistance Not Detected");
        rifLabelMap.put("Sensitive / Rif Resistance Not Detected", "Sensitive");
        rifLabelMap.put("Indeterminate", "Indeterminate");
    }

    /**
     * Views filled from the layout by the generated binding class; fields without a B suffix
     * belong to sample A, and those ending in B belong to sample B.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.radioGroupSampleSize)
    RadioGroup radioGroupSampleSize;
    @BindView(R.id.radioSampleSizeOne)
    RadioButton radioSampleSizeOne;
    @BindView(R.id.radioSampleSizeTwo)
    RadioButton radioSampleSizeTwo;
    @BindView(R.id.errorRadioSampleSize)
    View errorRadioSampleSize;
    @BindView(R.id.textLabSerial)
    EditText textLabSerial;
    @BindView(R.id.textLabSerialB)
    EditText textLabSerialB;
    @BindView(R.id.radioGroupTestSuccess)
    RadioGroup radioGroupTestSuccess;
    @BindView(R.id.radioSuccess)
    RadioButton radioSuccess;
    @BindView(R.id.radioError)
    RadioButton radioError;
    @BindView(R.id.radioInvalidResult)
    RadioButton radioInvalidResult;
    @BindView(R.id.errorTestSuccess)
    View errorTestSuccess;
    @BindView(R.id.textErrorCode)
    EditText textErrorCode;
    @BindView(R.id.textErrorCodeB)
    EditText textErrorCodeB;
    @BindView(R.id.textViewRearrangeTest)
    TextView textViewRearrangeTest;
    @BindView(R.id.textViewRearrangeTestB)
    TextView textViewRearrangeTestB;
    @BindView(R.id.viewSuccessfullTest)
    View viewSuccessfullTest;
    @BindView(R.id.viewSuccessfullTestB)
    View viewSuccessfullTestB;
    @BindView(R.id.viewTbDetected)
    View viewTbDetected;
    @BindView(R.id.viewTbDetectedB)
    View viewTbDetectedB;
    @BindView(R.id.radioGroupRif)
    RadioGroup radioGroupRif;
    @BindView(R.id.radioRifResistant)
    RadioButton radioRifResistant;
    @BindView(R.id.radioRifSensitive)
    RadioButton radioRifSensitive;
    @BindView(R.id.radioRifIndeterminate)
    RadioButton radioRifIndeterminate;
    @BindView(R.id.errorRif)
    View errorRif;
    @BindView(R.id.errorRifB)
    View errorRifB;
    @BindView(R.id.layoutSampleA)
    LinearLayout layoutSampleA;
    @BindView(R.id.layoutSampleB)
    LinearLayout layoutSampleB;
    @BindView(R.id.radioGroupTestSuccessB)
    RadioGroup radioGroupTestSuccessB;
    @BindView(R.id.radioSuccessB)
    RadioButton radioSuccessB;
    @BindView(R.id.radioErrorB)
    RadioButton radioErrorB;
    @BindView(R.id.radioInvalidResultB)
    RadioButton radioInvalidResultB;
    @BindView(R.id.errorTestSuccessB)
    View errorTestSuccessB;
    @BindView(R.id.radioGroupRifB)
    RadioGroup radioGroupRifB;
    @BindView(R.id.radioRifResistantB)
    RadioButton radioRifResistantB;
    @BindView(R.id.radioRifSensitiveB)
    RadioButton radioRifSensitiveB;
    @BindView(R.id.radioRifIndeterminateB)
    RadioButton radioRifIndeterminateB;
    /**
     * Holds the latest validity computed by updateValidation; as a BehaviorSubject it replays that
     * value to each new subscriber of validObservable. Nothing is emitted while no sample size is
     * checked.
     */
    private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.<Boolean>create();
    /**
     * Attached only from showBothSamples, so sample B's Rif changes revalidate only once two
     * samples are chosen; setting a listener replaces any earlier one, so repeated calls do not
     * stack.
     */
    private void setRifBListener() {
        radioGroupRifB.setOnCheckedChangeListener((radioGroup, i) -> onRifBChanged(radioGroup, i));
    }

    private void setTestSuccessListener() {
        radioGroupTestSuccess.setOnCheckedChangeListener((radioGroup, i) -> onTestSuccessChanged(radioGroup, i));
    }

    private void setTestSuccessBListener() {
        radioGroupTestSuccessB.setOnCheckedChangeListener((radioGroup, i) -> onTestSuccessBChanged(radioGroup, i));
    }

    /**
     * Switches the layout between one and two samples by the checked button's ID; any other ID,
     * including -1 from a cleared group, is ignored.
     */
    private void onSampleSizeChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.radioSampleSizeOne:
                showSampleA();
                break;
            case R.id.radioSampleSizeTwo:
                showBothSamples();
                break;
        }
    }

    /**
     * A Rif choice carries no other state, so both Rif handlers only rerun validation; clearCheck
     * in clearRifSelectionA and clearRifSelectionB also lands here.
     */
    private void onRifAChanged(RadioGroup radioGroup, int i) {
        updateValidation();
    }

    private void onRifBChanged(RadioGroup radioGroup, int i) {
        updateValidation();
    }

    /**
     * Resets sample A inputs that the new outcome makes irrelevant before refreshing visibility
     * and validation, so validation sees the cleared state. Example: switching from Success to
     * Error clears the Rif group, so a later return to Success needs a new Rif choice, while Error
     * keeps any typed error code.
     */
    private void onTestSuccessChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.radioSuccess:
                // Clear any error code and show the TB detected view
                textErrorCode.setText("");
                viewTbDetected.setVisibility(View.VISIBLE);
                break;

            case R.id.radioError:
                clearRifSelectionA();
                break;

            case R.id.radioInvalidResult:
                textErrorCode.setText(""); // Clear previous error input

                // Clear Rif selection for rearranged test
                clearRifSelectionA();
                break;
        }

        updateSectionAVisibility();

        updateValidation();
    }

    /**
     * Applies the same steps as onTestSuccessChanged to sample B's views; it runs only after
     * showBothSamples has attached its listener.
     */
    private void onTestSuccessBChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.radioSuccessB:
                // Clear any error code and show the TB detected view
                textErrorCodeB.setText("");
                viewTbDetectedB.setVisibility(View.VISIBLE);
                break;

            case R.id.radioErrorB:
                clearRifSelectionB();
                break;

            case R.id.radioInvalidResultB:
                textErrorCodeB.setText(""); // Clear previous error input

                // Clear Rif selection for rearranged test
                clearRifSelectionB();
                break;
        }

        updateSectionBVisibility();

        updateValidation();
    }

    private void clearRifSelectionA() {
        radioGroupRif.clearCheck();
    }

    private void clearRifSelectionB() {
        radioGroupRifB.clearCheck();
    }

    /**
     * Derives sample A section visibility from the outcome radios alone: the rearrange note shows
     * on Error or Invalid, the error code field only on Error, and the success section only on
     * Success; with nothing checked all three are hidden.
     */
    private void updateSectionAVisibility() {
        textViewRearrangeTest.setVisibility(radioError.isChecked() || radioInvalidResult.isChecked()
                ? View.VISIBLE : View.GONE);
        setViewVisibility(textErrorCode, radioError.isChecked() ? View.VISIBLE : View.GONE);
        viewSuccessfullTest.setVisibility(radioSuccess.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sample B counterpart of updateSectionAVisibility, also called from showBothSamples so that B
     * opens in a state matching its radios.
     */
    private void updateSectionBVisibility() {
        textViewRearrangeTestB.setVisibility(radioErrorB.isChecked() || radioInvalidResultB.isChecked()
                ? View.VISIBLE : View.GONE);
        setViewVisibility(textErrorCodeB, radioErrorB.isChecked() ? View.VISIBLE : View.GONE);
        viewSuccessfullTestB.setVisibility(radioSuccessB.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Recomputes form validity from the views and refreshes the error indicators. Sample A is
     * valid when a sample size and an outcome are checked, Error has a non-empty code, and Success
     * has a Rif choice. Example: one sample with Success and no Rif gives false and shows
     * errorRif; picking Resistant then gives true.
     */
    private void updateValidation() {
        boolean sampleAValid = radioGroupSampleSize.getCheckedRadioButtonId() != -1
                && radioGroupTestSuccess.getCheckedRadioButtonId() != -1
                && (!radioError.isChecked() || !(textErrorCode.getText().toString().isEmpty()))
                && radioGroupTestSuccess.getCheckedRadioButtonId() != -1
                && (!radioSuccess.isChecked()
                || radioGroupRif.getCheckedRadioButtonId() != -1);

        // Stays false unless two samples are checked; it is read only in that branch.
        boolean sampleBValid = false;

        // With one sample, sample A alone decides validity; with two samples the emission happens
        // further down, combining both flags.
        if (radioSampleSizeOne.isChecked()) {
            validitySubject.onNext(sampleAValid);
        }

        errorRadioSampleSize.setVisibility(radioGroupSampleSize.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorTestSuccess.setVisibility(radioGroupTestSuccess.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        // Sets or clears the message on the error code field; the message is due only when Error
        // is checked and the text is empty.
        showError(textErrorCode, radioError.isChecked() && (textErrorCode.getText().toString().isEmpty())
                ? "Specify Error Code" : null);

        // The Rif indicator changes only while Success is checked, and it shows when the Rif group
        // is empty.
        if (radioSuccess.isChecked()) {
            errorRif.setVisibility(radioSuccess.isChecked() && radioGroupRif.getCheckedRadioButtonId() == -1
                    ? View.VISIBLE : View.GONE);

        }

        // Everything from here to the end of the method, including sample B's outcome and
        // error-code indicators, runs only when two samples are checked. The B flag repeats sample
        // A's rule on B's views, and the emitted value needs both flags. Example: A Success with a
        // Rif choice and B Error without a code emits false.
        if (radioSampleSizeTwo.isChecked()) {
            sampleBValid = radioGroupSampleSize.getCheckedRadioButtonId() != -1
                    && radioGroupTestSuccessB.getCheckedRadioButtonId() != -1
                    && (!radioErrorB.isChecked() || !(textErrorCodeB.getText().toString().isEmpty()))
                    && radioGroupTestSuccessB.getCheckedRadioButtonId() != -1
                    && (!radioSuccessB.isChecked()
                    || radioGroupRifB.getCheckedRadioButtonId() != -1);

            validitySubject.onNext(sampleAValid && sampleBValid);

        errorTestSuccessB.setVisibility(radioGroupTestSuccessB.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        showError(textErrorCodeB, radioErrorB.isChecked() && (textErrorCodeB.getText().toString().isEmpty())
                ? "Specify Error Code" : null);

        if (radioSuccessB.isChecked()) {
            errorRifB.setVisibility(radioSuccessB.isChecked() && radioGroupRifB.getCheckedRadioButtonId() == -1
                    ? View.VISIBLE : View.GONE);
        }

    }

    }

    /**
     * Hides sample B without clearing its inputs; saveTestData drops B's fields when the saved
     * sample count is 1.
     */
    private void showSampleA() {
        layoutSampleA.setVisibility(View.VISIBLE);
        layoutSampleB.setVisibility(View.GONE);
        updateValidation();
    }

    /**
     * The listener is attached before one sample is checked, so a change made by that check
     * reaches onSampleSizeChanged and showSampleA, giving the form its one-sample default.
     */
    private void setupSampleSizeListener() {
        radioGroupSampleSize.setOnCheckedChangeListener((radioGroup, i) -> onSampleSizeChanged(radioGroup, i));
        radioSampleSizeOne.setChecked(true);
        radioSampleSizeOne.setSelected(true);
    }

    /**
     * B's listeners are attached here rather than in onViewCreated, so B's radios drive handlers
     * only after two samples are chosen; updateSectionBVisibility then aligns B's sections with
     * whatever is already checked.
     */
    private void showBothSamples() {
        layoutSampleA.setVisibility(View.VISIBLE);
        layoutSampleB.setVisibility(View.VISIBLE);
        setTestSuccessBListener();
        setRifBListener();
        updateSectionBVisibility();
        updateValidation();
    }

    private void setupRifListener() {
        radioGroupRif.setOnCheckedChangeListener((radioGroup, i) -> onRifAChanged(radioGroup, i));
    }

    /**
     * Layout used for this form; its IDs must match those the binding class looks up.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_trunat_mtbrif;
    }

    /**
     * The setup order matters. The sample-size listener and its default come first, followed by
     * sample A's listeners and section visibility. Text watchers come next so that edits to error
     * codes and lab serials rerun updateValidation. A final validation then gives validitySubject
     * a value from the start.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupSampleSizeListener();

        scrollOnInteraction(scrollView, textLabSerial, textErrorCode, textErrorCodeB, textLabSerialB);

        setTestSuccessListener();
        setupRifListener();
        updateSectionAVisibility();


        Util.addTextWatchers(this::updateValidation,
                textErrorCode, textLabSerial,
                textErrorCodeB, textLabSerialB);
        // Initial validation
        updateValidation();
    }

    /**
     * Returns the subject itself, so subscribers get the latest validity and each later change.
     */
    @Override
    public Observable<Boolean> validObservable() {
        return validitySubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Restores a saved result into the form and returns quietly when the result or its JSON is
     * null. Radios are checked before the values they would wipe: checking an outcome fires
     * onTestSuccessChanged, which clears the error code and, for Error or Invalid, the Rif group.
     * For that reason the error code and Rif are set afterwards.
     */
    @Override
    protected void loadTestData(AddEditTestResult editTestResult) {
        if (editTestResult == null) return;
        if (editTestResult.getTestData() == null) return;

        CbnaatTest cbnaatTest = new Gson().fromJson(editTestResult.getTestData(), CbnaatTest.class);

        // A null count is treated as one sample; the null check comes first because comparing the
        // Integer with 1 unboxes it.
        if (cbnaatTest.getNoOfSamples() == null || cbnaatTest.getNoOfSamples() == 1) {
            radioSampleSizeOne.setChecked(true);
            radioSampleSizeOne.setSelected(true);
            radioSampleSizeOne.jumpDrawablesToCurrentState();
        }

        textLabSerial.setText(cbnaatTest.getLabSerialNumber());

        {
            RadioButton radioButton = Util.findRadioButtonByText(radioGroupTestSuccess, cbnaatTest.getTestSuccess());
            if (radioButton != null) {
                radioButton.setChecked(true);
                radioButton.setSelected(true);
            }
        }
        textErrorCode.setText(cbnaatTest.getErrorCode());
        // Rif is restored only for a successful outcome. The stored value is mapped to its radio
        // label (for example, Sensitive becomes Sensitive / Rif Resistance Not Detected), and a
        // button whose text matches is checked; with no match the group stays empty.
        if (radioSuccess.isChecked()) {
            // Rif resistance is looked up through the label map
            RadioButton radioButton = Util.findRadioButtonByText(radioGroupRif, rifLabelMap.get(cbnaatTest.getRifResistance()));
            if (radioButton != null) {
                radioButton.setChecked(true);
                radioButton.setSelected(true);
                radioButton.jumpDrawablesToCurrentState();
            }
        }
        // Checking two samples runs showBothSamples through the listener, which attaches B's
        // listeners before B's radios are set below, so B's outcome handler fires and B is
        // restored in the same order as A.
        if (cbnaatTest.getNoOfSamples() != null && cbnaatTest.getNoOfSamples() == 2) {
            radioSampleSizeTwo.setChecked(true);
            radioSampleSizeTwo.setSelected(true);
            radioSampleSizeOne.jumpDrawablesToCurrentState();
            textLabSerialB.setText(cbnaatTest.getLabSerialNumberB());

            {
                RadioButton radioButton = Util.findRadioButtonByText(radioGroupTestSuccessB, cbnaatTest.getTestSuccessB());
                if (radioButton != null) {
                    radioButton.setChecked(true);
                    radioButton.setSelected(true);
                    radioButton.jumpDrawablesToCurrentState();
                }
            }

            textErrorCodeB.setText(cbnaatTest.getErrorCodeB());

            if (radioSuccessB.isChecked()) {
                // Rif resistance is looked up through the label map
                RadioButton radioButton = Util.findRadioButtonByText(radioGroupRifB, rifLabelMap.get(cbnaatTest.getRifResistanceB()));
                if (radioButton != null) {
                    radioButton.setChecked(true);
                    radioButton.setSelected(true);
                    radioButton.jumpDrawablesToCurrentState();
                }
            }
        }

        // Recomputes validity once, after all the changes made above.
        updateValidation();
    }

    /**
     * Builds a fresh CbnaatTest from the views and stores its JSON in the result; does nothing for
     * a null result.
     */
    @Override
    public void saveTestData(AddEditTestResult editTestResult) {
        if (editTestResult == null) return;

        CbnaatTest cbnaatTest = new CbnaatTest();

        cbnaatTest.setLabSerialNumber(textLabSerial.getText().toString());
        cbnaatTest.setTestSuccess(Util.getCheckedRadioText(radioGroupTestSuccess));
        cbnaatTest.setErrorCode(textErrorCode.getText().toString());

        // Maps the checked radio label back to the short stored value; for example, Resistance /
        // Rif Resistance Detected becomes Resistant, and a label missing from the map yields null.
        cbnaatTest.setRifResistance(rifLabelMap.get(Util.getCheckedRadioText(radioGroupRif)));

        // The count comes from the checked button's text, so that text must parse as an integer,
        // such as 2; non-numeric text makes Integer.valueOf throw NumberFormatException. With no
        // size checked, the count stays unset.
        if (radioGroupSampleSize.getCheckedRadioButtonId() != -1) {
            cbnaatTest.setNoOfSamples(Integer.valueOf(Util.getCheckedRadioText(radioGroupSampleSize)));
        }

        //Sample B
        cbnaatTest.setLabSerialNumberB(textLabSerialB.getText().toString());
        cbnaatTest.setTestSuccessB(Util.getCheckedRadioText(radioGroupTestSuccessB));
        cbnaatTest.setErrorCodeB(textErrorCodeB.getText().toString());

        cbnaatTest.setRifResistanceB(rifLabelMap.get(Util.getCheckedRadioText(radioGroupRifB)));

        // The result counts as valid when sample A succeeded, or sample B did in a two-sample test.
        editTestResult.setValid(radioSuccess.isChecked() ||
                (radioSampleSizeTwo.isChecked() && radioSuccessB.isChecked()));

        // With one sample, B's fields are nulled after being read, so hidden B inputs are not
        // saved; with two samples or no count they are kept. Example: one sample with leftover
        // text in textLabSerialB saves a null B serial.
        if (cbnaatTest.getNoOfSamples() != null && cbnaatTest.getNoOfSamples() == 1) {
            cbnaatTest.setLabSerialNumberB(null);
            cbnaatTest.setTestSuccessB(null);
            cbnaatTest.setErrorCodeB(null);
            cbnaatTest.setMTuberculosisResultB(null);
            cbnaatTest.setRifResistanceB(null);
        }
        editTestResult.setTestData(cbnaatTest.toJSONString());
    }

}
