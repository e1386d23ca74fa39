package org.belneren.mobile99dots.ui.evrimedmetrics;

import dagger.MembersInjector;

/**
 * Sets only the presenter field, which must stay non-private.
 */
public final class EvrimedMetricsActivity_MembersInjector implements MembersInjector<EvrimedMetricsActivity> {
  public static void injectPresenter(EvrimedMetricsActivity instance,
      EvrimedMetricsPresenter presenter) {
    instance.presenter = presenter;
  }
}
