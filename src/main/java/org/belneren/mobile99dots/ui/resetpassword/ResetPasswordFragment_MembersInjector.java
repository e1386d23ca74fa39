/*
 * Dagger members injector that fills ResetPasswordFragment's DataManager, UserManager and
 * MatomoHelper fields from three providers. injectMembers pulls one value from each provider and
 * hands it to the matching static setter. The providers' own scoping decides whether instances are
 * shared.
 */
package org.belneren.mobile99dots.ui.resetpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public ResetPasswordFragment_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  /**
   * Calls get() on each provider once per call, in the order data manager, user manager, Matomo
   * helper.
   */
  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  /**
   * The static setters write the fragment's fields directly, so those fields must stay non-private
   * and visible to this package. The setters can also be called without an injector instance.
   */
  public static void injectDataManager(ResetPasswordFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(ResetPasswordFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(ResetPasswordFragment instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
