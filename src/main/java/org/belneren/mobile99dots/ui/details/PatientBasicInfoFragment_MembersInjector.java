/*
 * Fills the fragment's two injected fields for Dagger: injectMembers takes one instance from each
 * provider and assigns it straight to the package-private dataManager and userManager fields. The
 * static helpers can set each field on its own, without going through the providers.
 */
package org.belneren.mobile99dots.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class PatientBasicInfoFragment_MembersInjector implements MembersInjector<PatientBasicInfoFragment> {
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<UserManager> userManagerProvider;

  public PatientBasicInfoFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(PatientBasicInfoFragment instance) {
    // Each call asks the provider again, so the provider decides whether instances are shared
    // between fragments.
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDataManager(PatientBasicInfoFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(PatientBasicInfoFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
