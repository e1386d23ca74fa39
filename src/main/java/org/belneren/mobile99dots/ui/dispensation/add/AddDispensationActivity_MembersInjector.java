/*
 * Fills the injectable fields of an AddDispensationActivity that already exists, since Android
 * creates the activity itself. The constructor only keeps the five providers. Each injectMembers
 * call then asks every provider for a value and writes it straight into the matching field. The
 * static inject methods each set one field and need no injector instance, so other Dagger code can
 * call them directly.
 */
package org.belneren.mobile99dots.ui.dispensation.add;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class AddDispensationActivity_MembersInjector implements MembersInjector<AddDispensationActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<LayoutManager> layoutManagerProvider;

  public AddDispensationActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<DataManager> dataManagerProvider, Provider<FormConfigRepository> formConfigRepositoryProvider, Provider<MatomoHelper> matomoHelperProvider, Provider<LayoutManager> layoutManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Providers are queried in a fixed order, one get per provider per call. This class does not set
   * the activity's fields until this runs, so the activity should not use them before injection.
   */
  @Override
  public void injectMembers(AddDispensationActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  public static void injectUserManager(AddDispensationActivity instance,
      UserManager userManager) {
    // Direct write with no null check. The field must stay non-private for code in this package to
    // reach it, and whatever is passed, null included, replaces the current value.
    instance.userManager = userManager;
  }

  public static void injectDataManager(AddDispensationActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectFormConfigRepository(AddDispensationActivity instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }

  public static void injectMatomoHelper(AddDispensationActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectLayoutManager(AddDispensationActivity instance,
      LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
