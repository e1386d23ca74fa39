package org.belneren.mobile99dots.ui.main;

import dagger.MembersInjector;

import org.belneren.mobile99dots.data.UserManager;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

  /**
   * This assigns the field directly, so userManager must not become private.
   */
  public static void injectUserManager(HomeFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
