/*
 * Dagger members injector for SummaryBottomSheet. injectMembers takes one value from each provider
 * per call and writes it into the view's package-private @Inject fields through the static
 * setters.
 */
package org.belneren.mobile99dots.ui.patientlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class SummaryBottomSheet_MembersInjector implements MembersInjector<SummaryBottomSheet> {
  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  public SummaryBottomSheet_MembersInjector(Provider<MatomoHelper> matomoHelperProvider,
      Provider<UserManager> userManagerProvider) {
    this.matomoHelperProvider = matomoHelperProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(SummaryBottomSheet instance) {
    // Each provider's get() runs here, on every injection, not when the injector is built.
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectMatomoHelper(SummaryBottomSheet instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectUserManager(SummaryBottomSheet instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
