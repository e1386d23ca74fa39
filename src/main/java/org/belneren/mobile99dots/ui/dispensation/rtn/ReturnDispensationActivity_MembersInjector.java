package org.belneren.mobile99dots.ui.dispensation.rtn;

import dagger.MembersInjector;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Writes only matomoHelper, so that field must stay visible within this package.
 */
public final class ReturnDispensationActivity_MembersInjector implements MembersInjector<ReturnDispensationActivity> {
  public static void injectMatomoHelper(ReturnDispensationActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
