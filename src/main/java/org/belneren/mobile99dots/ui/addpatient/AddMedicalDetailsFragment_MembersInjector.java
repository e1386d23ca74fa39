/*
 * Supplies AddMedicalDetailsFragment with its UserManager: injectMembers takes one instance from
 * the provider on each call and passes it to the static injectUserManager, which writes the
 * package-visible userManager4 field directly.
 */
package org.belneren.mobile99dots.ui.addpatient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;

public final class AddMedicalDetailsFragment_MembersInjector implements MembersInjector<AddMedicalDetailsFragment> {
  private final Provider<UserManager> userManagerProvider;

  public AddMedicalDetailsFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(AddMedicalDetailsFragment instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(AddMedicalDetailsFragment instance,
      UserManager userManager) {
    instance.userManager4 = userManager;
  }
}
