package org.belneren.mobile99dots.ui.patientlist;

import dagger.MembersInjector;

import org.belneren.mobile99dots.data.UserManager;

public final class HierarchyListFragment_MembersInjector
    implements MembersInjector<HierarchyListFragment> {
  /**
   * Assigns the package-visible field directly, so userManager must stay non-private.
   */
  public static void injectUserManager(HierarchyListFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
