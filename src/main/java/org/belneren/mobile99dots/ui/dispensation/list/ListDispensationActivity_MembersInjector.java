/*
 * Fills five fields of an already created ListDispensationActivity from the providers handed to
 * the constructor. injectMembers asks each provider for one value per call and stores it through
 * the matching static method. Those static methods can also be called on their own to set a single
 * field without an injector instance.
 */
package org.belneren.mobile99dots.ui.dispensation.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class ListDispensationActivity_MembersInjector implements MembersInjector<ListDispensationActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<LayoutManager> layoutManagerProvider;

  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  public ListDispensationActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<DataManager> dataManagerProvider, Provider<MatomoHelper> matomoHelperProvider, Provider<LayoutManager> layoutManagerProvider, Provider<FormConfigRepository> formConfigRepositoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
  }

  /**
   * The order here (user manager, data manager, Matomo helper, layout manager, form config
   * repository) only decides which provider is asked first. None of the assignments depends on
   * another, and this class sets none of these fields until this runs.
   */
  @Override
  public void injectMembers(ListDispensationActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
  }

  public static void injectUserManager(ListDispensationActivity instance,
      UserManager userManager) {
    // Plain assignment with no null check. The field must stay non-private so this class, in the
    // same package, can write it.
    instance.userManager = userManager;
  }

  public static void injectDataManager(ListDispensationActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(ListDispensationActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectLayoutManager(ListDispensationActivity instance,
      LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectFormConfigRepository(ListDispensationActivity instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }
}
