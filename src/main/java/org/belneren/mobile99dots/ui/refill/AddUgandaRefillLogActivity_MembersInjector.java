package org.belneren.mobile99dots.ui.refill;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

/**
 * Both fields are assigned directly by these static methods, so they must stay visible within the
 * package.
 */
public final class AddUgandaRefillLogActivity_MembersInjector implements MembersInjector<AddUgandaRefillLogActivity> {
  public static void injectDataManager(AddUgandaRefillLogActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(AddUgandaRefillLogActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
