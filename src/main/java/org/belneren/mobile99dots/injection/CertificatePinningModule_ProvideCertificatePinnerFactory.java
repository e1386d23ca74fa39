/*
 * Provider that returns the CertificatePinner built by
 * CertificatePinningModule.provideCertificatePinner; it calls the module again on every get and
 * keeps no instance of its own.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;

public final class CertificatePinningModule_ProvideCertificatePinnerFactory implements Provider<CertificatePinner> {
  private final CertificatePinningModule module;

  public CertificatePinningModule_ProvideCertificatePinnerFactory(
      CertificatePinningModule module) {
    this.module = module;
  }

  @Override
  public CertificatePinner get() {
    return proxyProvideCertificatePinner(module);
  }

  public static CertificatePinningModule_ProvideCertificatePinnerFactory create(
      CertificatePinningModule module) {
    return new CertificatePinningModule_ProvideCertificatePinnerFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here instead of being returned to the
   * caller.
   */
  public static CertificatePinner proxyProvideCertificatePinner(CertificatePinningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCertificatePinner());
  }
}
