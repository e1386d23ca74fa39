/*
 * Form for a CBNAAT test result. It records sample A or B, the lab serial number, and whether the
 * test succeeded, errored or was invalid. An error also needs an error code; a success needs a TB
 * result, and a detected TB needs a Rif result too. Each radio change clears answers that no
 * longer apply, updates which sections are shown and recomputes validity, which is pushed to a
 * BehaviorSubject exposed as validObservable. The form is stored as CbnaatTest JSON in the host's
 * shared result and read back by matching radio button text.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.CbnaatTest;
import org.belneren.mobile99dots.utils.Util;

public class AddCbnaatResultFragment extends AbstractAddTestFragment {
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.radioGroupSample)
  RadioGroup radioGroupSample;
  @BindView(R.id.radioSampleA)
  RadioButton radioSampleA;
  @BindView(R.id.radioSampleB)
  RadioButton radioSampleB;
  @BindView(R.id.errorRadioSample)
  View errorRadioSample;
  @BindView(R.id.textLabSerial)
  EditText textLabSerial;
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
  @BindView(R.id.textViewRearrangeTest)
  TextView textViewRearrangeTest;
  @BindView(R.id.viewSuccessfullTest)
  View viewSuccessfullTest;
  @BindView(R.id.radioGroupTbResult)
  RadioGroup radioGroupTbResult;
  @BindView(R.id.radioDetected)
  RadioButton radioDetected;
  @BindView(R.id.radioNotDetected)
  RadioButton radioNotDetected;
  @BindView(R.id.errorTbStatus)
  View errorTbStatus;
  @BindView(R.id.viewTbDetected)
  View viewTbDetected;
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

  /**
   * A BehaviorSubject replays the latest validity to each new subscriber. It holds no value until
   * the first updateValidity in onViewCreated.
   */
  private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();

  public static AddCbnaatResultFragment newInstance() {
    return new AddCbnaatResultFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_cbnaat_result;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Only the two text fields get scroll-on-interaction.
    scrollOnInteraction(scrollView, textLabSerial, textErrorCode);
    setupTestSuccessListener();
    setupTbResultListener();
    setupRifListener();
    // Sets the initial visibility from the current checks. With nothing checked, the retry text,
    // the error code field, the success section and the TB-detected section are all hidden.
    updateResultViews();
    updateTbDetectedView();
    // Every edit in either text field revalidates the form.
    Util.addTextWatchers(this::revalidate, textErrorCode, textLabSerial);
    // Seeds the validity subject, so subscribers see false on an empty form.
    updateValidity();
  }

  @Override
  public Observable<Boolean> validObservable() {
    return validitySubject;
  }

  private void revalidate() throws Throwable {
    updateValidity();
  }

  private void setupTestSuccessListener() {
    radioGroupTestSuccess.setOnCheckedChangeListener(this::onTestSuccessChanged);
  }

  private void setupTbResultListener() {
    radioGroupTbResult.setOnCheckedChangeListener(this::onTbResultChanged);
  }

  private void setupRifListener() {
    radioGroupRif.setOnCheckedChangeListener(this::onRifChanged);
  }

  private void onTestSuccessChanged(final RadioGroup radioGroup, final int id) {
    switch (id) {
      // An error keeps any typed error code, because the error code field is shown only for this
      // choice, but it drops the TB and Rif answers.
      case R.id.radioError:
        clearDependentResults();
        break;
      case R.id.radioInvalidResult:
        // An invalid result needs no error code, so the code is cleared as well as the dependent
        // answers.
        textErrorCode.setText("");
        clearDependentResults();
        break;
      case R.id.radioSuccess:
        // A success clears the error code but keeps earlier TB and Rif choices, then shows the Rif
        // section if TB was already detected.
        textErrorCode.setText("");
        updateTbDetectedView();
        break;
    }
    updateResultViews();
    updateValidity();
  }

  private void onTbResultChanged(final RadioGroup radioGroup, final int id) {
    // Not detected makes Rif irrelevant, so its choice is dropped; clearCheck also fires
    // onRifChanged, which revalidates.
    if (id == R.id.radioNotDetected) {
      radioGroupRif.clearCheck();
    }
    updateTbDetectedView();
    updateValidity();
  }

  private void onRifChanged(final RadioGroup radioGroup, final int id) {
    updateValidity();
  }

  private void clearDependentResults() {
    // Clearing fires onTbResultChanged with -1, which hides the Rif section and revalidates before
    // the caller's own updates run.
    radioGroupTbResult.clearCheck();
    radioGroupRif.clearCheck();
  }

  private void updateTbDetectedView() {
    viewTbDetected.setVisibility(radioDetected.isChecked() ? View.VISIBLE : View.GONE);
  }

  private void updateResultViews() {
    textViewRearrangeTest.setVisibility(radioError.isChecked() || radioInvalidResult.isChecked() ? View.VISIBLE : View.GONE);
    setViewVisibility(textErrorCode, radioError.isChecked() ? View.VISIBLE : View.GONE);
    viewSuccessfullTest.setVisibility(radioSuccess.isChecked() ? View.VISIBLE : View.GONE);
  }

  private void updateValidity() {
    // Valid when a sample is chosen, the serial is non-empty and an outcome is chosen. An error
    // also needs an error code. A success also needs a TB result, and a detected TB also needs a
    // Rif result. An invalid result needs nothing more. The inner && binds tighter than ||, so the
    // Rif check applies only under success. Example: success and detected with no Rif gives false.
    validitySubject.onNext(
        radioGroupSample.getCheckedRadioButtonId() > -1
            && !textLabSerial.getText().toString().isEmpty()
            && radioGroupTestSuccess.getCheckedRadioButtonId() > -1
            && (!radioError.isChecked() || !textErrorCode.getText().toString().isEmpty())
            && (!radioSuccess.isChecked() || radioGroupTbResult.getCheckedRadioButtonId() > -1
            && (!radioDetected.isChecked() || radioGroupRif.getCheckedRadioButtonId() > -1)));
    errorRadioSample.setVisibility(radioGroupSample.getCheckedRadioButtonId() > -1 ? View.GONE : View.VISIBLE);
    showError(textLabSerial, textLabSerial.getText().toString().isEmpty() ? "Please enter Sample Serial No" : null);
    errorTestSuccess.setVisibility(radioGroupTestSuccess.getCheckedRadioButtonId() > -1 ? View.GONE : View.VISIBLE);
    showError(textErrorCode, radioError.isChecked() && textErrorCode.getText().toString().isEmpty() ? "Specify Error Code" : null);
    // The TB and Rif error markers are updated only while success is checked; otherwise they keep
    // their last visibility.
    if (radioSuccess.isChecked()) {
      errorTbStatus.setVisibility(radioGroupTbResult.getCheckedRadioButtonId() > -1 ? View.GONE : View.VISIBLE);
      errorRif.setVisibility(radioDetected.isChecked() && radioGroupRif.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void loadTestData(final AddEditTestResult result) {
    if (result == null) {
      return;
    }
    // With no stored data the form is left exactly as it was.
    if (result.getTestData() == null) {
      return;
    }
    // Clearing first stops stale choices from surviving. Each clearCheck fires that group's
    // listener with -1, which refreshes visibility and validity along the way.
    Stream.of(new RadioGroup[]{radioGroupRif, radioGroupSample, radioGroupTbResult, radioGroupTestSuccess})
        .forEach(this::clearGroup);
    CbnaatTest test = new Gson().fromJson(result.getTestData(), CbnaatTest.class);
    // The sample is stored as a single char and matched against the first character of each
    // button's label; if neither matches, no sample is checked.
    if (radioSampleA.getText().charAt(0) == test.getSample()) {
      radioSampleA.setChecked(true);
      radioSampleA.setSelected(true);
    } else if (radioSampleB.getText().charAt(0) == test.getSample()) {
      radioSampleB.setChecked(true);
      radioSampleB.setSelected(true);
    }
    textLabSerial.setText(test.getLabSerialNumber());
    // Checking this button fires onTestSuccessChanged, which for success or invalid clears the
    // error code.
    RadioButton testSuccessButton = Util.findRadioButtonByText(radioGroupTestSuccess, test.getTestSuccess());
    if (testSuccessButton != null) {
      testSuccessButton.setChecked(true);
      testSuccessButton.setSelected(true);
    }
    // This runs after the outcome is checked, so the stored error code overwrites the one the
    // listener just cleared.
    textErrorCode.setText(test.getErrorCode());
    // TB and Rif answers are restored only for a successful test, in line with the form dropping
    // them for the other outcomes.
    if (radioSuccess.isChecked()) {
      RadioButton mTuberculosisButton = Util.findRadioButtonByText(radioGroupTbResult, test.getMTuberculosisResult());
      if (mTuberculosisButton != null) {
        mTuberculosisButton.setChecked(true);
        mTuberculosisButton.setSelected(true);
      }
      RadioButton rifResistanceButton = Util.findRadioButtonByText(radioGroupRif, test.getRifResistance());
      if (rifResistanceButton != null) {
        rifResistanceButton.setChecked(true);
        rifResistanceButton.setSelected(true);
      }
    }
    updateValidity();
  }

  private void clearGroup(final RadioGroup radioGroup) {
    radioGroup.clearCheck();
  }

  @Override
  public void saveTestData(final AddEditTestResult result) {
    if (result == null) {
      return;
    }

    // When no sample is checked this is null, and the sample is left at the value a new CbnaatTest
    // starts with.
    String sample = Util.getCheckedRadioText(radioGroupSample);
    CbnaatTest test = new CbnaatTest();
    if (sample != null) {
      test.setSample(sample.charAt(0));
    }
    test.setLabSerialNumber(textLabSerial.getText().toString());
    test.setTestSuccess(Util.getCheckedRadioText(radioGroupTestSuccess));
    test.setErrorCode(textErrorCode.getText().toString());
    test.setMTuberculosisResult(Util.getCheckedRadioText(radioGroupTbResult));
    test.setRifResistance(Util.getCheckedRadioText(radioGroupRif));
    // The result's valid flag means the test succeeded, not that the form passed validation; an
    // error or invalid outcome saves false.
    result.setValid(radioSuccess.isChecked());
    result.setTestData(test.toJSONString());
  }
}
