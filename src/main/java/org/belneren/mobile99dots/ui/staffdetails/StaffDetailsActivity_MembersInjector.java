/*
 * Fills StaffDetailsActivity's two @Inject fields by direct assignment, taking each value from its
 * Provider at the moment injectMembers runs. The fields therefore cannot be private. Injection has
 * to finish before createDetailsObservable or updateFabVisibility read dataManager or userManager,
 * and onCreate ensures this by injecting before either runs.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class StaffDetailsActivity_MembersInjector implements MembersInjector<StaffDetailsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public StaffDetailsActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(StaffDetailsActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDataManager(StaffDetailsActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(StaffDetailsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
