/*
 * Connects the views of AddSiteCaseWeightFragment's layout to that fragment's fields, and later
 * releases them. The constructor looks up each view by resource id under the given source view and
 * assigns it to the matching target field. unbind() sets every one of those fields back to null.
 * The constructor and unbind() must list the same fields, so a field added to one needs adding to
 * the other. Butter Knife's findRequired* helpers throw when an id is missing under source, so a
 * layout that drops one of these ids fails as soon as the binding is built.
 */
package org.belneren.mobile99dots.ui.medicaldetails;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class AddSiteCaseWeightFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment so unbind() can reach its fields; it is set to null on unbind, which is how
   * a second unbind call is detected.
   */
  private AddSiteCaseWeightFragment target;

  public AddSiteCaseWeightFragment_ViewBinding(AddSiteCaseWeightFragment target, View source) {
    this.target = target;

    // Each lookup is scoped to source, the fragment's inflated root, and the quoted text names the
    // field in the error if the id is absent or the view has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.radioPulmonary = Utils.findRequiredViewAsType(source, R.id.radio_pulmonary, "field 'radioPulmonary'", RadioButton.class);
    target.radioEp = Utils.findRequiredViewAsType(source, R.id.radio_ep, "field 'radioEp'", RadioButton.class);
    // Bound as a plain View with no type check, unlike its neighbours, so any widget type with
    // this id is accepted.
    target.viewEpSite = Utils.findRequiredView(source, R.id.view_ep_site, "field 'viewEpSite'");
    target.radioLymphnode = Utils.findRequiredViewAsType(source, R.id.radio_lymphnode, "field 'radioLymphnode'", RadioButton.class);
    target.radioSpine = Utils.findRequiredViewAsType(source, R.id.radio_spine, "field 'radioSpine'", RadioButton.class);
    target.radioBrain = Utils.findRequiredViewAsType(source, R.id.radio_brain, "field 'radioBrain'", RadioButton.class);
    target.radioPleuralEffusion = Utils.findRequiredViewAsType(source, R.id.radio_pleural_effusion, "field 'radioPleuralEffusion'", RadioButton.class);
    target.radioAbdominal = Utils.findRequiredViewAsType(source, R.id.radio_abdominal, "field 'radioAbdominal'", RadioButton.class);
    target.radioOther = Utils.findRequiredViewAsType(source, R.id.radio_other, "field 'radioOther'", RadioButton.class);
    target.textEpSite = Utils.findRequiredViewAsType(source, R.id.text_ep_site, "field 'textEpSite'", EditText.class);
    target.radioGroupCaseDefinition = Utils.findRequiredViewAsType(source, R.id.radio_group_case_definition, "field 'radioGroupCaseDefinition'", RadioGroup.class);
    target.radioMbConfirmed = Utils.findRequiredViewAsType(source, R.id.radio_mb_confirmed, "field 'radioMbConfirmed'", RadioButton.class);
    target.radioClinicDiagnosed = Utils.findRequiredViewAsType(source, R.id.radio_clinic_diagnosed, "field 'radioClinicDiagnosed'", RadioButton.class);
    target.textWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'textWeight'", EditText.class);
    target.textHeight = Utils.findRequiredViewAsType(source, R.id.text_height, "field 'textHeight'", EditText.class);
  }

  @Override
  public void unbind() {
    AddSiteCaseWeightFragment target = this.target;
    // A second unbind() throws instead of doing nothing, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the fragment even if a later
    // line were to fail.
    this.target = null;

    // Nulling every view field stops the fragment from keeping the old view hierarchy reachable
    // after its view is torn down.
    target.scrollView = null;
    target.radioPulmonary = null;
    target.radioEp = null;
    target.viewEpSite = null;
    target.radioLymphnode = null;
    target.radioSpine = null;
    target.radioBrain = null;
    target.radioPleuralEffusion = null;
    target.radioAbdominal = null;
    target.radioOther = null;
    target.textEpSite = null;
    target.radioGroupCaseDefinition = null;
    target.radioMbConfirmed = null;
    target.radioClinicDiagnosed = null;
    target.textWeight = null;
    target.textHeight = null;
  }
}
