/*
 * Sets the three injected fields of a DynamicTableViewFragment from providers. The constructor
 * keeps one provider per field, and injectMembers asks each provider for a value and passes it to
 * the matching static setter, which assigns the field directly.
 */
package org.belneren.mobile99dots.ui.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class DynamicTableViewFragment_MembersInjector implements MembersInjector<DynamicTableViewFragment> {
  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public DynamicTableViewFragment_MembersInjector(Provider<FormConfigRepository> formConfigRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(DynamicTableViewFragment instance) {
    // Every call takes a fresh value from each provider in this order, so whether the fragment
    // shares instances with other objects depends on how each provider is bound.
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static, so one field can be set on its own without building an injector.
   */
  public static void injectFormConfigRepository(DynamicTableViewFragment instance, FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }

  public static void injectUserManager(DynamicTableViewFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(DynamicTableViewFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
