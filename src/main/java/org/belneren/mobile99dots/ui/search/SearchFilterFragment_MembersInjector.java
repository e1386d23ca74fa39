package org.belneren.mobile99dots.ui.search;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;

public final class SearchFilterFragment_MembersInjector
    implements MembersInjector<SearchFilterFragment> {
  /**
   * Writes the field directly, so dataManager cannot be private.
   */
  public static void injectDataManager(
      SearchFilterFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
