/*
 * Writes DataManager and UserManager into SearchResultFragment from two providers. injectMembers
 * takes one value from each provider per call, data manager first, and the static helpers set each
 * package-visible field directly, so a caller holding ready values can skip the providers.
 */
package org.belneren.mobile99dots.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class SearchResultFragment_MembersInjector
    implements MembersInjector<SearchResultFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public SearchResultFragment_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Each call gets new values from the providers, so injecting twice replaces both fields.
   */
  @Override
  public void injectMembers(SearchResultFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDataManager(
      SearchResultFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(
      SearchResultFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
