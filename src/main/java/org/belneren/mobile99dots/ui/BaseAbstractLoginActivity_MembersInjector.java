/*
 * Dagger members injector for login activities. injectMembers takes one UserManager and one
 * DataManager from their providers and assigns them to the protected fields, user manager first.
 */
package org.belneren.mobile99dots.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;

public final class BaseAbstractLoginActivity_MembersInjector implements MembersInjector<BaseAbstractLoginActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public BaseAbstractLoginActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(BaseAbstractLoginActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static setters let the component inject an existing instance field by field, without building
   * this injector.
   */
  public static void injectUserManager(BaseAbstractLoginActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(BaseAbstractLoginActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
