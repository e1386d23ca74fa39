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

/**
 * This is the comorbidity page. Sub-layouts, hint texts and number fields are shown or hidden
 * according to the radio selections.
 */
public class AddComorbidityDetailsFragment extends AbstractAddMedicalDetailsFragment {

  @BindView(R.id.scroll_view) ScrollView scrollView;

  @BindView(R.id.radio_art_no) RadioButton radioArtNo;
  @BindView(R.id.radio_art_yes)
  RadioButton radioArtYes;
  @BindView(R.id.radio_cpt_no)
  RadioButton radioCptNo;
  @BindView(R.id.radio_cpt_yes)
  RadioButton radioCptYes;
  @BindView(R.id.radio_diab_test_offered_no)
  RadioButton radioDiabTestOfferedNo;
  @BindView(R.id.radio_diab_test_offered_yes)
  RadioButton radioDiabTestOfferedYes;
  @BindView(R.id.radio_diab_treat_no)
  RadioButton radioDiabTreatno;
  @BindView(R.id.radio_diab_treat_yes)
  RadioButton radioDiabTreatYes;
  @BindView(R.id.radio_diabetic)
  RadioButton radioDiabetic;
  @BindView(R.id.radio_diabetic_unknown)
  RadioButton radioDiabeticUnknown;
  @BindView(R.id.radio_hiv_non_reactive)
  RadioButton radioHivNonReactive;
  @BindView(R.id.radio_hiv_reactive)
  RadioButton radioHivReactive;
  @BindView(R.id.radio_hiv_test_offered_no)
  RadioButton radioHivTestOfferedNo;
  @BindView(R.id.radio_hiv_test_offered_yes)
  RadioButton radioHivTestOfferedYes;
  @BindView(R.id.radio_hiv_unknown)
  RadioButton radioHivUnknown;
  @BindView(R.id.radio_non_diabetic)
  RadioButton radioNonDiabetic;
  @BindView(R.id.radio_other_comorbidity_no)
  RadioButton radioOtherComorbidityNo;
  @BindView(R.id.radio_other_comorbidity_yes)
  RadioButton radioOtherComorbidityYes;

  @BindView(R.id.radio_group_art) RadioGroup radioGroupArt;
  @BindView(R.id.radio_group_cpt) RadioGroup radioGroupCpt;
  @BindView(R.id.radio_group_diabetic_status) RadioGroup radioGroupDiabeticStatus;
  @BindView(R.id.radio_group_diabetic_test) RadioGroup radioGroupDiabeticTest;
  @BindView(R.id.radio_group_diabetic_test_offered) RadioGroup radioGroupDiabeticTestOffered;
  @BindView(R.id.radio_group_hiv_status) RadioGroup radioGroupHivStatus;
  @BindView(R.id.radio_group_hiv_test_offered) RadioGroup radioGroupHivTestOffered;
  @BindView(R.id.radio_group_other_comorbidityt) RadioGroup radioGroupOtherComorbidityt;

  @BindView(R.id.layout_diabetic) View layoutDiabetic;
  @BindView(R.id.layout_hiv_unknown) View layoutHivUnknown;
  @BindView(R.id.layout_reactive_non_reactive) View layoutReactiveNonReactive;
  @BindView(R.id.layout_diabetic_non_diabetic) View layoutDiabeticNonDiabetic;
  @BindView(R.id.layout_diabetic_unknown) View layoutDiabeticUnknown;
  @BindView(R.id.layout_hiv_reactive) View layoutHivReactive;

  @BindView(R.id.button_hiv_test) Button buttonHivTest;

  @BindView(R.id.text_art_no) EditText textArtNo;
  @BindView(R.id.text_anti_diab_prog_no) EditText textAntiDiabProgNo;
  @BindView(R.id.text_date_hiv_test) EditText textDateHivTest;
  @BindView(R.id.text_other_comorbidity) EditText textOtherComorbidity;
  @BindView(R.id.text_pid_number) EditText textPidNumber;

  @BindView(R.id.text_suggest_diabetes_test) TextView textSuggestDiabetesTest;
  @BindView(R.id.text_suggest_hiv_test) TextView textSuggestHIVTest;

