/*
 * Fills the three @Inject fields of BasicsDetailsFragment, each from its own Provider; the
 * fragment triggers this through getComponent().inject(this) in onCreate. The fields are
 * package-private, so the static setters in this package assign them directly.
 */
package org.belneren.mobile99dots.ui.patientlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class BasicsDetailsFragment_MembersInjector implements MembersInjector<BasicsDetailsFragment> {
  private final Provider<MatomoHelper> matomoHelperProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<UserManager> userManagerProvider;

  public BasicsDetailsFragment_MembersInjector(Provider<MatomoHelper> matomoHelperProvider,
      Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider) {
    this.matomoHelperProvider = matomoHelperProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(BasicsDetailsFragment instance) {
    // Each provider's get() is called once per injection, in the order helper, data manager, user
    // manager.
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDataManager(BasicsDetailsFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(BasicsDetailsFragment instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectUserManager(BasicsDetailsFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
