/*
 * Lets the user enter a free-text result and pick a test type from a fixed list, and publishes
 * whether both are filled. Text changes and spinner selections each call updateValidity, which
 * pushes a boolean to the subject returned by validObservable and sets the field error messages.
 * loadTestData and saveTestData convert between these widgets and the JSON test data of an
 * AddEditTestResult, shifting spinner positions by one around the hint entry.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;

import com.google.gson.Gson;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.OtherTest;
import org.belneren.mobile99dots.utils.Util;

public class AddOtherTestFragment extends AbstractAddTestFragment {

  @BindView(R.id.textResult)
  EditText textResult;
  @BindView(R.id.spinnerTestType)
  MaterialSpinner spinnerTestType;
  @BindView(R.id.scrollView)
  ScrollView scrollView;

  /**
   * Order matters: the stored test type is the string itself, and each entry's spinner position is
   * its index plus one.
   */
  private final String[] testTypes = {"TST", "IGRA", "Cytopathology", "Histopathology", "Gene Sequencing", "Other"};
  private ArrayAdapter<String> testTypeAdapter;
  /**
   * Keeps the latest validity so a new subscriber receives the current state straight away.
   */
  private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();

  /**
   * Valid only when the result text is non-empty and a real entry is selected; position 0 is the
   * hint, so picking nothing reads as invalid.
   */
  private void updateValidity() {
    validitySubject.onNext(
        !(textResult.getText().toString().isEmpty()) && spinnerTestType.getSelectedItemPosition() > 0
    );

    showError(textResult, textResult.getText().toString().isEmpty() ? "Result is required" : null);
    // The spinner error is set in a posted task, so it reads the selection as it stands once
    // queued UI work has run.
    spinnerTestType.post(this::showTestTypeError);
  }

  private void showTestTypeError() {
    spinnerTestType.setError(spinnerTestType.getSelectedItemPosition() > 0 ? null : "Test Type is required");
  }

  public static AddOtherTestFragment newInstance() {
    return new AddOtherTestFragment();
  }

  private void setUpSpinner() {
    testTypeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, testTypes);

    testTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerTestType.setAdapter(testTypeAdapter);
    spinnerTestType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateValidity();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        updateValidity();
      }
    });
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_other_test_result;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    scrollOnInteraction(scrollView, textResult);
    Util.addTextWatchers(this::runValidation, textResult);
    setUpSpinner();
    updateValidity();
  }

  private void runValidation() {
    updateValidity();
  }

  @Override
  public Observable<Boolean> validObservable() {
    return validitySubject;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void loadTestData(AddEditTestResult result) {
    if (result == null) return;
    if (result.getTestData() == null) return;
    OtherTest test = new Gson().fromJson(result.getTestData(), OtherTest.class);
    textResult.setText(test.getResult());
    // For example "IGRA" is adapter position 1 and spinner position 2; a type not in the list
    // gives getPosition -1, which selects the hint at 0.
    if (test.getTestType() != null) {
      // position 0 of the spinner is its hint, so adapter positions are shifted by one
      spinnerTestType.setSelection(testTypeAdapter.getPosition(test.getTestType()) + 1);
    }
    updateValidity();
  }

  @Override
  public void saveTestData(AddEditTestResult result) {
    if (result == null) return;
    OtherTest test = new OtherTest();
    test.setResult(textResult.getText().toString());
    // Spinner position 3 maps back to adapter item 2, "Cytopathology"; with only the hint selected
    // no test type is set.
    if (spinnerTestType.getSelectedItemPosition() > 0) {
      test.setTestType(testTypeAdapter.getItem(spinnerTestType.getSelectedItemPosition() - 1));
    }
    // The result is marked valid whatever the current field contents.
    result.setValid(true);
    result.setTestData(test.toJSONString());
  }
}
