/*
 * Sets the activity's DataManager and UserManager fields from two Dagger providers. injectMembers
 * takes one instance from each provider and hands it to the static helpers. Those helpers only
 * write the field, which is why both fields are package-visible rather than private.
 */
package org.belneren.mobile99dots.ui.patientlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class HierarchyListActivity_MembersInjector
    implements MembersInjector<HierarchyListActivity> {
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<UserManager> userManagerProvider;

  public HierarchyListActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
                                               Provider<UserManager> userManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(HierarchyListActivity instance) {
    // get() is called on every injection, so an unscoped provider may hand each activity a new
    // instance.
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDataManager(HierarchyListActivity instance,
                                       DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(HierarchyListActivity instance,
                                       UserManager userManager) {
    instance.userManager = userManager;
  }
}
