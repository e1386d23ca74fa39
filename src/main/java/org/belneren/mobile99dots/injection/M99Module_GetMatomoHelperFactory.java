package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.matomo.sdk.Tracker;

/**
 * Provider for MatomoHelper that first gets a Tracker from the supplied tracker provider and then
 * passes it to M99Module.provideMatomoHelper.
 */
public final class M99Module_GetMatomoHelperFactory implements Provider<MatomoHelper> {
  private final M99Module module;

  private final Provider<Tracker> trackerProvider;

  public M99Module_GetMatomoHelperFactory(M99Module module, Provider<Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MatomoHelper get() {
    // trackerProvider.get() runs on every call, so each new helper wraps whatever tracker that
    // provider returns at that moment.
    return proxyProvideMatomoHelper(module, trackerProvider.get());
  }

  public static M99Module_GetMatomoHelperFactory create(M99Module module,
      Provider<Tracker> trackerProvider) {
    return new M99Module_GetMatomoHelperFactory(module, trackerProvider);
  }

  public static MatomoHelper proxyProvideMatomoHelper(M99Module instance, Tracker tracker) {
    // A null helper from the module triggers a NullPointerException here, while the tracker
    // argument is passed on without a check.
    return Preconditions.checkNotNullFromProvides(instance.provideMatomoHelper(tracker));
  }
}
