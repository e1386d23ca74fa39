/*
 * Supplies M99Preferences by sending each get() call to the module's provideM99Preferences method.
 * Nothing is cached here, so any sharing of one preferences object depends on what the module
 * returns.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.M99Preferences;

public final class M99Module_ProvideM99PreferencesFactory implements Provider<M99Preferences> {
  private final M99Module module;

  public M99Module_ProvideM99PreferencesFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public M99Preferences get() {
    return provideM99Preferences(module);
  }

  public static M99Module_ProvideM99PreferencesFactory create(M99Module module) {
    return new M99Module_ProvideM99PreferencesFactory(module);
  }

  /**
   * Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
   * null, so callers never receive a null M99Preferences.
   */
  public static M99Preferences provideM99Preferences(M99Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideM99Preferences());
  }
}
