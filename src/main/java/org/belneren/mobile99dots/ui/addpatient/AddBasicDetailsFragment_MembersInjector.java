/*
 * Supplies the fragment's UserManager: injectMembers asks the provider for an instance on every
 * call and hands it to injectUserManager, which writes it straight into the package-visible
 * userManager field; the static method can also be called on its own.
 */
package org.belneren.mobile99dots.ui.addpatient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;

public final class AddBasicDetailsFragment_MembersInjector
    implements MembersInjector<AddBasicDetailsFragment> {
  private final Provider<UserManager> userManagerProvider;

  public AddBasicDetailsFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(AddBasicDetailsFragment instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(AddBasicDetailsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
