/*
 * Fills the three injected fields of a ViewTestResultActivity with a DataManager, a UserManager
 * and a MatomoHelper for Dagger. The constructor stores one Provider per dependency. injectMembers
 * asks each provider for an instance and passes it to a static setter that assigns the field. This
 * must happen before the activity uses those fields in onCreate.
 */
package org.belneren.mobile99dots.ui.testresults;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class ViewTestResultActivity_MembersInjector implements MembersInjector<ViewTestResultActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public ViewTestResultActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(ViewTestResultActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectDataManager(ViewTestResultActivity instance, DataManager dataManager) {
    // The field is written directly, so it must stay visible to this package.
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(ViewTestResultActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(ViewTestResultActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
