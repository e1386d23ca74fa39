package org.belneren.mobile99dots.ui.search;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;

/**
 * Assigns the injected DataManager straight into SearchActivity's dataManager field.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  public static void injectDataManager(SearchActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
