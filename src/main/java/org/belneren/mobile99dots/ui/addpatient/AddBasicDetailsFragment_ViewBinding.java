/*
 * Connects the fragment's view fields to the inflated layout and disconnects them again. The
 * constructor looks each view up by id under the given root and assigns it straight into the
 * fragment's package-visible fields; unbind later sets the same seventeen fields back to null, so
 * the fragment stops holding those views. The binding keeps its own reference to the fragment only
 * between the two calls, and that reference is what tells unbind whether it has already run.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ab.radiogroupes.RadioGroupErrorSupport;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.belneren.mobile99dots.R;

public class AddBasicDetailsFragment_ViewBinding implements Unbinder {
  private AddBasicDetailsFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class makes
   * Utils.findRequiredViewAsType throw, with the quoted field description in the message, so a
   * layout change that drops or retypes one of these views fails here at bind time rather than
   * later at first use.
   */
  public AddBasicDetailsFragment_ViewBinding(AddBasicDetailsFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.add_basic_details_firstname, "field 'firstName'", EditText.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.add_basic_details_surname, "field 'surname'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.add_basic_details_address, "field 'address'", EditText.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.add_basic_details_age, "field 'age'", EditText.class);
    target.genderUnknown = Utils.findRequiredViewAsType(source, R.id.add_basic_details_gender_unknown, "field 'genderUnknown'", RadioButton.class);
    target.genderMale = Utils.findRequiredViewAsType(source, R.id.add_basic_details_gender_male, "field 'genderMale'", RadioButton.class);
    target.genderFemale = Utils.findRequiredViewAsType(source, R.id.add_basic_details_gender_female, "field 'genderFemale'", RadioButton.class);
    target.genderTransgender = Utils.findRequiredViewAsType(source, R.id.add_basic_details_gender_transgender, "field 'genderTransgender'", RadioButton.class);
    target.genderLabel = Utils.findRequiredViewAsType(source, R.id.add_basic_details_gender, "field 'genderLabel'", TextView.class);
    target.genderError = Utils.findRequiredViewAsType(source, R.id.add_basic_details_gender_error, "field 'genderError'", TextView.class);
    target.radioGroupAdherenceTech = Utils.findRequiredViewAsType(source, R.id.radioGroupAdherenceTech, "field 'radioGroupAdherenceTech'", RadioGroupErrorSupport.class);
    target.radioBtnAdherenceTechEvriMed = Utils.findRequiredViewAsType(source, R.id.radioButtonEvriMed, "field 'radioBtnAdherenceTechEvriMed'", RadioButton.class);
    target.radioBtnAdherenceTechVOT = Utils.findRequiredViewAsType(source, R.id.radioButtonVOT, "field 'radioBtnAdherenceTechVOT'", RadioButton.class);
    target.radioBtnAdherenceTech99Dots = Utils.findRequiredViewAsType(source, R.id.radioButton99Dots, "field 'radioBtnAdherenceTech99Dots'", RadioButton.class);
    target.spinnerKeyPopulation = Utils.findRequiredViewAsType(source, R.id.spinner_key_population, "field 'spinnerKeyPopulation'", MaterialSpinner.class);
    target.layoutAdherenceTech = Utils.findRequiredViewAsType(source, R.id.layout_adherence_technology, "field 'layoutAdherenceTech'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field before anything else makes a second unbind
    // fail with IllegalStateException instead of quietly doing nothing; the local copy is then
    // used to clear every view field the constructor set, and no other fragment state is touched.
    AddBasicDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.firstName = null;
    target.surname = null;
    target.address = null;
    target.age = null;
    target.genderUnknown = null;
    target.genderMale = null;
    target.genderFemale = null;
    target.genderTransgender = null;
    target.genderLabel = null;
    target.genderError = null;
    target.radioGroupAdherenceTech = null;
    target.radioBtnAdherenceTechEvriMed = null;
    target.radioBtnAdherenceTechVOT = null;
    target.radioBtnAdherenceTech99Dots = null;
    target.spinnerKeyPopulation = null;
    target.layoutAdherenceTech = null;
  }
}
