/*
 * Sets the presenter field of an existing DynamicViewActivity with one value taken from the stored
 * provider on each injectMembers call. The static injectPresenter does the same assignment without
 * an injector.
 */
package org.belneren.mobile99dots.ui.dynamicview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicViewActivity_MembersInjector implements MembersInjector<DynamicViewActivity> {
  private final Provider<DynamicViewPresenter> presenterProvider;

  public DynamicViewActivity_MembersInjector(Provider<DynamicViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DynamicViewActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DynamicViewActivity instance,
      DynamicViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
