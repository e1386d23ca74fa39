package org.belneren.mobile99dots.ui.resetpassword;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Field injectors for ResetPasswordFragment. Each one assigns the dependency directly to the
 * fragment's field, so those fields cannot be private.
 */
public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  public static void injectDataManager(ResetPasswordFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(ResetPasswordFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(ResetPasswordFragment instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
