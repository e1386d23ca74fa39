/*
 * Supplies StaffFragment's MatomoHelper by reading it from the Provider on each injectMembers
 * call. Whether repeated calls yield one shared instance or a new one depends on the Provider's
 * scope.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Assigns matomoHelper directly, so it must not be private. The injection call is in onCreate.
 */
public final class StaffFragment_MembersInjector implements MembersInjector<StaffFragment> {
  private final Provider<MatomoHelper> matomoHelperProvider;

  public StaffFragment_MembersInjector(Provider<MatomoHelper> matomoHelperProvider) {
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(StaffFragment instance) {
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectMatomoHelper(StaffFragment instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
