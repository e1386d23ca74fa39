/*
 * Sets the data manager and tracking helper of a PatientAttentionRequiredActivity. injectMembers
 * takes one value from each stored provider and hands it to a static setter that assigns the field
 * directly.
 */
package org.belneren.mobile99dots.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class PatientAttentionRequiredActivity_MembersInjector implements MembersInjector<PatientAttentionRequiredActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public PatientAttentionRequiredActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<MatomoHelper> matomoHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(PatientAttentionRequiredActivity instance) {
    // The data manager is set first, then the tracking helper; each call asks both providers
    // again.
    injectDataManager(instance, dataManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectDataManager(PatientAttentionRequiredActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(PatientAttentionRequiredActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
