/*
 * Fills MainActivity's five injected fields from providers that are held since construction. Each
 * injectMembers call takes one value from every provider and passes it to a static setter that
 * writes the field directly. Because of those direct writes, the fields must stay visible to this
 * class, which means non-private and in the same package.
 */
package org.belneren.mobile99dots.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.utils.AppAndUserUtil;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppAndUserUtil> appAndUserUtilProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<M99Preferences> preferencesProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  public MainActivity_MembersInjector(Provider<AppAndUserUtil> appAndUserUtilProvider, Provider<DataManager> dataManagerProvider, Provider<M99Preferences> preferencesProvider, Provider<MatomoHelper> matomoHelperProvider, Provider<UserManager> userManagerProvider) {
    this.appAndUserUtilProvider = appAndUserUtilProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Each call asks every provider again, so whether the activity receives a shared instance or a
   * new one depends on how each provider is scoped. The order of assignment has no effect, since
   * each setter writes only its own field.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectAppAndUserUtil(instance, appAndUserUtilProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectAppAndUserUtil(MainActivity instance, AppAndUserUtil appAndUserUtil) {
    instance.appAndUserUtil = appAndUserUtil;
  }

  public static void injectDataManager(MainActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPreferences(MainActivity instance, M99Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMatomoHelper(MainActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectUserManager(MainActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
