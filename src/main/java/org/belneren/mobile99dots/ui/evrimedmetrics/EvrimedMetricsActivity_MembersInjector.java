/*
 * Sets the presenter field of an existing EvrimedMetricsActivity, taking one value from the stored
 * provider on each injectMembers call.
 */
package org.belneren.mobile99dots.ui.evrimedmetrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvrimedMetricsActivity_MembersInjector implements MembersInjector<EvrimedMetricsActivity> {
  private final Provider<EvrimedMetricsPresenter> presenterProvider;

  public EvrimedMetricsActivity_MembersInjector(Provider<EvrimedMetricsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EvrimedMetricsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EvrimedMetricsActivity instance,
      EvrimedMetricsPresenter presenter) {
    // Writes the field directly; it must stay non-private for this to compile.
    instance.presenter = presenter;
  }
}
