/*
 * Sets HierarchyListFragment's userManager from a Provider. injectMembers takes one instance from
 * the provider for each call, and the static injectUserManager assigns a given UserManager
 * directly.
 */
package org.belneren.mobile99dots.ui.patientlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;

public final class HierarchyListFragment_MembersInjector
    implements MembersInjector<HierarchyListFragment> {
  private final Provider<UserManager> userManagerProvider;

  public HierarchyListFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(HierarchyListFragment instance) {
    // Whether this returns a shared or a fresh UserManager depends on how the provider is scoped.
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(HierarchyListFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
