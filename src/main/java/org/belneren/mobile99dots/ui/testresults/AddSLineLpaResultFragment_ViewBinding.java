/*
 * Connects one fragment's package-private view fields to the views of its inflated layout, and
 * later releases them. The constructor looks up every field's view in the given root by resource
 * id and assigns it to the fragment. unbind then sets those same fields to null. The views come in
 * four repeating sets, for Gyra, Gyrb, Rrs and Eis. Each set has a radio group with Present and
 * Absent buttons, an error view, a layoutXPresent container, and several Wt and Mut radio groups,
 * each paired with its own error view. The constructor must run on a fully inflated layout, and
 * unbind may run only once.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

/**
 * Holds only bindings, with no click handlers, so unbind has nothing to detach except the field
 * references.
 */
public class AddSLineLpaResultFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It stays non-null from construction until the first unbind, and unbind
   * uses a null here to detect a second call.
   */
  private AddSLineLpaResultFragment target;

  /**
   * source must be the root that contains every id below. ButterKnife's findRequiredView* throws
   * IllegalStateException naming the field when an id is missing or the view has the wrong type.
   * Renaming a layout id or changing a widget type therefore fails here at bind time, not later in
   * fragment code.
   */
  public AddSLineLpaResultFragment_ViewBinding(AddSLineLpaResultFragment target, View source) {
    this.target = target;

    // Bound first so the fragment can scroll the form, for example to an error view, once all the
    // other fields are set.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Gyra set: the overall group plus its two buttons. The fragment can read either the group's
    // checked id or each button's isChecked state.
    target.radioGroupGyra = Utils.findRequiredViewAsType(source, R.id.radioGroupGyra, "field 'radioGroupGyra'", RadioGroup.class);
    target.radioGyraPresent = Utils.findRequiredViewAsType(source, R.id.radioGyraPresent, "field 'radioGyraPresent'", RadioButton.class);
    target.radioGyraAbsent = Utils.findRequiredViewAsType(source, R.id.radioGyraAbsent, "field 'radioGyraAbsent'", RadioButton.class);
    // Error views and layouts are bound with findRequiredView without a cast, because their fields
    // are typed as plain View and only their visibility is needed.
    target.errorRadioGyra = Utils.findRequiredView(source, R.id.errorRadioGyra, "field 'errorRadioGyra'");
    // Container for the Gyra detail groups. It is bound separately from the groups inside it, so
    // the whole block can be handled as one view.
    target.layoutGyraPresent = Utils.findRequiredView(source, R.id.layoutGyraPresent, "field 'layoutGyraPresent'");
    // Wild-type groups Wt1 to Wt3 are each bound with the error view that follows them. Every
    // radio group in this class has exactly one matching errorRadio view.
    target.radioGroupGyraWt1 = Utils.findRequiredViewAsType(source, R.id.radioGroupGyraWt1, "field 'radioGroupGyraWt1'", RadioGroup.class);
    target.errorRadioGyraWt1 = Utils.findRequiredView(source, R.id.errorRadioGyraWt1, "field 'errorRadioGyraWt1'");
    target.radioGroupGyraWt2 = Utils.findRequiredViewAsType(source, R.id.radioGroupGyraWt2, "field 'radioGroupGyraWt2'", RadioGroup.class);
    target.errorRadioGyraWt2 = Utils.findRequiredView(source, R.id.errorRadioGyraWt2, "field 'errorRadioGyraWt2'");
    target.radioGroupGyraWt3 = Utils.findRequiredViewAsType(source, R.id.radioGroupGyraWt3, "field 'radioGroupGyraWt3'", RadioGroup.class);
    target.errorRadioGyraWt3 = Utils.findRequiredView(source, R.id.errorRadioGyraWt3, "field 'errorRadioGyraWt3'");
    // Mutation groups follow the same group-then-error pairing. Gyra has Mut1, Mut2 and four
    // lettered Mut3 groups, Mut3a to Mut3d, each bound independently.
    target.radioGroupGyraMut1 = Utils.findRequiredViewAsType(source, R.id.radioGroupGyraMut1, "field 'radioGroupGyraMut1'", RadioGroup.class);
    target.errorRadioGyraMut1 = Utils.findRequiredView(source, R.id.errorRadioGyraMut1, "field 'errorRadioGyraMut1'");
    target.radioGroupGyraMut2 = Utils.findRequiredViewAsType(source, R.id.radioGroupGyraMut2, "field 'radioGroupGyraMut2'", RadioGroup.class);
    target.errorRadioGyraMut2 = Utils.findRequiredView(source, R.id.errorRadioGyraMut2, "field 'errorRadioGyraMut2'");
    target.radioGroupGyraMut3a = Utils.findRequiredViewAsType(source, R.id.radioGroupGyraMut3a, "field 'radioGroupGyraMut3a'", RadioGroup.class);
    target.errorRadioGyraMut3a = Utils.findRequiredView(source, R.id.errorRadioGyraMut3a, "field 'errorRadioGyraMut3a'");
    target.radioGroupGyraMut3b = Utils.findRequiredViewAsType(source, R.id.radioGroupGyraMut3b, "field 'radioGroupGyraMut3b'", RadioGroup.class);
    target.errorRadioGyraMut3b = Utils.findRequiredView(source, R.id.errorRadioGyraMut3b, "field 'errorRadioGyraMut3b'");
    target.radioGroupGyraMut3c = Utils.findRequiredViewAsType(source, R.id.radioGroupGyraMut3c, "field 'radioGroupGyraMut3c'", RadioGroup.class);
    target.errorRadioGyraMut3c = Utils.findRequiredView(source, R.id.errorRadioGyraMut3c, "field 'errorRadioGyraMut3c'");
    target.radioGroupGyraMut3d = Utils.findRequiredViewAsType(source, R.id.radioGroupGyraMut3d, "field 'radioGroupGyraMut3d'", RadioGroup.class);
    target.errorRadioGyraMut3d = Utils.findRequiredView(source, R.id.errorRadioGyraMut3d, "field 'errorRadioGyraMut3d'");
    // Gyrb set: the same Present/Absent/error/layout layout as Gyra, but with only Wt1, Mut1 and
    // Mut2 detail groups.
    target.radioGroupGyrb = Utils.findRequiredViewAsType(source, R.id.radioGroupGyrb, "field 'radioGroupGyrb'", RadioGroup.class);
    target.radioGyrbPresent = Utils.findRequiredViewAsType(source, R.id.radioGyrbPresent, "field 'radioGyrbPresent'", RadioButton.class);
    target.radioGyrbAbsent = Utils.findRequiredViewAsType(source, R.id.radioGyrbAbsent, "field 'radioGyrbAbsent'", RadioButton.class);
    target.errorRadioGyrb = Utils.findRequiredView(source, R.id.errorRadioGyrb, "field 'errorRadioGyrb'");
    target.layoutGyrbPresent = Utils.findRequiredView(source, R.id.layoutGyrbPresent, "field 'layoutGyrbPresent'");
    target.radioGroupGyrbWt1 = Utils.findRequiredViewAsType(source, R.id.radioGroupGyrbWt1, "field 'radioGroupGyrbWt1'", RadioGroup.class);
    target.errorRadioGyrbWt1 = Utils.findRequiredView(source, R.id.errorRadioGyrbWt1, "field 'errorRadioGyrbWt1'");
    target.radioGroupGyrbMut1 = Utils.findRequiredViewAsType(source, R.id.radioGroupGyrbMut1, "field 'radioGroupGyrbMut1'", RadioGroup.class);
    target.errorRadioGyrbMut1 = Utils.findRequiredView(source, R.id.errorRadioGyrbMut1, "field 'errorRadioGyrbMut1'");
    target.radioGroupGyrbMut2 = Utils.findRequiredViewAsType(source, R.id.radioGroupGyrbMut2, "field 'radioGroupGyrbMut2'", RadioGroup.class);
    target.errorRadioGyrbMut2 = Utils.findRequiredView(source, R.id.errorRadioGyrbMut2, "field 'errorRadioGyrbMut2'");
    // Rrs set: Present/Absent, error and layout, followed by two wild-type and two mutation
    // groups.
    target.radioGroupRrs = Utils.findRequiredViewAsType(source, R.id.radioGroupRrs, "field 'radioGroupRrs'", RadioGroup.class);
    target.radioRrsPresent = Utils.findRequiredViewAsType(source, R.id.radioRrsPresent, "field 'radioRrsPresent'", RadioButton.class);
    target.radioRrsAbsent = Utils.findRequiredViewAsType(source, R.id.radioRrsAbsent, "field 'radioRrsAbsent'", RadioButton.class);
    target.errorRadioRrs = Utils.findRequiredView(source, R.id.errorRadioRrs, "field 'errorRadioRrs'");
    target.layoutRrsPresent = Utils.findRequiredView(source, R.id.layoutRrsPresent, "field 'layoutRrsPresent'");
    target.radioGroupRrsWt1 = Utils.findRequiredViewAsType(source, R.id.radioGroupRrsWt1, "field 'radioGroupRrsWt1'", RadioGroup.class);
    target.errorRadioRrsWt1 = Utils.findRequiredView(source, R.id.errorRadioRrsWt1, "field 'errorRadioRrsWt1'");
    target.radioGroupRrsWt2 = Utils.findRequiredViewAsType(source, R.id.radioGroupRrsWt2, "field 'radioGroupRrsWt2'", RadioGroup.class);
    target.errorRadioRrsWt2 = Utils.findRequiredView(source, R.id.errorRadioRrsWt2, "field 'errorRadioRrsWt2'");
    target.radioGroupRrsMut1 = Utils.findRequiredViewAsType(source, R.id.radioGroupRrsMut1, "field 'radioGroupRrsMut1'", RadioGroup.class);
    target.errorRadioRrsMut1 = Utils.findRequiredView(source, R.id.errorRadioRrsMut1, "field 'errorRadioRrsMut1'");
    target.radioGroupRrsMut2 = Utils.findRequiredViewAsType(source, R.id.radioGroupRrsMut2, "field 'radioGroupRrsMut2'", RadioGroup.class);
    target.errorRadioRrsMut2 = Utils.findRequiredView(source, R.id.errorRadioRrsMut2, "field 'errorRadioRrsMut2'");
    // Eis set: Present/Absent, error and layout, followed by three wild-type groups and one
    // mutation group. It is the last set bound.
    target.radioGroupEis = Utils.findRequiredViewAsType(source, R.id.radioGroupEis, "field 'radioGroupEis'", RadioGroup.class);
    target.radioEisPresent = Utils.findRequiredViewAsType(source, R.id.radioEisPresent, "field 'radioEisPresent'", RadioButton.class);
    target.radioEisAbsent = Utils.findRequiredViewAsType(source, R.id.radioEisAbsent, "field 'radioEisAbsent'", RadioButton.class);
    target.errorRadioEis = Utils.findRequiredView(source, R.id.errorRadioEis, "field 'errorRadioEis'");
    target.layoutEisPresent = Utils.findRequiredView(source, R.id.layoutEisPresent, "field 'layoutEisPresent'");
    target.radioGroupEisWt1 = Utils.findRequiredViewAsType(source, R.id.radioGroupEisWt1, "field 'radioGroupEisWt1'", RadioGroup.class);
    target.errorRadioEisWt1 = Utils.findRequiredView(source, R.id.errorRadioEisWt1, "field 'errorRadioEisWt1'");
    target.radioGroupEisWt2 = Utils.findRequiredViewAsType(source, R.id.radioGroupEisWt2, "field 'radioGroupEisWt2'", RadioGroup.class);
    target.errorRadioEisWt2 = Utils.findRequiredView(source, R.id.errorRadioEisWt2, "field 'errorRadioEisWt2'");
    target.radioGroupEisWt3 = Utils.findRequiredViewAsType(source, R.id.radioGroupEisWt3, "field 'radioGroupEisWt3'", RadioGroup.class);
    target.errorRadioEisWt3 = Utils.findRequiredView(source, R.id.errorRadioEisWt3, "field 'errorRadioEisWt3'");
    target.radioGroupEisMut1 = Utils.findRequiredViewAsType(source, R.id.radioGroupEisMut1, "field 'radioGroupEisMut1'", RadioGroup.class);
    target.errorRadioEisMut1 = Utils.findRequiredView(source, R.id.errorRadioEisMut1, "field 'errorRadioEisMut1'");
  }

  /**
   * Releases the fragment's view references, typically when its view is destroyed, so the fragment
   * does not keep a discarded hierarchy alive.
   */
  @Override
  public void unbind() {
    // A local copy lets this.target be cleared first while the fields below are still nulled
    // through the copy.
    AddSLineLpaResultFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above instead of nulling
    // fields twice.
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order. A field added to
    // one list must be added to the other, or its view leaks past unbind. Fragment code that reads
    // these fields after this point gets null.
    target.scrollView = null;
    target.radioGroupGyra = null;
    target.radioGyraPresent = null;
    target.radioGyraAbsent = null;
    target.errorRadioGyra = null;
    target.layoutGyraPresent = null;
    target.radioGroupGyraWt1 = null;
    target.errorRadioGyraWt1 = null;
    target.radioGroupGyraWt2 = null;
    target.errorRadioGyraWt2 = null;
    target.radioGroupGyraWt3 = null;
    target.errorRadioGyraWt3 = null;
    target.radioGroupGyraMut1 = null;
    target.errorRadioGyraMut1 = null;
    target.radioGroupGyraMut2 = null;
    target.errorRadioGyraMut2 = null;
    target.radioGroupGyraMut3a = null;
    target.errorRadioGyraMut3a = null;
    target.radioGroupGyraMut3b = null;
    target.errorRadioGyraMut3b = null;
    target.radioGroupGyraMut3c = null;
    target.errorRadioGyraMut3c = null;
    target.radioGroupGyraMut3d = null;
    target.errorRadioGyraMut3d = null;
    // Gyrb fields, nulled in the same sequence as they were bound.
    target.radioGroupGyrb = null;
    target.radioGyrbPresent = null;
    target.radioGyrbAbsent = null;
    target.errorRadioGyrb = null;
    target.layoutGyrbPresent = null;
    target.radioGroupGyrbWt1 = null;
    target.errorRadioGyrbWt1 = null;
    target.radioGroupGyrbMut1 = null;
    target.errorRadioGyrbMut1 = null;
    target.radioGroupGyrbMut2 = null;
    target.errorRadioGyrbMut2 = null;
    // Rrs fields are released next, again mirroring the constructor.
    target.radioGroupRrs = null;
    target.radioRrsPresent = null;
    target.radioRrsAbsent = null;
    target.errorRadioRrs = null;
    target.layoutRrsPresent = null;
    target.radioGroupRrsWt1 = null;
    target.errorRadioRrsWt1 = null;
    target.radioGroupRrsWt2 = null;
    target.errorRadioRrsWt2 = null;
    target.radioGroupRrsMut1 = null;
    target.errorRadioRrsMut1 = null;
    target.radioGroupRrsMut2 = null;
    target.errorRadioRrsMut2 = null;
    // Eis fields come last. After this line the fragment holds no views from this binding.
    target.radioGroupEis = null;
    target.radioEisPresent = null;
    target.radioEisAbsent = null;
    target.errorRadioEis = null;
    target.layoutEisPresent = null;
    target.radioGroupEisWt1 = null;
    target.errorRadioEisWt1 = null;
    target.radioGroupEisWt2 = null;
    target.errorRadioEisWt2 = null;
    target.radioGroupEisWt3 = null;
    target.errorRadioEisWt3 = null;
    target.radioGroupEisMut1 = null;
    target.errorRadioEisMut1 = null;
  }
}
