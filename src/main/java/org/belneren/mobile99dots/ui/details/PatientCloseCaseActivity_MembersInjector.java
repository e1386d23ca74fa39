/*
 * Fills the three injected fields of PatientCloseCaseActivity (dataManager, userManager,
 * matomoHelper) from Dagger providers held since construction. The static methods each set a
 * single field directly.
 */
package org.belneren.mobile99dots.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class PatientCloseCaseActivity_MembersInjector implements MembersInjector<PatientCloseCaseActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public PatientCloseCaseActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  /**
   * Calls get() on each provider at every invocation; whether the same instance comes back depends
   * on how the provider is scoped.
   */
  @Override
  public void injectMembers(PatientCloseCaseActivity instance) {
    instance.dataManager = dataManagerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.matomoHelper = matomoHelperProvider.get();
  }

  public static void injectDataManager(
      PatientCloseCaseActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(
      PatientCloseCaseActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(
      PatientCloseCaseActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
