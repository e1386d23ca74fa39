/*
 * Assembles the Retrofit binding from an OkHttpClient provider and a Gson provider. Both are
 * resolved on every get() and combined by the module's provideRetrofit. The Retrofit's HTTP
 * behaviour therefore follows whichever OkHttpClient binding is wired into this factory's
 * constructor.
 */
package org.belneren.mobile99dots.injection;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class M99Module_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final M99Module module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public M99Module_ProvideRetrofitFactory(M99Module module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before Gson, and both are fetched anew on each call. Each provider is
    // consulted again even when an earlier Retrofit has already been built.
    return provideRetrofit(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static M99Module_ProvideRetrofitFactory create(M99Module module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new M99Module_ProvideRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  /**
   * This form is for callers holding a ready client and Gson. A null Retrofit from the module
   * raises a NullPointerException.
   */
  public static Retrofit provideRetrofit(M99Module instance, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, gson));
  }
}
