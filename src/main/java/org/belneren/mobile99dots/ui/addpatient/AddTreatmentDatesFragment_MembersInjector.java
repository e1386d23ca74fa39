/*
 * Dagger members injector that sets AddTreatmentDatesFragment.userManager. injectMembers takes a
 * value from the provider on each call and assigns the field directly, so that field can't be
 * private.
 */
package org.belneren.mobile99dots.ui.addpatient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;

public final class AddTreatmentDatesFragment_MembersInjector implements MembersInjector<AddTreatmentDatesFragment> {
  private final Provider<UserManager> userManagerProvider;

  public AddTreatmentDatesFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(AddTreatmentDatesFragment instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(AddTreatmentDatesFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