  @BindView(R.id.test_fasting_sugar) EditText testFastingSugar;
  @BindView(R.id.text_random_sugar) EditText textRandomSugar;

  /**
   * The pattern gives the day without a leading zero and a short month name in the default locale.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");

  /**
   * The visibility is applied once right after the listener is set. A check state that already
   * exists then shows the right layouts without waiting for a change event.
   */
  private void setupDiabeticStatusListener() {
    radioGroupDiabeticStatus.setOnCheckedChangeListener(
        (radioGroup, i) -> {
          onDiabeticStatusChanged(radioGroup, i);
        });
    updateDiabeticVisibility(radioGroupDiabeticStatus.getCheckedRadioButtonId());
  }

  /**
   * "Diabetic" shows both the shared layout and the diabetic layout, and "non-diabetic" shows only
   * the shared one. "Unknown" shows only the unknown layout. With no selection,
   * getCheckedRadioButtonId returns -1 and all three are hidden.
   */
  private void updateDiabeticVisibility(final int radioStatusId) {
    layoutDiabeticNonDiabetic.setVisibility((radioStatusId == R.id.radio_diabetic || radioStatusId == R.id.radio_non_diabetic)
                                            ? View.VISIBLE
                                            : View.GONE);
    layoutDiabetic.setVisibility((radioStatusId == R.id.radio_diabetic) ? View.VISIBLE : View.GONE);
    layoutDiabeticUnknown.setVisibility((radioStatusId == R.id.radio_diabetic_unknown) ? View.VISIBLE : View.GONE);
  }

  private void setupHivStatusListener() {
    radioGroupHivStatus.setOnCheckedChangeListener(
        (radioGroup, i) -> onHivStatusChanged(radioGroup, i));
    updateHivVisibility(radioGroupHivStatus.getCheckedRadioButtonId());
  }

  /**
   * This follows the same rules as the diabetic layouts. "Reactive" shows the shared and reactive
   * layouts, "non-reactive" only the shared one, and "unknown" only its own. With no selection
   * (-1), all three are hidden.
   */
  private void updateHivVisibility(final int radioStatusId) {
    layoutReactiveNonReactive.setVisibility(
        (radioStatusId == R.id.radio_hiv_reactive || radioStatusId == R.id.radio_hiv_non_reactive)
        ? View.VISIBLE
        : View.GONE);
    layoutHivReactive.setVisibility((radioStatusId == R.id.radio_hiv_reactive) ? View.VISIBLE : View.GONE);
    layoutHivUnknown.setVisibility((radioStatusId == R.id.radio_hiv_unknown) ? View.VISIBLE : View.GONE);
  }

  /**
   * Only the checked ID matters here; the group argument is not read.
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

  /**
   * Each configure method reads the current check state. Calling them here sets the starting
   * visibility before any click.
   */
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
   * The ART number field shows only while "Yes" is checked. "No" or no selection hides it.
   */
  @OnClick void configureARTView() {
    textArtNo.setVisibility(radioArtYes.isChecked() ? View.VISIBLE : View.GONE);
  }

  /**
   * The suggestion text shows only when the test was not offered. "Yes" or no selection hides it.
   */
  @OnClick void configureDiabeticTestOfferingView() {
    textSuggestDiabetesTest.setVisibility(radioDiabTestOfferedNo.isChecked() ? View.VISIBLE : View.GONE);
  }

  /**
   * The programme number field shows only when treatment is "Yes".
   */
  @OnClick void configureDiabeticTreatmentView() {
    textAntiDiabProgNo.setVisibility(radioDiabTreatYes.isChecked() ? View.VISIBLE : View.GONE);
  }

  /**
   * The suggestion text shows only when the test was not offered. "Yes" or no selection hides it.
   */
  @OnClick void configureHivTestOfferingView() {
    textSuggestHIVTest.setVisibility(radioHivTestOfferedNo.isChecked() ? View.VISIBLE : View.GONE);
  }

  /**
   * The free-text field shows only when "Yes" is checked for other comorbidity.
   */
  @OnClick void configureOtherComorbidityView() {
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
