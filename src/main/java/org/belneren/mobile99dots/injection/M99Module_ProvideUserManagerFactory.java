/*
 * Builds UserManager from four injected providers: preferences, Gson, the Mixpanel client and
 * FirebaseAnalytics. Each get() resolves all four and passes them in that order to the module's
 * provideUserManager. Any one of these bindings failing to resolve prevents a UserManager from
 * being created.
 */
package org.belneren.mobile99dots.injection;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.UserManager;

public final class M99Module_ProvideUserManagerFactory implements Provider<UserManager> {
  private final M99Module module;

  private final Provider<M99Preferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MixpanelAPI> mixpanelApiProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * Each provider is stored as given; no dependency is resolved until get() runs, so building this
   * factory triggers no work in the others.
   */
  public M99Module_ProvideUserManagerFactory(M99Module module,
      Provider<M99Preferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<MixpanelAPI> mixpanelApiProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.mixpanelApiProvider = mixpanelApiProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserManager get() {
    // Arguments are evaluated left to right, so preferences are resolved first and analytics last.
    // The order matters only if a provider has side effects or throws, since an exception skips
    // the remaining providers and the module call.
    return provideUserManager(module, preferencesProvider.get(), gsonProvider.get(), mixpanelApiProvider.get(), analyticsProvider.get());
  }

  public static M99Module_ProvideUserManagerFactory create(M99Module module,
      Provider<M99Preferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<MixpanelAPI> mixpanelApiProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    return new M99Module_ProvideUserManagerFactory(module, preferencesProvider, gsonProvider, mixpanelApiProvider, analyticsProvider);
  }

  /**
   * Callers holding all four dependencies can use this form directly. A null UserManager from the
   * module raises a NullPointerException.
   */
  public static UserManager provideUserManager(M99Module instance, M99Preferences preferences,
      Gson gson, MixpanelAPI mixpanelAPI, FirebaseAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserManager(preferences, gson, mixpanelAPI, analytics));
  }
}
