/*
 * Provider that gets FirebaseAnalytics from M99Module, which asks the library for the instance
 * tied to the application context.
 */
package org.belneren.mobile99dots.injection;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class M99Module_ProvideFirebaseAnalyticsFactory implements Provider<FirebaseAnalytics> {
  private final M99Module module;

  public M99Module_ProvideFirebaseAnalyticsFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    // The module call runs each time, but FirebaseAnalytics.getInstance itself returns one shared
    // instance.
    return proxyProvideFirebaseAnalytics(module);
  }

  public static M99Module_ProvideFirebaseAnalyticsFactory create(M99Module module) {
    return new M99Module_ProvideFirebaseAnalyticsFactory(module);
  }

  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(M99Module instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics());
  }
}
