/*
 * Provider for BaseM99Service that pulls a Retrofit from the given provider and has the module
 * create the service interface from it.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.BaseM99Service;

import retrofit2.Retrofit;

public final class M99Module_ProvideBaseM99ServiceFactory implements Provider<BaseM99Service> {
  private final M99Module module;

  private final Provider<Retrofit> retrofitProvider;

  public M99Module_ProvideBaseM99ServiceFactory(M99Module module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BaseM99Service get() {
    // The Retrofit is fetched on each call, and retrofit.create then builds a new proxy of the
    // service interface, so nothing is reused across calls here.
    return proxyProvideBaseM99Service(module, retrofitProvider.get());
  }

  public static M99Module_ProvideBaseM99ServiceFactory create(M99Module module,
      Provider<Retrofit> retrofitProvider) {
    return new M99Module_ProvideBaseM99ServiceFactory(module, retrofitProvider);
  }

  public static BaseM99Service proxyProvideBaseM99Service(M99Module instance, Retrofit retrofit) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseM99Service(retrofit));
  }
}
