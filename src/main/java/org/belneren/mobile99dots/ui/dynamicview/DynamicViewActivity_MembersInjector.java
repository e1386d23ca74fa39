package org.belneren.mobile99dots.ui.dynamicview;

import dagger.MembersInjector;

/**
 * Sets only the presenter field, which must stay non-private.
 */
public final class DynamicViewActivity_MembersInjector implements MembersInjector<DynamicViewActivity> {
  public static void injectPresenter(DynamicViewActivity instance,
      DynamicViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
