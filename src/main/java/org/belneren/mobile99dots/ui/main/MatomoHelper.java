/*
 * Turns user actions in the app into Matomo analytics hits, all sent through one injected Tracker.
 * Nearly every public method passes fixed strings and its arguments to one of the two private
 * trackEvent overloads. A method that records several values sends one event per value. Login,
 * logout and custom-dimension updates send screen views instead of events. trackLogin also starts
 * a new session and sets the user id on the shared tracker, so hits sent after it carry that
 * session and id.
 */
package org.belneren.mobile99dots.ui.main;

import android.content.Context;

import javax.inject.Inject;

import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.info.TrainingMaterials;
import org.belneren.mobile99dots.ui.patientlist.PatientListAdapter;
import org.belneren.mobile99dots.ui.staffdetails.StaffAdapter;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.DimensionQueue;
import org.matomo.sdk.extra.TrackHelper;

public class MatomoHelper {
  /**
   * Pairs each custom dimension with the numeric id the SDK sends for it; for example,
   * DEPLOYMENTCODE goes out as dimension 3.
   */
  public enum CustomDimension {
    VISIT(1), ACTION(2), DEPLOYMENTCODE(3);

    int value;

    CustomDimension(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * The one tracker that every method sends through; trackLogin changes its session and user id,
   * which affects all later hits from any method.
   */
  private final Tracker tracker;

  @Inject
  public MatomoHelper(Tracker tracker) {
    this.tracker = tracker;
  }

  /**
   * Sends an event with only a category and an action, with no name, by building it with
   * TrackHelper and handing it to the tracker.
   */
  private void trackEvent(String category, String action) {
    TrackHelper.track().event(category,action).with(tracker);
  }

  /**
   * Same as the two-argument form, but the third argument becomes the event name, which is where
   * most callers put an id or a value.
   */
  private void trackEvent(String category, String action, String name) {
    TrackHelper.track().event(category,action).name(name).with(tracker);
  }

  /**
   * The action is built from the category, so category "Patient" gives the action
   * "Patient_SAVE_CLICK", and the name is passed through unchanged.
   */
  public void trackSaveClick(String category, String name) {
    trackEvent(category, category + "_SAVE_CLICK", name);
  }

  /**
   * The category is fixed as "Network Error" and the caller's category moves into the action slot,
   * so every network error groups under one category.
   */
  public void trackNetworkError(String category, String name) {
    trackEvent("Network Error", category, name);
  }

  /**
   * The value is queued on a DimensionQueue, and the SDK attaches it to the next hit sent. Here
   * that hit is the screen view just after it, with the category used as the screen path.
   */
  public void trackDimensionEvent(String category, CustomDimension customDimension, String value) {
    new DimensionQueue(tracker).add(customDimension.getValue(), value);
    TrackHelper.track().screen(category).with(tracker);
  }

  /**
   * Each id goes out as a separate event under the same category, because an event here carries
   * one value in its name. For example, ids 12 and 7 give names "12" and "7".
   */
  public void trackEditActiveMerm(int mermPatientId, int mapId) {
    trackEvent("Edit Active Merm", "Merm Patient Id", String.valueOf(mermPatientId));
    trackEvent("Edit Active Merm", "MermPatientMap Id", String.valueOf(mapId));
  }

  public void trackEditPatient(int patientId) {
    trackEvent("Edit Patient", "Edit Patient ID", String.valueOf(patientId));
  }

  public void trackEditStaff(int staffId) {
    trackEvent("Edit Staff", "Edit Staff ID", String.valueOf(staffId));
  }

  public void trackViewActiveMerm(int mermPatientId) {
    trackEvent("View Active Merm", "Merm Patient Id", String.valueOf(mermPatientId));
  }

  public void trackEngagementUpdated(int patientId) {
    trackEvent("Edit Engagement", "Edit Engagement Patient ID", String.valueOf(patientId));
  }

  public void trackEngagementViewed(int patientId) {
    trackEvent("View Engagement", "View Engagement Patient ID", String.valueOf(patientId));
  }

  /**
   * All the dispensation methods share the category "Dispensation" and differ only by their
   * action, with no event name.
   */
  public void trackDispensation() {
    trackEvent("Dispensation","View Dispensation");
  }

  public void trackViewPatientBasicDetails(int patientId) {
    trackEvent("View Patient Basic Details", "View Details Patient ID", String.valueOf(patientId));
  }

  public void trackViewPatientDetails(int patientId) {
    trackEvent("View Patient Details", "View Details Patient ID", String.valueOf(patientId));
  }

  public void trackViewPatientNotes(int patientId) {
    trackEvent("View Patient Notes", "View Notes Patient ID", String.valueOf(patientId));
  }

  public void trackViewPrescription(int patientId, int prescriptionId) {
    trackEvent("View Prescription", "Prescriptions Patient Id", String.valueOf(patientId));
    trackEvent("View Prescription", "Prescription Id", String.valueOf(prescriptionId));
  }

  public void trackViewPrescriptionList(int patientId) {
    trackEvent("View Prescription List", "Prescriptions Patient Id", String.valueOf(patientId));
  }

  public void trackViewStaffDetails(int staffId) {
    trackEvent("View Staff Details", "View Staff ID", String.valueOf(staffId));
  }

  public void trackViewSupportAction(int patientId) {
    trackEvent("View Support Action", "View Notes Patient ID", String.valueOf(patientId));
  }

  public void trackViewTest(int patientId, int testResultId) {
    trackEvent("View Test", "Test Result Patient Id", String.valueOf(patientId));
    trackEvent("View Test", "Test Result Id", String.valueOf(testResultId));
  }

  public void trackViewTestList(int patientId) {
    trackEvent("View Test List", "Test Result Patient Id", String.valueOf(patientId));
  }

  public void trackWatchCounsellingMaterial(String fileName) {
    trackEvent("Watch Online Counselling Material", "File Name", fileName);
  }

  public void trackAddDispensationStart() {
    trackEvent("Dispensation","Add Dispensation Start");
  }

  public void trackAddDispensationSubmit() {
    trackEvent("Dispensation","Add Dispensation Submit");
  }

  public void trackAddActiveMerm(int patientId) {
    trackEvent("Add Active Merm", "Merm Patient Id", String.valueOf(patientId));
  }

  public void trackAddPatient() {
    trackEvent("Add Patient", "Add Patient");
  }

  public void trackAddPrescription(int patientId) {
    trackEvent("Add Prescription", "Prescriptions Patient Id", String.valueOf(patientId));
  }

  public void trackAddStaff() {
    trackEvent("Add Staff", "Add Staff");
  }

  public void trackAddTestResult(int patientId) {
    trackEvent("Add Test Result", "Test Result Patient Id", String.valueOf(patientId));
  }

  public void trackAlterPatientAttentionRequired(int patientId) {
    trackEvent("Alter Patient Attention Required", "Alter Patient ID",
               String.valueOf(patientId));
  }

  /**
   * The patient id, the number and the phone owner type go out as three separate events in one
   * category.
   */
  public void trackCallPatient(int patientId, String phoneNumber, String phoneType) {
    trackEvent("Call Patient", "Call Patient ID", String.valueOf(patientId));
    trackEvent("Call Patient", "Phone Number", phoneNumber);
    trackEvent("Call Patient", "Phone Owner", phoneType);
  }

  /**
   * The caller's action string becomes the event action, so different actions group separately
   * under one category, with the patient id as the name.
   */
  public void trackCloseReopenCase(int patientId, String action) {
    trackEvent("Close Reopen Case", action, String.valueOf(patientId));
  }

  public void trackDeletePatient(int patientId) {
    trackEvent("Delete Patient", "Delete Patient", String.valueOf(patientId));
  }

  public void trackDeleteTestResult(int patientId, int testResultId) {
    trackEvent("Delete Test Result", "Test Result Patient Id", String.valueOf(patientId));
    trackEvent("Delete Test Result", "Test Result Id", String.valueOf(testResultId));
  }

  public void trackDocumentUpload() {
    trackEvent("Document Upload", "Document Upload App", "Document Upload");
  }

  /**
   * The reason and the dose count each get their own event, next to the patient id, all under one
   * category.
   */
  public void trackEditManualDoses(int patientId, String reason, int dose) {
    trackEvent("Edit Manual Doses", "Edit Dose Patient ID", String.valueOf(patientId));
    trackEvent("Edit Manual Doses", "Type of Edit", reason);
    trackEvent("Edit Manual Doses", "Number of Doses", String.valueOf(dose));
  }

  public void trackEditPrescription(int patientId, int prescriptionId) {
    trackEvent("Edit Prescription", "Prescriptions Patient Id", String.valueOf(patientId));
    trackEvent("Edit Prescription", "Prescription Id", String.valueOf(prescriptionId));
  }

  public void trackEditTestResult(int patientId, int testResultId) {
    trackEvent("Edit Test Result", "Test Result Patient Id", String.valueOf(patientId));
    trackEvent("Edit Test Result", "Test Result Id", String.valueOf(testResultId));
  }

  public void trackClickFeedback() {
    trackEvent("Click Feedback btn", "Click Feedback btn");
  }

  /**
   * The new session starts before the login hit, so that screen view opens it. setUserId returns
   * the tracker itself, so the hit is sent with deploymentId as the user id, and later hits keep
   * that id.
   */
  public void trackLogin(String deploymentId) {
    tracker.startNewSession();
    TrackHelper.track().screen("/login").with(tracker.setUserId(deploymentId));
  }

  public void trackLogout() {
    TrackHelper.track().screen("/logout").with(tracker);
  }

  /**
   * Each argument goes out as its own event, and deployment and media are reported by display
   * name. A null deployment throws before anything is sent; a null media throws after the
   * deployment event.
   */
  public void trackOpenTrainingMaterial(TrainingMaterials.Deployment deployment,
      TrainingMaterials.Media media, String name, String language) {
    trackEvent("Open Training Material", "Deployment", deployment.getDisplayName());
    trackEvent("Open Training Material", "Media", media.getDisplayName());
    trackEvent("Open Training Material", "Material Name", name);
    trackEvent("Open Training Material", "Language", language);
  }

  public void trackClickRateNow() {
    trackEvent("Click Rate now", "Click Rate now");
  }

  public void trackReturnDispensation() {
    trackEvent("Dispensation","Return Dispensation");
  }

  public void trackReturnDispensationForm() {
    trackEvent("Dispensation","Return Dispensation Form");
  }

  /**
   * The stage's toString() is used as the event name.
   */
  public void trackShareSummary(Patient.Stage stage) {
    trackEvent("Share Summary", "Stage", stage.toString());
  }

  /**
   * The field's display name is resolved against context before sending, and that apply call is
   * the reason for throws Throwable. If it fails, neither event is sent. The order goes out as the
   * literal "Ascending" or "Descending".
   */
  public void trackSortPatients(PatientListAdapter.Field field, boolean isAscending, Context context) throws Throwable {
    trackEvent("Sort Patients", "Sort Field", field.getDisplayName().apply(context));
    trackEvent("Sort Patients", "Sort Order", isAscending ? "Ascending" : "Descending");
  }

  /**
   * Unlike the patient sort, the staff field gives its display name directly, without a context.
   */
  public void trackSortStaff(StaffAdapter.Field field, boolean isAscending) {
    trackEvent("Sort Staff", "Sort Field", field.getDisplayName());
    trackEvent("Sort Staff", "Sort Order", isAscending ? "Ascending" : "Descending");
  }
}
