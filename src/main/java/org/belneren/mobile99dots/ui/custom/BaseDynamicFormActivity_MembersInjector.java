/*
 * Sets the DataManager, UserManager and FormConfigRepository fields of BaseDynamicFormActivity
 * from three providers. injectMembers reads each provider once per call, in that order, and stores
 * the value through the static setter for that field. The setters assign the package-private
 * fields directly, so a caller may also set one field alone. The fields can be reached from here
 * only because this class sits in the same package.
 */
package org.belneren.mobile99dots.ui.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class BaseDynamicFormActivity_MembersInjector implements MembersInjector<BaseDynamicFormActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  public BaseDynamicFormActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FormConfigRepository> formConfigRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
  }

  @Override
  public void injectMembers(BaseDynamicFormActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    // The repository is set last, and whatever its provider returns, null included, is stored as
    // is.
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
  }

  public static void injectDataManager(BaseDynamicFormActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(BaseDynamicFormActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectFormConfigRepository(BaseDynamicFormActivity instance, FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }
}
