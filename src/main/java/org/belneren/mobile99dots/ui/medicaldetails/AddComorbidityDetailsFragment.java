/*
 * Shows the comorbidity page of the medical-details flow, with radio questions on HIV status and
 * testing, ART, CPT, diabetes status, testing and treatment, and other comorbidities. Each radio
 * choice shows or hides the follow-up views that depend on it. The two status groups do this
 * through checked-change listeners, and the yes/no pairs through ButterKnife click handlers.
 * onViewCreated wires the listeners and runs every visibility update once, so the screen matches
 * the radios' state when the page opens.
 */
package org.belneren.mobile99dots.ui.medicaldetails;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.MedicalDetails;

public class AddComorbidityDetailsFragment extends AbstractAddMedicalDetailsFragment {

  @BindView(R.id.scrollView) ScrollView scrollView;

  @BindView(R.id.radioArtNo) RadioButton radioArtNo;
  @BindView(R.id.radioArtYes)
  RadioButton radioArtYes;
  @BindView(R.id.radioCptNo)
  RadioButton radioCptNo;
  @BindView(R.id.radioCptYes)
  RadioButton radioCptYes;
  @BindView(R.id.radioDiabTestOfferedNo)
  RadioButton radioDiabTestOfferedNo;
  @BindView(R.id.radioDiabTestOfferedYes)
  RadioButton radioDiabTestOfferedYes;
  @BindView(R.id.radioDiabTreatno)
  RadioButton radioDiabTreatno;
  @BindView(R.id.radioDiabTreatYes)
  RadioButton radioDiabTreatYes;
  @BindView(R.id.radioDiabetic)
  RadioButton radioDiabetic;
  @BindView(R.id.radioDiabeticUnknown)
  RadioButton radioDiabeticUnknown;
  @BindView(R.id.radioHivNonReactive)
  RadioButton radioHivNonReactive;
  @BindView(R.id.radioHivReactive)
  RadioButton radioHivReactive;
  @BindView(R.id.radioHivTestOfferedNo)
  RadioButton radioHivTestOfferedNo;
  @BindView(R.id.radioHivTestOfferedYes)
  RadioButton radioHivTestOfferedYes;
  @BindView(R.id.radioHivUnknown)
  RadioButton radioHivUnknown;
  @BindView(R.id.radioNonDiabetic)
  RadioButton radioNonDiabetic;
  @BindView(R.id.radioOtherComorbidityNo)
  RadioButton radioOtherComorbidityNo;
  @BindView(R.id.radioOtherComorbidityYes)
  RadioButton radioOtherComorbidityYes;

  @BindView(R.id.radioGroupArt) RadioGroup radioGroupArt;
  @BindView(R.id.radioGroupCpt) RadioGroup radioGroupCpt;
  @BindView(R.id.radioGroupDiabeticStatus) RadioGroup radioGroupDiabeticStatus;
  @BindView(R.id.radioGroupDiabeticTest) RadioGroup radioGroupDiabeticTest;
  @BindView(R.id.radioGroupDiabeticTestOffered) RadioGroup radioGroupDiabeticTestOffered;
  @BindView(R.id.radioGroupHivStatus) RadioGroup radioGroupHivStatus;
  @BindView(R.id.radioGroupHivTestOffered) RadioGroup radioGroupHivTestOffered;
  @BindView(R.id.radioGroupOtherComorbidityt) RadioGroup radioGroupOtherComorbidityt;

  /**
   * Follow-up sections that updateHivVisibility and updateDiabeticVisibility show or hide
   * according to the checked status.
   */
  @BindView(R.id.layoutDiabetic) View layoutDiabetic;
  @BindView(R.id.layoutHivUnknown) View layoutHivUnknown;
  @BindView(R.id.layoutReactiveNonReactive) View layoutReactiveNonReactive;
  @BindView(R.id.layoutDiabeticNonDiabetic) View layoutDiabeticNonDiabetic;
  @BindView(R.id.layoutDiabeticUnknown) View layoutDiabeticUnknown;
  @BindView(R.id.layoutHivReactive) View layoutHivReactive;

  @BindView(R.id.buttonHivTest) Button buttonHivTest;

  @BindView(R.id.textArtNo) EditText textArtNo;
  @BindView(R.id.textAntiDiabProgNo) EditText textAntiDiabProgNo;
  @BindView(R.id.textDateHivTest) EditText textDateHivTest;
  @BindView(R.id.textOtherComorbidity) EditText textOtherComorbidity;
  @BindView(R.id.textPidNumber) EditText textPidNumber;

  @BindView(R.id.textSuggestDiabetesTest) TextView textSuggestDiabetesTest;
  @BindView(R.id.textSuggestHIVTest) TextView textSuggestHIVTest;

  @BindView(R.id.testFastingSugar) EditText testFastingSugar;
  @BindView(R.id.textRandomSugar) EditText textRandomSugar;

  private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");

