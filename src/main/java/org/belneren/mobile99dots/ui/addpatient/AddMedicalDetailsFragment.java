/*
 * Collects a patient's medical details (weight band, TB category, ART numbers, an external TB or
 * case number and, in the MOZ deployment, a pill count) and reports whether they are valid.
 * onCreate injects the user manager, reads the user's FDC and ART flags and seeds validSubject.
 * onViewCreated groups the radio buttons, wires listeners and then tailors the layout per
 * deployment. saveInput pushes a stored AddEditPatientInput into the widgets, and populateFields
 * copies the widgets back into one. validateInput recomputes validity and emits it on
 * validSubject, which validObservable combines with the parent's validity.
 */
package org.belneren.mobile99dots.ui.addpatient;

import static org.belneren.mobile99dots.models.DeploymentCode.KGZ;
import static org.belneren.mobile99dots.models.DeploymentCode.MOZ;
import static org.belneren.mobile99dots.models.DeploymentCode.MYA;
import static org.belneren.mobile99dots.models.DeploymentCode.TPTUGA;
import static org.belneren.mobile99dots.models.DeploymentCode.TZA;
import static org.belneren.mobile99dots.models.DeploymentCode.UGA;
import static org.belneren.mobile99dots.models.DeploymentCode.UKR;
import static org.belneren.mobile99dots.models.DeploymentCode.UNK;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.annimon.stream.IntStream;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.utils.MultiRadioGroup;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;

public class AddMedicalDetailsFragment extends AbstractAddPatientFragment {

