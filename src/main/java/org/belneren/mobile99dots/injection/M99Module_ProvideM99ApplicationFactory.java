/*
 * Supplies the M99Application object by passing each get() call straight to the module's
 * provideM99Application method. It keeps no cached copy, so every call reaches the module again.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.M99Application;

public final class M99Module_ProvideM99ApplicationFactory implements Provider<M99Application> {
  private final M99Module module;

  public M99Module_ProvideM99ApplicationFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public M99Application get() {
    return provideM99Application(module);
  }

  public static M99Module_ProvideM99ApplicationFactory create(M99Module module) {
    return new M99Module_ProvideM99ApplicationFactory(module);
  }

  /**
   * The static form serves callers that already hold the module. A null from the module raises a
   * NullPointerException instead of being handed on.
   */
  public static M99Application provideM99Application(M99Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideM99Application());
  }
}
