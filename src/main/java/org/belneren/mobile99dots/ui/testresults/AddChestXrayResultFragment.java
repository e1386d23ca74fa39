/*
 * Form for a chest X-ray result with one required two-way choice. Validity is true once either
 * button is checked; it is pushed to a BehaviorSubject exposed as validObservable and also toggles
 * the error marker. The choice is saved as ChestXrayTest JSON in the host's shared result and
 * restored by matching button text.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.ChestXrayTest;
import org.belneren.mobile99dots.utils.Util;

public class AddChestXrayResultFragment extends AbstractAddTestFragment {
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.radioGroupResult)
  RadioGroup radioGroupResult;
  @BindView(R.id.radioButtonClinicallyDiagnosedOfTB)
  RadioButton radioButtonClinicallyDiagnosedOfTB;
  @BindView(R.id.radioButtonNonSuggestiveOfTB)
  RadioButton radioButtonNonSuggestiveOfTB;
  @BindView(R.id.errorRadioResult)
  View errorRadioResult;

  private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();

  public static AddChestXrayResultFragment newInstance() {
    return new AddChestXrayResultFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_chestxray_result;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    radioGroupResult.setOnCheckedChangeListener(this::onResultChanged);
    // The labels are set in code. Load and save go through button text, so stored results hold
    // these two labels whatever the layout itself defines.
    radioButtonNonSuggestiveOfTB.setText("Normal");
    radioButtonClinicallyDiagnosedOfTB.setText("Abnormal");
    // Seeds the subject, so a fresh form reports false and shows the error marker.
    updateValidity();
  }

  @Override
  public Observable<Boolean> validObservable() {
    return validitySubject;
  }

  private void onResultChanged(final RadioGroup radioGroup, final int id) {
    updateValidity();
  }

  private void updateValidity() {
    validitySubject.onNext(radioGroupResult.getCheckedRadioButtonId() != -1);
    errorRadioResult.setVisibility(radioGroupResult.getCheckedRadioButtonId() != -1 ? View.GONE : View.VISIBLE);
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
    if (result.getTestData() == null) {
      return;
    }
    // Unlike the CBNAAT form, the group is not cleared before the stored choice is applied.
    ChestXrayTest test = new Gson().fromJson(result.getTestData(), ChestXrayTest.class);
    Util.checkRadioButtonByText(radioGroupResult, test.getResult());
    updateValidity();
  }

  @Override
  public void saveTestData(final AddEditTestResult result) {
    if (result == null) {
      return;
    }

    ChestXrayTest test = new ChestXrayTest();
    test.setResult(Util.getCheckedRadioText(radioGroupResult));
    // The valid flag is always true for a chest X-ray, even with no choice made; form validity is
    // reported separately through validObservable.
    result.setValid(true);
    result.setTestData(test.toJSONString());
  }
}
