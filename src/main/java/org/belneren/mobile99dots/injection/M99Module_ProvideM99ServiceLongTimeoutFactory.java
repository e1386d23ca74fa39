/*
 * Supplies a second M99Service binding, built by the module's provideLongTimeoutM99Service from a
 * Retrofit fetched on each get(). Its type matches the plain service factory, so the Retrofit
 * provider passed to create decides which client the returned service uses.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.M99Service;

import retrofit2.Retrofit;

public final class M99Module_ProvideM99ServiceLongTimeoutFactory implements Provider<M99Service> {
  private final M99Module module;

  private final Provider<Retrofit> retrofitProvider;

  public M99Module_ProvideM99ServiceLongTimeoutFactory(M99Module module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public M99Service get() {
    return provideM99ServiceLongTimeout(module, retrofitProvider.get());
  }

  public static M99Module_ProvideM99ServiceLongTimeoutFactory create(M99Module module,
      Provider<Retrofit> retrofitProvider) {
    return new M99Module_ProvideM99ServiceLongTimeoutFactory(module, retrofitProvider);
  }

  /**
   * The public name differs from the module method it calls, provideLongTimeoutM99Service. A null
   * return fails with a NullPointerException.
   */
  public static M99Service provideM99ServiceLongTimeout(M99Module instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLongTimeoutM99Service(retrofit));
  }
}
