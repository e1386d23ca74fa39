/*
 * Connects PatientAdherenceFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches click listeners: the four dose
 * buttons go to editManualDoses, and cancel and confirm go to their own handlers. unbind reverses
 * this by nulling the fragment's fields and removing each listener, and it may be called only
 * once.
 */
package org.belneren.mobile99dots.ui.details;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class PatientAdherenceFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null in unbind, so a second unbind finds null and throws.
	 */
	private PatientAdherenceFragment target;

	/**
	 * view2 to view7 keep the clickable views so unbind can remove their listeners after the
	 * fragment's fields are cleared; view6 and view7 have no fragment field at all.
	 */
	private View view2;

	private View view3;

	private View view4;

	private View view5;

	private View view6;

	private View view7;

	public PatientAdherenceFragment_ViewBinding(PatientAdherenceFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup fails if the id is absent from source, and the quoted text names the field
		// or method in that failure message. The AsType variants also check the view's class.
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
		target.manualDoseButtons = Utils.findRequiredView(source, R.id.manual_dose_buttons, "field 'manualDoseButtons'");
		target.missedDoseButtons = Utils.findRequiredView(source, R.id.missed_dose_buttons, "field 'missedDoseButtons'");
		view = Utils.findRequiredView(source, R.id.missed_dose_add_button, "field 'missedDoseAddButton' and method 'editManualDoses'");
		target.missedDoseAddButton = view;
		view2 = view;
		// The debouncing listener suppresses rapid repeat clicks. castParam casts the clicked view
		// to Button, because editManualDoses switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.editManualDoses(Utils.castParam(clicked, "doClick", 0, "editManualDoses", 0, Button.class));
			}
		});
		// The other three dose buttons get identical listeners, all calling editManualDoses.
		view = Utils.findRequiredView(source, R.id.medication_dose_add_button, "field 'manualDoseAddButton' and method 'editManualDoses'");
		target.manualDoseAddButton = view;
		view3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.editManualDoses(Utils.castParam(clicked, "doClick", 0, "editManualDoses", 0, Button.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.missed_dose_remove_button, "field 'missedDoseRemoveButton' and method 'editManualDoses'");
		target.missedDoseRemoveButton = view;
		view4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.editManualDoses(Utils.castParam(clicked, "doClick", 0, "editManualDoses", 0, Button.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.medication_dose_remove_button, "field 'manualDoseRemoveButton' and method 'editManualDoses'");
		target.manualDoseRemoveButton = view;
		view5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.editManualDoses(Utils.castParam(clicked, "doClick", 0, "editManualDoses", 0, Button.class));
			}
		});
		target.confirmCancelButtons = Utils.findRequiredView(source, R.id.add_remove_buttons, "field 'confirmCancelButtons'");
		target.helpText = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'helpText'", TextView.class);
		// Cancel and confirm are looked up only to attach listeners; the fragment keeps no field
		// for them.
		view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelEditDoses'");
		view6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.cancelEditDoses();
			}
		});
		view = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirmEditManualDoses'");
		view7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.confirmEditManualDoses();
			}
		});
	}

	@Override
	public void unbind() {
		// Copied to a local so the field can be nulled before the views are released.
		PatientAdherenceFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this, the fragment's view fields are null, which is why cancelEditDoses checks its
		// button groups for null.
		target.content = null;
		target.progressBar = null;
		target.manualDoseButtons = null;
		target.missedDoseButtons = null;
		target.missedDoseAddButton = null;
		target.manualDoseAddButton = null;
		target.missedDoseRemoveButton = null;
		target.manualDoseRemoveButton = null;
		target.confirmCancelButtons = null;
		target.helpText = null;
		// Removing the listeners stops late clicks from reaching the fragment after it has been
		// unbound.
		view2.setOnClickListener(null);
		view2 = null;
		view3.setOnClickListener(null);
		view3 = null;
		view4.setOnClickListener(null);
		view4 = null;
		view5.setOnClickListener(null);
		view5 = null;
		view6.setOnClickListener(null);
		view6 = null;
		view7.setOnClickListener(null);
		view7 = null;
	}
}
