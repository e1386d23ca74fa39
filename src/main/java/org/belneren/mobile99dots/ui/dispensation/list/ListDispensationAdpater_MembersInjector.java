/*
 * Gives a ListDispensationAdpater its Matomo helper: injectMembers takes one value from the
 * provider kept at construction and writes it into the adapter's field.
 */
package org.belneren.mobile99dots.ui.dispensation.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class ListDispensationAdpater_MembersInjector implements MembersInjector<ListDispensationAdpater> {
  private final Provider<MatomoHelper> matomoHelperProvider;

  public ListDispensationAdpater_MembersInjector(Provider<MatomoHelper> matomoHelperProvider) {
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(ListDispensationAdpater instance) {
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectMatomoHelper(ListDispensationAdpater instance,
      MatomoHelper matomoHelper) {
    // The field is assigned directly, so it must not be made private.
    instance.matomoHelper = matomoHelper;
  }
}
