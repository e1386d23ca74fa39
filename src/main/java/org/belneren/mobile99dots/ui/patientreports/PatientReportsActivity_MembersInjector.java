/*
 * Hands a PatientReportsActivity its presenter and analytics helper from two providers.
 * injectMembers asks each provider once per call and passes the results to the static setters,
 * which write the activity's fields directly. Those fields must be visible within this package.
 */
package org.belneren.mobile99dots.ui.patientreports;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class PatientReportsActivity_MembersInjector implements MembersInjector<PatientReportsActivity> {
  private final Provider<PatientReportsPresenter> presenterProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public PatientReportsActivity_MembersInjector(Provider<PatientReportsPresenter> presenterProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(PatientReportsActivity instance) {
    // The presenter is written before the helper. Whether each get() returns a fresh or a shared
    // object depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectPresenter(PatientReportsActivity instance,
      PatientReportsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Assigns the field even if the argument is null; no check is made.
   */
  public static void injectMatomoHelper(PatientReportsActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
