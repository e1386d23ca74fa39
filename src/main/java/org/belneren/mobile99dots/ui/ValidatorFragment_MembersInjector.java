/*
 * Fills the userManager field of a ValidatorFragment from a Provider; injectMembers asks the
 * provider for a value on every call, while injectUserManager sets a UserManager the caller
 * already holds.
 */
package org.belneren.mobile99dots.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;

public final class ValidatorFragment_MembersInjector implements MembersInjector<ValidatorFragment>{
  private final Provider<UserManager> userManagerProvider;

  public ValidatorFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(ValidatorFragment instance) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectUserManager(
      ValidatorFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
