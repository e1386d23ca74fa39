/*
 * Fills the five injected fields of PatientBasicDetailsActivity from providers kept by the
 * constructor. injectMembers takes one value from each provider and passes it to a static setter
 * that writes the field directly, in the order data manager, user manager, tracking helper, edit
 * subject, repository. All five fields are set before onCreate reads the repository or subscribes
 * to the subject, since onCreate calls inject before either.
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

public final class PatientBasicDetailsActivity_MembersInjector implements MembersInjector<PatientBasicDetailsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  /**
   * The activity filters this subject for edits of its patient, so the provider must supply the
   * instance bound under the editPatientSubject name.
   */
  private final Provider<PublishSubject<Patient>> editPatientSubjectProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  public PatientBasicDetailsActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<MatomoHelper> matomoHelperProvider,
      Provider<PublishSubject<Patient>> editPatientSubjectProvider,
      Provider<PatientRepository> patientRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.editPatientSubjectProvider = editPatientSubjectProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
  }

  @Override
  public void injectMembers(PatientBasicDetailsActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    // Each call asks every provider again; whether the activity gets the same subject as other
    // screens depends on how that provider is bound.
    injectEditPatientSubject(instance, editPatientSubjectProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
  }

  public static void injectDataManager(PatientBasicDetailsActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(PatientBasicDetailsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(PatientBasicDetailsActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  /**
   * The qualifier tells which binding of PublishSubject<Patient> this setter expects, since the
   * type alone could match more than one binding.
   */
  @Named("editPatientSubject")
  public static void injectEditPatientSubject(PatientBasicDetailsActivity instance, PublishSubject<Patient> editPatientSubject) {
    instance.editPatientSubject = editPatientSubject;
  }

  /**
   * onCreate looks up the patient in this repository right after injection, so this field must be
   * set by then.
   */
  public static void injectPatientRepository(PatientBasicDetailsActivity instance, PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }
}
