/*
 * Sets the DataManager field of CountrySelectorActivity from its provider. onCreate needs the
 * field before it calls loadConfigs, so the inject call must come before that line.
 */
package org.belneren.mobile99dots.ui.countryselector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;

public final class CountrySelectorActivity_MembersInjector implements MembersInjector<CountrySelectorActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public CountrySelectorActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(CountrySelectorActivity instance) {
    // Each call asks the provider again and stores its value without checks.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(CountrySelectorActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
