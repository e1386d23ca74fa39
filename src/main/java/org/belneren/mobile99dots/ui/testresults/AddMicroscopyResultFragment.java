/*
 * Lets the user enter a microscopy result for one or two samples, A and B. Each sample has a lab
 * serial number, a result picked by radio button, and a bacilli count that is shown only for the
 * Scanty result. Radio group listeners clear fields that no longer apply, toggle the dependent
 * views and call validateForm, which text watchers also call on every edit. validateForm pushes
 * the form's validity into validSubject, which validObservable exposes, and shows or hides the
 * error hints. loadTestData fills the form from the JSON held by an AddEditTestResult, and
 * saveTestData writes the form back as JSON through MicroscopyTest.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.MicroscopyTest;
import org.belneren.mobile99dots.utils.Util;

public class AddMicroscopyResultFragment extends AbstractAddTestFragment {
  /**
   * A BehaviorSubject hands its latest value to each new subscriber, so an observer that
   * subscribes late still learns the current validity; nothing is emitted until validateForm first
   * runs in onViewCreated.
   */
  private BehaviorSubject<Boolean> validSubject = BehaviorSubject.create();

  @BindView(R.id.errorSampleAResult) View errorSampleAResult;

  @BindView(R.id.textBacilliCountA) EditText textBacilliCountA;

  @BindView(R.id.textLabSerialA) EditText textLabSerialA;

  @BindView(R.id.radioA2Plus) RadioButton radioA2Plus;

  @BindView(R.id.errorSampleBResult) View errorSampleBResult;

  @BindView(R.id.textBacilliCountB) EditText textBacilliCountB;

  @BindView(R.id.radioB2Plus) RadioButton radioB2Plus;

  @BindView(R.id.radioA3Plus) RadioButton radioA3Plus;

  @BindView(R.id.viewSampleB) View viewSampleB;

  @BindView(R.id.radioB3Plus) RadioButton radioB3Plus;

  @BindView(R.id.errorNoOfSample) View errorNoOfSample;

  @BindView(R.id.radioGroupNoOfSamples) RadioGroup radioGroupNoOfSamples;

  @BindView(R.id.textLabSerialB) EditText textLabSerialB;

  @BindView(R.id.scrollView) ScrollView scrollView;

  @BindView(R.id.radioANegative) RadioButton radioANegative;

  @BindView(R.id.radioA1Plus) RadioButton radioA1Plus;

  @BindView(R.id.radioGroupSampleA) RadioGroup radioGroupSampleA;

  @BindView(R.id.radioBNegative) RadioButton radioBNegative;

  @BindView(R.id.radioSamples1) RadioButton radioSamples1;

  @BindView(R.id.radioB1Plus) RadioButton radioB1Plus;

  @BindView(R.id.radioAScanty) RadioButton radioAScanty;

  @BindView(R.id.radioSamples2) RadioButton radioSamples2;

  @BindView(R.id.radioBScanty) RadioButton radioBScanty;

  @BindView(R.id.radioGroupSampleB) RadioGroup radioGroupSampleB;

  /**
   * RadioGroup.clearCheck reports id -1 to the group's change listener, so clearing a group that
   * has a listener also runs that listener.
   */
  private static void clearGroup(RadioGroup radioGroup) {
    radioGroup.clearCheck();
  }

  /**
   * Any id other than Scanty, including -1 from a cleared group, empties the count so a hidden,
   * stale count is not saved; visibility and validity are then refreshed.
   */
  private void onSampleAChanged(RadioGroup radioGroup, int id) {
    if (id != R.id.radioAScanty) {
      textBacilliCountA.setText("");
    }
    updateBacilliCountAVisibility();
    validateForm();
  }

  private void onSampleBChanged(RadioGroup radioGroup, int id) {
    if (id != R.id.radioBScanty) {
      textBacilliCountB.setText("");
    }
    updateBacilliCountBVisibility();
    validateForm();
  }

  /**
   * Choosing two samples clears nothing, and id -1 from clearCheck does not match radioSamples1,
   * so sample B fields survive a clear.
   */
  private void onSamplesCountChanged(RadioGroup radioGroup, int id) {
    // With a single sample, anything entered for sample B is discarded
    if (id == R.id.radioSamples1) {
      textLabSerialB.setText("");
      radioGroupSampleB.clearCheck();
      textBacilliCountB.setText("");
    }

    updateSampleBVisibility();
    validateForm();
  }

  private void updateBacilliCountAVisibility() {
    // The count field is visible only while Scanty is checked; otherwise it is GONE and takes no
    // space.
    int visibility = radioAScanty.isChecked() ? View.VISIBLE : View.GONE;
    setViewVisibility(textBacilliCountA, visibility);
  }

  private void updateBacilliCountBVisibility() {
    int visibility = radioBScanty.isChecked() ? View.VISIBLE : View.GONE;
    setViewVisibility(textBacilliCountB, visibility);
  }

  /**
   * Adapter passed to Util.addTextWatchers so that every edit in the four text fields revalidates.
   */
  private void revalidate() {
    validateForm();
  }

  public static AddMicroscopyResultFragment newInstance() {
    return new AddMicroscopyResultFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_microscopy_result;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    scrollOnInteraction(scrollView, textLabSerialA, textLabSerialB, textBacilliCountA,
        textBacilliCountB);
    setupSamplesCountListener();
    updateSampleBVisibility();
    setupSampleAListener();
    updateBacilliCountAVisibility();
    setupSampleBListener();
    updateBacilliCountBVisibility();
    Util.addTextWatchers(this::revalidate, textLabSerialA, textBacilliCountA, textLabSerialB,
        textBacilliCountB);
    validateForm();
  }

  @Override
  public Observable<Boolean> validObservable() {
    return validSubject;
  }

  /**
   * Valid means a sample count is chosen, serial A is non-empty, a sample A result is chosen, and,
   * when A is Scanty, its count has 1 to 9 characters. Unless one sample is chosen, B needs a
   * serial of 1 to 9 characters, a result and, when Scanty, a count of 1 to 9 characters. For
   * example, two samples with B left blank is invalid.
   */
  private void validateForm() {
    boolean valid = radioGroupNoOfSamples.getCheckedRadioButtonId() != -1;
    valid &= !textLabSerialA.getText().toString().isEmpty();
    valid &= radioGroupSampleA.getCheckedRadioButtonId() != -1;
    valid &= !radioAScanty.isChecked() || (!textBacilliCountA.getText().toString().isEmpty()
        && textBacilliCountA.getText().toString().length() <= 9);

    valid &= radioSamples1.isChecked() || ((!textLabSerialB.getText().toString().isEmpty())
        && textLabSerialB.getText().toString().length() <= 9
        && radioGroupSampleB.getCheckedRadioButtonId() != -1
        && (!radioBScanty.isChecked() || (!textBacilliCountB.getText().toString().isEmpty()
        && textBacilliCountB.getText().toString().length() <= 9)));
    validSubject.onNext(valid);
    // The hints below only react to empty fields or unchecked groups; the 9-character limits
    // affect validity alone.
    errorNoOfSample.setVisibility(radioGroupNoOfSamples.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
    showError(textLabSerialA,
        textLabSerialA.getText().toString().isEmpty() ? "Sample A Serial no is required" : null);
    errorSampleAResult.setVisibility(radioGroupSampleA.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
    showError(textBacilliCountA,
        (radioAScanty.isChecked() && textBacilliCountA.getText().toString().isEmpty())
            ? "Bacilli Count is required" : null);
    // Sample B hints are refreshed only while two samples are chosen, since
    // updateSampleBVisibility hides that section otherwise.
    if (radioSamples2.isChecked()) {
      showError(textLabSerialB,
          textLabSerialB.getText().toString().isEmpty() ? "Sample B Serial no is required" : null);
      errorSampleBResult.setVisibility(radioGroupSampleB.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
      showError(textBacilliCountB,
          (radioBScanty.isChecked() && textBacilliCountB.getText().toString().isEmpty())
              ? "Bacilli Count is required" : null);
    }
  }

  private void setupSampleAListener() {
    radioGroupSampleA.setOnCheckedChangeListener(this::onSampleAChanged);
  }

  private void setupSampleBListener() {
    radioGroupSampleB.setOnCheckedChangeListener(this::onSampleBChanged);
  }

  private void setupSamplesCountListener() {
    radioGroupNoOfSamples.setOnCheckedChangeListener(this::onSamplesCountChanged);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void updateSampleBVisibility() {
    viewSampleB.setVisibility(radioSamples2.isChecked() ? View.VISIBLE : View.GONE);
  }

  /**
   * Returns without changes when there is no result or no stored data. Clearing the groups first
   * removes earlier checks, and each clear runs the matching listener.
   */
  @Override
  protected void loadTestData(AddEditTestResult testResult) {
    if (testResult == null) {
      return;
    }
    if (testResult.getTestData() == null) {
      return;
    }
    Stream.of(new RadioGroup[]{radioGroupNoOfSamples, radioGroupSampleA, radioGroupSampleB})
        .forEach(radioGroup -> clearGroup(radioGroup));
    MicroscopyTest microscopyTest =
        new Gson().fromJson(testResult.getTestData(), MicroscopyTest.class);
    // A stored count other than 1 or 2 leaves the group unchecked, so validateForm reports the
    // form invalid.
    if (microscopyTest.getNoOfSamples() == 1) {
      radioSamples1.setChecked(true);
      radioSamples1.setSelected(true);
    } else if (microscopyTest.getNoOfSamples() == 2) {
      radioSamples2.setChecked(true);
      radioSamples2.setSelected(true);
    }
    textLabSerialA.setText(microscopyTest.getLabSerialNumberA());
    // Results are matched by button text, the same text saveTestData stores; when no button
    // matches, the group stays unchecked.
    RadioButton radioButton =
        Util.findRadioButtonByText(radioGroupSampleA, microscopyTest.getResultSampleA());
    if (radioButton != null) {
      radioButton.setChecked(true);
      radioButton.setSelected(true);
    }
    // The count is set after the result is checked, because checking a non-Scanty button runs
    // onSampleAChanged, which empties the count.
    textBacilliCountA.setText(microscopyTest.getCountBacilliA());
    if (microscopyTest.getNoOfSamples() == 2) {
      textLabSerialB.setText(microscopyTest.getLabSerialNumberB());
      radioButton = Util.findRadioButtonByText(radioGroupSampleB, microscopyTest.getResultSampleB());
      if (radioButton != null) {
        radioButton.setChecked(true);
        radioButton.setSelected(true);
      }
      textBacilliCountB.setText(microscopyTest.getCountBacilliB());
    }
    validateForm();
  }

  /**
   * Stores each radio result as the checked button's text, which is null when nothing is checked.
   * The sample count button's text is parsed as an int, so it must read as a plain number such as
   * "1" or "2", or Integer.parseInt throws NumberFormatException. Sample B values are written even
   * for one sample, but onSamplesCountChanged has emptied them by then. The result is marked valid
   * here without calling validateForm.
   */
  @Override public void saveTestData(AddEditTestResult testResult) {
    if (testResult == null) {
      return;
    }
    String number = Util.getCheckedRadioText(radioGroupNoOfSamples);
    MicroscopyTest microscopyTest = new MicroscopyTest();
    if(number!=null) {
      microscopyTest.setNoOfSamples(Integer.parseInt(number));
    }
    microscopyTest.setResultSampleA(Util.getCheckedRadioText(radioGroupSampleA));
    microscopyTest.setLabSerialNumberA(textLabSerialA.getText().toString());
    microscopyTest.setCountBacilliA(textBacilliCountA.getText().toString());
    microscopyTest.setResultSampleB(Util.getCheckedRadioText(radioGroupSampleB));
    microscopyTest.setLabSerialNumberB(textLabSerialB.getText().toString());
    microscopyTest.setCountBacilliB(textBacilliCountB.getText().toString());
    testResult.setTestData(microscopyTest.toJSONString());
    testResult.setValid(true);
  }
}
