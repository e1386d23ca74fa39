/*
 * Links AddUgandaRefillLogActivity fields and click handlers to the views in its layout. The
 * constructor looks up each id under the source view, stores the view in a field of the activity
 * and throws if an id is missing or has the wrong type. It also attaches debounced listeners that
 * call the activity's methods. unbind undoes all of this and may run only once.
 */
package org.belneren.mobile99dots.ui.refill;

import org.belneren.mobile99dots.R;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ab.radiogroupes.RadioGroupErrorSupport;
import com.google.android.material.textfield.TextInputLayout;

public class AddUgandaRefillLogActivity_ViewBinding implements Unbinder {
  private AddUgandaRefillLogActivity target;

  private View refillLogButtonView;

  private View selectDateView1;

  private View selectDateView2;

  private View cancelView;

  public AddUgandaRefillLogActivity_ViewBinding(AddUgandaRefillLogActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AddUgandaRefillLogActivity_ViewBinding(final AddUgandaRefillLogActivity target,
      View source) {
    this.target = target;

    View view;
    target.refillLogDate = Utils.findRequiredViewAsType(source, R.id.refillLogDate, "field 'refillLogDate'", TextInputLayout.class);
    target.refillLogExcessPills = Utils.findRequiredViewAsType(source, R.id.refillLogExcessPills, "field 'refillLogExcessPills'", TextInputLayout.class);
    target.dosesOfMedication = Utils.findRequiredViewAsType(source, R.id.dosesOfMedication, "field 'dosesOfMedication'", TextInputLayout.class);
    target.weekOfTreatment = Utils.findRequiredViewAsType(source, R.id.weekOfTreatment, "field 'weekOfTreatment'", TextInputLayout.class);
    target.refillLogComments = Utils.findRequiredViewAsType(source, R.id.refillLogComments, "field 'refillLogComments'", TextInputLayout.class);
    target.radioGroupFrontCover = Utils.findRequiredViewAsType(source, R.id.radioGroupFrontCover, "field 'radioGroupFrontCover'", RadioGroupErrorSupport.class);
    target.radioGroupInsideSticker = Utils.findRequiredViewAsType(source, R.id.radioGroupInsideSticker, "field 'radioGroupInsideSticker'", RadioGroupErrorSupport.class);
    target.radioGroupNoOfDaysMedicationGiven = Utils.findRequiredViewAsType(source, R.id.radioGroupNoOfDaysMedicationGiven, "field 'radioGroupNoOfDaysMedicationGiven'", RadioGroup.class);
    target.textViewMedicationGiven = Utils.findRequiredViewAsType(source, R.id.textViewMedicationGiven, "field 'textViewMedicationGiven'", TextView.class);
    // The save button is kept as a field on the activity and also used as a click source, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.refillLogButton, "field 'refillLogButton' and method 'saveRefillLogDetails'");
    target.refillLogButton = Utils.castView(view, R.id.refillLogButton, "field 'refillLogButton'", Button.class);
    refillLogButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one rapid double
    // tap triggers saveRefillLogDetails once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveRefillLogDetails();
      }
    });
    // Two separate views both open the date picker. Each is held in its own field so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.selectRefillLogDate1, "method 'selectRefillLogDate'");
    selectDateView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectRefillLogDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectRefillLogDate2, "method 'selectRefillLogDate'");
    selectDateView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectRefillLogDate();
      }
    });
    // The cancel button gets only a listener and no field on the activity, so only this class
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.buttonCancelRefillLog, "method 'cancelRefillLogDetails'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelRefillLogDetails();
      }
    });
  }

  @Override
  public void unbind() {
    AddUgandaRefillLogActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else, so a second unbind hits the check above and
    // throws instead of clearing twice.
    this.target = null;

    target.refillLogDate = null;
    target.refillLogExcessPills = null;
    target.dosesOfMedication = null;
    target.weekOfTreatment = null;
    target.refillLogComments = null;
    target.radioGroupFrontCover = null;
    target.radioGroupInsideSticker = null;
    target.radioGroupNoOfDaysMedicationGiven = null;
    target.textViewMedicationGiven = null;
    target.refillLogButton = null;

    // Each listener is removed before its view is dropped, so the views no longer hold listeners
    // that point back at the activity.
    refillLogButtonView.setOnClickListener(null);
    refillLogButtonView = null;
    selectDateView1.setOnClickListener(null);
    selectDateView1 = null;
    selectDateView2.setOnClickListener(null);
    selectDateView2 = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
