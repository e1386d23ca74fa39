package org.belneren.mobile99dots.ui.merm;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class BaseAddEditActiveMermFragment_MembersInjector
    implements MembersInjector<BaseAddEditActiveMermFragment> {
  public static void injectDataManager(BaseAddEditActiveMermFragment instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(BaseAddEditActiveMermFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(BaseAddEditActiveMermFragment instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
