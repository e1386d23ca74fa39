/*
 * Provider that returns the Gson set up in M99Module.provideGson, with upper-camel-case field
 * names and custom type adapters.
 */
package org.belneren.mobile99dots.injection;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class M99Module_ProvideGsonFactory implements Provider<Gson> {
  private final M99Module module;

  public M99Module_ProvideGsonFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Builds a fresh Gson on each call, though its configuration is the same every time.
    return proxyProvideGson(module);
  }

  public static M99Module_ProvideGsonFactory create(M99Module module) {
    return new M99Module_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(M99Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
