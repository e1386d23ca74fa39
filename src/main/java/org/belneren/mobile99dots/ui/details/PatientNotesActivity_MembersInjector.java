/*
 * Fills the five injected fields of a PatientNotesActivity from providers given at construction.
 * injectMembers asks each provider for a value on every call, so whether the activity receives a
 * new or a shared object depends on how each binding is scoped. The static setters let a component
 * set any single field directly, without going through this class's providers.
 */
package org.belneren.mobile99dots.ui.details;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Named;
import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class PatientNotesActivity_MembersInjector
    implements MembersInjector<PatientNotesActivity> {
  @Override
  public void injectMembers(PatientNotesActivity instance) {
    // The order is fixed and each provider is queried once per call; a provider that throws leaves
    // every field after it unset.
    injectDataManager(instance, dataManagerProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectEditPatientSubject(instance, editPatientSubjectProvider.get());

  }

  public static void injectDataManager(PatientNotesActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPatientRepository(PatientNotesActivity instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }

  public static void injectUserManager(PatientNotesActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(PatientNotesActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  /**
   * The qualifier matches the one on the activity's field, so the PublishSubject bound under this
   * name is the one delivered.
   */
  @Named("editPatientSubject")
  public static void injectEditPatientSubject(PatientNotesActivity instance,
      PublishSubject<Patient> editPatientSubject) {
    instance.editPatientSubject = editPatientSubject;
  }

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<PublishSubject<Patient>> editPatientSubjectProvider;

  /**
   * Providers are only stored here; no value is fetched until injectMembers runs.
   */
  public PatientNotesActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<MatomoHelper> matomoHelperProvider,
      Provider<PublishSubject<Patient>> editPatientSubjectProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.editPatientSubjectProvider = editPatientSubjectProvider;
  }
}
