/*
 * Sets the three injected fields of an AbstractAddPatientActivity (userManager, dataManager and
 * matomoHelper) from their Providers. injectMembers fetches all three in one call, each through
 * its own provider's get. Each static inject method sets just one field to a value the caller
 * already has.
 */
package org.belneren.mobile99dots.ui.addpatient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class AbstractAddPatientActivity_MembersInjector implements MembersInjector<AbstractAddPatientActivity>{
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public AbstractAddPatientActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(AbstractAddPatientActivity instance) {
    // Each get may hand back a new or a shared instance, as the provider decides; the fields are
    // assigned in declaration order.
    instance.userManager = userManagerProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.matomoHelper = matomoHelperProvider.get();
  }

  public static void injectUserManager(
      AbstractAddPatientActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(
      AbstractAddPatientActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(
      AbstractAddPatientActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
