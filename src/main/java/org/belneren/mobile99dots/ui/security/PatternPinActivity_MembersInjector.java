/*
 * Sets the presenter field of a PatternPinActivity: injectMembers asks the provider for a value on
 * each call and hands it to the static injectPresenter, which writes the package-visible field
 * directly.
 */
package org.belneren.mobile99dots.ui.security;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatternPinActivity_MembersInjector implements MembersInjector<PatternPinActivity> {
  private final Provider<PatternPinActivityPresenter> presenterProvider;

  public PatternPinActivity_MembersInjector(Provider<PatternPinActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PatternPinActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PatternPinActivity instance,
      PatternPinActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
