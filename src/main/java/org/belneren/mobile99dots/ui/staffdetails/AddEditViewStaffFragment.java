/*
 * Shows, edits or adds a field staff member in one form, with mode 0, 1 or 2 read from the hosting
 * activity's intent. In view and add modes onCreate builds a cached observable, getStaff by id or
 * getNewStaffData by hierarchy, whose errors pass through handleError for retries; onViewCreated
 * subscribes, and once the staff arrives setupViewsAndListeners fills the form through renderMode
 * and wires the buttons. Edit mode skips the load and uses the staff passed in the intent. Save
 * copies the form into an AddEditStaffInput, sends it with addStaff or updateStaff, and sets the
 * activity result before finishing.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Optional;
import com.mobsandgeeks.saripaar.annotation.Order;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditStaffInput;
import org.belneren.mobile99dots.models.AddStaffResponse;
import org.belneren.mobile99dots.models.FieldStaff;
import org.belneren.mobile99dots.models.PatientForStaff;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcels;

public class AddEditViewStaffFragment extends ValidatorFragment {

  private static final String TAG = "AddEditViewStaffFragment";

  @Inject
  DataManager dataManager;

  @Inject
  UserManager userManager;

  @Inject
  MatomoHelper matomoHelper;

  // 0 = view, 1 = edit, 2 = add
  private int mode;

  private int staffId;
  private int hierarchyId;
  private String countryName;
  private String hierarchyType;
  private FieldStaff staff;
  private AddEditStaffInput staffInput;
  /**
   * Built once in onCreate and cached, so each later subscriber gets the first result without a
   * new request.
   */
  private Observable<FieldStaff> staffObservable;

  private Disposable saveSubscription;
  private Disposable staffSubscription;
  /**
   * True only during the nested validate in onValidationFailed, so that nested callback sets
   * validity instead of showing errors.
   */
  private boolean checkingWholeForm;

  @BindView(R.id.content)
  View content;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  @BindView(R.id.snackBarFrame)
  View snackBarFrame;

  @BindView(R.id.editFAB)
  FloatingActionButton fabEdit;

  @NotEmpty
  @Order(1)
  @BindView(R.id.editName)
  TextInputEditText editName;

  @NotEmpty
  @Order(2)
  @BindView(R.id.editDesignation)
  TextInputEditText editDesignation;

  @NotEmpty
  @Order(3)
  @BindView(R.id.editPrimaryNumber)
  TextInputEditText editPrimaryNumber;

  /**
   * Has no rule annotation of its own; setupViewsAndListeners passes it with the primary number to
   * addPhoneNumberRules.
   */
  @Order(4)
  @BindView(R.id.editSecondaryNumber)
  TextInputEditText editSecondaryNumber;

  @Optional
  @Email
  @Order(5)
  @BindView(R.id.editEmail)
  TextInputEditText editEmail;


  @BindView(R.id.radioDailyPlusOne)
  RadioButton radioDailyPlusOne;

  @BindView(R.id.radioDaily)
  RadioButton radioDaily;

  @BindView(R.id.radioWeekly)
  RadioButton radioWeekly;

  @BindView(R.id.radioNone)
  RadioButton radioNone;

  @BindView(R.id.switchNotifyRntcp)
  SwitchCompat switchNotifyRntcp;

  @BindView(R.id.switchNotifyArt)
  SwitchCompat switchNotifyArt;

  @BindView(R.id.radioAllPatients)
  RadioButton radioAllPatients;

  @BindView(R.id.radioSomePatients)
  RadioButton radioSomePatients;

  @BindView(R.id.buttonSave)
  Button buttonSave;

  @BindView(R.id.buttonCancel)
  Button buttonCancel;

  @BindView(R.id.radioGroupChoosePatients)
  RadioGroup radioGroupChoosePatients;

  @BindView(R.id.layoutMappedPatients)
  View layoutMappedPatients;

  @BindView(R.id.mappedPatientsHeader)
  TextView mappedPatientsHeader;

  @BindView(R.id.layoutChoosePatients)
  View layoutChoosePatients;

  @BindView(R.id.layoutSaveCancel)
  View layoutSaveCancel;

  @BindView(R.id.overlayBasicDetails)
  View overlayBasicDetails;

  @BindView(R.id.overlayChoosePatients)
  View overlayChoosePatients;

  @BindView(R.id.overlaySmsConfiguration)
  View overlaySmsConfiguration;

  @BindView(R.id.buttonViewPatients)
  Button viewEditPatientsButton;

  @BindView(R.id.textViewUnsavedChanges)
  View textViewUnsavedChanges;

  @BindView(R.id.text_edit_details)
  TextView textEditDetails;

  /**
   * Checks the radios in the order none, daily, daily plus one, weekly; when none is checked the
   * result is still NONE.
   */
  private String getSelectedAlertFrequency() {
    String frequency = FieldStaff.AlertFrequency.NONE.toString();
    if (radioNone.isChecked()) {
      frequency = FieldStaff.AlertFrequency.NONE.toString();
    } else if (radioDaily.isChecked()) {
      frequency = FieldStaff.AlertFrequency.DAILY.toString();
    } else if (radioDailyPlusOne.isChecked()) {
      frequency = FieldStaff.AlertFrequency.DAILY_PLUS_1.toString();
    } else if (radioWeekly.isChecked()) {
      frequency = FieldStaff.AlertFrequency.WEEKLY.toString();
    }
    return frequency;
  }

  /**
   * The dash only appears in view mode, because in edit and add fillStaffInput would save it as
   * the value and the e-mail rule would reject it.
   */
  private void setTextOrDash(TextInputEditText textInputEditText, String value) {

    if (value != null && !value.isEmpty()) {
      textInputEditText.setText(value);
    }
    else {
      textInputEditText.setText(mode == 0 ? "-" : "");
    }
  }

  /**
   * The overlays lead to the edit prompt in onOverlayClick; add and edit hide them because the
   * form is already editable there.
   */
  private void hideOverlays() {
    Stream.of(overlayBasicDetails, overlayChoosePatients, overlaySmsConfiguration).forEach(AddEditViewStaffFragment::hideView);
  }


  private static void hideView(View view) {
    view.setVisibility(View.GONE);
  }

  /**
   * Each load error is mapped through handleError; under retryWhen an item from that result
   * resubscribes to the load, while an error or completion ends it.
   */
  private ObservableSource buildStaffRetryHandler(Observable<Throwable> errors) throws Throwable {
    return errors
      .flatMap((Function<Throwable, Observable<Object>>) (err) -> handleError(err));
  }


  /**
   * Same handling as the staff loader, used for the new-staff data request in add mode.
   */
  private ObservableSource buildHierarchyRetryHandler(Observable<Throwable> errors) throws Throwable {
    return errors
      .flatMap((Function<Throwable, Observable<Object>>) (err) -> handleError(err));
  }

  /**
   * Closes the prompt first, then opens edit the same way as the menu action and the edit button.
   */
  private void onEditConfirmed(MaterialDialog dialog, DialogAction action) {
    dialog.dismiss();
    openEditActivity();
  }



  /**
   * Goes through the activity's back handling, so add and edit show the discard prompt instead of
   * closing at once.
   */
  private void onCancelClicked(View v) {
    getActivity().onBackPressed();
  }



  /**
   * submitStaff sends whatever staffInput holds, so the form must be copied into it first.
   */
  private void onSaveClicked(View v) {
    fillStaffInput();
    submitStaff();
  }

  /**
   * The mapped list shows only for "some patients", and the header count is refreshed on each
   * change.
   */
  private void onPatientChoiceChanged(RadioGroup radioGroup, int i) {

    if (radioSomePatients.isChecked()) {
      layoutMappedPatients.setVisibility(View.VISIBLE);
    } else {
      layoutMappedPatients.setVisibility(View.GONE);
    }
    updateMappedPatientsHeader();
  }

  private void onEditClicked(View view) {
    openEditActivity();
  }

  /**
   * Edit and add open the full list for choosing, under request code 1 so onActivityResult keeps
   * the choices; view opens only the mapped patients and expects no result. Example: 5 patients
   * with 2 mapped shows a read-only list of 2, and with none mapped only a snackbar appears.
   */
  private void onViewPatientsClicked(View view) {
    if (staff.getPatients() == null || staff.getPatients().isEmpty()) {
      Util.makeWhiteTextSnackbar(snackBarFrame, "No Patients available for Mapping", 0).show();
      return;
    }

    if (mode == 1 || mode == 2)
      startActivityForResult(PatientListForStaffActivity.createIntent
          (getActivity(), editName.getText().toString(), staff.getPatients(), true), 1);
    else {
      List<PatientForStaff> mappedPatients = Stream.of(staff.getPatients())
          .filter(PatientForStaff::isMapped).toList();
      if (mappedPatients == null || mappedPatients.isEmpty()){
        Util.makeWhiteTextSnackbar(snackBarFrame, "No Patients Mapped", 0).show();
      } else {
        startActivity(PatientListForStaffActivity.createIntent
            (getActivity(), staff.getName(), mappedPatients, false));
      }
    }
  }

  /**
   * Runs when the cached load emits; the form can only be filled now because renderMode needs
   * staff.
   */
  private void onStaffLoaded(FieldStaff response) throws Throwable {
    this.staff = response;
    setupViewsAndListeners();
  }



  /**
   * Edit mode hands the saved staff back under the STAFF key, which the view screen reads for
   * request code 0. Add mode only asks the caller to refresh.
   */
  private void onSaveResponse(MaterialDialog dialog, AddStaffResponse response) throws Throwable {
    Log.d("Add Staff Activity", "success = " + response.isSuccess());
    dialog.dismiss();
    if (response.isSuccess()) {
      if (this.mode == 1) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("AddEditViewStaffActivity.STAFF", Parcels.wrap(response.getStaff()));
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        matomoHelper.trackEditStaff(response.getStaff().getId());
        // Posted to the main thread's queue, so the toast runs after this callback has returned.
        new Handler(Looper.getMainLooper()).post(AddEditViewStaffFragment.this::showStaffAddedToast);
      } else {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("Util.Refresh", true);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        matomoHelper.trackAddStaff();
        new Handler(Looper.getMainLooper()).post(AddEditViewStaffFragment.this::showStaffAddedToastAfterRefresh);
      }
      getActivity().finish();
    } else {
      // The activity stays open with the server's message, so the user can correct the form and
      // save again.
      Util.makeWhiteTextSnackbar(snackBarFrame, "Error: " + response.getErrorMessage(), 0).show();
    }
  }

  /**
   * The form is kept as typed, so the user can retry the save.
   */
  private void onSaveError(MaterialDialog dialog, Throwable throwable) throws Throwable {
    Util.reportError(throwable);
    dialog.dismiss();
    Util.makeWhiteTextSnackbar(snackBarFrame, "Something went wrong !", 0).show();
  }



  private void showStaffAddedToast() {
    Toast.makeText(getContext(), "Staff Added Successfully", Toast.LENGTH_LONG).show();
  }

  private void showStaffAddedToastAfterRefresh() {
    Toast.makeText(getContext(), "Staff Added Successfully", Toast.LENGTH_LONG).show();
  }

  /**
   * Both e-mail fields get the same text and the primary number is sent as the contact number too.
   * The first name is the text before the first space: "Field Officer" gives "Field", and a name
   * with no space gives the whole name.
   */
  private void fillStaffInput() {
    staffInput = new AddEditStaffInput();
    staffInput.setStaffId(staff.getId());
    staffInput.setHierarchyMapping(staff.getHierarchyMapping());
    staffInput.setName(editName.getText().toString());
    staffInput.setDesignation(editDesignation.getText().toString());
    staffInput.setPrimaryNumber(editPrimaryNumber.getText().toString());
    staffInput.setSecondaryNumber(editSecondaryNumber.getText().toString());
    staffInput.setEmailAddress(editEmail.getText().toString());
    staffInput.setEmailId(editEmail.getText().toString());
    staffInput.setReceiveARTAdditionUpdate(switchNotifyArt.isChecked());
    staffInput.setReceiveRNTCPAdditionUpdate(switchNotifyRntcp.isChecked());
    staffInput.setAlertFrequency(getSelectedAlertFrequency());
    staffInput.setContactNumber(editPrimaryNumber.getText().toString());
    staffInput.setFirstName(editName.getText().toString().split(" ")[0]);
    // Selected Patients
    staffInput.setLinkSomePatients(radioSomePatients.isChecked());
    // Ids are sent only for "some patients" with a known list. Example: four patients mapped true,
    // false, true, false send the ids of the first and third.
    if (radioSomePatients.isChecked() && staff.getPatients() != null) {
      List<Integer> mappedPatients = Stream.of(staff.getPatients())
          .filter(PatientForStaff::isMapped)
          .map(PatientForStaff::getId)
          .collect(Collectors.toList());
      staffInput.setLinkedPatientIds(mappedPatients.toArray(new Integer[mappedPatients.size()]));
    }
  }

  /**
   * Example: 10 patients with 3 mapped show "Mapped Patients (3 out of 10 patients)"; without a
   * patient list the header keeps its old text.
   */
  private void updateMappedPatientsHeader() {
    if (staff.getPatients() != null) {
      mappedPatientsHeader.setText("Mapped Patients ("
              + Stream.of(staff.getPatients()).filter(PatientForStaff::isMapped).count()
              + " out of " + staff.getPatients().size() + " patients)");
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_edit_view_staff;
  }

  /**
   * Edit mode already has the staff from the intent and fills the form now; view and add show
   * progress and wait, and a recreated view gets the cached result.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (mode == 1) {
      setupViewsAndListeners();
    } else {
      progressBar.setVisibility(View.VISIBLE);
      staffSubscription = staffObservable.subscribe(
          this::onStaffLoaded,
          Util::reportError);

    }
  }

  @Override
  public void onDestroyView() {
    // Stops a load that is still running from calling onStaffLoaded against views that are gone.
    if (staffSubscription != null) {
      staffSubscription.dispose();
    }
    super.onDestroyView();
  }

  /**
   * Only add and edit give fields to the validator; onCreate uses the empty array to start view
   * mode valid.
   */
  @Override
  protected TextView[] getTextViews() {

    if (mode == 2 || mode == 1)
      return new TextView[]{editName, editDesignation, editPrimaryNumber,
                editSecondaryNumber, editEmail};
    else
      return new TextView[0];
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 0 is the edit screen from openEditActivity; code 1 is the patient picker from
    // onViewPatientsClicked.
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, " On activity result" + requestCode + " re" + resultCode);
    if (requestCode == 0) {
      if (resultCode == Activity.RESULT_OK && null != data) {
        FieldStaff editedStaff = Parcels.unwrap(
            data.getParcelableExtra("AddEditViewStaffActivity.STAFF"));
        if (editedStaff != null) {
          // The edited staff replaces the shown one and the form is redrawn; the refresh flag
          // becomes this activity's result, so its caller learns of the change.
          this.staff = editedStaff;
          renderMode(this.mode);
          Intent resultIntent = new Intent();
          resultIntent.putExtra("Util.Refresh", true);
          getActivity().setResult(Activity.RESULT_OK, resultIntent);
        }
      }
    } else if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK && null != data) {
        // The new choices live only in staff until save, which the unsaved-changes notice tells
        // the user.
        staff.setPatients(Parcels.unwrap(
                data.getParcelableExtra("PatientListForStaffActivity.Patients")
            ));
        textViewUnsavedChanges.setVisibility(View.VISIBLE);
        updateMappedPatientsHeader();
      }
    }
  }

  @Override
  protected void setupRules() {
    // Mode is taken from the arguments before the base builds its rules, so overrides such as
    // getTextViews answer for the right mode.
    if (getArguments() != null)
      mode = getArguments().getInt("AddEditViewStaffActivity.MODE");
    super.setupRules();
  }

  /**
   * Saripaar reads no @Optional, so an empty e-mail would fail @Email: its error is dropped here,
   * while a filled e-mail is still checked. A field after the one typed that fails comes with no
   * errors at all, so the whole form is then checked once more, showing no errors, to learn whether
   * only the empty e-mail failed.
   */
  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    // Example: errors for the name and an empty e-mail leave only the name error; errors for a
    // filled, malformed e-mail are all kept.
    List<ValidationError> failed = Stream.of(errors)
        .filterNot(error -> error.getView() == editEmail && editEmail.length() == 0).toList();
    if (checkingWholeForm) {
      setValid(failed.isEmpty());
    } else if (errors.isEmpty()) {
      checkingWholeForm = true;
      validator.validate();
      checkingWholeForm = false;
    } else {
      // Some errors were dropped, so the e-mail field is reported as passing.
      if (failed.size() < errors.size()) onAllRulesPassed(editEmail);
      if (failed.isEmpty()) onValidationSucceeded();
      else super.onValidationFailed(failed);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getComponent().inject(this);
    // A missing mode extra here gives 2, add.
    mode = getActivity().getIntent().getIntExtra("AddEditViewStaffActivity.MODE", 2);
    // The constructor seeded the validity before mode was known; add and edit start invalid.
    setValid(getTextViews().length == 0 && getSpinners().length == 0);
    // Missing ids give 0.
    staffId = getActivity().getIntent().getIntExtra("AddEditViewStaffActivity.STAFF_ID", 0);
    hierarchyId = getActivity().getIntent().getIntExtra("AddEditViewStaffActivity.HIERARCHY_ID", 0);
    countryName = getActivity().getIntent().getStringExtra("AddEditViewStaffActivity.COUNTRY_NAME");
    hierarchyType = getActivity().getIntent().getStringExtra("AddEditViewStaffActivity.HIERARCHY_TYPE");
    // Edit mode takes the staff straight from the intent; otherwise a load is built only if none
    // exists yet, so an existing cached one is reused.
    if (mode == 1) {
      staff = Parcels.unwrap(
          getActivity().getIntent().getParcelableExtra("AddEditViewStaffActivity.STAFF"));
    } else if (staffObservable == null) {
      if (mode == 0)
        staffObservable = dataManager.getStaff(staffId)
            .retryWhen(errors -> buildStaffRetryHandler(errors)).cache();
      else
        staffObservable = dataManager.getNewStaffData(hierarchyId)
            .retryWhen(errors -> buildHierarchyRetryHandler(errors)).cache();
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // The edit action is offered only when viewing and only to users who are not view-only.
    if (mode == 0 && !userManager.getUser().isViewOnly()) {
      menuInflater.inflate(R.menu.staff_view_actions, menu);
    }
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  /**
   * Opens a second copy of this screen in edit mode under request code 0, so its saved staff
   * returns to onActivityResult; view-only users get nothing.
   */
  private void openEditActivity() {
    if (userManager.getUser().isViewOnly()) return;
    Intent intent = AddEditViewStaffActivity.createIntent(getContext(), 1, staffId,
        staff, hierarchyId, hierarchyType, countryName);
    startActivityForResult(intent, 0);
  }

  @OnClick({R.id.overlayBasicDetails, R.id.overlaySmsConfiguration, R.id.overlayChoosePatients})
  public void onOverlayClick() {
    if (userManager.getUser().isViewOnly()) return;
    new MaterialDialog.Builder(getActivity())
        .title("Edit Staff?")
        .content("Do you want to edit details of this staff?")
        .positiveText("EDIT")
        .onPositive(this::onEditConfirmed)
        .negativeText("Cancel")
        .onNegative(AddEditViewStaffFragment::dismissDialog)
        .show();
  }

  private static void dismissDialog(MaterialDialog dialog, DialogAction dialogAction) {
    dialog.dismiss();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_edit:
        openEditActivity();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Fills every field from staff, shows only the options the staff allows, then sets editability,
   * title, buttons and the save subscription for the mode. A null staff closes the screen with a
   * message. It runs from setupViewsAndListeners and again after an edit returns.
   */
  private void renderMode(int mode) {
    if (staff == null) {
      new EWToast(getContext()).showMessage("Oops! Something is not right here",
          Toast.LENGTH_LONG);
      getActivity().finish();
      return;
    }

    getActivity().setTitle(staff.getName());

    editName.setText(staff.getName());
    editDesignation.setText(staff.getDesignation());
    editPrimaryNumber.setText(staff.getPrimaryNumber());
    setTextOrDash(editSecondaryNumber, staff.getSecondaryNumber());
    setTextOrDash(editEmail, staff.getEmailAddress());
    selectAlertFrequency(staff.getAlertFrequency());

    // Each option shows only when its can-flag allows it, and both daily radios share one flag.
    setVisibleIf(switchNotifyRntcp, staff.isCanReceiveRNTCPAdditionUpdate());
    setVisibleIf(switchNotifyArt, staff.isCanReceiveARTAdditionUpdate());
    setVisibleIf(radioDaily, staff.isCanHaveDailyAlertFrequency());
    setVisibleIf(radioDailyPlusOne, staff.isCanHaveDailyAlertFrequency());

    setVisibleIf(layoutChoosePatients, staff.isCanChoosePatients());
    setVisibleIf(layoutMappedPatients, staff.isLinkSomePatients());
    if (staff.isLinkSomePatients()) {
      radioSomePatients.setChecked(true);
      updateMappedPatientsHeader();
    } else {
      radioAllPatients.setChecked(true);
    }

    switchNotifyRntcp.setChecked(staff.isReceiveRNTCPAdditionUpdate());
    switchNotifyArt.setChecked(staff.isReceiveARTAdditionUpdate());
    if (mode == 2) {//ADD
      getActivity().setTitle("Add Staff");
      setFieldsEditable(true);

      layoutSaveCancel.setVisibility(View.VISIBLE);
      // The save button follows form validity for as long as this subscription lives.
      saveSubscription =
              validObservable()
                      .subscribe(
                              buttonSave::setEnabled,
                              Util::reportError);

      viewEditPatientsButton.setText("Edit Mapped Patients");

      hideOverlays();
    } else if (mode == 1) {//EDIT
      layoutSaveCancel.setVisibility(View.VISIBLE);
      textEditDetails.setVisibility(View.VISIBLE);
      setFieldsEditable(true);
      getActivity().setTitle("Edit " + staff.getName());

      saveSubscription =
              validObservable()
                      .subscribe(
                              buttonSave::setEnabled,
                              Util::reportError);

      viewEditPatientsButton.setText("Edit Mapped Patients");
      // Edit mode opens without the keyboard showing on its own.
      getActivity().getWindow().setSoftInputMode(
          WindowManager.LayoutParams
              .SOFT_INPUT_STATE_ALWAYS_HIDDEN);

      hideOverlays();

    } else {

      matomoHelper.trackViewStaffDetails(staff.getId());
      setHasOptionsMenu(true);
      setFieldsEditable(false);
      getActivity().invalidateOptionsMenu();

      layoutSaveCancel.setVisibility(View.GONE);
      textEditDetails.setVisibility(View.GONE);
      if (!userManager.getUser().isViewOnly()) {
        fabEdit.setVisibility(View.VISIBLE);
      }
      getActivity().setTitle(staff.getName());

      // View mode drops any save subscription and clears leftover field errors.
      if (saveSubscription != null) {
        saveSubscription.dispose();
      }
      clearAllErrors();

      viewEditPatientsButton.setText("View Mapped Patients");
    }
  }

  /**
   * Nothing is hidden here: text fields stop taking touch focus and the buttons stop reacting to
   * taps.
   */
  private void setFieldsEditable(boolean editable) {
    Stream.of(editName, editDesignation, editPrimaryNumber, editSecondaryNumber, editEmail)
        .forEach((t) -> setTextFocusable(editable, t));

    Stream.of(radioNone, radioDaily, radioDailyPlusOne, radioWeekly, switchNotifyRntcp,
        switchNotifyArt, radioAllPatients, radioSomePatients)
        .forEach((t) -> setButtonClickable(editable, t));
  }



  private static void setTextFocusable(boolean editable, TextInputEditText t) {
    t.setFocusableInTouchMode(editable);
  }

  private static void setButtonClickable(boolean editable, CompoundButton t) {
    t.setClickable(editable);
  }

  /**
   * A null or unknown string makes valueOf throw, and NONE is used instead. Example: "WEEKLY"
   * checks the weekly radio, and an unrecognised value checks none.
   */
  private void selectAlertFrequency(String alertFrequency) {
    FieldStaff.AlertFrequency parsedAlertFreq;
    try {
      parsedAlertFreq = FieldStaff.AlertFrequency.valueOf(alertFrequency);
    } catch (Exception ex) {
      parsedAlertFreq = FieldStaff.AlertFrequency.NONE;
    }

    switch (parsedAlertFreq) {
      case NONE:
        radioNone.setChecked(true);
      break;
      case DAILY:
        radioDaily.setChecked(true);
      break;
      case DAILY_PLUS_1:
        radioDailyPlusOne.setChecked(true);
      break;
      case WEEKLY:
        radioWeekly.setChecked(true);
      break;
      default:
        radioNone.setChecked(true);
      break;
    }
  }

  private void setVisibleIf(View view, boolean condition) {
    view.setVisibility(condition ? View.VISIBLE : View.GONE);
  }

  private void submitStaff() {
    // This local mode shadows the field and only labels the log and dialog text.
    String mode = this.mode == 1 ? "Updating" : "Adding";
    Log.d(TAG, mode + " Staff...");
    // Taps outside do not close the dialog, and both callbacks receive it so either can close it.
    final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
        .title("Please wait...").content(mode + " Staff...")
        .progress(true, 0).canceledOnTouchOutside(false).show();

    Observable<AddStaffResponse> observable = (this.mode == 1)
        ? dataManager.updateStaff(this.staffInput)
        : dataManager.addStaff(this.staffInput);
    // Edit mode calls updateStaff and the other modes call addStaff; the subscription is kept in
    // the base class's disposable field.
    disposable = observable.subscribe(
            (AddStaffResponse response) -> onSaveResponse(dialog, response),
            (Throwable throwable) -> onSaveError(dialog, throwable));
  }


  /**
   * The mode goes into the arguments, which setupRules reads, and is also set directly on the new
   * instance.
   */
  public static Fragment newInstance(int mode) {
    AddEditViewStaffFragment fragment = new AddEditViewStaffFragment();
    Bundle args = new Bundle();
    args.putInt("AddEditViewStaffActivity.MODE", mode);

    fragment.setArguments(args);
    fragment.mode = mode;
    return fragment;

  }

  private void setupViewsAndListeners() {
    progressBar.setVisibility(View.GONE);
    content.setVisibility(View.VISIBLE);
    renderMode(mode);

    // On the first render these listeners are attached after renderMode, so checking the patient
    // radios there does not fire onPatientChoiceChanged.
    buttonCancel.setOnClickListener(this::onCancelClicked);
    buttonSave.setOnClickListener(this::onSaveClicked);
    radioGroupChoosePatients.setOnCheckedChangeListener(this::onPatientChoiceChanged);

    fabEdit.setOnClickListener(this::onEditClicked);
    viewEditPatientsButton.setOnClickListener(this::onViewPatientsClicked);

    addPhoneNumberRules(editPrimaryNumber, editSecondaryNumber);
  }

}
