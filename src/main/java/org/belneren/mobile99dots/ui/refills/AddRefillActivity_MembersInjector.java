package org.belneren.mobile99dots.ui.refills;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class AddRefillActivity_MembersInjector implements MembersInjector<AddRefillActivity> {
  public static void injectUserManager(AddRefillActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(AddRefillActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(AddRefillActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
