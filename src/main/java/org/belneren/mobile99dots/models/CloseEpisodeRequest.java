/*
 * Holds the patient id, end date, treatment outcome and note needed to close an episode, in fields
 * with capitalised names. Unlike CloseCaseInput, it has setters and a no-argument constructor, so
 * it can be created empty and filled in field by field.
 */
package org.belneren.mobile99dots.models;

import java.util.Date;

public class CloseEpisodeRequest {

  int PatientId ;
  Date EndDate ;
  String TreatmentOutcome ;
  String NoteText ;

  public CloseEpisodeRequest(int patientId, Date endDate, String treatmentOutcome, String noteText) {
    PatientId = patientId;
    EndDate = endDate;
    TreatmentOutcome = treatmentOutcome;
    NoteText = noteText;
  }

  public Date getEndDate() {
    return EndDate;
  }

  public String getNoteText() {
    return NoteText;
  }

  public int getPatientId() {
    return PatientId;
  }

  public String getTreatmentOutcome() {
    return TreatmentOutcome;
  }

  public void setEndDate(Date endDate) {
    EndDate = endDate;
  }

  public void setNoteText(String noteText) {
    NoteText = noteText;
  }

  public void setPatientId(int patientId) {
    PatientId = patientId;
  }

  public void setTreatmentOutcome(String treatmentOutcome) {
    TreatmentOutcome = treatmentOutcome;
  }

  /**
   * The no-argument form leaves PatientId at 0 and the date and strings null until the setters are
   * called.
   */
  public CloseEpisodeRequest() {
    super();

  }
}
