/*
 * Sets the UserManager and ActivityHelper fields of SplashActivity, in that order, each from its
 * provider. The static setters assign the package-private fields directly. onCreate relies on
 * activityHelper being set by the inject call before it routes.
 */
package org.belneren.mobile99dots.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.helper.ActivityHelper;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ActivityHelper> activityHelperProvider;

  public SplashActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<ActivityHelper> activityHelperProvider) {
    this.userManagerProvider = userManagerProvider;
    this.activityHelperProvider = activityHelperProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call asks both providers again and stores what they return without checks.
    injectUserManager(instance, userManagerProvider.get());
    injectActivityHelper(instance, activityHelperProvider.get());
  }

  public static void injectUserManager(SplashActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectActivityHelper(SplashActivity instance, ActivityHelper activityHelper) {
    instance.activityHelper = activityHelper;
  }
}
