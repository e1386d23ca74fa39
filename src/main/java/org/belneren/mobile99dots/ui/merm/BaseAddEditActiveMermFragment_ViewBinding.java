/*
 * Looks up the add/edit form's views in a source view, stores them in the fragment's fields, and
 * routes taps on the alarm time, refill date, refill time, save and cancel views to the fragment's
 * matching methods. The constructor does all lookups and wiring in one pass. unbind() reverses it
 * by nulling the fragment's fields and then clearing the listeners on the views it kept. The
 * target reference doubles as the bound/unbound flag, so the constructor must run before unbind(),
 * and unbind() can succeed only once.
 */
package org.belneren.mobile99dots.ui.merm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

import org.belneren.mobile99dots.ui.custom.component.multiselectspinner.EWCustomMultiSelectSpinner;

/**
 * Binds the add/edit fragment's views from source and wires their click handlers. Each clickable
 * view is also kept in its own field so that unbind() can detach its listener later.
 */
public class BaseAddEditActiveMermFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null and uses that null to
   * reject a second call.
   */
  private BaseAddEditActiveMermFragment target;

  private View viewTextAlarmTime;

  private View viewButtonAlarmTime;

  private View viewTextRefillAlarmDate;

  private View viewButtonRefillAlarmDate;

  private View viewTextRefillAlarmTime;

  private View viewButtonRefillAlarmTime;

  private View viewButtonSave;

  private View viewButtonCancel;

  /**
   * source must contain every id looked up here, because Utils.findRequiredView throws when one is
   * absent and uses the quoted field and method names in its message. Lookups run in order, so a
   * missing view stops the binding part-way, with the earlier fields already set.
   */
  public BaseAddEditActiveMermFragment_ViewBinding(final BaseAddEditActiveMermFragment target,
      View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found into it once, cast for the fragment's
    // field, saved for unbind(), and then given its listener.
    View view;
    target.snackBarFrame = Utils.findRequiredView(source, R.id.snack_bar_frame, "field 'snackBarFrame'");
    target.viewContent = Utils.findRequiredView(source, R.id.content, "field 'viewContent'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.msDropdownImei = Utils.findRequiredViewAsType(source, R.id.ms_dropdown_imei, "field 'msDropdownImei'", EWCustomMultiSelectSpinner.class);
    target.textLastSeen = Utils.findRequiredViewAsType(source, R.id.text_last_seen, "field 'textLastSeen'", TextView.class);
    target.textBatteryLevel = Utils.findRequiredViewAsType(source, R.id.text_battery_level, "field 'textBatteryLevel'", TextView.class);
    target.switchAlarm = Utils.findRequiredViewAsType(source, R.id.switch_alarm, "field 'switchAlarm'", SwitchCompat.class);
    target.viewAlarmEnabled = Utils.findRequiredView(source, R.id.viewAlarmEnabled, "field 'viewAlarmEnabled'");
    // The text field and the button below both call selectAlarmTime, so tapping either has the
    // same effect.
    view = Utils.findRequiredView(source, R.id.text_alarm_time, "field 'textAlarmTime' and method 'selectAlarmTime'");
    // castView throws if the view found for this id is not an EditText, instead of leaving a
    // wrongly typed field.
    target.textAlarmTime = Utils.castView(view, R.id.text_alarm_time, "field 'textAlarmTime'", EditText.class);
    viewTextAlarmTime = view;
    // The listener captures the constructor's final target parameter, so it keeps the fragment
    // reachable until unbind() replaces it with setOnClickListener(null).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAlarmTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_alarm_time, "field 'buttonAlarmTime' and method 'selectAlarmTime'");
    target.buttonAlarmTime = Utils.castView(view, R.id.button_alarm_time, "field 'buttonAlarmTime'", Button.class);
    viewButtonAlarmTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAlarmTime();
      }
    });
    // The refill alarm switch and its enabled container get no click wiring here; only the date
    // and time views below get listeners.
    target.switchRefillAlarm = Utils.findRequiredViewAsType(source, R.id.switch_refill_alarm, "field 'switchRefillAlarm'", SwitchCompat.class);
    target.viewRefillAlarmEnabled = Utils.findRequiredView(source, R.id.viewRefillAlarmEnabled, "field 'viewRefillAlarmEnabled'");
    // The refill alarm has two separate pairs. The text field and button for the date call
    // selectRefillAlarmDate, and the next pair calls selectRefillAlarmTime.
    view = Utils.findRequiredView(source, R.id.text_refill_alarm_date, "field 'textRefillAlarmDate' and method 'selectRefillAlarmDate'");
    target.textRefillAlarmDate = Utils.castView(view, R.id.text_refill_alarm_date, "field 'textRefillAlarmDate'", EditText.class);
    viewTextRefillAlarmDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRefillAlarmDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_refill_alarm_date, "field 'buttonRefillAlarmDate' and method 'selectRefillAlarmDate'");
    target.buttonRefillAlarmDate = Utils.castView(view, R.id.button_refill_alarm_date, "field 'buttonRefillAlarmDate'", Button.class);
    viewButtonRefillAlarmDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRefillAlarmDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_refill_alarm_time, "field 'textRefillAlarmTime' and method 'selectRefillAlarmTime'");
    target.textRefillAlarmTime = Utils.castView(view, R.id.text_refill_alarm_time, "field 'textRefillAlarmTime'", EditText.class);
    viewTextRefillAlarmTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRefillAlarmTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_refill_alarm_time, "field 'buttonRefillAlarmTime' and method 'selectRefillAlarmTime'");
    target.buttonRefillAlarmTime = Utils.castView(view, R.id.button_refill_alarm_time, "field 'buttonRefillAlarmTime'", Button.class);
    viewButtonRefillAlarmTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRefillAlarmTime();
      }
    });
    // Save routes to saveDetails. As with every clickable view here, its View is kept in its own
    // field for unbind().
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'saveDetails'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    viewButtonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDetails();
      }
    });
    // The cancel view is kept only for its listener. No target field is assigned for it, so
    // unbind() clears no field for cancel.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancel'");
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    BaseAddEditActiveMermFragment target = this.target;
    // A second unbind() finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so the binding is already marked unbound even if a
    // later step throws.
    this.target = null;

    // Nulls every fragment field the constructor assigned, in the same order, so the fragment
    // stops holding the view tree.
    target.snackBarFrame = null;
    target.viewContent = null;
    target.progressBar = null;
    target.msDropdownImei = null;
    target.textLastSeen = null;
    target.textBatteryLevel = null;
    target.switchAlarm = null;
    target.viewAlarmEnabled = null;
    target.textAlarmTime = null;
    target.buttonAlarmTime = null;
    target.switchRefillAlarm = null;
    target.viewRefillAlarmEnabled = null;
    target.textRefillAlarmDate = null;
    target.buttonRefillAlarmDate = null;
    target.textRefillAlarmTime = null;
    target.buttonRefillAlarmTime = null;
    target.buttonSave = null;

    // Each kept view loses its listener before its reference is dropped. The listeners hold the
    // fragment, so without this step the views would keep the fragment reachable.
    viewTextAlarmTime.setOnClickListener(null);
    viewTextAlarmTime = null;
    viewButtonAlarmTime.setOnClickListener(null);
    viewButtonAlarmTime = null;
    viewTextRefillAlarmDate.setOnClickListener(null);
    viewTextRefillAlarmDate = null;
    viewButtonRefillAlarmDate.setOnClickListener(null);
    viewButtonRefillAlarmDate = null;
    viewTextRefillAlarmTime.setOnClickListener(null);
    viewTextRefillAlarmTime = null;
    viewButtonRefillAlarmTime.setOnClickListener(null);
    viewButtonRefillAlarmTime = null;
    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
  }
}
