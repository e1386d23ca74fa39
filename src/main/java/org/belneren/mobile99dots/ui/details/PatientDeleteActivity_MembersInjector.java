/*
 * Sets the two injected fields of PatientDeleteActivity, dataManager and matomoHelper, from Dagger
 * providers held since construction. The static methods each set a single field directly.
 */
package org.belneren.mobile99dots.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class PatientDeleteActivity_MembersInjector implements MembersInjector<PatientDeleteActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public PatientDeleteActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<MatomoHelper> matomoHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  /**
   * Calls get() on both providers at every invocation; whether the instances are shared depends on
   * provider scoping.
   */
  @Override
  public void injectMembers(PatientDeleteActivity instance) {
    instance.dataManager = dataManagerProvider.get();
    instance.matomoHelper = matomoHelperProvider.get();
  }

  public static void injectDataManager(
      PatientDeleteActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(
      PatientDeleteActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
