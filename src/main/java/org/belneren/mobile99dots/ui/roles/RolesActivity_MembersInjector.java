package org.belneren.mobile99dots.ui.roles;

import dagger.MembersInjector;

import org.belneren.mobile99dots.data.UserManager;

/**
 * Assigns the injected UserManager straight into RolesActivity's userManager field.
 */
public final class RolesActivity_MembersInjector implements MembersInjector<RolesActivity> {
  public static void injectUserManager(RolesActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
