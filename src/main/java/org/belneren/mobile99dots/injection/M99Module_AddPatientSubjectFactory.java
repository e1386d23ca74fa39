/*
 * Provider that returns the add-patient PublishSubject by calling
 * M99Module.provideAddPatientSubject on its stored module.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

import org.belneren.mobile99dots.models.Patient;

public final class M99Module_AddPatientSubjectFactory implements Provider<PublishSubject<Patient>> {
  private final M99Module module;

  public M99Module_AddPatientSubjectFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Patient> get() {
    // Each call creates a new subject, so two callers share one stream only if something caches
    // this provider's result.
    return proxyProvideAddPatientSubject(module);
  }

  public static M99Module_AddPatientSubjectFactory create(M99Module module) {
    return new M99Module_AddPatientSubjectFactory(module);
  }

  public static PublishSubject<Patient> proxyProvideAddPatientSubject(M99Module instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAddPatientSubject());
  }
}
