/*
 * Sets the Matomo helper field of an existing ReturnDispensationActivity, pulling one value from
 * the stored provider on each injectMembers call.
 */
package org.belneren.mobile99dots.ui.dispensation.rtn;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class ReturnDispensationActivity_MembersInjector implements MembersInjector<ReturnDispensationActivity> {
  private final Provider<MatomoHelper> matomoHelperProvider;

  public ReturnDispensationActivity_MembersInjector(Provider<MatomoHelper> matomoHelperProvider) {
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(ReturnDispensationActivity instance) {
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectMatomoHelper(ReturnDispensationActivity instance,
      MatomoHelper matomoHelper) {
    // No null check: a null helper passed here simply becomes the field's value.
    instance.matomoHelper = matomoHelper;
  }
}
