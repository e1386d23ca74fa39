package org.belneren.mobile99dots.ui.testresults;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class TestResultsActivity_MembersInjector implements MembersInjector<TestResultsActivity> {
  /**
   * Writes the field directly, so dataManager, userManager and matomoHelper in TestResultsActivity
   * must stay non-private for these setters to compile.
   */
  public static void injectDataManager(TestResultsActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(TestResultsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(TestResultsActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
