/*
 * Provider that returns the delete-patient PublishSubject of Integer values by calling
 * M99Module.provideDeletePatientSubject.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

public final class M99Module_DeletePatientSubjectFactory implements Provider<PublishSubject<Integer>> {
  private final M99Module module;

  public M99Module_DeletePatientSubjectFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Integer> get() {
    // Nothing is stored here, so each get() produces a separate subject.
    return proxyProvideDeletePatientSubject(module);
  }

  public static M99Module_DeletePatientSubjectFactory create(M99Module module) {
    return new M99Module_DeletePatientSubjectFactory(module);
  }

  public static PublishSubject<Integer> proxyProvideDeletePatientSubject(M99Module instance) {
    // A null subject from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeletePatientSubject());
  }
}
