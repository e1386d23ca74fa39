/*
 * Dagger members injector that sets RolesActivity's UserManager field with one value taken from
 * its provider on each injectMembers call.
 */
package org.belneren.mobile99dots.ui.roles;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;

public final class RolesActivity_MembersInjector implements MembersInjector<RolesActivity> {
  private final Provider<UserManager> userManagerProvider;

  public RolesActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(RolesActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Assigns the field directly, so userManager must stay non-private.
   */
  public static void injectUserManager(RolesActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
