/*
 * Binds the views of the staff add/edit/view layout into the fragment's fields and makes three
 * overlay views call the fragment's onOverlayClick when tapped. The constructor does every lookup
 * at once under the given root view. Each lookup is required, so a missing id or a view of the
 * wrong class fails at bind time, and the quoted field description appears in the error. The
 * binder keeps its own references to the three overlays so that unbind can still detach their
 * listeners after the fragment's fields are cleared. unbind may run only once per binding; a
 * second call throws.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import org.belneren.mobile99dots.R;

public class AddEditViewStaffFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AddEditViewStaffFragment target;

  /**
   * This and the next two fields repeat the fragment's overlay fields so unbind can still reach
   * the views after those fields are nulled.
   */
  private View viewOverlayBasicDetails;

  private View viewOverlaySmsConfiguration;

  private View viewOverlayChoosePatients;

  /**
   * source is the root view that every id is searched under. findRequiredViewAsType throws if the
   * view is absent or is not an instance of the given class.
   */
  public AddEditViewStaffFragment_ViewBinding(AddEditViewStaffFragment target, View source) {
    this.target = target;

    View view;
    target.textEditDetails = Utils.findRequiredViewAsType(source, R.id.text_edit_details, "field 'textEditDetails'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", TextInputEditText.class);
    target.editDesignation = Utils.findRequiredViewAsType(source, R.id.editDesignation, "field 'editDesignation'", TextInputEditText.class);
    target.editPrimaryNumber = Utils.findRequiredViewAsType(source, R.id.editPrimaryNumber, "field 'editPrimaryNumber'", TextInputEditText.class);
    target.editSecondaryNumber = Utils.findRequiredViewAsType(source, R.id.editSecondaryNumber, "field 'editSecondaryNumber'", TextInputEditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", TextInputEditText.class);
    target.radioNone = Utils.findRequiredViewAsType(source, R.id.radioNone, "field 'radioNone'", RadioButton.class);
    target.radioDaily = Utils.findRequiredViewAsType(source, R.id.radioDaily, "field 'radioDaily'", RadioButton.class);
    target.radioDailyPlusOne = Utils.findRequiredViewAsType(source, R.id.radioDailyPlusOne, "field 'radioDailyPlusOne'", RadioButton.class);
    target.radioWeekly = Utils.findRequiredViewAsType(source, R.id.radioWeekly, "field 'radioWeekly'", RadioButton.class);
    target.switchNotifyRntcp = Utils.findRequiredViewAsType(source, R.id.switchNotifyRntcp, "field 'switchNotifyRntcp'", SwitchCompat.class);
    target.switchNotifyArt = Utils.findRequiredViewAsType(source, R.id.switchNotifyArt, "field 'switchNotifyArt'", SwitchCompat.class);
    target.radioGroupChoosePatients = Utils.findRequiredViewAsType(source, R.id.radioGroupChoosePatients, "field 'radioGroupChoosePatients'", RadioGroup.class);
    target.radioAllPatients = Utils.findRequiredViewAsType(source, R.id.radioAllPatients, "field 'radioAllPatients'", RadioButton.class);
    target.radioSomePatients = Utils.findRequiredViewAsType(source, R.id.radioSomePatients, "field 'radioSomePatients'", RadioButton.class);
    // Views bound with findRequiredView get no type check beyond View, so these fields can only be
    // used as plain views.
    target.layoutChoosePatients = Utils.findRequiredView(source, R.id.layoutChoosePatients, "field 'layoutChoosePatients'");
    target.layoutMappedPatients = Utils.findRequiredView(source, R.id.layoutMappedPatients, "field 'layoutMappedPatients'");
    target.mappedPatientsHeader = Utils.findRequiredViewAsType(source, R.id.mappedPatientsHeader, "field 'mappedPatientsHeader'", TextView.class);
    // The field name differs from the id here: the view with id buttonViewPatients is stored in
    // viewEditPatientsButton.
    target.viewEditPatientsButton = Utils.findRequiredViewAsType(source, R.id.buttonViewPatients, "field 'viewEditPatientsButton'", Button.class);
    target.textViewUnsavedChanges = Utils.findRequiredView(source, R.id.textViewUnsavedChanges, "field 'textViewUnsavedChanges'");
    target.layoutSaveCancel = Utils.findRequiredView(source, R.id.layoutSaveCancel, "field 'layoutSaveCancel'");
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
    target.buttonSave = Utils.findRequiredViewAsType(source, R.id.buttonSave, "field 'buttonSave'", Button.class);
    target.snackBarFrame = Utils.findRequiredView(source, R.id.snackBarFrame, "field 'snackBarFrame'");
    // The view with id editFAB is stored in fabEdit.
    target.fabEdit = Utils.findRequiredViewAsType(source, R.id.editFAB, "field 'fabEdit'", FloatingActionButton.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.overlayBasicDetails, "field 'overlayBasicDetails' and method 'onOverlayClick'");
    target.overlayBasicDetails = view;
    viewOverlayBasicDetails = view;
    // The debouncing listener swallows rapid repeat clicks, so a quick double tap calls
    // onOverlayClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOverlayClick();
      }
    });
    // All three overlays call the same no-argument onOverlayClick, so the fragment cannot tell
    // from the call which overlay was tapped.
    view = Utils.findRequiredView(source, R.id.overlaySmsConfiguration, "field 'overlaySmsConfiguration' and method 'onOverlayClick'");
    target.overlaySmsConfiguration = view;
    viewOverlaySmsConfiguration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOverlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.overlayChoosePatients, "field 'overlayChoosePatients' and method 'onOverlayClick'");
    target.overlayChoosePatients = view;
    viewOverlayChoosePatients = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOverlayClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before the field work starts, so
    // any later call to unbind hits the guard below.
    AddEditViewStaffFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment sees null in every bound field and no longer holds these
    // views.
    target.textEditDetails = null;
    target.editName = null;
    target.editDesignation = null;
    target.editPrimaryNumber = null;
    target.editSecondaryNumber = null;
    target.editEmail = null;
    target.radioNone = null;
    target.radioDaily = null;
    target.radioDailyPlusOne = null;
    target.radioWeekly = null;
    target.switchNotifyRntcp = null;
    target.switchNotifyArt = null;
    target.radioGroupChoosePatients = null;
    target.radioAllPatients = null;
    target.radioSomePatients = null;
    target.layoutChoosePatients = null;
    target.layoutMappedPatients = null;
    target.mappedPatientsHeader = null;
    target.viewEditPatientsButton = null;
    target.textViewUnsavedChanges = null;
    target.layoutSaveCancel = null;
    target.buttonCancel = null;
    target.buttonSave = null;
    target.snackBarFrame = null;
    target.fabEdit = null;
    target.content = null;
    target.progressBar = null;
    target.overlayBasicDetails = null;
    target.overlaySmsConfiguration = null;
    target.overlayChoosePatients = null;

    // The binder's own references are used here because the fragment's overlay fields were nulled
    // above. Removing the listeners drops the closures that hold target, which releases the
    // fragment from the views.
    viewOverlayBasicDetails.setOnClickListener(null);
    viewOverlayBasicDetails = null;
    viewOverlaySmsConfiguration.setOnClickListener(null);
    viewOverlaySmsConfiguration = null;
    viewOverlayChoosePatients.setOnClickListener(null);
    viewOverlayChoosePatients = null;
  }
}
