/*
 * VotVideosActivity gets its three dependencies from Dagger Provider objects. injectMembers asks
 * each provider for a value and writes it through the matching static method, in the order
 * DataManager, MatomoHelper, UserManager. The static methods assign the activity's fields
 * directly, so those fields cannot be private.
 */
package org.belneren.mobile99dots.ui.vot;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class VotVideosActivity_MembersInjector implements MembersInjector<VotVideosActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches fresh results from
   * them.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  public VotVideosActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<MatomoHelper> matomoHelperProvider,
      Provider<UserManager> userManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(VotVideosActivity instance) {
    // Each get() runs at injection time, not at construction.
    injectDataManager(instance, dataManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDataManager(VotVideosActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(VotVideosActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectUserManager(VotVideosActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
