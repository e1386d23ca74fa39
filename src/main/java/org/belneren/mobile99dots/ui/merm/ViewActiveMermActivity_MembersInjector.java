/*
 * Assigns the activity's four injected fields from providers. injectMembers calls get() on each
 * provider once per call, in the order user manager, data manager, patient repository,
 * MatomoHelper. It writes each value straight into the matching field. The static inject methods
 * let the same writes be done one at a time.
 */
package org.belneren.mobile99dots.ui.merm;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class ViewActiveMermActivity_MembersInjector implements MembersInjector<ViewActiveMermActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  @Override
  public void injectMembers(ViewActiveMermActivity instance) {
    // Providers are queried at injection time, not at construction, so each activity receives
    // whatever its provider returns at that moment.
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public ViewActiveMermActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<MatomoHelper> matomoHelperProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  public static void injectUserManager(ViewActiveMermActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(ViewActiveMermActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPatientRepository(ViewActiveMermActivity instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }

  public static void injectMatomoHelper(ViewActiveMermActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
