/*
 * Fills the activity's two injected fields. injectMembers takes a DataManager and then a
 * UserManager from their providers. Each is assigned by a static method that writes the activity's
 * package-visible field directly.
 */
package org.belneren.mobile99dots.ui.refill;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class UgandaRefillLogDetailsActivity_MembersInjector implements MembersInjector<UgandaRefillLogDetailsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public UgandaRefillLogDetailsActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(UgandaRefillLogDetailsActivity instance) {
    // Whether each get returns a new or a shared instance depends on how the provider is bound.
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDataManager(UgandaRefillLogDetailsActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(UgandaRefillLogDetailsActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