  @Inject
  UserManager userManager4;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.spinnerNumberOfPills)
  MaterialSpinner spinnerNumberOfPills;
  @BindView(R.id.tbNumberLayout)
  TextInputLayout tbNumberLayout;
  @BindView(R.id.weightBandLabel)
  TextView weightBandLabel;
  @BindView(R.id.categoryErrorLabel)
  TextView categoryErrorLabel;
  @BindView(R.id.weightBand2)
  RadioButton weightBand2;
  @BindView(R.id.weightBand3)
  RadioButton weightBand3;
  @BindView(R.id.weightBand4)
  RadioButton weightBand4;
  @BindView(R.id.weightBand5)
  RadioButton weightBand5;
  @BindView(R.id.layoutWeighBand)
  LinearLayout layoutWeighBand;
  @BindView(R.id.layoutTbCategory)
  LinearLayout layoutTbCategory;
  @BindView(R.id.weightBandError)
  TextView weightBandError;
  @BindView(R.id.categoryLabel)
  TextView categoryLabel;
  @BindView(R.id.categoryUnknown)
  RadioButton categoryUnknown;
  @BindView(R.id.category1)
  RadioButton category1;
  @BindView(R.id.category2)
  RadioButton category2;
  @BindView(R.id.category4)
  RadioButton category4;
  @BindView(R.id.dstb)
  RadioButton dstb;
  @BindView(R.id.drtb)
  RadioButton drtb;
  @BindView(R.id.preArtNumber)
  EditText preArtNumber;
  @BindView(R.id.artNumber)
  EditText artNumber;
  @BindView(R.id.ExternalId1)
  EditText ExternalId1;
  /**
   * Wraps the six TB category buttons; it is built in onViewCreated, which is why populateFields
   * null-checks it.
   */
  private MultiRadioGroup categoryGroup;
  private MultiRadioGroup weightBandGroup;
  /**
   * Read once in onCreate; when true a weight band is shown and, outside the 3HP case, required.
   */
  private boolean isFdc;
  /**
   * Shows the pre-ART and ART number fields when true, and ExternalId1 when false.
   */
  private boolean isArtType;
  /**
   * Latest validity of this page; as a BehaviorSubject it replays its last value to each new
   * subscriber of validObservable.
   */
  private BehaviorSubject<Boolean> validSubject;
  ArrayAdapter<String> numberOfPillsAdapter;
  /**
   * Holds "1" to "19" in MOZ only; the code treats spinner position 0 as no pick, so option i sits
   * at position i + 1.
   */
  List<String> numberOfPillsOptions;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_medical_details;
  }

  /**
   * The groups must exist before configureForDeployment runs, because it uses categoryGroup and in
   * UKR installs a different category listener.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    scrollOnFocus(scrollView, preArtNumber, artNumber, ExternalId1);
    weightBandGroup = new MultiRadioGroup(weightBand2, weightBand3, weightBand4,
        weightBand5);
    categoryGroup = new MultiRadioGroup(categoryUnknown, category1, category2,
        category4, dstb, drtb);
    Util.addTextWatchers(this::validateInput, ExternalId1);
    categoryGroup.setOnCheckedListener(this::onTbCategoryChecked);
    // UKR hides the weight band layout, so band clicks get no listener there.
    if (!userManager4.isDeploymentIn(UKR)) {
      weightBandGroup.setOnCheckedListener(this::onWeightBandChecked);  
    }
    configureForDeployment();
  }

  @Override
  public Observable<Boolean> validObservable() {
    // Emits only once both sources have emitted, which validSubject does at once through its
    // default; the page counts as valid only while both are true.
    return Observable.combineLatest(super.validObservable(), validSubject, AddMedicalDetailsFragment::and);
  }

  private void onWeightBandChecked(RadioButton radioButton) {
    validateInput();
    // Once any band is picked, the missing-band warning is no longer relevant.
    weightBandError.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before userManager4 is read on the next lines.
    getComponent().inject(this);
    isArtType = userManager4.getUser().isArtType();
    isFdc = userManager4.getUser().isFdc();
    // A non-FDC user starts valid (true); an FDC user starts invalid until a band is chosen or
    // restored.
    validSubject = BehaviorSubject.createDefault(!isFdc);
  }

  /**
   * Runs on each resume, so visibility follows the flags read in onCreate.
   */
  private void updateFieldVisibility() {
    weightBandLabel.setVisibility(isFdc ? View.VISIBLE : View.GONE);
    for (RadioButton button : weightBandGroup.getButtons()) {
      button.setVisibility(isFdc ? View.VISIBLE : View.GONE);
    }
    // The band error shows only for FDC users who have not picked a band yet.
    weightBandError.setVisibility(isFdc && !weightBandGroup.hasCheckedButton()
        ? View.VISIBLE : View.GONE);
    preArtNumber.setVisibility(isArtType ? View.VISIBLE : View.GONE);
    artNumber.setVisibility(isArtType ? View.VISIBLE : View.GONE);
    ExternalId1.setVisibility(!isArtType ? View.VISIBLE : View.GONE);
  }

  /**
   * Fills the widgets from a stored input, the reverse of populateFields; a weight band outside 2
   * to 5 leaves every band button untouched.
   */
  @Override
  protected void saveInput(AddEditPatientInput input) {
    if (input == null) return;
    switch (input.getWeightBand()) {
      case 5:
        weightBand5.setChecked(true);
        break;
      case 4:
        weightBand4.setChecked(true);
        break;
      case 3:
        weightBand3.setChecked(true);
        break;
      case 2:
        weightBand2.setChecked(true);
        break;
    }

    if (isFdc) {
      // For an FDC user a restored band counts as valid only within 2 to 5; for example, a stored
      // 0 emits false.
      validSubject.onNext(
          input.getWeightBand() >= 2 && input.getWeightBand() <= 5
      );
    }

    // The pill count is restored only in MOZ when DR-TB is checked or stored and a count exists;
    // as an example, "3" sits at index 2 and selects position 3, while a value not in the list
    // gives index -1 and so position 0.
    if (userManager4.isDeploymentIn(MOZ) && (drtb.isChecked() || "DR-TB".equals(input.getTbCategory())) && !StringUtil.isEmptyString(input.getNumberOfPills())) {
      spinnerNumberOfPills.setSelection(numberOfPillsOptions.indexOf(input.getNumberOfPills()) + 1);
    }

    preArtNumber.setText(input.getPreArtNumber());
    artNumber.setText(input.getArtNumber());
    // In TZA the number starts with the selected district code; otherwise prefill district code and current year
    if (!StringUtil.isEmptyString(input.getExternalId1())) {
      if (userManager4.isDeploymentIn(DeploymentCode.TZA)) {
        // The district part is the text before the first "/".
        String districtCodeFromNhsCode = StringUtil.dashIfEmptyText(input.getExternalId1().split("/")[0]);
        String districtCode = input.getSelectedDistrictCode();
        // A mismatch replaces the number with a fresh prefix. For example, a stored "111111/..."
        // with selected district "222222" becomes "222222/KK/" plus the current year and "/".
        if (!districtCodeFromNhsCode.equals(districtCode)) {
          ExternalId1.setText(input.getSelectedDistrictCode() + "/KK/" + Calendar.getInstance().get(Calendar.YEAR) + "/");
        } else {
          ExternalId1.setText(input.getExternalId1());
        }
      } else {
        ExternalId1.setText(input.getExternalId1());
      }
    } else if (userManager4.isDeploymentIn(DeploymentCode.TZA)) {
      ExternalId1.setText(input.getSelectedDistrictCode() + "/KK/" + Calendar.getInstance().get(Calendar.YEAR) + "/");
    }

    // A null category leaves the buttons alone; any unrecognised string checks categoryUnknown.
    if(input.getTbCategory() != null) {
      switch (input.getTbCategory()) {
        case "Category1":
          category1.setChecked(true);
          break;
        case "Category2":
          category2.setChecked(true);
          break;
        case "Category4":
          category4.setChecked(true);
          break;
        case "DS-TB":
          dstb.setChecked(true);
          break;
        case "DR-TB":
          drtb.setChecked(true);
          break;
        default:
          categoryUnknown.setChecked(true);
          break;
      }
    }
    // The band labels depend on the category just restored.
    updateWeightBandLabels();
  }

  @Override
  public void populateFields(AddEditPatientInput input) {
    // Copies widget state into the input, using the same category strings that saveInput reads, so
    // a round trip keeps them.
    if (input == null) return;

    // A pill count is written only for MOZ with DR-TB checked and a real pick; in every other case
    // it is cleared to null.
    if (userManager4.isDeploymentIn(MOZ) && drtb.isChecked() && spinnerNumberOfPills.getSelectedItemPosition() > 0) {
      input.setNumberOfPills(numberOfPillsOptions.get(spinnerNumberOfPills.getSelectedItemPosition() - 1));
    } else {
      input.setNumberOfPills(null);
    }

    // With no band checked, the input keeps whatever weight band it already had.
    if (weightBandGroup.hasCheckedButton()) {
      switch (weightBandGroup.getCheckedButton().getId()) {
        case R.id.weightBand2:
          input.setWeightBand(2);
          break;
        case R.id.weightBand3:
          input.setWeightBand(3);
          break;
        case R.id.weightBand4:
          input.setWeightBand(4);
          break;
        case R.id.weightBand5:
          input.setWeightBand(5);
          break;
        default:
          input.setWeightBand(0);
      }
    }

    input.setPreArtNumber(preArtNumber.getText().toString());
    input.setArtNumber(artNumber.getText().toString());
    input.setExternalId1(ExternalId1.getText().toString());
    if (categoryGroup != null && categoryGroup.hasCheckedButton()) {
      switch (categoryGroup.getCheckedButton().getId()) {
        case R.id.category1:
          input.setTbCategory("Category1");
          break;
        case R.id.category2:
          input.setTbCategory("Category2");
          break;
        case R.id.category4:
          input.setTbCategory("Category4");
          break;
        case R.id.dstb:
          input.setTbCategory("DS-TB");
          break;
        case R.id.drtb:
          input.setTbCategory("DR-TB");
          break;
        case R.id.categoryUnknown:
          input.setTbCategory("Unknown");
          break;
      }
    }
  }

  /**
   * Folds every rule into one boolean and emits it. Later rules override earlier ones: UKR swaps
   * the band rule for a category rule, MOZ DR-TB swaps it for the pill rule, and the TB number
   * check then either ANDs its result in or forces false.
   */
  void validateInput() {
    // 3HP and non-FDC users need no weight band.
    boolean weightValid = !isFdc || userManager4.getUser().is3HP() || weightBandGroup.hasCheckedButton();
    if (userManager4.isDeploymentIn(DeploymentCode.UKR)) {
      weightValid = categoryGroup.hasCheckedButton();
      categoryErrorLabel.setVisibility(categoryGroup.hasCheckedButton() ? View.GONE : View.VISIBLE);
    }

    // The pill rule applies only once the spinner has a positive measured width, that is, after it
    // has been measured on screen.
    if (drtb.isChecked() && userManager4.isDeploymentIn(DeploymentCode.MOZ) && spinnerNumberOfPills.getMeasuredWidth() > 0) {
      weightValid = spinnerNumberOfPills.getSelectedItemPosition() > 0;
      spinnerNumberOfPills.setError(
        spinnerNumberOfPills.getSelectedItemPosition() > 0
          ? null
          : getString(R.string.error_field_required));
    }
    boolean isTnValid = false;

    // A TB number is required only in these deployments; elsewhere it is not checked.
    if (userManager4.isDeploymentIn(UGA, TPTUGA, UKR, TZA, MYA)) {
      isTnValid = !StringUtil.isEmptyString(ExternalId1.getText().toString());
      if (isTnValid) {
        String text = ExternalId1.getText().toString();
        // The patterns chain so that the last matching deployment wins (MYA, then TZA, then UKR,
        // then the default). For example, "AB12" passes the default pattern but "AB123" fails it,
        // TZA accepts "123456/KK/1234/0001", MYA accepts "1234-5678", and UKR allows only digits
        // and dashes.
        Pattern defaultPattern = Pattern.compile("^[a-zA-Z0-9]{1,4}$");
        Pattern ukrPattern = userManager4.isDeploymentIn(UKR) ? Pattern.compile("^[0-9-]*$") : defaultPattern;
        Pattern tzaPattern = userManager4.isDeploymentIn(TZA) ? Pattern.compile("^\\d{6}/KK/[1-9]{1}\\d{3}/\\d{4}$") : ukrPattern;
        Pattern mmrPattern = userManager4.isDeploymentIn(MYA) ? Pattern.compile("^\\d{4}-\\d{4}$") : tzaPattern;
        Matcher matcher = mmrPattern.matcher(text);
        // Because every pattern is anchored with ^ and $, find succeeds only when the whole text
        // matches.
        isTnValid = matcher.find();
        weightValid &= isTnValid;
      } else {
        weightValid = false;
      }
      tbNumberLayout.setErrorEnabled(!isTnValid);
      tbNumberLayout.setError(isTnValid ? null : getTbNumberErrorMessage(userManager4.getDeploymentCode()));
    }
    validSubject.onNext(weightValid);
  }

  /**
   * Picks the error text for the deployment; any deployment not listed falls through to the
   * generic message.
   */
  private String getTbNumberErrorMessage(DeploymentCode deploymentCode) {
    switch (deploymentCode) {
      case UGA:
        return "1-4 alphanumeric characters required (first part of number without year)";
      case TPTUGA:
        return "1-3 alphanumeric characters required (first part of number without year)";
      case TZA:
        return getResources().getString(R.string._enter_correct_tb_number);
      case UKR:
        return getString(R.string._tb_number_error);
      case MYA:
        return "(####-####) format is required";
    }
    return "This field is required";
  }

  @Override
  public void onResume() {
    super.onResume();
    updateFieldVisibility();
  }

  /**
   * Combiner for validObservable.
   */
  private static Boolean and(Boolean a, Boolean b) throws Throwable {
    return a && b;
  }

  /**
   * The first branch hides the category section for deployments in the set from
   * getAllTbrCountries; because the rest is an else-if chain, at most one of the later branches
   * runs.
   */
  private void configureForDeployment() {
    if (userManager4.isDeploymentIn(DeploymentCode.getAllTbrCountries(UKR, UGA, TPTUGA, KGZ))){
      Util.hideViews(layoutTbCategory);
    } else if (userManager4.isDeploymentIn(UGA)) {
      ((TextInputLayout)ExternalId1.getParent().getParent()).setHint("Unit TB Number");
      // Pre-checking Category1 while the section is hidden makes populateFields store "Category1".
      category1.setChecked(true);
      layoutTbCategory.setVisibility(View.GONE);
    } else if (userManager4.isDeploymentIn(TPTUGA)) {
      ((TextInputLayout)ExternalId1.getParent().getParent()).setHint("Clinic Number");
      category1.setChecked(true);
      layoutTbCategory.setVisibility(View.GONE);
    } else if (userManager4.isDeploymentIn(UKR)) {
      ((TextInputLayout)ExternalId1.getParent().getParent()).setHint(getString(R.string._case_number));
      // Leaves only DS-TB and DR-TB visible and swaps the category listener for one that
      // revalidates and clears the category error.
      Util.hideViews(categoryUnknown, category1, category2, category4, layoutWeighBand);
      categoryGroup.setOnCheckedListener(this::onCategoryUnknownChecked);
    } else if (userManager4.isDeploymentIn(KGZ)) {
      Util.hideViews(category1, category2, category4, categoryUnknown);
    }

    // These hints are set independently of the chain above.
    if (userManager4.isDeploymentIn(TZA)) {
      ((TextInputLayout)ExternalId1.getParent().getParent()).setHint("District TB Number");
    }

    if (userManager4.isDeploymentIn(UNK)) {
      ((TextInputLayout)ExternalId1.getParent().getParent()).setHint("External Medical Record Number");
    }

    if (userManager4.isDeploymentIn(MOZ)) {
      Util.hideViews(categoryUnknown, category1, category2, category4, layoutWeighBand);
      // The end of the range is exclusive, so the options are "1" to "19".
      numberOfPillsOptions = IntStream.range(1, 20).mapToObj(String::valueOf).toList();
      numberOfPillsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, numberOfPillsOptions);
      numberOfPillsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinnerNumberOfPills.setAdapter(numberOfPillsAdapter);
      // Each spinner selection re-runs validation.
      Util.setSpinnersSelectionAction(this::validateInput, spinnerNumberOfPills);
    }
  }

  /**
   * In UKR this runs whenever any category is checked, not only Unknown.
   */
  private void onCategoryUnknownChecked(RadioButton radioButton) {
    validateInput();
    categoryErrorLabel.setVisibility(View.GONE);
  }

  private void onTbCategoryChecked(RadioButton radioButton) {
    updateWeightBandLabels();
  }

  /**
   * With Category4 the bands show weight ranges. In MOZ, DS-TB shows the band layout and hides the
   * pill spinner, while DR-TB does the opposite. In every other case the bands show per-day
   * labels.
   */
  public void updateWeightBandLabels() {
    if (category4.isChecked()) {
      weightBand2.setText(R.string._2_per_day_weight_range);
      weightBand3.setText(R.string._3_per_day_weight_range);
      weightBand4.setText(R.string._4_per_day_weight_range);
      weightBand5.setText(R.string._5_per_day_weight_range);
    } else if (dstb.isChecked()) {
      if (userManager4.isDeploymentIn(MOZ)) {
        Util.showViews(layoutWeighBand);
        Util.hideViews(spinnerNumberOfPills);
      } else {
        weightBand2.setText(R.string._2_per_day);
        weightBand3.setText(R.string._3_per_day);
        weightBand4.setText(R.string._4_per_day);
        weightBand5.setText(R.string._5_per_day);
      }
    } else if (drtb.isChecked()) {
      if (userManager4.isDeploymentIn(MOZ)) {
        Util.hideViews(layoutWeighBand);
        Util.showViews(spinnerNumberOfPills);
      } else {
        weightBand2.setText(R.string._2_per_day);
        weightBand3.setText(R.string._3_per_day);
        weightBand4.setText(R.string._4_per_day);
        weightBand5.setText(R.string._5_per_day);
      }
    } else {
      weightBand2.setText(R.string._2_per_day);
      weightBand3.setText(R.string._3_per_day);
      weightBand4.setText(R.string._4_per_day);
      weightBand5.setText(R.string._5_per_day);
    }
  }

}