  /**
   * The current checked id is applied once after registering, because the listener reacts only to
   * later changes. If nothing is checked, the id is -1 and all three diabetic sections are hidden.
   */
  private void setupDiabeticStatusListener() {
    radioGroupDiabeticStatus.setOnCheckedChangeListener(
        (radioGroup, i) -> {
          onDiabeticStatusChanged(radioGroup, i);
        });
    updateDiabeticVisibility(radioGroupDiabeticStatus.getCheckedRadioButtonId());
  }

  /**
   * Diabetic shows both the shared diabetic/non-diabetic section and the diabetic-only one.
   * NonDiabetic shows only the shared section, and Unknown shows only its own section. Any other
   * id, including -1, hides all three.
   */
  private void updateDiabeticVisibility(final int radioStatusId) {
    layoutDiabeticNonDiabetic.setVisibility((radioStatusId == R.id.radioDiabetic || radioStatusId == R.id.radioNonDiabetic)
                                            ? View.VISIBLE
                                            : View.GONE);
    layoutDiabetic.setVisibility((radioStatusId == R.id.radioDiabetic) ? View.VISIBLE : View.GONE);
    layoutDiabeticUnknown.setVisibility((radioStatusId == R.id.radioDiabeticUnknown) ? View.VISIBLE : View.GONE);
  }

  /**
   * Same pattern as the diabetic setup: register the listener, then apply the current checked id
   * once so the sections match the initial selection.
   */
  private void setupHivStatusListener() {
    radioGroupHivStatus.setOnCheckedChangeListener(
        (radioGroup, i) -> onHivStatusChanged(radioGroup, i));
    updateHivVisibility(radioGroupHivStatus.getCheckedRadioButtonId());
  }

  /**
   * Reactive shows the shared reactive/non-reactive section plus the reactive-only one.
   * NonReactive shows only the shared section, and Unknown shows only its own section. Any other
   * id hides all three.
   */
  private void updateHivVisibility(final int radioStatusId) {
    layoutReactiveNonReactive.setVisibility(
        (radioStatusId == R.id.radioHivReactive || radioStatusId == R.id.radioHivNonReactive)
        ? View.VISIBLE
        : View.GONE);
    layoutHivReactive.setVisibility((radioStatusId == R.id.radioHivReactive) ? View.VISIBLE : View.GONE);
    layoutHivUnknown.setVisibility((radioStatusId == R.id.radioHivUnknown) ? View.VISIBLE : View.GONE);
  }

  /**
   * The group argument is not used; visibility depends only on the newly checked id.
   */
  private void onDiabeticStatusChanged(RadioGroup radioGroup, int radioStatusId) {
    updateDiabeticVisibility(radioStatusId);
  }

  private void onHivStatusChanged(RadioGroup radioGroup, int radioStatusId) {
    updateHivVisibility(radioStatusId);
  }

  public static AddComorbidityDetailsFragment newInstance() {
    return new AddComorbidityDetailsFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_comorbidity_details;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupHivStatusListener();
    configureHivTestOfferingView();
    configureARTView();
    setupDiabeticStatusListener();
    configureDiabeticTestOfferingView();
    configureDiabeticTreatmentView();
    configureOtherComorbidityView();
  }

  /**
   * Runs on clicks of both Yes and No, but reads only radioArtYes, so the ART number field is
   * hidden when No is checked or nothing is checked.
   */
  @OnClick({R.id.radioArtYes, R.id.radioArtNo}) void configureARTView() {
    textArtNo.setVisibility(radioArtYes.isChecked() ? View.VISIBLE : View.GONE);
  }

  /**
   * Unlike the other pairs, this one shows its view on No: the diabetes-test suggestion appears
   * only when No is checked.
   */
  @OnClick({R.id.radioDiabTestOfferedYes, R.id.radioDiabTestOfferedNo}) void configureDiabeticTestOfferingView() {
    textSuggestDiabetesTest.setVisibility(radioDiabTestOfferedNo.isChecked() ? View.VISIBLE : View.GONE);
  }

  /**
   * The anti-diabetic programme number field shows only while Yes is checked; No or no selection
   * hides it.
   */
  @OnClick({R.id.radioDiabTreatYes, R.id.radioDiabTreatno}) void configureDiabeticTreatmentView() {
    textAntiDiabProgNo.setVisibility(radioDiabTreatYes.isChecked() ? View.VISIBLE : View.GONE);
  }

  /**
   * Mirrors the diabetes pair: the HIV-test suggestion shows only when No is checked.
   */
  @OnClick({R.id.radioHivTestOfferedYes, R.id.radioHivTestOfferedNo}) void configureHivTestOfferingView() {
    textSuggestHIVTest.setVisibility(radioHivTestOfferedNo.isChecked() ? View.VISIBLE : View.GONE);
  }

  /**
   * The free-text comorbidity field appears only when Yes is checked, so an unanswered question
   * keeps it hidden.
   */
  @OnClick({R.id.radioOtherComorbidityYes, R.id.radioOtherComorbidityNo}) void configureOtherComorbidityView() {
    textOtherComorbidity.setVisibility(radioOtherComorbidityYes.isChecked() ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void populateFields(final MedicalDetails medicalDetails) {
  }

  @Override
  public void saveDetails(final MedicalDetails medicalDetails) {
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
