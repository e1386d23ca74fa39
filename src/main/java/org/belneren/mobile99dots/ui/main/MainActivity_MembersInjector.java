package org.belneren.mobile99dots.ui.main;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.utils.AppAndUserUtil;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public static void injectAppAndUserUtil(MainActivity instance, AppAndUserUtil appAndUserUtil) {
    instance.appAndUserUtil = appAndUserUtil;
  }

  public static void injectDataManager(MainActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPreferences(MainActivity instance, M99Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMatomoHelper(MainActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectUserManager(MainActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
