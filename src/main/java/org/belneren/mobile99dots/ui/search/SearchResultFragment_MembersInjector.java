package org.belneren.mobile99dots.ui.search;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

/**
 * Assigns fields directly, so dataManager and userManager must not be private.
 */
public final class SearchResultFragment_MembersInjector
    implements MembersInjector<SearchResultFragment> {
  public static void injectDataManager(
      SearchResultFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(
      SearchResultFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
