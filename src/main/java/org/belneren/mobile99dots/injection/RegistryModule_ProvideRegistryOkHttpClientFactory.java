/*
 * Supplies the registryHttpClient OkHttpClient. Each get() resolves the application and the
 * CertificatePinner, in that order, then calls RegistryModule's createRegistryHttpClient. No
 * instance is kept here, so repeated get() calls build new clients unless a scoped wrapper caches
 * them.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.belneren.mobile99dots.M99Application;

public final class RegistryModule_ProvideRegistryOkHttpClientFactory implements Provider<OkHttpClient> {
  private final RegistryModule module;

  private final Provider<M99Application> applicationProvider;

  private final Provider<CertificatePinner> certificatePinnerProvider;

  public RegistryModule_ProvideRegistryOkHttpClientFactory(RegistryModule module,
      Provider<M99Application> applicationProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideRegistryOkHttpClient(module, applicationProvider.get(), certificatePinnerProvider.get());
  }

  public static RegistryModule_ProvideRegistryOkHttpClientFactory create(RegistryModule module,
      Provider<M99Application> applicationProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    return new RegistryModule_ProvideRegistryOkHttpClientFactory(module, applicationProvider, certificatePinnerProvider);
  }

  /**
   * The method name differs from the module method it calls, createRegistryHttpClient. A null
   * client raises a NullPointerException, and any exception from the builder propagates unchanged.
   */
  public static OkHttpClient provideRegistryOkHttpClient(RegistryModule instance,
      M99Application application, CertificatePinner certificatePinner) {
    return Preconditions.checkNotNullFromProvides(instance.createRegistryHttpClient(application, certificatePinner));
  }
}
