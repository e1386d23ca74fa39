/*
 * Fills seven fields of PatientListActivity from providers: the hierarchy repository, data
 * manager, user manager, Matomo helper and three PublishSubjects for edit, delete and add events.
 * injectMembers pulls one value from each provider per call, in a fixed order, and passes it to a
 * static setter. Those setters also let a caller assign values directly.
 */
package org.belneren.mobile99dots.ui.patientlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Named;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class PatientListActivity_MembersInjector
    implements MembersInjector<PatientListActivity> {
  private final Provider<HierarchyRepository> hierarchyRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<PublishSubject<Patient>> editPatientSubjectProvider;

  /**
   * Delete events carry an Integer, not a Patient.
   */
  private final Provider<PublishSubject<Integer>> deletePatientSubjectProvider;

  private final Provider<PublishSubject<Patient>> addPatientSubjectProvider;

  /**
   * The parameter order decides which provider feeds which field, including the two
   * PublishSubject<Patient> providers.
   */
  public PatientListActivity_MembersInjector(Provider<HierarchyRepository> hierarchyRepositoryProvider, Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider, Provider<MatomoHelper> matomoHelperProvider, Provider<PublishSubject<Patient>> editPatientSubjectProvider, Provider<PublishSubject<Integer>> deletePatientSubjectProvider, Provider<PublishSubject<Patient>> addPatientSubjectProvider) {
    this.hierarchyRepositoryProvider = hierarchyRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.editPatientSubjectProvider = editPatientSubjectProvider;
    this.deletePatientSubjectProvider = deletePatientSubjectProvider;
    this.addPatientSubjectProvider = addPatientSubjectProvider;
  }

  /**
   * Each call takes one value from every provider. The activity gets shared or fresh instances
   * depending on how each provider is scoped.
   */
  @Override
  public void injectMembers(PatientListActivity instance) {
    injectHierarchyRepository(instance, hierarchyRepositoryProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectEditPatientSubject(instance, editPatientSubjectProvider.get());
    injectDeletePatientSubject(instance, deletePatientSubjectProvider.get());
    injectAddPatientSubject(instance, addPatientSubjectProvider.get());
  }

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
   * The qualifier here is editPatientSubject; it must match the subject the edit flow publishes
   * to.
   */
  @Named("editPatientSubject")
  public static void injectEditPatientSubject(PatientListActivity instance,
      PublishSubject<Patient> editPatientSubject) {
    instance.editPatientSubject = editPatientSubject;
  }

  /**
   * The deletePatientSubject qualifier selects the Integer subject for delete events.
   */
  @Named("deletePatientSubject")
  public static void injectDeletePatientSubject(PatientListActivity instance,
      PublishSubject<Integer> deletePatientSubject) {
    instance.deletePatientSubject = deletePatientSubject;
  }

  /**
   * The addPatientSubject qualifier keeps this separate from the edit subject of the same type.
   */
  @Named("addPatientSubject")
  public static void injectAddPatientSubject(PatientListActivity instance,
      PublishSubject<Patient> addPatientSubject) {
    instance.addPatientSubject = addPatientSubject;
  }
}
