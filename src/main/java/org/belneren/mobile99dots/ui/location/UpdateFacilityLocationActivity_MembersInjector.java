/*
 * Supplies UpdateFacilityLocationActivity with its DataManager. create wraps a Provider, and
 * injectMembers pulls one DataManager on each call and passes it to injectDataManager. That method
 * assigns the package-private field directly, so this class must stay in the activity's package.
 */
package org.belneren.mobile99dots.ui.location;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;

public final class UpdateFacilityLocationActivity_MembersInjector
    implements MembersInjector<UpdateFacilityLocationActivity> {

  @Override
  public void injectMembers(UpdateFacilityLocationActivity instance) {
    injectDataManager(instance, dataManager.get());
  }

  public static MembersInjector<UpdateFacilityLocationActivity> create(
      Provider<DataManager> dataManagerProvider) {
    return new UpdateFacilityLocationActivity_MembersInjector(dataManagerProvider);
  }

  public static void injectDataManager(
      UpdateFacilityLocationActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Private, so instances come only through create.
   */
  private UpdateFacilityLocationActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider) {

    this.dataManager = dataManagerProvider;
  }

  private final Provider<DataManager> dataManager;
}
