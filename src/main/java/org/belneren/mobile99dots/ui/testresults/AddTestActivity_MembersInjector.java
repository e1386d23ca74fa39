/*
 * Fills in the three injected fields of AddTestActivity. Each field gets one value from its own
 * provider every time injectMembers runs.
 */
package org.belneren.mobile99dots.ui.testresults;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class AddTestActivity_MembersInjector implements MembersInjector<AddTestActivity> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<MatomoHelper> matomoHelperProvider;

  /**
   * Keeps the providers, not the values they give. Each injectMembers call asks them again.
   */
  public AddTestActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(AddTestActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  /**
   * Writes the package-private field directly. This works only because both classes are in the
   * same package.
   */
  public static void injectUserManager(AddTestActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(AddTestActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(AddTestActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
