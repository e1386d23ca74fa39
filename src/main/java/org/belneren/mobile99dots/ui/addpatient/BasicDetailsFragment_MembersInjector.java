/*
 * Dagger members injector for BasicDetailsFragment. injectMembers takes one value from each of its
 * two providers, the user manager first and the form config repository second, and assigns them
 * directly to the fragment's fields, which therefore can't be private. The static inject methods
 * let each field be set on its own.
 */
package org.belneren.mobile99dots.ui.addpatient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class BasicDetailsFragment_MembersInjector implements MembersInjector<BasicDetailsFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  public BasicDetailsFragment_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<FormConfigRepository> formConfigRepositoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
  }

  @Override
  public void injectMembers(BasicDetailsFragment instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
  }

  public static void injectUserManager(BasicDetailsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectFormConfigRepository(BasicDetailsFragment instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }
}
