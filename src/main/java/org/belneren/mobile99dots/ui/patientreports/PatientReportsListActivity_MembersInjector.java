/*
 * Hands a PatientReportsListActivity its presenter and a PatientRepository from two providers.
 * injectMembers fetches one object from each provider and passes it to a static setter, and each
 * setter assigns one field of the activity. The static setters can also be called on their own to
 * set a single field.
 */
package org.belneren.mobile99dots.ui.patientreports;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.PatientRepository;

public final class PatientReportsListActivity_MembersInjector implements MembersInjector<PatientReportsListActivity> {
  private final Provider<PatientReportsListPresenter> presenterProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  public PatientReportsListActivity_MembersInjector(Provider<PatientReportsListPresenter> presenterProvider, Provider<PatientRepository> patientRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
  }

  @Override
  public void injectMembers(PatientReportsListActivity instance) {
    // Both fields are filled one after the other, with nothing in between that depends on the
    // first.
    injectPresenter(instance, presenterProvider.get());
    injectRepository(instance, patientRepositoryProvider.get());
  }

  public static void injectPresenter(PatientReportsListActivity instance,
      PatientReportsListPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The setter is named for the repository, but the activity field it writes is patientRepository.
   */
  public static void injectRepository(PatientReportsListActivity instance,
      PatientRepository repository) {
    instance.patientRepository = repository;
  }
}
