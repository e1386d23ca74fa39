/*
 * Connects an AddFLineLpaResultFragment to the views of its inflated layout, and later disconnects
 * it. The constructor looks up every view by resource id inside the given root view. It writes
 * each one straight into a field of the fragment, so those fields hold views only once this object
 * has been built. unbind reverses the process by nulling the same fields, and it works only once
 * per instance. The two member lists mirror each other field for field, so a view added to or
 * removed from one needs the matching line in the other.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

/**
 * Implements Butter Knife's Unbinder: the creator keeps the returned object and calls unbind when
 * the fragment's views are to be released.
 */
public class AddFLineLpaResultFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs and is null afterwards, which is how a second
   * unbind is detected.
   */
  private AddFLineLpaResultFragment target;

  /**
   * source is the root view to search; every lookup below looks only inside it, so an id that is
   * not in that layout fails here rather than later when the field is used.
   */
  public AddFLineLpaResultFragment_ViewBinding(AddFLineLpaResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is not of the requested class, and the quoted text names the field in that message.
    // Because the exception leaves the constructor, the fields after a failed lookup stay
    // unassigned.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.radioGroupSample = Utils.findRequiredViewAsType(source, R.id.radioGroupSample, "field 'radioGroupSample'", RadioGroup.class);
    target.radioSampleDirect = Utils.findRequiredViewAsType(source, R.id.radioSampleDirect, "field 'radioSampleDirect'", RadioButton.class);
    target.radioSampleIndirect = Utils.findRequiredViewAsType(source, R.id.radioSampleIndirect, "field 'radioSampleIndirect'", RadioButton.class);
    // Error indicators go through findRequiredView, which returns a plain View and takes no class
    // argument, so any widget type can stand behind these ids.
    target.errorRadioSample = Utils.findRequiredView(source, R.id.errorRadioSample, "field 'errorRadioSample'");
    target.textLabSerial = Utils.findRequiredViewAsType(source, R.id.textLabSerial, "field 'textLabSerial'", EditText.class);
    target.radioGroupTub = Utils.findRequiredViewAsType(source, R.id.radioGroupTub, "field 'radioGroupTub'", RadioGroup.class);
    // Only one button of this group is bound to a field of its own; the group itself is bound just
    // above.
    target.radioBtnTubAbsent = Utils.findRequiredViewAsType(source, R.id.radioBtnTubAbsent, "field 'radioBtnTubAbsent'", RadioButton.class);
    target.errorRadioTub = Utils.findRequiredView(source, R.id.errorRadioTub, "field 'errorRadioTub'");
    target.radioGroupRpob = Utils.findRequiredViewAsType(source, R.id.radioGroupRpob, "field 'radioGroupRpob'", RadioGroup.class);
    target.radioRpobPresent = Utils.findRequiredViewAsType(source, R.id.radioRpobPresent, "field 'radioRpobPresent'", RadioButton.class);
    target.radioRpobAbsent = Utils.findRequiredViewAsType(source, R.id.radioRpobAbsent, "field 'radioRpobAbsent'", RadioButton.class);
    target.errorRadioRpob = Utils.findRequiredView(source, R.id.errorRadioRpob, "field 'errorRadioRpob'");
    // layoutRpobPresent is bound as a bare View, as are layoutKatgPresent and layoutInhaPresent,
    // so no cast is checked for these three.
    target.layoutRpobPresent = Utils.findRequiredView(source, R.id.layoutRpobPresent, "field 'layoutRpobPresent'");
    // From here on each sub-question is bound as a pair: its RadioGroup, then the View used as its
    // error indicator. The Rpob set runs Wt1 to Wt8, then Mut1, Mut2a, Mut2b and Mut3.
    target.radioGroupRpobWt1 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobWt1, "field 'radioGroupRpobWt1'", RadioGroup.class);
    target.errorRadioRpobWt1 = Utils.findRequiredView(source, R.id.errorRadioRpobWt1, "field 'errorRadioRpobWt1'");
    target.radioGroupRpobWt2 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobWt2, "field 'radioGroupRpobWt2'", RadioGroup.class);
    target.errorRadioRpobWt2 = Utils.findRequiredView(source, R.id.errorRadioRpobWt2, "field 'errorRadioRpobWt2'");
    target.radioGroupRpobWt3 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobWt3, "field 'radioGroupRpobWt3'", RadioGroup.class);
    target.errorRadioRpobWt3 = Utils.findRequiredView(source, R.id.errorRadioRpobWt3, "field 'errorRadioRpobWt3'");
    target.radioGroupRpobWt4 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobWt4, "field 'radioGroupRpobWt4'", RadioGroup.class);
    target.errorRadioRpobWt4 = Utils.findRequiredView(source, R.id.errorRadioRpobWt4, "field 'errorRadioRpobWt4'");
    target.radioGroupRpobWt5 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobWt5, "field 'radioGroupRpobWt5'", RadioGroup.class);
    target.errorRadioRpobWt5 = Utils.findRequiredView(source, R.id.errorRadioRpobWt5, "field 'errorRadioRpobWt5'");
    target.radioGroupRpobWt6 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobWt6, "field 'radioGroupRpobWt6'", RadioGroup.class);
    target.errorRadioRpobWt6 = Utils.findRequiredView(source, R.id.errorRadioRpobWt6, "field 'errorRadioRpobWt6'");
    target.radioGroupRpobWt7 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobWt7, "field 'radioGroupRpobWt7'", RadioGroup.class);
    target.errorRadioRpobWt7 = Utils.findRequiredView(source, R.id.errorRadioRpobWt7, "field 'errorRadioRpobWt7'");
    target.radioGroupRpobWt8 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobWt8, "field 'radioGroupRpobWt8'", RadioGroup.class);
    target.errorRadioRpobWt8 = Utils.findRequiredView(source, R.id.errorRadioRpobWt8, "field 'errorRadioRpobWt8'");
    target.radioGroupRpobMut1 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobMut1, "field 'radioGroupRpobMut1'", RadioGroup.class);
    target.errorRadioRpobMut1 = Utils.findRequiredView(source, R.id.errorRadioRpobMut1, "field 'errorRadioRpobMut1'");
    target.radioGroupRpobMut2a = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobMut2a, "field 'radioGroupRpobMut2a'", RadioGroup.class);
    target.errorRadioRpobMut2a = Utils.findRequiredView(source, R.id.errorRadioRpobMut2a, "field 'errorRadioRpobMut2a'");
    target.radioGroupRpobMut2b = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobMut2b, "field 'radioGroupRpobMut2b'", RadioGroup.class);
    target.errorRadioRpobMut2b = Utils.findRequiredView(source, R.id.errorRadioRpobMut2b, "field 'errorRadioRpobMut2b'");
    target.radioGroupRpobMut3 = Utils.findRequiredViewAsType(source, R.id.radioGroupRpobMut3, "field 'radioGroupRpobMut3'", RadioGroup.class);
    target.errorRadioRpobMut3 = Utils.findRequiredView(source, R.id.errorRadioRpobMut3, "field 'errorRadioRpobMut3'");
    // The Katg block repeats the Rpob shape: a group with present and absent buttons, an error
    // view, a layout, then the Wt1, Mut1 and Mut2 pairs.
    target.radioGroupKatg = Utils.findRequiredViewAsType(source, R.id.radioGroupKatg, "field 'radioGroupKatg'", RadioGroup.class);
    target.radioKatgPresent = Utils.findRequiredViewAsType(source, R.id.radioKatgPresent, "field 'radioKatgPresent'", RadioButton.class);
    target.radioKatgAbsent = Utils.findRequiredViewAsType(source, R.id.radioKatgAbsent, "field 'radioKatgAbsent'", RadioButton.class);
    target.errorRadioKatg = Utils.findRequiredView(source, R.id.errorRadioKatg, "field 'errorRadioKatg'");
    target.layoutKatgPresent = Utils.findRequiredView(source, R.id.layoutKatgPresent, "field 'layoutKatgPresent'");
    target.radioGroupKatgWt1 = Utils.findRequiredViewAsType(source, R.id.radioGroupKatgWt1, "field 'radioGroupKatgWt1'", RadioGroup.class);
    target.errorRadioKatgWt1 = Utils.findRequiredView(source, R.id.errorRadioKatgWt1, "field 'errorRadioKatgWt1'");
    target.radioGroupKatgMut1 = Utils.findRequiredViewAsType(source, R.id.radioGroupKatgMut1, "field 'radioGroupKatgMut1'", RadioGroup.class);
    target.errorRadioKatgMut1 = Utils.findRequiredView(source, R.id.errorRadioKatgMut1, "field 'errorRadioKatgMut1'");
    target.radioGroupKatgMut2 = Utils.findRequiredViewAsType(source, R.id.radioGroupKatgMut2, "field 'radioGroupKatgMut2'", RadioGroup.class);
    target.errorRadioKatgMut2 = Utils.findRequiredView(source, R.id.errorRadioKatgMut2, "field 'errorRadioKatgMut2'");
    // The Inha block has the same shape, with Wt1, Wt2, Mut1, Mut2, Mut3a and Mut3b pairs.
    target.radioGroupInha = Utils.findRequiredViewAsType(source, R.id.radioGroupInha, "field 'radioGroupInha'", RadioGroup.class);
    target.radioInhaPresent = Utils.findRequiredViewAsType(source, R.id.radioInhaPresent, "field 'radioInhaPresent'", RadioButton.class);
    target.radioInhaAbsent = Utils.findRequiredViewAsType(source, R.id.radioInhaAbsent, "field 'radioInhaAbsent'", RadioButton.class);
    target.errorRadioInha = Utils.findRequiredView(source, R.id.errorRadioInha, "field 'errorRadioInha'");
    target.layoutInhaPresent = Utils.findRequiredView(source, R.id.layoutInhaPresent, "field 'layoutInhaPresent'");
    target.radioGroupInhaWt1 = Utils.findRequiredViewAsType(source, R.id.radioGroupInhaWt1, "field 'radioGroupInhaWt1'", RadioGroup.class);
    target.errorRadioInhaWt1 = Utils.findRequiredView(source, R.id.errorRadioInhaWt1, "field 'errorRadioInhaWt1'");
    target.radioGroupInhaWt2 = Utils.findRequiredViewAsType(source, R.id.radioGroupInhaWt2, "field 'radioGroupInhaWt2'", RadioGroup.class);
    target.errorRadioInhaWt2 = Utils.findRequiredView(source, R.id.errorRadioInhaWt2, "field 'errorRadioInhaWt2'");
    target.radioGroupInhaMut1 = Utils.findRequiredViewAsType(source, R.id.radioGroupInhaMut1, "field 'radioGroupInhaMut1'", RadioGroup.class);
    target.errorRadioInhaMut1 = Utils.findRequiredView(source, R.id.errorRadioInhaMut1, "field 'errorRadioInhaMut1'");
    target.radioGroupInhaMut2 = Utils.findRequiredViewAsType(source, R.id.radioGroupInhaMut2, "field 'radioGroupInhaMut2'", RadioGroup.class);
    target.errorRadioInhaMut2 = Utils.findRequiredView(source, R.id.errorRadioInhaMut2, "field 'errorRadioInhaMut2'");
    target.radioGroupInhaMut3a = Utils.findRequiredViewAsType(source, R.id.radioGroupInhaMut3a, "field 'radioGroupInhaMut3a'", RadioGroup.class);
    target.errorRadioInhaMut3a = Utils.findRequiredView(source, R.id.errorRadioInhaMut3a, "field 'errorRadioInhaMut3a'");
    target.radioGroupInhaMut3b = Utils.findRequiredViewAsType(source, R.id.radioGroupInhaMut3b, "field 'radioGroupInhaMut3b'", RadioGroup.class);
    target.errorRadioInhaMut3b = Utils.findRequiredView(source, R.id.errorRadioInhaMut3b, "field 'errorRadioInhaMut3b'");
    // Unlike the other layout fields this one is checked against LinearLayout, so changing its
    // type in the layout makes binding throw IllegalStateException.
    target.layoutRpogKatgInha = Utils.findRequiredViewAsType(source, R.id.layoutRpogKatgInha, "field 'layoutRpogKatgInha'", LinearLayout.class);
  }

  /**
   * Sets every field assigned by the constructor back to null, so the fragment no longer refers to
   * views of a layout it has released.
   */
  @Override
  public void unbind() {
    // Reads the reference into a local before clearing it, so the nulling below can still reach
    // the fragment.
    AddFLineLpaResultFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared the
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object drops its own hold on the fragment as well.
    this.target = null;

    // Fields are nulled in the order they were bound; a field left out here would keep pointing at
    // its old view after unbind.
    target.scrollView = null;
    target.radioGroupSample = null;
    target.radioSampleDirect = null;
    target.radioSampleIndirect = null;
    target.errorRadioSample = null;
    target.textLabSerial = null;
    target.radioGroupTub = null;
    target.radioBtnTubAbsent = null;
    target.errorRadioTub = null;
    target.radioGroupRpob = null;
    target.radioRpobPresent = null;
    target.radioRpobAbsent = null;
    target.errorRadioRpob = null;
    target.layoutRpobPresent = null;
    target.radioGroupRpobWt1 = null;
    target.errorRadioRpobWt1 = null;
    target.radioGroupRpobWt2 = null;
    target.errorRadioRpobWt2 = null;
    target.radioGroupRpobWt3 = null;
    target.errorRadioRpobWt3 = null;
    target.radioGroupRpobWt4 = null;
    target.errorRadioRpobWt4 = null;
    target.radioGroupRpobWt5 = null;
    target.errorRadioRpobWt5 = null;
    target.radioGroupRpobWt6 = null;
    target.errorRadioRpobWt6 = null;
    target.radioGroupRpobWt7 = null;
    target.errorRadioRpobWt7 = null;
    target.radioGroupRpobWt8 = null;
    target.errorRadioRpobWt8 = null;
    target.radioGroupRpobMut1 = null;
    target.errorRadioRpobMut1 = null;
    target.radioGroupRpobMut2a = null;
    target.errorRadioRpobMut2a = null;
    target.radioGroupRpobMut2b = null;
    target.errorRadioRpobMut2b = null;
    target.radioGroupRpobMut3 = null;
    target.errorRadioRpobMut3 = null;
    target.radioGroupKatg = null;
    target.radioKatgPresent = null;
    target.radioKatgAbsent = null;
    target.errorRadioKatg = null;
    target.layoutKatgPresent = null;
    target.radioGroupKatgWt1 = null;
    target.errorRadioKatgWt1 = null;
    target.radioGroupKatgMut1 = null;
    target.errorRadioKatgMut1 = null;
    target.radioGroupKatgMut2 = null;
    target.errorRadioKatgMut2 = null;
    target.radioGroupInha = null;
    target.radioInhaPresent = null;
    target.radioInhaAbsent = null;
    target.errorRadioInha = null;
    target.layoutInhaPresent = null;
    target.radioGroupInhaWt1 = null;
    target.errorRadioInhaWt1 = null;
    target.radioGroupInhaWt2 = null;
    target.errorRadioInhaWt2 = null;
    target.radioGroupInhaMut1 = null;
    target.errorRadioInhaMut1 = null;
    target.radioGroupInhaMut2 = null;
    target.errorRadioInhaMut2 = null;
    target.radioGroupInhaMut3a = null;
    target.errorRadioInhaMut3a = null;
    target.radioGroupInhaMut3b = null;
    target.errorRadioInhaMut3b = null;
    target.layoutRpogKatgInha = null;
  }
}
