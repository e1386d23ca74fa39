/*
 * Supplies SearchFilterFragment with its DataManager: injectMembers takes a value from the
 * provider on each call and writes it straight into the fragment's package-visible field, which is
 * why that field cannot be private.
 */
package org.belneren.mobile99dots.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;

public final class SearchFilterFragment_MembersInjector
    implements MembersInjector<SearchFilterFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchFilterFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(SearchFilterFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static, so a caller that already holds a DataManager can set the field without a provider.
   */
  public static void injectDataManager(
      SearchFilterFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
