/*
 * Dagger members injector that sets SearchCaseActivity's UserManager and DataManager fields. It
 * takes one value from each provider per injectMembers call, user manager first, and hands each to
 * its static setter.
 */
package org.belneren.mobile99dots.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class SearchCaseActivity_MembersInjector implements MembersInjector<SearchCaseActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public SearchCaseActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<DataManager> dataManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(SearchCaseActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * The setters assign fields directly, so both fields must stay non-private and visible to this
   * package.
   */
  public static void injectUserManager(SearchCaseActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(SearchCaseActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
