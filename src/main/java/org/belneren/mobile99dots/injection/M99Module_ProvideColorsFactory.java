/*
 * Provider for Colors that has M99Module build a new Colors from the application context on every
 * get().
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.utils.Colors;

public final class M99Module_ProvideColorsFactory implements Provider<Colors> {
  private final M99Module module;

  public M99Module_ProvideColorsFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public Colors get() {
    return proxyProvideColors(module);
  }

  public static M99Module_ProvideColorsFactory create(M99Module module) {
    return new M99Module_ProvideColorsFactory(module);
  }

  public static Colors proxyProvideColors(M99Module instance) {
    // A null Colors from the module is rejected with a NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(instance.provideColors());
  }
}
