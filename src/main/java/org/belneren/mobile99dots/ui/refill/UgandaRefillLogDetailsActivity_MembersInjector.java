package org.belneren.mobile99dots.ui.refill;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

/**
 * Sets the fields directly, so dataManager and userManager must not be private.
 */
public final class UgandaRefillLogDetailsActivity_MembersInjector implements MembersInjector<UgandaRefillLogDetailsActivity> {
  public static void injectDataManager(UgandaRefillLogDetailsActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(UgandaRefillLogDetailsActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
