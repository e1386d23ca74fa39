/*
 * Supplies the activity's dataManager field from a Provider. injectMembers fetches one instance on
 * each call and hands it to injectDataManager, which writes the package-private field directly, so
 * this class must stay in the activity's package.
 */
package org.belneren.mobile99dots.nikshay;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;

public final class NikshayDetailsComparisionActivity_MembersInjector implements MembersInjector<NikshayDetailsComparisionActivity> {  
  private final Provider<DataManager> dataManagerProvider;

  public NikshayDetailsComparisionActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(NikshayDetailsComparisionActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(NikshayDetailsComparisionActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
