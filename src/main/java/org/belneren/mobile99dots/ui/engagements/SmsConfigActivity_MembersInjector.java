package org.belneren.mobile99dots.ui.engagements;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

/**
 * Two independent field assignments. Either may run first, and neither checks its argument for
 * null.
 */
public final class SmsConfigActivity_MembersInjector implements MembersInjector<SmsConfigActivity> {
  public static void injectUserManager(SmsConfigActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(SmsConfigActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
