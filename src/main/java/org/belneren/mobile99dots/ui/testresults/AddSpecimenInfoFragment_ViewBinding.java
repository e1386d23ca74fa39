/*
 * Connects the specimen-info fragment's fields to its layout and wires its date-picker clicks. The
 * constructor looks up each required view by id and assigns it to the fragment. It attaches click
 * handlers so that both the tested-date text and its button open selectDateTested, and both the
 * reported-date text and its button open selectDateReported. The four clickable views are also
 * kept here so that unbind can remove their listeners before releasing every field.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class AddSpecimenInfoFragment_ViewBinding implements Unbinder {
  private AddSpecimenInfoFragment target;

  /**
   * Kept only so unbind can detach this view's click listener. The fragment's own field for the
   * same view is nulled separately.
   */
  private View viewDateTested;

  private View viewButtonDateTest;

  private View viewDateReported;

  private View viewButtonDateReported;

  public AddSpecimenInfoFragment_ViewBinding(AddSpecimenInfoFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.errorSpecimen = Utils.findRequiredView(source, R.id.errorSpecimen, "field 'errorSpecimen'");
    target.radioGroupSpecimen = Utils.findRequiredViewAsType(source, R.id.radioGroupSpecimen, "field 'radioGroupSpecimen'", RadioGroup.class);
    target.radioSpecimenSputum = Utils.findRequiredViewAsType(source, R.id.radioSpecimenSputum, "field 'radioSpecimenSputum'", RadioButton.class);
    target.radioSpecimenOther = Utils.findRequiredViewAsType(source, R.id.radioSpecimenOther, "field 'radioSpecimenOther'", RadioButton.class);
    target.textSpecimenType = Utils.findRequiredViewAsType(source, R.id.textSpecimenType, "field 'textSpecimenType'", EditText.class);
    target.viewSputum = Utils.findRequiredView(source, R.id.viewSputum, "field 'viewSputum'");
    target.errorSputumVisualAppearance = Utils.findRequiredView(source, R.id.errorSputumVisualAppearance, "field 'errorSputumVisualAppearance'");
    target.radioGroupVisual = Utils.findRequiredViewAsType(source, R.id.radioGroupVisual, "field 'radioGroupVisual'", RadioGroup.class);
    target.radioMucopurulent = Utils.findRequiredViewAsType(source, R.id.radioMucopurulent, "field 'radioMucopurulent'", RadioButton.class);
    target.radioBloodStained = Utils.findRequiredViewAsType(source, R.id.radioBloodStained, "field 'radioBloodStained'", RadioButton.class);
    target.radioSaliva = Utils.findRequiredViewAsType(source, R.id.radioSaliva, "field 'radioSaliva'", RadioButton.class);
    target.textReportedBy = Utils.findRequiredViewAsType(source, R.id.textReportedBy, "field 'textReportedBy'", EditText.class);
    // One local is reused for all four clickable views. Each view is assigned to the fragment's
    // field, remembered here, and given its listener before the local moves on to the next view.
    View view;
    // The lookup message names both the field and the handler, so a missing id reports which click
    // binding failed.
    view = Utils.findRequiredView(source, R.id.textDateTested, "field 'textDateTested' and method 'selectDateTested'");
    // castView throws if the view is not an EditText, which keeps the layout widget type and the
    // field type in step.
    target.textDateTested = Utils.castView(view, R.id.textDateTested, "field 'textDateTested'", EditText.class);
    viewDateTested = view;
    // ButterKnife's DebouncingOnClickListener ignores a rapid second click, so a quick double tap
    // does not open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateTested();
      }
    });
    // The button shares the text field's handler, so either view opens the same tested-date
    // picker.
    view = Utils.findRequiredView(source, R.id.buttonDateTest, "field 'buttonDateTest' and method 'selectDateTested'");
    target.buttonDateTest = Utils.castView(view, R.id.buttonDateTest, "field 'buttonDateTest'", Button.class);
    viewButtonDateTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateTested();
      }
    });
    // The reported-date text field is clickable too and opens the reported picker.
    view = Utils.findRequiredView(source, R.id.textDateReported, "field 'textDateReported' and method 'selectDateReported'");
    target.textDateReported = Utils.castView(view, R.id.textDateReported, "field 'textDateReported'", EditText.class);
    viewDateReported = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateReported();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDateReported, "field 'buttonDateReported' and method 'selectDateReported'");
    target.buttonDateReported = Utils.castView(view, R.id.buttonDateReported, "field 'buttonDateReported'", Button.class);
    viewButtonDateReported = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateReported();
      }
    });
  }

  /**
   * Can run only once. The fragment fields are nulled first, then each clickable view loses its
   * listener, so a click after this point cannot reach the fragment.
   */
  @Override
  public void unbind() {
    AddSpecimenInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.errorSpecimen = null;
    target.radioGroupSpecimen = null;
    target.radioSpecimenSputum = null;
    target.radioSpecimenOther = null;
    target.textSpecimenType = null;
    target.viewSputum = null;
    target.errorSputumVisualAppearance = null;
    target.radioGroupVisual = null;
    target.radioMucopurulent = null;
    target.radioBloodStained = null;
    target.radioSaliva = null;
    target.textReportedBy = null;
    target.textDateTested = null;
    target.buttonDateTest = null;
    target.textDateReported = null;
    target.buttonDateReported = null;

    // Listeners are removed through the views kept here, because the fragment's fields have
    // already been nulled above.
    viewDateTested.setOnClickListener(null);
    viewDateTested = null;
    viewButtonDateTest.setOnClickListener(null);
    viewButtonDateTest = null;
    viewDateReported.setOnClickListener(null);
    viewDateReported = null;
    viewButtonDateReported.setOnClickListener(null);
    viewButtonDateReported = null;
  }
}
