/*
 * Provider that asks M99Module for a FormConfigRepository, which is built with a no-argument
 * constructor.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.FormConfigRepository;

public final class M99Module_ProvideFormConfigRepositoryFactory implements Provider<FormConfigRepository> {
  private final M99Module module;

  public M99Module_ProvideFormConfigRepositoryFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public FormConfigRepository get() {
    // A new repository comes back on each call, so state held in one is not seen through another
    // unless the caller reuses the same instance.
    return proxyProvideFormConfigRepository(module);
  }

  public static M99Module_ProvideFormConfigRepositoryFactory create(M99Module module) {
    return new M99Module_ProvideFormConfigRepositoryFactory(module);
  }

  public static FormConfigRepository proxyProvideFormConfigRepository(M99Module instance) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFormConfigRepository());
  }
}
