/*
 * Provider for LocationHelper that delegates to LocationModule.provideLocationHelper on the module
 * it was given.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.location.LocationHelper;

public final class LocationModule_ProvideLocationHelperFactory implements Provider<LocationHelper> {
  private final LocationModule module;

  public LocationModule_ProvideLocationHelperFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationHelper get() {
    // Nothing is cached here, so every get() builds a new helper and a new repository through the
    // module.
    return proxyProvideLocationHelper(module);
  }

  public static LocationModule_ProvideLocationHelperFactory create(LocationModule module) {
    return new LocationModule_ProvideLocationHelperFactory(module);
  }

  public static LocationHelper proxyProvideLocationHelper(LocationModule instance) {
    // A null from the module makes checkNotNullFromProvides throw instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationHelper());
  }
}
