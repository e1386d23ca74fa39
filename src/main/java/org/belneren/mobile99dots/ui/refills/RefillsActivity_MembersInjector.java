/*
 * Dagger members injector for RefillsActivity. It holds one provider per @Inject field, and
 * injectMembers pulls a value from each and assigns it through the matching static setter. The
 * fields it writes are package-private, which is why it sits in the activity's package.
 */
package org.belneren.mobile99dots.ui.refills;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class RefillsActivity_MembersInjector implements MembersInjector<RefillsActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  public RefillsActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MatomoHelper> matomoHelperProvider,
      Provider<PatientRepository> patientRepositoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
  }

  @Override
  public void injectMembers(RefillsActivity instance) {
    // Each provider's get() is called once per injection, in the order the fields are declared.
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
  }

  /**
   * The static setters can set a single field without going through the providers, and
   * injectMembers calls them the same way.
   */
  public static void injectUserManager(RefillsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(RefillsActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(RefillsActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectPatientRepository(RefillsActivity instance, PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }
}
