/*
 * Dagger module that builds the app-wide objects from the M99Application it wraps: tracking and
 * analytics clients, repositories, preferences, a Gson instance, the HTTP stack and three
 * in-memory patient event streams. Requests run through one OkHttpClient, which carries the
 * injected certificate pinner and an UnauthorizedInterceptor. That client feeds two Retrofit
 * instances, a default one and a long-timeout one, and these back the @Named service interfaces.
 * The same Gson is used by both Retrofit converters and is also handed to UserManager. Every
 * binding except the application itself is @Singleton.
 */
package org.belneren.mobile99dots.injection;

import com.esafirm.rxdownloader.RxDownloader;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.Module;
import dagger.Provides;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.api.BaseM99Service;
import org.belneren.mobile99dots.api.M99Service;
import org.belneren.mobile99dots.api.UnauthorizedInterceptor;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.AdherenceCodeAdapter;
import org.belneren.mobile99dots.utils.Colors;
import org.belneren.mobile99dots.utils.DeploymentCodeAdapter;
import org.belneren.mobile99dots.utils.LocalDateAdapter;
import org.belneren.mobile99dots.utils.YearMonthAdapter;
import org.joda.time.LocalDate;
import org.joda.time.YearMonth;
import org.matomo.sdk.Tracker;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class M99Module {

    /**
     * Source of the base URL, the tracker and the application context for the other methods; it is
     * set once in the constructor.
     */
    protected final M99Application application;

    public M99Module(M99Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Tracker provideMatomoTracker() {
        return application.getTracker();
    }

    @Provides
    @Singleton
    @Named("default")
    BaseM99Service provideBaseM99Service(@Named("default") Retrofit retrofit) {
        return retrofit.create(BaseM99Service.class);
    }

    @Provides
    @Singleton
    Colors provideColors() {
        return new Colors(application.getApplicationContext());
    }

    @Provides
    @Singleton
    FirebaseAnalytics provideFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(application.getApplicationContext());
    }

    @Provides
    @Singleton
    FormConfigRepository provideFormConfigRepository() {
        return new FormConfigRepository();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // UPPER_CAMEL_CASE maps a Java field such as firstName to the JSON key FirstName. The date
        // pattern applies to java.util.Date fields and has no time zone, while LocalDate,
        // YearMonth, adherence codes and deployment codes go through their own adapters.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapter(Patient.AdherenceCode.class, new AdherenceCodeAdapter())
                .registerTypeAdapter(YearMonth.class, new YearMonthAdapter())
                .registerTypeAdapter(DeploymentCode.class, new DeploymentCodeAdapter())
                .create();
    }

    @Provides
    @Singleton
    HierarchyRepository provideHierarchyRepository() {
        return new HierarchyRepository();
    }

    @Provides
    M99Application provideM99Application() {
        return application;
    }

    @Provides
    @Singleton
    M99Preferences provideM99Preferences() {
        return new M99Preferences(application);
    }

    @Provides
    @Singleton
    @Named("default")
    M99Service provideM99Service(@Named("default") Retrofit retrofit) {
        return retrofit.create(M99Service.class);
    }

    @Provides
    @Singleton
    @Named("longTimeout")
    M99Service provideLongTimeoutM99Service(@Named("longTimeout") Retrofit retrofit) {
        return retrofit.create(M99Service.class);
    }

    @Provides
    @Singleton
    MixpanelAPI provideMixpanelApi() {
        return MixpanelAPI.getInstance(application.getApplicationContext(), "YOUR_MIXPANEL_TOKEN");
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(M99Application app, CertificatePinner certificatePinner) {
        // At level NONE the logging interceptor passes requests and responses through without
        // writing anything.
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Interceptors added first sit outermost, so UnauthorizedInterceptor sees each request
        // before the logging interceptor and each response after it.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new UnauthorizedInterceptor(app))
                .addInterceptor(loggingInterceptor)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);

        // The pinner is set on this shared client, and newBuilder() copies it, so the long-timeout
        // client keeps the same pins.
        builder.certificatePinner(certificatePinner);

        return builder.build();
    }

    @Provides
    @Singleton
    PatientRepository providePatientRepository() {
        return new PatientRepository();
    }

    @Provides
    @Singleton
    @Named("default")
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Retrofit tries converter factories in the order they are added, so String and primitive
        // bodies go to the scalars converter before Gson sees them.
        return new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(application.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    @Named("longTimeout")
    Retrofit provideRetrofitLongTimeout(OkHttpClient okHttpClient, Gson gson) {
        // newBuilder() keeps this client's interceptors, pinner and connection pool but replaces
        // the 20-second timeouts with 50 seconds; the default client is left unchanged.
        OkHttpClient longTimeOutClient = okHttpClient.newBuilder()
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(application.getBaseUrl())
                .client(longTimeOutClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    RxDownloader provideRxDownloader() {
        return new RxDownloader(application.getApplicationContext());
    }

    @Singleton
    @Provides
    UserManager provideUserManager(M99Preferences preferences, Gson gson, MixpanelAPI mixpanelAPI, FirebaseAnalytics firebaseAnalytics) {
        return new UserManager(preferences, gson, mixpanelAPI, firebaseAnalytics);
    }

    @Provides
    @Singleton
    FirebaseCrashlytics provideFirebaseCrashlytics() {
        return FirebaseCrashlytics.getInstance();
    }

    @Provides
    @Singleton
    @Named("addPatientSubject")
    PublishSubject<Patient> provideAddPatientSubject() {
        // As a singleton, this subject is one stream shared across screens. A PublishSubject
        // replays nothing, so subscribers see only patients emitted after they subscribe.
        return PublishSubject.create();
    }

    @Provides
    @Singleton
    @Named("editPatientSubject")
    PublishSubject<Patient> provideEditPatientSubject() {
        return PublishSubject.create();
    }

    @Provides
    @Singleton
    @Named("deletePatientSubject")
    PublishSubject<Integer> provideDeletePatientSubject() {
        // Unlike the add and edit subjects, this one emits Integer values rather than Patient
        // objects.
        return PublishSubject.create();
    }

    @Provides
    @Singleton
    MatomoHelper provideMatomoHelper(Tracker tracker) {
        return new MatomoHelper(tracker);
    }
}
