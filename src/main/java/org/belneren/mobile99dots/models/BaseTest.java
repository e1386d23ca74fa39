/*
 * Holds one test result with getters and setters for each field. The @Parcel annotation ties the
 * class to BaseTest$$Parcelable, which creates it with the no-argument constructor and reads and
 * writes the protected fields directly rather than through the accessors.
 */
package org.belneren.mobile99dots.models;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class BaseTest {
  /**
   * BaseTest$$Parcelable touches every field here by name, so renaming, adding or removing a field
   * requires matching changes in both its read and its write methods. Both dates may be null, and
   * the parcel passes that null through.
   */
  protected Date dateReported;
  protected Date dateTested;
  protected int id;
  protected boolean positive;
  protected String reportedBy;
  protected String specimen;
  protected int testingFacilityHierarchyId;
  protected String testingFacilityName;
  protected String type;
  protected boolean valid;
  protected String visualAppearance;

  public Date getDateReported() {
    return dateReported;
  }

  public Date getDateTested() {
    return dateTested;
  }

  public int getId() {
    return id;
  }

  public String getReportedBy() {
    return reportedBy;
  }

  public String getSpecimen() {
    return specimen;
  }

  public int getTestingFacilityHierarchyId() {
    return testingFacilityHierarchyId;
  }

  public String getTestingFacilityName() {
    return testingFacilityName;
  }

  public String getType() {
    return type;
  }

  public String getVisualAppearance() {
    return visualAppearance;
  }

  /**
   * positive and valid are separate flags; neither setter changes the other.
   */
  public boolean isPositive() {
    return positive;
  }

  public boolean isValid() {
    return valid;
  }

  public void setDateReported(Date dateReported) {
    this.dateReported = dateReported;
  }

  public void setDateTested(Date dateTested) {
    this.dateTested = dateTested;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setPositive(boolean positive) {
    this.positive = positive;
  }

  public void setReportedBy(String reportedBy) {
    this.reportedBy = reportedBy;
  }

  public void setSpecimen(String specimen) {
    this.specimen = specimen;
  }

  public void setTestingFacilityHierarchyId(int testingFacilityHierarchyId) {
    this.testingFacilityHierarchyId = testingFacilityHierarchyId;
  }

  public void setTestingFacilityName(String testingFacilityName) {
    this.testingFacilityName = testingFacilityName;
  }

  public void setType(String type) {
    this.type = type;
  }


  public void setValid(boolean valid) {
    this.valid = valid;
  }

  public void setVisualAppearance(String visualAppearance) {
    this.visualAppearance = visualAppearance;
  }
}
