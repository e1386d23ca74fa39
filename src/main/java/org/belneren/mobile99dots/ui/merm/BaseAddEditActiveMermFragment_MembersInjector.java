/*
 * Dagger members injector that fills a BaseAddEditActiveMermFragment's DataManager, UserManager
 * and MatomoHelper fields from their providers. injectMembers takes one value from each provider
 * per call, in that order, and assigns it through the static inject methods. Those methods write
 * the fields directly, which requires the fields to stay non-private and in the same package.
 */
package org.belneren.mobile99dots.ui.merm;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class BaseAddEditActiveMermFragment_MembersInjector
    implements MembersInjector<BaseAddEditActiveMermFragment> {
  /**
   * Providers are held rather than instances, so each injection asks the provider again, and the
   * binding's scope decides whether fragments share one instance.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public BaseAddEditActiveMermFragment_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(BaseAddEditActiveMermFragment instance) {
    // Each get() happens at injection time, so every injected fragment receives whatever its
    // provider returns at that moment.
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectDataManager(BaseAddEditActiveMermFragment instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(BaseAddEditActiveMermFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(BaseAddEditActiveMermFragment instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
