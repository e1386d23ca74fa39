/*
 * Provider for the Matomo Tracker, which it reads from the application through
 * M99Module.provideMatomoTracker.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.matomo.sdk.Tracker;

public final class M99Module_GetMatomoTrackerFactory implements Provider<Tracker> {
  private final M99Module module;

  public M99Module_GetMatomoTrackerFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return proxyProvideMatomoTracker(module);
  }

  public static M99Module_GetMatomoTrackerFactory create(M99Module module) {
    return new M99Module_GetMatomoTrackerFactory(module);
  }

  public static Tracker proxyProvideMatomoTracker(M99Module instance) {
    // If the application returns a null tracker, this throws a NullPointerException rather than
    // injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideMatomoTracker());
  }
}
