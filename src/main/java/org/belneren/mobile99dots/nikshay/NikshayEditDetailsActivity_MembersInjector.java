/*
 * Fills NikshayEditDetailsActivity's DataManager field: injectMembers asks the stored Provider for
 * an instance on every call and hands it to injectDataManager.
 */
package org.belneren.mobile99dots.nikshay;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;

public final class NikshayEditDetailsActivity_MembersInjector implements MembersInjector<NikshayEditDetailsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public NikshayEditDetailsActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NikshayEditDetailsActivity> create(
      Provider<DataManager> dataManagerProvider) {
    return new NikshayEditDetailsActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NikshayEditDetailsActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so dataManager in the activity must not be private.
   */
  public static void injectDataManager(NikshayEditDetailsActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
