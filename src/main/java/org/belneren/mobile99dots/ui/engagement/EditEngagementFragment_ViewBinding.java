/*
 * Binds EditEngagementFragment's annotated fields to views found under a root view and routes the
 * save and cancel buttons to saveDetails and cancel. The constructor looks up each view by id and
 * casts it, and throws if a view is missing or of the wrong type. unbind reverses this once,
 * nulling the fields and removing both click listeners.
 */
package org.belneren.mobile99dots.ui.engagement;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ab.radiogroupes.RadioGroupErrorSupport;

import org.belneren.mobile99dots.R;

@SuppressWarnings("unused")
public class EditEngagementFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EditEngagementFragment target;

  /**
   * Kept only so that unbind can remove the listener installed on it.
   */
  private View cancelButtonView;

  private View saveButtonView;

  public EditEngagementFragment_ViewBinding(final EditEngagementFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is not found under
    // source.
    target.snackBarFrame = Utils.findRequiredView(source,
        R.id.snackBarFrame, "field 'snackBarFrame'");
    target.radioGroupIvrStatus = Utils.findRequiredViewAsType(source,
        R.id.radioGroupIvrStatus, "field 'radioGroupIvrStatus'", RadioGroupErrorSupport.class);
    target.radioIvrActive = Utils.findRequiredViewAsType(source,
        R.id.radioIvrActive, "field 'radioIvrActive'", RadioButton.class);
    target.radioIvrInactive = Utils.findRequiredViewAsType(source,
        R.id.radioIvrInactive, "field 'radioIvrInactive'", RadioButton.class);
    target.layoutIvrActive = Utils.findRequiredView(source,
        R.id.layoutIvrActive, "field 'layoutIvrActive'");
    target.radioGroupLanguage = Utils.findRequiredViewAsType(source,
        R.id.radioGroupLanguage, "field 'radioGroupLanguage'", RadioGroupErrorSupport.class);
    target.radioLanguageHindi = Utils.findRequiredViewAsType(source,
        R.id.radioLanguageHindi, "field 'radioLanguageHindi'", RadioButton.class);
    target.radioLanguageTamil = Utils.findRequiredViewAsType(source,
        R.id.radioLanguageTamil, "field 'radioLanguageTamil'", RadioButton.class);
    target.radioGroupTime = Utils.findRequiredViewAsType(source,
        R.id.radioGroupTime, "field 'radioGroupTime'", RadioGroupErrorSupport.class);
    target.radioTimeMorning = Utils.findRequiredViewAsType(source,
        R.id.radioTimeMorning, "field 'radioTimeMorning'", RadioButton.class);
    target.radioTimeNoon = Utils.findRequiredViewAsType(source,
        R.id.radioTimeNoon, "field 'radioTimeNoon'", RadioButton.class);
    target.radioTimeNight = Utils.findRequiredViewAsType(source,
        R.id.radioTimeNight, "field 'radioTimeNight'", RadioButton.class);
    // One lookup serves both the buttonSave field and the saveDetails listener; castView then
    // checks that the view is a Button.
    view = Utils.findRequiredView(source,
        R.id.buttonSave, "field 'buttonSave' and method 'saveDetails'");
    target.buttonSave = Utils.castView(view,
        R.id.buttonSave, "field 'buttonSave'", Button.class);
    saveButtonView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap cannot start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveDetails();
      }
    });
    // The cancel button has no field; its view is held only for its listener.
    view = Utils.findRequiredView(source,
        R.id.buttonCancel, "method 'cancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    EditEngagementFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snackBarFrame = null;
    target.radioGroupIvrStatus = null;
    target.radioIvrActive = null;
    target.radioIvrInactive = null;
    target.layoutIvrActive = null;
    target.radioGroupLanguage = null;
    target.radioLanguageHindi = null;
    target.radioLanguageTamil = null;
    target.radioGroupTime = null;
    target.radioTimeMorning = null;
    target.radioTimeNoon = null;
    target.radioTimeNight = null;
    target.buttonSave = null;

    // Clearing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
