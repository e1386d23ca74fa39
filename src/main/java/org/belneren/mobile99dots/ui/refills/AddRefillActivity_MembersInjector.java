/*
 * Fills the three injected fields of AddRefillActivity from providers held since construction. The
 * activity asks for this in onCreate via getComponent().inject(this), before it uses any of the
 * fields.
 */
package org.belneren.mobile99dots.ui.refills;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class AddRefillActivity_MembersInjector implements MembersInjector<AddRefillActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public AddRefillActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<DataManager> dataManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  /**
   * Each provider is asked anew on every injection, so whether instances are shared depends on the
   * provider's scope.
   */
  @Override
  public void injectMembers(AddRefillActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  /**
   * Static setters let each field be set on its own; the fields are package-private, so this class
   * in the same package can assign them.
   */
  public static void injectUserManager(AddRefillActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(AddRefillActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(AddRefillActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
