/*
 * Sets the presenter field of an EWQRCodeScanningActivity. injectMembers takes one
 * EWQECodeScanningActivityPresenter from the provider stored at construction and passes it to the
 * static injectPresenter. That method writes the field directly, so the field needs at least
 * package access.
 */
package org.belneren.mobile99dots.ui.custom.qrcode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EWQRCodeScanningActivity_MembersInjector implements
		MembersInjector<EWQRCodeScanningActivity> {
  private final Provider<EWQECodeScanningActivityPresenter> presenterProvider;

  public EWQRCodeScanningActivity_MembersInjector(
      Provider<EWQECodeScanningActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EWQRCodeScanningActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EWQRCodeScanningActivity instance,
      EWQECodeScanningActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
