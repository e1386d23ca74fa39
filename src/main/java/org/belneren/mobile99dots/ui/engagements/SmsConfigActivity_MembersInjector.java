/*
 * Gives an existing SmsConfigActivity its user manager and data manager. The constructor keeps
 * both providers, and each injectMembers call takes one value from each and writes it into the
 * activity through the static methods. Those methods also work without an injector instance.
 */
package org.belneren.mobile99dots.ui.engagements;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class SmsConfigActivity_MembersInjector implements MembersInjector<SmsConfigActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public SmsConfigActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<DataManager> dataManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(SmsConfigActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectUserManager(SmsConfigActivity instance, UserManager userManager) {
    // Plain assignment with no null check, so the field must stay non-private.
    instance.userManager = userManager;
  }

  public static void injectDataManager(SmsConfigActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
