/*
 * Provider that obtains a HierarchyRepository from M99Module, which creates it with no arguments.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.HierarchyRepository;

public final class M99Module_ProvideHierarchyRepositoryFactory implements Provider<HierarchyRepository> {
  private final M99Module module;

  public M99Module_ProvideHierarchyRepositoryFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public HierarchyRepository get() {
    // No instance is cached here, so each get() yields a separate repository.
    return proxyProvideHierarchyRepository(module);
  }

  public static M99Module_ProvideHierarchyRepositoryFactory create(M99Module module) {
    return new M99Module_ProvideHierarchyRepositoryFactory(module);
  }

  public static HierarchyRepository proxyProvideHierarchyRepository(M99Module instance) {
    // A null from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideHierarchyRepository());
  }
}
