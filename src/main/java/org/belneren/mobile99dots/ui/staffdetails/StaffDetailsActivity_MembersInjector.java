package org.belneren.mobile99dots.ui.staffdetails;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

/**
 * Assigns the fields directly, so dataManager and userManager must not be private.
 */
public final class StaffDetailsActivity_MembersInjector implements MembersInjector<StaffDetailsActivity> {
  public static void injectDataManager(StaffDetailsActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(StaffDetailsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
