/*
 * Injects five collaborators into a DynamicFormActivity after it has been constructed elsewhere.
 * The constructor stores one provider per dependency. injectMembers then asks each provider for a
 * value once and hands it to a static method that writes the field. Those static methods can also
 * be called directly to set one field without building the injector.
 */
package org.belneren.mobile99dots.ui.dynamicform;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class DynamicFormActivity_MembersInjector implements MembersInjector<DynamicFormActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<LayoutManager> layoutManagerProvider;

  public DynamicFormActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<DataManager> dataManagerProvider, Provider<FormConfigRepository> formConfigRepositoryProvider, Provider<MatomoHelper> matomoHelperProvider, Provider<LayoutManager> layoutManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Order is user manager, data manager, form config repository, Matomo helper, layout manager.
   * The assignments are independent, so the order matters only if a provider's get has side
   * effects. Repeated calls fetch again and overwrite.
   */
  @Override
  public void injectMembers(DynamicFormActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  public static void injectUserManager(DynamicFormActivity instance,
      UserManager userManager) {
    // Direct field access means the field must stay non-private and within reach of this package.
    // The value is stored as given, null included.
    instance.userManager = userManager;
  }

  public static void injectDataManager(DynamicFormActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectFormConfigRepository(DynamicFormActivity instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }

  public static void injectMatomoHelper(DynamicFormActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectLayoutManager(DynamicFormActivity instance,
      LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
