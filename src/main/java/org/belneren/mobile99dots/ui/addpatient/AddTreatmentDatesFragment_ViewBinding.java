/*
 * ButterKnife binding that looks up each required view by id in the root view, casts it to the
 * declared type and stores it in the fragment's field. Each of the three date texts and its button
 * gets a DebouncingOnClickListener calling the same select method, so either one opens that
 * picker. unbind clears the fields and listeners and may run only once.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class AddTreatmentDatesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already released.
   */
  private AddTreatmentDatesFragment target;

  /**
   * Each clicked view is also kept here, so unbind can remove its listener after the fragment's
   * fields are nulled.
   */
  private View nndotsInitTextView;

  private View nndotsInitButtonView;

  private View attInitTextView;

  private View attInitButtonView;

  private View attEndTextView;

  private View attEndButtonView;

  public AddTreatmentDatesFragment_ViewBinding(final AddTreatmentDatesFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description names both the field and the
    // method, so the failure points at this binding.
    view = Utils.findRequiredView(source, R.id.nndots_init_text, "field 'nndotsInitText' and method 'select99dotsInitDate'");
    target.nndotsInitText = Utils.castView(view, R.id.nndots_init_text, "field 'nndotsInitText'", EditText.class);
    nndotsInitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select99dotsInitDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.nndots_init_date_button, "field 'nndotsInitButton' and method 'select99dotsInitDate'");
    target.nndotsInitButton = Utils.castView(view, R.id.nndots_init_date_button, "field 'nndotsInitButton'", Button.class);
    nndotsInitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select99dotsInitDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.att_init_text, "field 'attInitText' and method 'selectAttInitDate'");
    target.attInitText = Utils.castView(view, R.id.att_init_text, "field 'attInitText'", EditText.class);
    attInitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAttInitDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.att_init_button, "field 'attInitButton' and method 'selectAttInitDate'");
    target.attInitButton = Utils.castView(view, R.id.att_init_button, "field 'attInitButton'", Button.class);
    attInitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAttInitDate();
      }
    });
    // The end-date container is bound as a plain View with no click listener.
    target.viewEndDate = Utils.findRequiredView(source, R.id.view_tentative_end_date, "field 'viewEndDate'");
    view = Utils.findRequiredView(source, R.id.att_end_text, "field 'attEndText' and method 'selectAttEndDate'");
    target.attEndText = Utils.castView(view, R.id.att_end_text, "field 'attEndText'", EditText.class);
    attEndTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAttEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.att_end_button, "field 'attEndButton' and method 'selectAttEndDate'");
    target.attEndButton = Utils.castView(view, R.id.att_end_button, "field 'attEndButton'", Button.class);
    attEndButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAttEndDate();
      }
    });
  }

  @Override
  public void unbind() {
    AddTreatmentDatesFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled first; the locally held views still let the listeners be
    // removed below.
    target.nndotsInitText = null;
    target.nndotsInitButton = null;
    target.attInitText = null;
    target.attInitButton = null;
    target.viewEndDate = null;
    target.attEndText = null;
    target.attEndButton = null;

    // Removing each listener drops that listener's reference to the fragment.
    nndotsInitTextView.setOnClickListener(null);
    nndotsInitTextView = null;
    nndotsInitButtonView.setOnClickListener(null);
    nndotsInitButtonView = null;
    attInitTextView.setOnClickListener(null);
    attInitTextView = null;
    attInitButtonView.setOnClickListener(null);
    attInitButtonView = null;
    attEndTextView.setOnClickListener(null);
    attEndTextView = null;
    attEndButtonView.setOnClickListener(null);
    attEndButtonView = null;
  }
}
