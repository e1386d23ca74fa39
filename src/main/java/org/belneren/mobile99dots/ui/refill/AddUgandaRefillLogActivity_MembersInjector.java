/*
 * Hands an AddUgandaRefillLogActivity its DataManager and UserManager from two providers.
 * injectMembers takes one object from each and passes it to the matching static setter, which
 * writes the activity's field directly. The activity reads both fields in onCreate and in its
 * submit path, so they must be set before those run.
 */
package org.belneren.mobile99dots.ui.refill;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class AddUgandaRefillLogActivity_MembersInjector implements MembersInjector<AddUgandaRefillLogActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public AddUgandaRefillLogActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(AddUgandaRefillLogActivity instance) {
    // Both fields are filled in a single call, one provider get() for each.
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDataManager(AddUgandaRefillLogActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Assigns the field as given, without checking for null.
   */
  public static void injectUserManager(AddUgandaRefillLogActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
