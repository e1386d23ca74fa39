/*
 * Fills the three injected fields of a TestResultsActivity with a DataManager, a UserManager and a
 * MatomoHelper through Dagger's MembersInjector contract. The constructor keeps one Provider per
 * dependency. injectMembers asks each provider for an instance and passes it to a static setter
 * that writes the field.
 */
package org.belneren.mobile99dots.ui.testresults;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class TestResultsActivity_MembersInjector implements MembersInjector<TestResultsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public TestResultsActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(TestResultsActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectDataManager(TestResultsActivity instance, DataManager dataManager) {
    // The setter writes the field directly, so the activity's field cannot be private.
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(TestResultsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(TestResultsActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
