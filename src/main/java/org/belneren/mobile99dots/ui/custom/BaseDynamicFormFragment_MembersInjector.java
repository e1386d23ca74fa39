/*
 * Sets the FormConfigRepository and UserManager fields of BaseDynamicFormFragment, in that order,
 * each from its own provider. Unlike the activity's injector, it sets no DataManager. The static
 * setters only write the package-private fields.
 */
package org.belneren.mobile99dots.ui.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class BaseDynamicFormFragment_MembersInjector implements MembersInjector<BaseDynamicFormFragment> {
  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public BaseDynamicFormFragment_MembersInjector(Provider<FormConfigRepository> formConfigRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(BaseDynamicFormFragment instance) {
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Called by injectMembers, and also usable alone to set just the repository.
   */
  public static void injectFormConfigRepository(BaseDynamicFormFragment instance, FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }

  public static void injectUserManager(BaseDynamicFormFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
