/*
 * Supplies RegistryService by fetching a Retrofit from its provider on each get() and passing it
 * to RegistryModule's createRegistryService. The Retrofit provider given to create should be the
 * registryClient binding so the service uses the registry HTTP client.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.RegistryService;

import retrofit2.Retrofit;

public final class RegistryModule_ProvideRegistryServiceFactory implements Provider<RegistryService> {
  private final RegistryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RegistryModule_ProvideRegistryServiceFactory(RegistryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegistryService get() {
    return provideRegistryService(module, retrofitProvider.get());
  }

  public static RegistryModule_ProvideRegistryServiceFactory create(RegistryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RegistryModule_ProvideRegistryServiceFactory(module, retrofitProvider);
  }

  /**
   * Callers holding a Retrofit can build the service directly. A null result raises a
   * NullPointerException.
   */
  public static RegistryService provideRegistryService(RegistryModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.createRegistryService(retrofit));
  }
}
