/*
 * Fills the presenter field of a BasePatientDetailsActivity with a PatientDetailsPresenter.
 * injectMembers calls the stored provider once per call and passes the result to injectPresenter,
 * which writes the package-visible field directly.
 */
package org.belneren.mobile99dots.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePatientDetailsActivity_MembersInjector implements
		MembersInjector<BasePatientDetailsActivity> {
  private final Provider<PatientDetailsPresenter> presenterProvider;

  public BasePatientDetailsActivity_MembersInjector(
      Provider<PatientDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BasePatientDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BasePatientDetailsActivity instance,
      PatientDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
