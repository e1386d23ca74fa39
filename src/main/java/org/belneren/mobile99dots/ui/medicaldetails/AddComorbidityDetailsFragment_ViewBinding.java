/*
 * Connects an AddComorbidityDetailsFragment to the views of its inflated layout and later
 * disconnects it. The constructor looks up each required view under source by id, checks its type,
 * and stores it in the matching fragment field. Ten radio buttons also get click listeners that
 * call one of five fragment methods, one method per Yes/No pair, and those ten views are kept here
 * so unbind can detach the listeners. The constructor needs the layout to exist already, and
 * unbind may run only once.
 */
package org.belneren.mobile99dots.ui.medicaldetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class AddComorbidityDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set in the constructor and nulled by unbind, which
   * uses the null to detect a second call.
   */
  private AddComorbidityDetailsFragment target;

  /**
   * Kept so unbind can remove this button's click listener. By that point unbind has already
   * nulled the fragment's own field for the button, so this reference is the only one left to use.
   */
  private View viewRadioArtYes;

  private View viewRadioArtNo;

  private View viewRadioHivTestOfferedYes;

  private View viewRadioHivTestOfferedNo;

  private View viewRadioDiabTreatYes;

  private View viewRadioDiabTreatno;

  private View viewRadioDiabTestOfferedYes;

  private View viewRadioDiabTestOfferedNo;

  private View viewRadioOtherComorbidityYes;

  private View viewRadioOtherComorbidityNo;

  /**
   * source is the root view searched for every id. A missing id, or a view of the wrong type,
   * stops binding with an exception whose message names the field through the description string.
   */
  public AddComorbidityDetailsFragment_ViewBinding(final AddComorbidityDetailsFragment target,
      View source) {
    this.target = target;

    // One temporary reused for each button that needs both a typed field and a listener, so a
    // single lookup serves both.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.radioGroupHivStatus = Utils.findRequiredViewAsType(source, R.id.radioGroupHivStatus, "field 'radioGroupHivStatus'", RadioGroup.class);
    target.radioHivReactive = Utils.findRequiredViewAsType(source, R.id.radioHivReactive, "field 'radioHivReactive'", RadioButton.class);
    target.radioHivNonReactive = Utils.findRequiredViewAsType(source, R.id.radioHivNonReactive, "field 'radioHivNonReactive'", RadioButton.class);
    target.radioHivUnknown = Utils.findRequiredViewAsType(source, R.id.radioHivUnknown, "field 'radioHivUnknown'", RadioButton.class);
    // Layout containers are bound as plain View with no cast, so a view of any type with this id
    // is accepted.
    target.layoutReactiveNonReactive = Utils.findRequiredView(source, R.id.layoutReactiveNonReactive, "field 'layoutReactiveNonReactive'");
    target.textDateHivTest = Utils.findRequiredViewAsType(source, R.id.textDateHivTest, "field 'textDateHivTest'", EditText.class);
    target.buttonHivTest = Utils.findRequiredViewAsType(source, R.id.buttonHivTest, "field 'buttonHivTest'", Button.class);
    target.textPidNumber = Utils.findRequiredViewAsType(source, R.id.textPidNumber, "field 'textPidNumber'", EditText.class);
    target.layoutHivReactive = Utils.findRequiredView(source, R.id.layoutHivReactive, "field 'layoutHivReactive'");
    target.radioGroupCpt = Utils.findRequiredViewAsType(source, R.id.radioGroupCpt, "field 'radioGroupCpt'", RadioGroup.class);
    target.radioCptYes = Utils.findRequiredViewAsType(source, R.id.radioCptYes, "field 'radioCptYes'", RadioButton.class);
    target.radioCptNo = Utils.findRequiredViewAsType(source, R.id.radioCptNo, "field 'radioCptNo'", RadioButton.class);
    target.radioGroupArt = Utils.findRequiredViewAsType(source, R.id.radioGroupArt, "field 'radioGroupArt'", RadioGroup.class);
    // Looked up untyped first because this view is used three ways: cast into the fragment field,
    // remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.radioArtYes, "field 'radioArtYes' and method 'configureARTView'");
    // castView throws if the view found is not a RadioButton, so a layout change to another widget
    // type fails here.
    target.radioArtYes = Utils.castView(view, R.id.radioArtYes, "field 'radioArtYes'", RadioButton.class);
    viewRadioArtYes = view;
    // The debouncing listener drops a further click that arrives before it has reset after the
    // first, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives no view and no argument, so any Yes-versus-No decision has to come
        // from the fragment's own state. Both ART buttons lead here.
        target.configureARTView();
      }
    });
    // Same pattern as the Yes button. Because both buttons share the handler, a change to
    // configureARTView affects both choices.
    view = Utils.findRequiredView(source, R.id.radioArtNo, "field 'radioArtNo' and method 'configureARTView'");
    target.radioArtNo = Utils.castView(view, R.id.radioArtNo, "field 'radioArtNo'", RadioButton.class);
    viewRadioArtNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureARTView();
      }
    });
    target.textArtNo = Utils.findRequiredViewAsType(source, R.id.textArtNo, "field 'textArtNo'", EditText.class);
    target.layoutHivUnknown = Utils.findRequiredView(source, R.id.layoutHivUnknown, "field 'layoutHivUnknown'");
    target.radioGroupHivTestOffered = Utils.findRequiredViewAsType(source, R.id.radioGroupHivTestOffered, "field 'radioGroupHivTestOffered'", RadioGroup.class);
    // The HIV-test-offered pair repeats the ART pattern, with both buttons calling
    // configureHivTestOfferingView.
    view = Utils.findRequiredView(source, R.id.radioHivTestOfferedYes, "field 'radioHivTestOfferedYes' and method 'configureHivTestOfferingView'");
    target.radioHivTestOfferedYes = Utils.castView(view, R.id.radioHivTestOfferedYes, "field 'radioHivTestOfferedYes'", RadioButton.class);
    viewRadioHivTestOfferedYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureHivTestOfferingView();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioHivTestOfferedNo, "field 'radioHivTestOfferedNo' and method 'configureHivTestOfferingView'");
    target.radioHivTestOfferedNo = Utils.castView(view, R.id.radioHivTestOfferedNo, "field 'radioHivTestOfferedNo'", RadioButton.class);
    viewRadioHivTestOfferedNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureHivTestOfferingView();
      }
    });
    target.textSuggestHIVTest = Utils.findRequiredViewAsType(source, R.id.textSuggestHIVTest, "field 'textSuggestHIVTest'", TextView.class);
    target.radioGroupDiabeticStatus = Utils.findRequiredViewAsType(source, R.id.radioGroupDiabeticStatus, "field 'radioGroupDiabeticStatus'", RadioGroup.class);
    target.radioDiabetic = Utils.findRequiredViewAsType(source, R.id.radioDiabetic, "field 'radioDiabetic'", RadioButton.class);
    target.radioNonDiabetic = Utils.findRequiredViewAsType(source, R.id.radioNonDiabetic, "field 'radioNonDiabetic'", RadioButton.class);
    target.radioDiabeticUnknown = Utils.findRequiredViewAsType(source, R.id.radioDiabeticUnknown, "field 'radioDiabeticUnknown'", RadioButton.class);
    target.layoutDiabeticNonDiabetic = Utils.findRequiredView(source, R.id.layoutDiabeticNonDiabetic, "field 'layoutDiabeticNonDiabetic'");
    target.testFastingSugar = Utils.findRequiredViewAsType(source, R.id.testFastingSugar, "field 'testFastingSugar'", EditText.class);
    target.textRandomSugar = Utils.findRequiredViewAsType(source, R.id.textRandomSugar, "field 'textRandomSugar'", EditText.class);
    target.layoutDiabetic = Utils.findRequiredView(source, R.id.layoutDiabetic, "field 'layoutDiabetic'");
    target.radioGroupDiabeticTest = Utils.findRequiredViewAsType(source, R.id.radioGroupDiabeticTest, "field 'radioGroupDiabeticTest'", RadioGroup.class);
    // Diabetes treatment pair: both radioDiabTreatYes and radioDiabTreatno call
    // configureDiabeticTreatmentView.
    view = Utils.findRequiredView(source, R.id.radioDiabTreatYes, "field 'radioDiabTreatYes' and method 'configureDiabeticTreatmentView'");
    target.radioDiabTreatYes = Utils.castView(view, R.id.radioDiabTreatYes, "field 'radioDiabTreatYes'", RadioButton.class);
    viewRadioDiabTreatYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureDiabeticTreatmentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioDiabTreatno, "field 'radioDiabTreatno' and method 'configureDiabeticTreatmentView'");
    target.radioDiabTreatno = Utils.castView(view, R.id.radioDiabTreatno, "field 'radioDiabTreatno'", RadioButton.class);
    viewRadioDiabTreatno = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureDiabeticTreatmentView();
      }
    });
    target.textAntiDiabProgNo = Utils.findRequiredViewAsType(source, R.id.textAntiDiabProgNo, "field 'textAntiDiabProgNo'", EditText.class);
    target.layoutDiabeticUnknown = Utils.findRequiredView(source, R.id.layoutDiabeticUnknown, "field 'layoutDiabeticUnknown'");
    target.radioGroupDiabeticTestOffered = Utils.findRequiredViewAsType(source, R.id.radioGroupDiabeticTestOffered, "field 'radioGroupDiabeticTestOffered'", RadioGroup.class);
    // Diabetes-test-offered pair, with both buttons calling configureDiabeticTestOfferingView.
    view = Utils.findRequiredView(source, R.id.radioDiabTestOfferedYes, "field 'radioDiabTestOfferedYes' and method 'configureDiabeticTestOfferingView'");
    target.radioDiabTestOfferedYes = Utils.castView(view, R.id.radioDiabTestOfferedYes, "field 'radioDiabTestOfferedYes'", RadioButton.class);
    viewRadioDiabTestOfferedYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureDiabeticTestOfferingView();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioDiabTestOfferedNo, "field 'radioDiabTestOfferedNo' and method 'configureDiabeticTestOfferingView'");
    target.radioDiabTestOfferedNo = Utils.castView(view, R.id.radioDiabTestOfferedNo, "field 'radioDiabTestOfferedNo'", RadioButton.class);
    viewRadioDiabTestOfferedNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureDiabeticTestOfferingView();
      }
    });
    target.textSuggestDiabetesTest = Utils.findRequiredViewAsType(source, R.id.textSuggestDiabetesTest, "field 'textSuggestDiabetesTest'", TextView.class);
    target.radioGroupOtherComorbidityt = Utils.findRequiredViewAsType(source, R.id.radioGroupOtherComorbidityt, "field 'radioGroupOtherComorbidityt'", RadioGroup.class);
    // Other-comorbidity pair, with both buttons calling configureOtherComorbidityView. These are
    // the last two of the ten views whose listeners unbind detaches.
    view = Utils.findRequiredView(source, R.id.radioOtherComorbidityYes, "field 'radioOtherComorbidityYes' and method 'configureOtherComorbidityView'");
    target.radioOtherComorbidityYes = Utils.castView(view, R.id.radioOtherComorbidityYes, "field 'radioOtherComorbidityYes'", RadioButton.class);
    viewRadioOtherComorbidityYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureOtherComorbidityView();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioOtherComorbidityNo, "field 'radioOtherComorbidityNo' and method 'configureOtherComorbidityView'");
    target.radioOtherComorbidityNo = Utils.castView(view, R.id.radioOtherComorbidityNo, "field 'radioOtherComorbidityNo'", RadioButton.class);
    viewRadioOtherComorbidityNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureOtherComorbidityView();
      }
    });
    // Last plain lookup. The constructor sets click listeners only on the ten radio buttons above.
    target.textOtherComorbidity = Utils.findRequiredViewAsType(source, R.id.textOtherComorbidity, "field 'textOtherComorbidity'", EditText.class);
  }

  /**
   * Undoes every binding made by the constructor. A second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // The local copy lets this.target be cleared at once while the fragment's fields are still
    // nulled through the local.
    AddComorbidityDetailsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so a repeat call fails at the null check even if this call
    // stops part way.
    this.target = null;

    // Nulling the fragment's fields stops it from holding the view tree once the view is gone. Any
    // fragment code that reads these fields after unbind gets null.
    target.scrollView = null;
    target.radioGroupHivStatus = null;
    target.radioHivReactive = null;
    target.radioHivNonReactive = null;
    target.radioHivUnknown = null;
    target.layoutReactiveNonReactive = null;
    target.textDateHivTest = null;
    target.buttonHivTest = null;
    target.textPidNumber = null;
    target.layoutHivReactive = null;
    target.radioGroupCpt = null;
    target.radioCptYes = null;
    target.radioCptNo = null;
    target.radioGroupArt = null;
    target.radioArtYes = null;
    target.radioArtNo = null;
    target.textArtNo = null;
    target.layoutHivUnknown = null;
    target.radioGroupHivTestOffered = null;
    target.radioHivTestOfferedYes = null;
    target.radioHivTestOfferedNo = null;
    target.textSuggestHIVTest = null;
    target.radioGroupDiabeticStatus = null;
    target.radioDiabetic = null;
    target.radioNonDiabetic = null;
    target.radioDiabeticUnknown = null;
    target.layoutDiabeticNonDiabetic = null;
    target.testFastingSugar = null;
    target.textRandomSugar = null;
    target.layoutDiabetic = null;
    target.radioGroupDiabeticTest = null;
    target.radioDiabTreatYes = null;
    target.radioDiabTreatno = null;
    target.textAntiDiabProgNo = null;
    target.layoutDiabeticUnknown = null;
    target.radioGroupDiabeticTestOffered = null;
    target.radioDiabTestOfferedYes = null;
    target.radioDiabTestOfferedNo = null;
    target.textSuggestDiabetesTest = null;
    target.radioGroupOtherComorbidityt = null;
    target.radioOtherComorbidityYes = null;
    target.radioOtherComorbidityNo = null;
    target.textOtherComorbidity = null;

    // Each anonymous listener holds the fragment through the captured target, so detaching the
    // listener breaks that link. The view field is then nulled so the binding holds no views
    // either. The constructor must have completed, because each of these fields is dereferenced
    // without a null check.
    viewRadioArtYes.setOnClickListener(null);
    viewRadioArtYes = null;
    viewRadioArtNo.setOnClickListener(null);
    viewRadioArtNo = null;
    viewRadioHivTestOfferedYes.setOnClickListener(null);
    viewRadioHivTestOfferedYes = null;
    viewRadioHivTestOfferedNo.setOnClickListener(null);
    viewRadioHivTestOfferedNo = null;
    viewRadioDiabTreatYes.setOnClickListener(null);
    viewRadioDiabTreatYes = null;
    viewRadioDiabTreatno.setOnClickListener(null);
    viewRadioDiabTreatno = null;
    viewRadioDiabTestOfferedYes.setOnClickListener(null);
    viewRadioDiabTestOfferedYes = null;
    viewRadioDiabTestOfferedNo.setOnClickListener(null);
    viewRadioDiabTestOfferedNo = null;
    viewRadioOtherComorbidityYes.setOnClickListener(null);
    viewRadioOtherComorbidityYes = null;
    viewRadioOtherComorbidityNo.setOnClickListener(null);
    viewRadioOtherComorbidityNo = null;
  }
}
