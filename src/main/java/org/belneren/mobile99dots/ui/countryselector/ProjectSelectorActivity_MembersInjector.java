/*
 * Sets the DataManager field of ProjectSelectorActivity from its provider. onCreate needs that
 * field before loadConfigs runs, so injection has to happen first.
 */
package org.belneren.mobile99dots.ui.countryselector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;

public final class ProjectSelectorActivity_MembersInjector implements MembersInjector<ProjectSelectorActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public ProjectSelectorActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(ProjectSelectorActivity instance) {
    // Each call asks the provider again and stores whatever it returns.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(ProjectSelectorActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
