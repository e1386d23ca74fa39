/*
 * Provider that delegates each get to DynamicFormModule.provideLayoutManager; nothing is cached
 * here, so each call constructs a new LayoutManager.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.custom.LayoutManager;

public final class DynamicFormModule_ProvideLayoutManagerFactory implements Provider<LayoutManager> {
  private final DynamicFormModule module;

  public DynamicFormModule_ProvideLayoutManagerFactory(DynamicFormModule module) {
    this.module = module;
  }

  @Override
  public LayoutManager get() {
    return proxyProvideLayoutManager(module);
  }

  public static DynamicFormModule_ProvideLayoutManagerFactory create(DynamicFormModule module) {
    return new DynamicFormModule_ProvideLayoutManagerFactory(module);
  }

  public static LayoutManager proxyProvideLayoutManager(DynamicFormModule instance) {
    // Throws a NullPointerException if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutManager());
  }
}
