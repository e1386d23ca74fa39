/*
 * Binds seven view fields of PatientListActivity by id and wires three of those views to
 * goAddPatient through debouncing click listeners. Any missing view, or one of the wrong type,
 * fails the binding. unbind nulls the activity fields, removes the three listeners and drops every
 * reference. A second call throws.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.belneren.mobile99dots.R;

public class PatientListActivity_ViewBinding implements Unbinder {
  private PatientListActivity activity;

  /**
   * The three clickable views are kept separately so unbind can still remove their listeners after
   * the activity fields are nulled.
   */
  private View addPatientFabView;

  private View addPatientIconView;

  private View addPatientButtonView;

  public PatientListActivity_ViewBinding(PatientListActivity activity) {
    // Without a source view, lookups search the activity window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  public PatientListActivity_ViewBinding(final PatientListActivity activity, View source) {
    this.activity = activity;

    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_patient, "field 'progressBar'", ProgressBar.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.patient_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The view is found first and cast afterwards, so the same reference serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.fab_add_patient, "field 'addPatientFab' and method 'goAddPatient'");
    activity.addPatientFab = Utils.castView(view, R.id.fab_add_patient, "field 'addPatientFab'", FloatingActionButton.class);
    addPatientFabView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not start goAddPatient
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.goAddPatient();
      }
    });
    // emptyView stays a plain View; no cast is needed.
    activity.emptyView = Utils.findRequiredView(source, R.id.patient_list_empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.add_patient_icon, "field 'addPatientIcon' and method 'goAddPatient'");
    activity.addPatientIcon = Utils.castView(view, R.id.add_patient_icon, "field 'addPatientIcon'", TextView.class);
    addPatientIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.goAddPatient();
      }
    });
    // The FAB, the icon and the button all call the same goAddPatient.
    view = Utils.findRequiredView(source, R.id.btn_add_patient, "field 'addPatientButton' and method 'goAddPatient'");
    activity.addPatientButton = Utils.castView(view, R.id.btn_add_patient, "field 'addPatientButton'", Button.class);
    addPatientButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.goAddPatient();
      }
    });
    // bottomSheet must be a SummaryBottomSheet, or the binding fails.
    activity.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", SummaryBottomSheet.class);
  }

  @Override
  public void unbind() {
    PatientListActivity activity = this.activity;
    // After the first unbind the reference is null, so repeat calls throw here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.progressBar = null;
    activity.recyclerView = null;
    activity.addPatientFab = null;
    activity.emptyView = null;
    activity.addPatientIcon = null;
    activity.addPatientButton = null;
    activity.bottomSheet = null;

    // Listeners are removed so the views no longer hold the activity through their click
    // callbacks.
    addPatientFabView.setOnClickListener(null);
    addPatientFabView = null;
    addPatientIconView.setOnClickListener(null);
    addPatientIconView = null;
    addPatientButtonView.setOnClickListener(null);
    addPatientButtonView = null;
  }
}
