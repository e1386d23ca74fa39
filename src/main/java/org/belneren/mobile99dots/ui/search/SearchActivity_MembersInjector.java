/*
 * Dagger members injector that sets SearchActivity's DataManager field with one value taken from
 * its provider on each injectMembers call.
 */
package org.belneren.mobile99dots.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so dataManager must stay non-private.
   */
  public static void injectDataManager(SearchActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
