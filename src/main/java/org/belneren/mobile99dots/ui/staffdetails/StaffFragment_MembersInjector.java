package org.belneren.mobile99dots.ui.staffdetails;

import dagger.MembersInjector;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Assigns matomoHelper directly, so it must not be private. The injection call is in e1.
 */
public final class StaffFragment_MembersInjector implements MembersInjector<StaffFragment> {
  public static void injectMatomoHelper(StaffFragment instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
