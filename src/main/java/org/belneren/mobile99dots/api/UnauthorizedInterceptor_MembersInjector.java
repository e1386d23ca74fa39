/*
 * Dagger members injector for UnauthorizedInterceptor. injectMembers asks the provider for a
 * UserManager on each call and passes it to the static setter, which writes the package-visible
 * field directly.
 */
package org.belneren.mobile99dots.api;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;

public final class UnauthorizedInterceptor_MembersInjector implements MembersInjector<UnauthorizedInterceptor> {
  private final Provider<UserManager> userManagerProvider;

  public UnauthorizedInterceptor_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(UnauthorizedInterceptor instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(
      UnauthorizedInterceptor instance, UserManager userManager) {
    // Works only because the field is not private and this class shares its package.
    instance.userManager = userManager;
  }
}
