/*
 * Hands out the MixpanelAPI instance by calling the module's provideMixpanelApi on each get(). It
 * takes no other dependencies and keeps no state beyond the module reference.
 */
package org.belneren.mobile99dots.injection;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class M99Module_ProvideMixpanelApiFactory implements Provider<MixpanelAPI> {
  private final M99Module module;

  public M99Module_ProvideMixpanelApiFactory(M99Module module) {
    this.module = module;
  }

  @Override
  public MixpanelAPI get() {
    return provideMixpanelApi(module);
  }

  public static M99Module_ProvideMixpanelApiFactory create(M99Module module) {
    return new M99Module_ProvideMixpanelApiFactory(module);
  }

  /**
   * A null MixpanelAPI from the module is rejected with a NullPointerException rather than passed
   * to injection targets.
   */
  public static MixpanelAPI provideMixpanelApi(M99Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMixpanelApi());
  }
}
