/*
 * Collects the specimen part of a test result: the specimen type (Sputum, or Other with free
 * text), the sputum visual appearance, who reported it, and the tested and reported dates. Every
 * radio change, watched-text change and data load calls updateValidation. That method both toggles
 * the inline error views and pushes the form's overall validity into a BehaviorSubject, which is
 * exposed through validObservable. loadTestData copies an AddEditTestResult into the views, and
 * saveTestData copies the views back into one. The two date pickers keep the tested date on or
 * before the reported date, and the reported date no later than today. onViewCreated wires the
 * listeners and seeds the reported date before the first validation, so the first value emitted
 * already reflects a default reported date.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.utils.LocaleUtils;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.LocalDate;

public class AddSpecimenInfoFragment extends AbstractAddTestFragment {
  /**
   * Formats in the default locale. A picked day of 5 in March is shown as "5 Mar" followed by the
   * four-digit year. Loaded dates are displayed with this same pattern.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
  /**
   * Replays the latest validity to each new subscriber. It has no value until the first
   * updateValidation call in onViewCreated.
   */
  private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.errorSpecimen)
  View errorSpecimen;
  @BindView(R.id.radioGroupSpecimen)
  RadioGroup radioGroupSpecimen;
  @BindView(R.id.radioSpecimenSputum)
  RadioButton radioSpecimenSputum;
  @BindView(R.id.radioSpecimenOther)
  RadioButton radioSpecimenOther;
  @BindView(R.id.textSpecimenType)
  EditText textSpecimenType;
  @BindView(R.id.viewSputum)
  View viewSputum;
  @BindView(R.id.errorSputumVisualAppearance)
  View errorSputumVisualAppearance;
  @BindView(R.id.radioGroupVisual)
  RadioGroup radioGroupVisual;
  @BindView(R.id.radioMucopurulent)
  RadioButton radioMucopurulent;
  @BindView(R.id.radioBloodStained)
  RadioButton radioBloodStained;
  @BindView(R.id.radioSaliva)
  RadioButton radioSaliva;
  @BindView(R.id.textReportedBy)
  EditText textReportedBy;
  @BindView(R.id.textDateTested)
  EditText textDateTested;
  @BindView(R.id.buttonDateTest)
  Button buttonDateTest;
  @BindView(R.id.textDateReported)
  EditText textDateReported;
  @BindView(R.id.buttonDateReported)
  Button buttonDateReported;
  /**
   * Both dates stay null until they are picked, loaded or defaulted. Only dateReported is required
   * for validity, and dateTested only limits the pickers.
   */
  private LocalDate dateTested;
  private LocalDate dateReported;

  /**
   * Any change of visual appearance may satisfy or break the sputum rule, so it simply
   * revalidates.
   */
  private void onVisualAppearanceChanged(RadioGroup radioGroup, int buttonId) {
    updateValidation();
  }

  /**
   * Static, so that loadTestData can pass it as a method reference to Stream.forEach.
   */
  private static void clearGroup(RadioGroup group) {
    group.clearCheck();
  }

  /**
   * Adapts updateValidation to the callback that Util.addTextWatchers invokes on text changes.
   */
  private void revalidate() throws Throwable {
    updateValidation();
  }

  /**
   * DatePicker months are zero-based while Joda LocalDate months start at 1, so a picked month of
   * 0 becomes January (1). Setting the text also fires the text watcher, which revalidates.
   */
  private void onReportedDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    dateReported = new LocalDate(year, month + 1, dayOfMonth);
    textDateReported.setText(dateFormat.format(dateReported.toDate()));
  }

  /**
   * Same month shift as the reported-date handler. This date is not part of validity, but the text
   * change still triggers a revalidation.
   */
  private void onTestedDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    dateTested = new LocalDate(year, month + 1, dayOfMonth);
    textDateTested.setText(dateFormat.format(dateTested.toDate()));
  }

  public static AddSpecimenInfoFragment newInstance() {
    return new AddSpecimenInfoFragment();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  /**
   * Makes the reported date default to LocaleUtils' today value. That keeps the required-date
   * check satisfied until the user changes it or loaded data replaces it.
   */
  private void initDefaultDates() {
    LocaleUtils.Companion localeUtils = LocaleUtils.Companion;
    dateReported = localeUtils.getToday();
    textDateReported.setText(localeUtils.getFormattedToday());
  }

  /**
   * Valid only when a specimen is chosen, the chosen type's detail is filled in, and dateReported
   * is set. For example, Other checked with empty text gives false, while Sputum with Saliva
   * checked and a reported date gives true. getCheckedRadioButtonId returns -1 when nothing is
   * checked.
   */
  private void updateValidation() {
    validitySubject.onNext((radioGroupSpecimen.getCheckedRadioButtonId() > -1) &&
                               (radioSpecimenSputum.isChecked() ? radioGroupVisual.getCheckedRadioButtonId() > -1 : !textSpecimenType.getText().toString().isEmpty()) &&
                               dateReported != null);
    // Shown while neither specimen button is checked, which is the state right after creation or
    // after loadTestData clears the group.
    errorSpecimen.setVisibility(radioGroupSpecimen.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
    String specimenFieldError = null;
    // Other's text is required only while Other is checked. With Sputum or nothing checked, the
    // text field's error is cleared by passing null.
    if (radioSpecimenOther.isChecked() && textSpecimenType.getText().toString().isEmpty()) {
      specimenFieldError = "You must specify Other Specimen Type";
    }
    showError(textSpecimenType, specimenFieldError);
    // The visual-appearance error appears only when Sputum is chosen, so an unselected appearance
    // under Other is not flagged.
    errorSputumVisualAppearance.setVisibility(radioSpecimenSputum.isChecked() && radioGroupVisual.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
    // Shown whenever dateReported is null. The default date set in onViewCreated normally prevents
    // this until loaded data or a later change leaves it unset.
    showError(textDateReported, dateReported == null ? getString(R.string.fragment_test_specimen_date_reported_required) : null);
  }

  /**
   * Clearing the other type's input matters because saveTestData always writes the checked visual
   * appearance. Without the clear, switching from Sputum to Other would save a stale appearance.
   */
  private void setupSpecimenListener() {
    radioGroupSpecimen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clear the input belonging to the specimen type that is no longer selected
        switch (checkedId) {
          case R.id.radioSpecimenOther:
            radioGroupVisual.clearCheck();
            break;
          case R.id.radioSpecimenSputum:
            textSpecimenType.setText("");
            break;
        }
        // Visibility is updated before validation, so errors are evaluated against the fields the
        // user can currently see.
        updateSpecimenFields();
        updateValidation();
      }
    });
  }

  private void setupVisualListener() {
    radioGroupVisual.setOnCheckedChangeListener((group, checkedId) -> AddSpecimenInfoFragment.this.onVisualAppearanceChanged(group, checkedId));
  }

  /**
   * With neither button checked, both the Other text field and the sputum section are hidden.
   */
  private void updateSpecimenFields() {
    setViewVisibility(textSpecimenType, radioSpecimenOther.isChecked() ? View.VISIBLE : View.GONE);
    viewSputum.setVisibility(radioSpecimenSputum.isChecked() ? View.VISIBLE : View.GONE);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_specimen_info;
  }

  /**
   * The order matters. Listeners are attached before any data arrives, and the reported date is
   * defaulted before the first updateValidation, so the initial emission counts that date.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.setupSpecimenListener();
    this.updateSpecimenFields();
    this.setupVisualListener();
    this.initDefaultDates();
    // Watches the two date fields as well, so setting their text from a picker or from loaded data
    // also revalidates.
    Util.addTextWatchers(() -> AddSpecimenInfoFragment.this.revalidate(), textSpecimenType, textDateReported, textDateTested);
    // Publishes the first validity value and sets the initial error views.
    this.updateValidation();
    scrollOnInteraction(scrollView, textReportedBy);
  }

  @Override
  public Observable<Boolean> validObservable() {
    return validitySubject;
  }

  /**
   * A null test leaves the form as it is. Both radio groups are cleared first, so a selection from
   * an earlier load cannot survive, and each clear also fires the listeners and revalidates.
   */
  @Override
  protected void loadTestData(AddEditTestResult test) {
    if (test == null) {
      return;
    }
    Stream.of(radioGroupSpecimen,
        radioGroupVisual
    ).forEach(AddSpecimenInfoFragment::clearGroup);

    if (test.getSpecimen() != null) {
      // The stored specimen is matched case-insensitively against the Sputum button's label. Any
      // other non-null value is treated as Other and placed in the text field.
      if (test.getSpecimen().equalsIgnoreCase(radioSpecimenSputum.getText().toString())) {
        radioSpecimenSputum.setChecked(true);
        radioSpecimenSputum.setSelected(true);
      } else {
        // Checking Other fires the specimen listener, which clears the visual group. The
        // appearance is therefore loaded afterward, so the stored value still shows.
        radioSpecimenOther.setChecked(true);
        radioSpecimenOther.setSelected(true);
        textSpecimenType.setText(test.getSpecimen());
      }
    }
    // When no button's text matches the stored appearance, nothing stays checked.
    RadioButton radioButton = Util.findRadioButtonByText(radioGroupVisual, test.getVisualAppearanceSputum());
    if (radioButton != null) {
      radioButton.setChecked(true);
      radioButton.setSelected(true);
    }

    textReportedBy.setText(test.getReportedBy());
    // A date is replaced only when the test has one. Otherwise the existing value, such as the
    // default reported date, is kept.
    if (test.getDateTested() != null) {
      dateTested = new LocalDate(test.getDateTested());
      textDateTested.setText(dateFormat.format(dateTested.toDate()));
    }
    if (test.getDateReported() != null) {
      dateReported = new LocalDate(test.getDateReported());
      textDateReported.setText(dateFormat.format(dateReported.toDate()));
    }

    // Re-runs validation once everything is loaded, so the published validity matches the loaded
    // data.
    updateValidation();
  }

  @Override
  public void saveTestData(AddEditTestResult test) {
    if (test == null) {
      return;
    }
    String specimen = null;
    if (radioSpecimenSputum.isChecked()) {
      specimen = radioSpecimenSputum.getText().toString();
    } else if (radioSpecimenOther.isChecked()) {
      specimen = textSpecimenType.getText().toString();
    }
    test.setSpecimen(specimen);
    test.setVisualAppearanceSputum(Util.getCheckedRadioText(radioGroupVisual));
    test.setReportedBy(textReportedBy.getText().toString());
    test.setDateTested(dateTested != null ? dateTested.toDate() : null);
    test.setDateReported(dateReported != null ? dateReported.toDate() : null);
  }

  /**
   * Opens at the current reported date, or today when none is set. The minimum is the tested date,
   * so the reported date cannot come before it. The maximum is the present moment, so the picker
   * never offers a future date. The picker's month is shifted down by one to its zero-based form.
   */
  @OnClick({R.id.textDateReported, R.id.buttonDateReported})
  protected void selectDateReported() {
    LocalDate ld = dateReported != null ? dateReported : new LocalDate();
    DatePickerDialog dp = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> AddSpecimenInfoFragment.this.onReportedDateSet(view, year, month, dayOfMonth), ld.getYear(), ld.getMonthOfYear() - 1, ld.getDayOfMonth());
    if (dateTested != null) {
      dp.getDatePicker().setMinDate(dateTested.toDate().getTime());
    }
    dp.getDatePicker().setMaxDate(new Date().getTime());
    dp.show();
  }

  /**
   * Has no minimum. The maximum is the reported date when set, otherwise now, so a tested date
   * never lands after the reported one.
   */
  @OnClick({R.id.textDateTested, R.id.buttonDateTest})
  protected void selectDateTested() {
    LocalDate ld = dateTested != null ? dateTested : new LocalDate();
    DatePickerDialog dp = new DatePickerDialog(getContext(), (view, year, month,
                                                     dayOfMonth) -> AddSpecimenInfoFragment.this.onTestedDateSet(view, year, month, dayOfMonth), ld.getYear(),
        ld.getMonthOfYear() - 1, ld.getDayOfMonth());
    dp.getDatePicker().setMaxDate((dateReported != null ? dateReported.toDate() : new Date()).getTime());
    dp.show();
  }
}
