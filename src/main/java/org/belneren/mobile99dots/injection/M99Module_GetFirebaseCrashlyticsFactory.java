/*
 * Provider that hands out FirebaseCrashlytics by calling M99Module.provideFirebaseCrashlytics on
 * the module it holds.
 */
package org.belneren.mobile99dots.injection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class M99Module_GetFirebaseCrashlyticsFactory implements Provider<FirebaseCrashlytics> {
  private final M99Module module;

  public M99Module_GetFirebaseCrashlyticsFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    // The module is called on every get(), and no instance is kept in this class.
    return proxyProvideFirebaseCrashlytics(module);
  }

  public static M99Module_GetFirebaseCrashlyticsFactory create(M99Module module) {
    return new M99Module_GetFirebaseCrashlyticsFactory(module);
  }

  public static FirebaseCrashlytics proxyProvideFirebaseCrashlytics(M99Module instance) {
    // FirebaseCrashlytics.getInstance() returns the library's shared instance, so repeated calls
    // still yield one object; a null would throw here.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCrashlytics());
  }
}
