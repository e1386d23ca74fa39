/*
 * Supplies PatientRepository by delegating every get() to the module's providePatientRepository.
 * It has no dependencies of its own, so the module alone decides how the repository is built or
 * shared.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.PatientRepository;

public final class M99Module_ProvidePatientRepositoryFactory implements Provider<PatientRepository> {
  private final M99Module module;

  public M99Module_ProvidePatientRepositoryFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public PatientRepository get() {
    return providePatientRepository(module);
  }

  public static M99Module_ProvidePatientRepositoryFactory create(M99Module module) {
    return new M99Module_ProvidePatientRepositoryFactory(module);
  }

  /**
   * If providePatientRepository returns null, checkNotNullFromProvides throws a
   * NullPointerException here.
   */
  public static PatientRepository providePatientRepository(M99Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePatientRepository());
  }
}
