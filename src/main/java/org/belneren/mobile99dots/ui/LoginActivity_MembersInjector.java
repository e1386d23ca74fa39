/*
 * Fills the three @Inject fields of LoginActivity, which are DataManager, UserManager and
 * M99Preferences, each from its own provider. injectMembers reads the providers in that order and
 * stores each value through a static setter that writes the package-private field. LoginActivity
 * calls getComponent().inject(this) in onCreate. Until that call the fields are null, and login()
 * and onTokenResponse both use userManager.
 */
package org.belneren.mobile99dots.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.UserManager;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<M99Preferences> m99PreferencesProvider;

  public LoginActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<M99Preferences> m99PreferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.m99PreferencesProvider = m99PreferencesProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Values are stored as the providers return them, null included. Each setter can also be
    // called alone to set just its field.
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectM99Preferences(instance, m99PreferencesProvider.get());
  }

  public static void injectDataManager(LoginActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(LoginActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectM99Preferences(LoginActivity instance, M99Preferences m99Preferences) {
    instance.m99Preferences = m99Preferences;
  }
}
