/*
 * A fragment form for recording a test result with one or two samples, each with its own lab
 * serial, outcome (success, error or invalid), error code and result radio group. Listeners on the
 * radio groups and text fields switch which sub-views are shown and rerun `updateValidity`, which
 * pushes the form's completeness into a `BehaviorSubject` exposed by `validObservable`.
 * `loadTestData` parses stored JSON into a `CbnaatTest` and checks the matching controls in an
 * order that lets the listeners run first. `saveTestData` reads the controls back and writes them
 * as JSON. Sample B's listeners are registered only once two samples are chosen.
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

public class AddTrunatMTB extends AbstractAddTestFragment {

  @BindView(R.id.scroll_view)
  ScrollView scrollView;
  @BindView(R.id.layout_sample_a)
  LinearLayout layoutSampleA;
  @BindView(R.id.text_lab_serial)
  EditText textLabSerial;
  @BindView(R.id.radio_group_test_success)
  RadioGroup radioGroupTestSuccess;
  @BindView(R.id.radio_success)
  RadioButton radioSuccess;
  @BindView(R.id.text_error_code)
  EditText textErrorCode;
  @BindView(R.id.radio_group_tb_result)
  RadioGroup radioGroupTbResult;
  @BindView(R.id.radio_detected)
  RadioButton radioDetected;
  @BindView(R.id.radio_not_detected)
  RadioButton radioNotDetected;
  @BindView(R.id.radio_invalidResult)
  RadioButton radioInvalidResult;
  @BindView(R.id.view_successfullTest)
  View viewSuccessfullTest;
  @BindView(R.id.radio_error)
  RadioButton radioError;
  @BindView(R.id.textViewRearrangeTest)
  TextView textViewRearrangeTest;
  @BindView(R.id.radio_group_sample_size)
  RadioGroup radioGroupSampleSize;
  @BindView(R.id.radio_sample_size_one)
  RadioButton radioSampleSizeOne;
  @BindView(R.id.radio_sample_size_two)
  RadioButton radioSampleSizeTwo;
  @BindView(R.id.layout_sample_b)
  LinearLayout layoutSampleB;
  @BindView(R.id.text_lab_serial_b)
  EditText textLabSerialB;
  @BindView(R.id.radio_group_test_success_b)
  RadioGroup radioGroupTestSuccessB;
  @BindView(R.id.radio_success_b)
  RadioButton radioSuccessB;
  @BindView(R.id.text_error_code_b)
  EditText textErrorCodeB;
  @BindView(R.id.radio_group_tb_result_b)
  RadioGroup radioGroupTbResultB;
  @BindView(R.id.radio_detected_b)
  RadioButton radioDetectedB;
  @BindView(R.id.radio_not_detected_b)
  RadioButton radioNotDetectedB;
  @BindView(R.id.radio_invalidResult_b)
  RadioButton radioInvalidResultB;
  @BindView(R.id.view_successfullTest_b)
  View viewSuccessfullTestB;
  @BindView(R.id.textViewRearrangeTest_b)
  TextView textViewRearrangeTestB;
  @BindView(R.id.radio_error_b)
  RadioButton radioErrorB;
  @BindView(R.id.error_test_success)
  View errorTestSuccess;
  @BindView(R.id.error_tb_status)
  View errorTbStatus;
  @BindView(R.id.error_numbers_patient)
  View errorRadioSampleSize;
  @BindView(R.id.error_test_success_b)
  View errorTestSuccessB;
  @BindView(R.id.error_tb_status_b)
  View errorTbStatusB;
  // Maps short resistance labels to their long display forms and back
  static Map<String, String> resultLabels;


  static {
    // Each direction is its own entry, so looking up either form returns the other; for example
    // "Sensitive" gives the long label and the long label gives "Sensitive", while "Indeterminate"
    // maps to itself.
    resultLabels = new HashMap<>();
    resultLabels.put("Resistant", "Resistance / Rif Resistance Detected");
    resultLabels.put("Resistance / Rif Resistance Detected", "Resistant");
    resultLabels.put("Sensitive", "Sensitive / Rif Resistance Not Detected");
    resultLabels.put("Sensitive / Rif Resistance Not Detected", "Sensitive");
    resultLabels.put("Indeterminate", "Indeterminate");
  }

  /**
   * Holds the latest validity value, so a subscriber gets the current state at once, not just
   * later changes.
   */
  private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_trunat_mtb;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The sample-size listener is bound first so that checking the one-sample radio inside it
    // already runs `showSampleA` and hides sample B.
    bindSampleSizeListener();
    scrollOnInteraction(scrollView, textLabSerial, textErrorCode, textErrorCodeB, textLabSerialB);
    bindTestSuccessListener();
    bindTbResultListener();
    updateSampleAViews();

    // Any edit to the four text fields reruns the validity check, so the error-code hint and the
    // published value follow typing.
    Util.addTextWatchers(() -> updateValidity(),
      textErrorCode, textLabSerial,
      textErrorCodeB, textLabSerialB);

    // Publishes the starting state, which by now includes the one-sample default.
    updateValidity();
  }

  private void bindSampleSizeListener() {
    radioGroupSampleSize.setOnCheckedChangeListener(
      (group, checkedId) -> onSampleSizeChanged(group, checkedId)
    );
    // The listener is set before this call, so checking the radio fires `onSampleSizeChanged`
    // rather than changing state silently.
    radioSampleSizeOne.setChecked(true);
    radioSampleSizeOne.setSelected(true);
  }

  private void onSampleSizeChanged(RadioGroup group, int checkedId) {
    // Any other id, such as the -1 a cleared group reports, matches neither case and changes
    // nothing.
    switch (checkedId) {
      case R.id.radio_sample_size_one:
        showSampleA();
        break;
      case R.id.radio_sample_size_two:
        showSampleBoth();
        break;
    }
  }

  private void showSampleA() {
    layoutSampleA.setVisibility(View.VISIBLE);
    layoutSampleB.setVisibility(View.GONE);
    updateValidity();
  }

  private void showSampleBoth() {
    layoutSampleA.setVisibility(View.VISIBLE);
    layoutSampleB.setVisibility(View.VISIBLE);
    // Sample B's listeners are attached here rather than in `onViewCreated`; setting a listener
    // replaces the previous one, so showing both samples again does not stack duplicates.
    bindTestSuccessBListener();
    bindTbResultBListener();
    updateSampleBViews();
    updateValidity();
  }

  private void bindTestSuccessListener() {
    radioGroupTestSuccess.setOnCheckedChangeListener(
      (group, checkedId) -> onTestSuccessChanged(group, checkedId)
    );
  }

  private void onTestSuccessChanged(RadioGroup group, int checkedId) {
    // Error keeps any typed error code but clears the result; invalid clears both; success clears
    // only the error code. Each path leaves just the fields the chosen outcome uses.
    switch (checkedId) {
      case R.id.radio_error:
        clearTbResult();
        break;
      case R.id.radio_invalidResult:
        textErrorCode.setText("");
        clearTbResult();
        break;
      case R.id.radio_success:
        textErrorCode.setText("");
        break;
    }
    // Visibility is refreshed after the clearing so the hidden fields are already empty when they
    // disappear.
    updateSampleAViews();
    updateValidity();
  }

  private void bindTbResultListener() {
    radioGroupTbResult.setOnCheckedChangeListener(
      (group, checkedId) -> onTbResultChanged(group, checkedId)
    );
  }

  private void onTbResultChanged(RadioGroup group, int checkedId) {
    updateValidity();
  }

  private void bindTestSuccessBListener() {
    radioGroupTestSuccessB.setOnCheckedChangeListener(
      (group, checkedId) -> onTestSuccessBChanged(group, checkedId)
    );
  }

  private void onTestSuccessBChanged(RadioGroup group, int checkedId) {
    // Same rules as sample A, applied to sample B's controls.
    switch (checkedId) {
      case R.id.radio_error_b:
        clearTbResultB();
        break;
      case R.id.radio_invalidResult_b:
        textErrorCodeB.setText("");
        clearTbResultB();
        break;
      case R.id.radio_success_b:
        textErrorCodeB.setText("");
        break;
    }
    updateSampleBViews();
    updateValidity();
  }

  private void bindTbResultBListener() {
    radioGroupTbResultB.setOnCheckedChangeListener(
      (group, checkedId) -> onTbResultBChanged(group, checkedId)
    );
  }

  private void onTbResultBChanged(RadioGroup group, int checkedId) {
    updateValidity();
  }

  private void clearTbResult() {
    radioGroupTbResult.clearCheck();
  }

  private void clearTbResultB() {
    radioGroupTbResultB.clearCheck();
  }

  private void updateSampleAViews() {
    // The rearrange hint shows for error or invalid, the error-code field only for error, and the
    // result block only for success; with no outcome checked all three are hidden.
    textViewRearrangeTest.setVisibility(radioError.isChecked() ||
      radioInvalidResult.isChecked() ? View.VISIBLE : View.GONE);

    setViewVisibility(textErrorCode, radioError.isChecked() ? View.VISIBLE : View.GONE);
    viewSuccessfullTest.setVisibility(radioSuccess.isChecked() ? View.VISIBLE : View.GONE);
  }

  private void updateSampleBViews() {
    textViewRearrangeTestB.setVisibility(radioErrorB.isChecked() ||
      radioInvalidResultB.isChecked() ? View.VISIBLE : View.GONE);

    setViewVisibility(textErrorCodeB, radioErrorB.isChecked() ? View.VISIBLE : View.GONE);
    viewSuccessfullTestB.setVisibility(radioSuccessB.isChecked() ? View.VISIBLE : View.GONE);
  }

  // Publishes whether the form is complete and shows the matching error hints
  private void updateValidity() {
    // Sample A is complete when a sample size and an outcome are chosen, an error outcome has a
    // non-empty code, and a success outcome has a result chosen; an invalid outcome needs nothing
    // more. For example, error with an empty code gives false.
    boolean validA = radioGroupSampleSize.getCheckedRadioButtonId() != View.NO_ID &&
      radioGroupTestSuccess.getCheckedRadioButtonId() != View.NO_ID &&
      (!radioError.isChecked() || !textErrorCode.getText().toString().isEmpty()) &&
      (!radioSuccess.isChecked() || radioGroupTbResult.getCheckedRadioButtonId() != View.NO_ID);

    // With one sample only A decides validity; if neither size is checked, nothing is published.
    if (radioSampleSizeOne.isChecked()) {
      validitySubject.onNext(validA);
    }

    errorRadioSampleSize.setVisibility(
      radioGroupSampleSize.getCheckedRadioButtonId() == View.NO_ID ? View.VISIBLE : View.GONE
    );
    errorTestSuccess.setVisibility(
      radioGroupTestSuccess.getCheckedRadioButtonId() == View.NO_ID ? View.VISIBLE : View.GONE
    );
    showError(textErrorCode, radioError.isChecked() &&
      textErrorCode.getText().toString().isEmpty() ? "Specify Error Code" : null
    );

    // The result hint is only updated while success is checked; otherwise its visibility is left
    // as it was.
    if (radioSuccess.isChecked()) {
      errorTbStatus.setVisibility(
        radioGroupTbResult.getCheckedRadioButtonId() == View.NO_ID ? View.VISIBLE : View.GONE);
    }

    if (radioSampleSizeTwo.isChecked()) {
      // Sample B uses the same rule as A, and the published value needs both, so a complete A with
      // no B outcome still gives false.
      boolean validB = radioGroupSampleSize.getCheckedRadioButtonId() != View.NO_ID &&
        radioGroupTestSuccessB.getCheckedRadioButtonId() != View.NO_ID &&
        (!radioErrorB.isChecked() || !textErrorCodeB.getText().toString().isEmpty()) &&
        (!radioSuccessB.isChecked() || radioGroupTbResultB.getCheckedRadioButtonId() != View.NO_ID);
      validitySubject.onNext(validA && validB);

      errorTestSuccessB.setVisibility(
        radioGroupTestSuccessB.getCheckedRadioButtonId() == View.NO_ID ? View.VISIBLE : View.GONE
      );
      showError(textErrorCodeB, radioErrorB.isChecked() &&
        textErrorCodeB.getText().toString().isEmpty() ? "Specify Error Code" : null
      );

      if (radioSuccessB.isChecked()) {
        errorTbStatusB.setVisibility(
          radioGroupTbResultB.getCheckedRadioButtonId() == View.NO_ID ? View.VISIBLE : View.GONE);
      }
    }
  }

  @Override
  public Observable<Boolean> validObservable() {
    // Callers get the subject typed as an `Observable`, so they can subscribe but not push values.
    return validitySubject;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void loadTestData(AddEditTestResult testResult) {
    // With no result or no stored data, the form keeps the defaults set in `onViewCreated`.
    if (testResult == null) {
      return;
    }

    if (testResult.getTestData() == null) {
      return;
    }

    CbnaatTest ct = new Gson().fromJson(testResult.getTestData(), CbnaatTest.class);

    // A missing sample count is treated as one sample; the null check comes first so the `Integer`
    // comparison never unboxes null.
    if (ct.getNoOfSamples() == null || ct.getNoOfSamples() == 1) {
      radioSampleSizeOne.setChecked(true);
      radioSampleSizeOne.setSelected(true);
      radioSampleSizeOne.jumpDrawablesToCurrentState();
    }

    textLabSerial.setText(ct.getLabSerialNumber());

    // The stored outcome is matched against the radio labels. Checking it fires
    // `onTestSuccessChanged`, which may clear the error code and result, so those are restored
    // only afterwards.
    RadioButton rb = Util.findRadioButtonByText(radioGroupTestSuccess, ct.getTestSuccess());
    if (rb != null) {
      rb.setChecked(true);
      rb.setSelected(true);
    }

    // Set after the outcome radio so the success listener's clearing of the error code cannot wipe
    // the loaded value.
    textErrorCode.setText(ct.getErrorCode());
    // The result is restored only for a successful test, since the other outcomes clear it and
    // hide the result block.
    if (radioSuccess.isChecked()) {
      rb = Util.findRadioButtonByText(radioGroupTbResult, ct.getMTuberculosisResult());
      if (rb != null) {
        rb.setChecked(true);
        rb.setSelected(true);
        rb.jumpDrawablesToCurrentState();
      }
    }

    if (ct.getNoOfSamples() != null && ct.getNoOfSamples() == 2) {
      // Checking this radio runs `showSampleBoth`, which binds sample B's listeners before B's
      // outcome is checked below, so B's views update as for A.
      radioSampleSizeTwo.setChecked(true);
      radioSampleSizeTwo.setSelected(true);
      radioSampleSizeTwo.jumpDrawablesToCurrentState();

      textLabSerialB.setText(ct.getLabSerialNumberB());

      rb = Util.findRadioButtonByText(radioGroupTestSuccessB, ct.getTestSuccessB());
      if (rb != null) {
        rb.setChecked(true);
        rb.setSelected(true);
        rb.jumpDrawablesToCurrentState();
      }

      textErrorCodeB.setText(ct.getErrorCodeB());
      if (radioSuccessB.isChecked()) {
        rb = Util.findRadioButtonByText(radioGroupTbResultB, ct.getMTuberculosisResultB());
        if (rb != null) {
          rb.setChecked(true);
          rb.setSelected(true);
          rb.jumpDrawablesToCurrentState();
        }
      }
    }

    // Recomputes and publishes validity for the loaded values, since text set in code may not
    // cover every radio path.
    updateValidity();
  }

  @Override
  public void saveTestData(AddEditTestResult testResult) {
    if (testResult == null) {
      return;
    }
    // A new object is built from the controls, so fields that are not set here are not carried
    // over from the loaded data.
    CbnaatTest ct = new CbnaatTest();

    ct.setLabSerialNumber(textLabSerial.getText().toString());
    ct.setTestSuccess(Util.getCheckedRadioText(radioGroupTestSuccess));
    ct.setErrorCode(textErrorCode.getText().toString());
    ct.setMTuberculosisResult(Util.getCheckedRadioText(radioGroupTbResult));

    if (radioGroupSampleSize.getCheckedRadioButtonId() != View.NO_ID) {
      // The sample count is parsed from the checked radio's label, so the labels must be plain
      // integers such as "2"; other text would make `Integer.valueOf` throw
      // `NumberFormatException`.
      ct.setNoOfSamples(Integer.valueOf(Util.getCheckedRadioText(radioGroupSampleSize)));
    }

    // B's fields are read even while hidden and are dropped below for a one-sample test.
    ct.setLabSerialNumberB(textLabSerialB.getText().toString());
    ct.setTestSuccessB(Util.getCheckedRadioText(radioGroupTestSuccessB));
    ct.setErrorCodeB(textErrorCodeB.getText().toString());
    ct.setMTuberculosisResultB(Util.getCheckedRadioText(radioGroupTbResultB));

    // The result counts as valid when sample A succeeded, or sample B did in a two-sample test.
    // This is read before the B fields are dropped for a one-sample test.
    testResult.setValid(radioSuccess.isChecked() ||
      (radioSampleSizeTwo.isChecked() && radioSuccessB.isChecked()));

    // For one sample, all of B's fields are nulled so that input left in the hidden B section is
    // not stored.
    if (ct.getNoOfSamples() != null && ct.getNoOfSamples() == 1) {
      ct.setLabSerialNumberB(null);
      ct.setTestSuccessB(null);
      ct.setErrorCodeB(null);
      ct.setMTuberculosisResultB(null);
      ct.setRifResistanceB(null);
    }
    // The JSON written here is what `loadTestData` parses back into a `CbnaatTest`.
    testResult.setTestData(ct.toJSONString());
  }
}
