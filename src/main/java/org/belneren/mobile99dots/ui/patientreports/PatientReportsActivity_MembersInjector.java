package org.belneren.mobile99dots.ui.patientreports;

import dagger.MembersInjector;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * These static methods assign the activity's fields directly, so presenter and matomoHelper must
 * not become private.
 */
public final class PatientReportsActivity_MembersInjector implements MembersInjector<PatientReportsActivity> {
  public static void injectPresenter(PatientReportsActivity instance,
      PatientReportsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMatomoHelper(PatientReportsActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
