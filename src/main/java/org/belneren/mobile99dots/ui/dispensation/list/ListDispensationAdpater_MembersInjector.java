package org.belneren.mobile99dots.ui.dispensation.list;

import dagger.MembersInjector;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Only the matomoHelper field is set here, so it must stay non-private.
 */
public final class ListDispensationAdpater_MembersInjector implements MembersInjector<ListDispensationAdpater> {
  public static void injectMatomoHelper(ListDispensationAdpater instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
