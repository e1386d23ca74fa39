/*
 * Fills NikshayIdDetailsActivity's DataManager field: injectMembers fetches an instance from the
 * stored Provider on each call and passes it to injectDataManager.
 */
package org.belneren.mobile99dots.nikshay;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;

public final class NikshayIdDetailsActivity_MembersInjector implements MembersInjector<NikshayIdDetailsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public NikshayIdDetailsActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NikshayIdDetailsActivity> create(
      Provider<DataManager> dataManagerProvider) {
    return new NikshayIdDetailsActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NikshayIdDetailsActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Writes the field directly, which needs dataManager in the activity to be package-visible
   * rather than private.
   */
  public static void injectDataManager(NikshayIdDetailsActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
