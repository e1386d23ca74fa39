/*
 * Builds the OkHttpClient binding from two injected providers, the application and a
 * CertificatePinner. Both are resolved on each get() and passed to the module's
 * provideOkHttpClient. Because the factory itself holds no instance, repeated get() calls can
 * produce separate clients unless the caller caches the result.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.belneren.mobile99dots.M99Application;

public final class M99Module_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final M99Module module;

  private final Provider<M99Application> applicationProvider;

  private final Provider<CertificatePinner> certificatePinnerProvider;

  public M99Module_ProvideOkHttpClientFactory(M99Module module,
      Provider<M99Application> applicationProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The application provider is resolved first, then the pinner provider, and only then is the
    // module called. An exception from either provider propagates, and the module method is never
    // reached.
    return provideOkHttpClient(module, applicationProvider.get(), certificatePinnerProvider.get());
  }

  public static M99Module_ProvideOkHttpClientFactory create(M99Module module,
      Provider<M99Application> applicationProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    return new M99Module_ProvideOkHttpClientFactory(module, applicationProvider, certificatePinnerProvider);
  }

  /**
   * Lets a caller that already holds the application and pinner build the client directly. A null
   * result raises a NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(M99Module instance, M99Application application,
      CertificatePinner certificatePinner) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application, certificatePinner));
  }
}
