package org.belneren.mobile99dots.ui.patientreports;

import dagger.MembersInjector;

import org.belneren.mobile99dots.data.PatientRepository;

public final class PatientReportsListActivity_MembersInjector implements MembersInjector<PatientReportsListActivity> {
  public static void injectPresenter(PatientReportsListActivity instance,
      PatientReportsListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(PatientReportsListActivity instance,
      PatientRepository repository) {
    // The repository goes into the field patientRepository; renaming that field means changing
    // this assignment too.
    instance.patientRepository = repository;
  }
}
