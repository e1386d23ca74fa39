package org.belneren.mobile99dots.ui.patientlist;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Named;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Each method assigns one non-private field of PatientListActivity.
 */
public final class PatientListActivity_MembersInjector
    implements MembersInjector<PatientListActivity> {
  public static void injectHierarchyRepository(PatientListActivity instance,
      HierarchyRepository hierarchyRepository) {
    instance.hierarchyRepository = hierarchyRepository;
  }

  public static void injectDataManager(PatientListActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(PatientListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(PatientListActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  /**
   * The qualifier names tell the subjects apart: edit and add share the type
   * PublishSubject<Patient>, so only the name keeps them from being swapped. Delete carries
   * Integer values.
   */
  @Named("editPatientSubject")
  public static void injectEditPatientSubject(PatientListActivity instance,
      PublishSubject<Patient> editPatientSubject) {
    instance.editPatientSubject = editPatientSubject;
  }

  @Named("deletePatientSubject")
  public static void injectDeletePatientSubject(PatientListActivity instance,
      PublishSubject<Integer> deletePatientSubject) {
    instance.deletePatientSubject = deletePatientSubject;
  }

  @Named("addPatientSubject")
  public static void injectAddPatientSubject(PatientListActivity instance,
      PublishSubject<Patient> addPatientSubject) {
    instance.addPatientSubject = addPatientSubject;
  }
}
