/*
 * Injects the UserManager into a HomeFragment's field, taking a fresh value from its Provider each
 * time injectMembers runs.
 */
package org.belneren.mobile99dots.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<UserManager> userManagerProvider;

  public HomeFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectUserManager(instance, userManagerProvider.get());
  }


  /**
   * This static form lets a caller set the field directly with an existing UserManager, without
   * going through a Provider.
   */
  public static void injectUserManager(HomeFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
