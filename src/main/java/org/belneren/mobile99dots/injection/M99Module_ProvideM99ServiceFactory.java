/*
 * Builds the M99Service binding in two steps on every get(). It first pulls a Retrofit from the
 * injected provider, then hands it to the module's provideM99Service. Whether services share one
 * Retrofit therefore depends on how that provider is scoped.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.M99Service;

import retrofit2.Retrofit;

public final class M99Module_ProvideM99ServiceFactory implements Provider<M99Service> {
  private final M99Module module;

  private final Provider<Retrofit> retrofitProvider;

  public M99Module_ProvideM99ServiceFactory(M99Module module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public M99Service get() {
    return provideM99Service(module, retrofitProvider.get());
  }

  public static M99Module_ProvideM99ServiceFactory create(M99Module module,
      Provider<Retrofit> retrofitProvider) {
    return new M99Module_ProvideM99ServiceFactory(module, retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this form and skip the provider. A null result
   * from the module raises a NullPointerException.
   */
  public static M99Service provideM99Service(M99Module instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideM99Service(retrofit));
  }
}
