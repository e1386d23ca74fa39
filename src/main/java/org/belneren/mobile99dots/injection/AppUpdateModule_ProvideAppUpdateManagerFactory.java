/*
 * Provider that calls AppUpdateModule.provideAppAndUserUtil with values taken from three other
 * providers. This class keeps no cached instance: each get asks every provider again and builds a
 * new AppAndUserUtil.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.utils.AppAndUserUtil;

public final class AppUpdateModule_ProvideAppUpdateManagerFactory implements Provider<AppAndUserUtil> {
  private final AppUpdateModule module;

  private final Provider<M99Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public AppUpdateModule_ProvideAppUpdateManagerFactory(AppUpdateModule module,
      Provider<M99Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AppAndUserUtil get() {
    // The arguments are fetched in the order application, dataManager, userManager, each from its
    // own provider, before the module method runs.
    return proxyProvideAppAndUserUtil(module, applicationProvider.get(), dataManagerProvider.get(), userManagerProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdateManagerFactory create(AppUpdateModule module,
      Provider<M99Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new AppUpdateModule_ProvideAppUpdateManagerFactory(module, applicationProvider, dataManagerProvider, userManagerProvider);
  }

  public static AppAndUserUtil proxyProvideAppAndUserUtil(AppUpdateModule instance,
      M99Application application, DataManager dataManager, UserManager userManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppAndUserUtil(application, dataManager, userManager));
  }
}
