/*
 * Supplies the registryClient Retrofit. Each get() resolves an OkHttpClient and passes it to
 * RegistryModule's createRegistryRetrofit, which reads its base URL from the module's own
 * application field rather than from an injected value.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RegistryModule_RegistryApiClientFactory implements Provider<Retrofit> {
  private final RegistryModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RegistryModule_RegistryApiClientFactory(RegistryModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRegistryRetrofit(module, okHttpClientProvider.get());
  }

  public static RegistryModule_RegistryApiClientFactory create(RegistryModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RegistryModule_RegistryApiClientFactory(module, okHttpClientProvider);
  }

  /**
   * Despite its name, this calls createRegistryRetrofit. A null Retrofit from the module raises a
   * NullPointerException.
   */
  public static Retrofit provideRegistryRetrofit(RegistryModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.createRegistryRetrofit(okHttpClient));
  }
}
