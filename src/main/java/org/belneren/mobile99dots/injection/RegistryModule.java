/*
 * Wires a separate HTTP stack for RegistryService, chained by @Named qualifiers. The
 * registryHttpClient OkHttpClient feeds the registryClient Retrofit, which in turn creates the
 * registryClient RegistryService. All three are @Singleton, so within a component of that scope
 * each is built once and shared. The base URL comes from the application object held by the
 * module, while the client's UnauthorizedInterceptor uses the application passed in by injection.
 */
package org.belneren.mobile99dots.injection;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.api.RegistryService;
import org.belneren.mobile99dots.api.UnauthorizedInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Module that provides the instance of {@link RegistryService} using provided
 * instance of {@link Retrofit}
 */

@Module
public class RegistryModule {
    /**
     * Used only by createRegistryRetrofit to read the base URL. The HTTP client method receives
     * its application as an injected parameter instead.
     */
    protected final M99Application application;

    public RegistryModule(M99Application application) {
        this.application = application;
    }

    @Provides
    @Named("registryHttpClient")
    @Singleton
    OkHttpClient createRegistryHttpClient(M99Application application, CertificatePinner pinner) {
        // The logging interceptor is set to level NONE, so it records no request or response
        // content.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Interceptors run in the order added, so UnauthorizedInterceptor sees each call before
        // the logging interceptor. Read and write timeouts are both 50 seconds; the connect
        // timeout keeps OkHttp's default.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new UnauthorizedInterceptor(application))
                .addInterceptor(httpLoggingInterceptor)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS);
        // With the injected pinner installed, connections to pinned hosts fail unless the server's
        // certificate chain matches a configured pin.
        builder.certificatePinner(pinner);
        return builder.build();
    }

    @Provides
    @Named("registryClient")
    @Singleton
    RegistryService createRegistryService(@Named("registryClient") Retrofit retrofit) {
        // Retrofit.create builds an implementation of the RegistryService interface whose calls
        // run through the registryClient Retrofit below.
        return retrofit.create(RegistryService.class);
    }

    @Provides
    @Named("registryClient")
    @Singleton
    Retrofit createRegistryRetrofit(@Named("registryHttpClient") OkHttpClient okHttpClient) {
        // Retrofit tries converter factories in the order added. Scalars comes first, so String
        // and primitive bodies are read as plain text, and every other type falls through to Gson.
        // The RxJava3 adapter lets service methods return RxJava 3 types.
        return new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(application.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
}
