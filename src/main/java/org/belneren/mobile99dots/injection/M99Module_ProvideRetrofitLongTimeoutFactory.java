/*
 * Produces the Retrofit that the long-timeout service is built on. It resolves an OkHttpClient and
 * a Gson on each get() and passes them to the module's provideRetrofitLongTimeout. Its shape
 * matches the plain Retrofit factory, so any timeout difference comes from the module method and
 * the client provider it is given.
 */
package org.belneren.mobile99dots.injection;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class M99Module_ProvideRetrofitLongTimeoutFactory implements Provider<Retrofit> {
  private final M99Module module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public M99Module_ProvideRetrofitLongTimeoutFactory(M99Module module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient provider is resolved before the Gson provider. Any failure in either stops
    // the call before the module runs.
    return provideRetrofitLongTimeout(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static M99Module_ProvideRetrofitLongTimeoutFactory create(M99Module module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new M99Module_ProvideRetrofitLongTimeoutFactory(module, okHttpClientProvider, gsonProvider);
  }

  /**
   * Lets a caller supply the client and Gson directly. A null result from the module raises a
   * NullPointerException.
   */
  public static Retrofit provideRetrofitLongTimeout(M99Module instance,
      OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitLongTimeout(okHttpClient, gson));
  }
}
