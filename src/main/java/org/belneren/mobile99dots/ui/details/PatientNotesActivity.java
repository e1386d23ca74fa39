/*
 * Shows a patient's notes as a newest-first list and lets the user add a note through a text
 * dialog. onCreate picks one of two sources. With the registry enabled, it fetches the note list
 * from DataManager. Otherwise it loads the whole patient and then follows editPatientSubject,
 * rebuilding the list each time an edited Patient is published. Adding a note shows a blocking
 * progress dialog, sends the text, and, in registry mode, fetches the notes again. The add tab is
 * hidden for a country-level UGA deployment and, outside registry mode, also when TabAccessUtility
 * denies editing the notes tab.
 */
package org.belneren.mobile99dots.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.Note;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.TabAccessUtility;
import org.belneren.mobile99dots.utils.Util;

public class PatientNotesActivity extends BaseActivity {

  /**
   * Key for the patient id extra; createIntent writes it and onCreate reads it, so both must use
   * this constant.
   */
  private static final String EXTRA_PATIENT_ID =
      "org.99dots.mobile99dots.ui.details.PatientNotesActivity.EXTRA_PATIENT_ID";

  @Inject DataManager dataManager;
  @Inject PatientRepository patientRepository;
  @Inject UserManager userManager;
  @Inject MatomoHelper matomoHelper;
  @Inject @Named("editPatientSubject") PublishSubject<Patient> editPatientSubject;

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.addNoteTab) View addNoteTab;

  private int patientId;
  private Patient patient;
  private Disposable editPatientDisposable;

  public static Intent createIntent(Context context, int patientId) {
    Intent intent = new Intent(context, PatientNotesActivity.class);
    intent.putExtra(EXTRA_PATIENT_ID, patientId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.title_activity_patient_notes);
    setContentView(R.layout.activity_patient_notes);

    // Injection comes before hideAddNoteTabForCountry and everything below, because they all read
    // injected fields; binding relies on the content view set just above.
    getComponent().inject(this);
    ButterKnife.bind(this);

    hideAddNoteTabForCountry();

    // When the extra is missing, the id is -1, and that value still goes to tracking and to the
    // requests below.
    patientId = getIntent().getIntExtra(EXTRA_PATIENT_ID, -1);
    matomoHelper.trackViewPatientNotes(patientId);

    // Registry mode needs only the notes. The other path needs the full Patient, both for the edit
    // check and for the notes embedded in it.
    if (userManager.isRegistryEnabled()) {
      dataManager.getNotes(patientId)
              .subscribe(this::displayInitialNotes, Util::reportError);
    } else {
      // The edit check uses the locally stored patient from PatientRepository, before the copy
      // requested below has arrived.
      if (!TabAccessUtility.canEdit(patientRepository.getPatient(patientId), TabAccessUtility.NOTES_TAB)) {
        addNoteTab.setVisibility(View.GONE);
      }

      dataManager.getPatient(patientId)
              .subscribe(this::onPatientLoaded, Util::reportError);
    }

  }

  /**
   * Uses a fresh view lookup rather than the bound field, so it needs only the content view to be
   * set.
   */
  private void hideAddNoteTabForCountry() {
    if (userManager.isDeploymentAtLevel(DeploymentCode.UGA, Hierarchy.Type.COUNTRY)) {
      findViewById(R.id.addNoteTab).setVisibility(View.GONE);
    }
  }

  /**
   * The subscription to edits starts only after this first load and only on the non-registry path;
   * onDestroy disposes it when present.
   */
  private void onPatientLoaded(Patient patient) throws Throwable {
    this.patient = patient;

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView
        .setAdapter(new PatientNotesAdapter(patient.getNotes(),
                userManager.getUser().getDeploymentConfig().getTimeZoneAbbrev(), false));

    editPatientDisposable =
        editPatientSubject.subscribe(this::onPatientNotesUpdated, Util::reportError);
  }

  @Override
  protected void onDestroy() {
    // In registry mode no edit subscription is made, so the field stays null.
    if (editPatientDisposable != null) {
      editPatientDisposable.dispose();
    }
    super.onDestroy();
  }

  private void onPatientNotesUpdated(Patient patient) throws Throwable {
    // Passing false to swapAdapter keeps the existing item views for reuse instead of recycling
    // them first; the layout manager set in onPatientLoaded stays in place.
    recyclerView.swapAdapter(new PatientNotesAdapter(patient.getNotes(),
            userManager.getUser().getDeploymentConfig().getTimeZoneAbbrev(), false), false);
  }

  private void displayInitialNotes(List<Note> noteList) throws Throwable {
	  recyclerView.setLayoutManager(new LinearLayoutManager(this));
	  recyclerView.setAdapter(new PatientNotesAdapter(noteList,
			  userManager.getUser().getDeploymentConfig().getTimeZoneAbbrev(), false));
  }

  /**
   * The false argument to input stops the dialog from accepting an empty note; onNoteTextEntered
   * receives the text when OK is pressed.
   */
  @OnClick(R.id.addNoteTab) protected void showAddNoteDialog() {
    MaterialDialog dialog = new MaterialDialog.Builder(this)
        .title(R.string.patient_notes_activity_add_note)
        .inputType(InputType.TYPE_CLASS_TEXT)
        .input(getString(R.string._comments) + "...", "", false, this::onNoteTextEntered)
        .positiveText(R.string._OK)
        .negativeText(R.string.cancel)
        .show();

    // The input view can be reached only once the dialog is built, so after show it is made into a
    // multi-line box three lines tall.
    dialog.getInputEditText().setSingleLine(false);
    dialog.getInputEditText().setLines(3);
  }

  private void onNoteTextEntered(MaterialDialog dialog, CharSequence text) {
    addNote(text.toString());
  }

  private void addNote(String text) {
    // progress(true, 0) shows an indeterminate spinner, and cancelable(false) keeps the user from
    // dismissing it; onAddNoteResponse closes it.
    MaterialDialog dialog = new MaterialDialog.Builder(this)
        .title(R.string.patient_notes_activity_adding_note)
        .content(getString(R.string._please_wait) + "...")
        .progress(true, 0)
        .cancelable(false)
        .show();

    // The subscription is kept in the disposable field inherited from BaseActivity; the lambda
    // carries the progress dialog to the response handler.
    disposable = dataManager.addNote(patientId, text)
        .subscribe(response -> onAddNoteResponse(dialog, response), this::onAddNoteError);
  }

  private void onAddNoteResponse(MaterialDialog dialog, RestResponse response) throws Throwable {
    // A failed response still reaches the dismiss and refresh below; the server's error message is
    // shown only as a toast.
    if (!response.getSuccess()) {
      Util.showToast(this, response.getError().getMessage());
    }

    dialog.dismiss();

    // Outside registry mode nothing is fetched again here; the list changes only if an updated
    // Patient arrives on editPatientSubject.
    if (userManager.isRegistryEnabled()) {
      dataManager.getNotes(patientId)
              .subscribe(this::displayNotes, Util::reportError);
    }
  }

  private void displayNotes(List<Note> noteList) throws Throwable {
	  recyclerView.setLayoutManager(new LinearLayoutManager(this));
	  recyclerView.setAdapter(new PatientNotesAdapter(noteList,
			  userManager.getUser().getDeploymentConfig().getTimeZoneAbbrev(), false));
  }

  /**
   * Request errors show a generic message and are passed on to error reporting.
   */
  private void onAddNoteError(Throwable t) throws Throwable {
    Util.showToast(this, getString(R.string.something_went_wrong));
    Util.reportError(t);
  }
}
