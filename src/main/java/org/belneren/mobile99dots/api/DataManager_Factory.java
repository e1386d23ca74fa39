/*
 * Creates DataManager objects for dependency injection. get() takes one value from each of the
 * fifteen stored providers and hands thirteen of them to the DataManager constructor through
 * newDataManager. It then assigns the other two, the Matomo and messaging helpers, through the
 * static setters of BaseDataManager_MembersInjector. Nothing is cached, so every get() call builds
 * and fills a new DataManager. create only wraps the constructor, while newDataManager builds an
 * instance from plain values without any providers or field injection.
 */
package org.belneren.mobile99dots.api;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;

import retrofit2.Retrofit;

/**
 * Implements the raw Provider type, so get() narrows the return type to DataManager while callers
 * holding a plain Provider see only Object.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataManager_Factory implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<M99Service> m99ServiceProvider;

  // Both this and m99ServiceProvider yield M99Service, so only argument position in get() decides
  // which one becomes the primary and which the secondary service, and the compiler cannot catch
  // the two being swapped.
  private final Provider<M99Service> secondaryM99ServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<HierarchyRepository> hierarchyRepositoryProvider;

  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  // Shares its type with patientEventSubjectProvider; as with the two M99Service providers, only
  // the argument order in get() keeps these subjects apart.
  private final Provider<PublishSubject<Patient>> patientSubjectProvider;

  private final Provider<PublishSubject<Patient>> patientEventSubjectProvider;

  private final Provider<PublishSubject<Integer>> integerSubjectProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<BaseM99Service> baseM99ServiceProvider;

  private final Provider<RegistryService> registryServiceProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<M99FirebaseMessagingServiceHelper> messagingServiceHelperProvider;

  public DataManager_Factory(Provider<Retrofit> retrofitProvider,
      Provider<M99Service> m99ServiceProvider,
      Provider<M99Service> secondaryM99ServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<HierarchyRepository> hierarchyRepositoryProvider,
      Provider<FormConfigRepository> formConfigRepositoryProvider,
      Provider<PublishSubject<Patient>> patientSubjectProvider,
      Provider<PublishSubject<Patient>> patientEventSubjectProvider,
      Provider<PublishSubject<Integer>> integerSubjectProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<BaseM99Service> baseM99ServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<MatomoHelper> matomoHelperProvider,
      Provider<M99FirebaseMessagingServiceHelper> messagingServiceHelperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.m99ServiceProvider = m99ServiceProvider;
    this.secondaryM99ServiceProvider = secondaryM99ServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.hierarchyRepositoryProvider = hierarchyRepositoryProvider;
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
    this.patientSubjectProvider = patientSubjectProvider;
    this.patientEventSubjectProvider = patientEventSubjectProvider;
    this.integerSubjectProvider = integerSubjectProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.baseM99ServiceProvider = baseM99ServiceProvider;
    this.registryServiceProvider = registryServiceProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.messagingServiceHelperProvider = messagingServiceHelperProvider;
  }

  @Override
  public DataManager get() {
    // Argument order must match the DataManager constructor exactly, since several neighbouring
    // parameters share a type; the two helper providers are left out here because they are set as
    // fields afterwards.
    DataManager instance = newDataManager(retrofitProvider.get(), m99ServiceProvider.get(), secondaryM99ServiceProvider.get(), userManagerProvider.get(), patientRepositoryProvider.get(), hierarchyRepositoryProvider.get(), formConfigRepositoryProvider.get(), patientSubjectProvider.get(), patientEventSubjectProvider.get(), integerSubjectProvider.get(), crashlyticsProvider.get(), baseM99ServiceProvider.get(), registryServiceProvider.get());
    // The helpers are assigned only after the constructor returns, so code inside the DataManager
    // constructor cannot rely on them being set; this path sets Matomo before messaging, the
    // reverse of injectMembers, which does not matter because each setter writes one field.
    BaseDataManager_MembersInjector.injectMatomoHelper(instance, matomoHelperProvider.get());
    BaseDataManager_MembersInjector.injectMessagingServiceHelper(instance, messagingServiceHelperProvider.get());
    return instance;
  }

  // Static entry point that only calls the constructor; it stores the providers without calling
  // any of them, so no dependency is resolved until get() runs.
  public static DataManager_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<M99Service> m99ServiceProvider,
      Provider<M99Service> secondaryM99ServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<HierarchyRepository> hierarchyRepositoryProvider,
      Provider<FormConfigRepository> formConfigRepositoryProvider,
      Provider<PublishSubject<Patient>> patientSubjectProvider,
      Provider<PublishSubject<Patient>> patientEventSubjectProvider,
      Provider<PublishSubject<Integer>> integerSubjectProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<BaseM99Service> baseM99ServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<MatomoHelper> matomoHelperProvider,
      Provider<M99FirebaseMessagingServiceHelper> messagingServiceHelperProvider) {
    return new DataManager_Factory(retrofitProvider, m99ServiceProvider, secondaryM99ServiceProvider, userManagerProvider, patientRepositoryProvider, hierarchyRepositoryProvider, formConfigRepositoryProvider, patientSubjectProvider, patientEventSubjectProvider, integerSubjectProvider, crashlyticsProvider, baseM99ServiceProvider, registryServiceProvider, matomoHelperProvider, messagingServiceHelperProvider);
  }

  // Builds a DataManager from ready values without touching providers; a caller using this
  // directly must set the Matomo and messaging helpers itself, since this method leaves them
  // unassigned.
  public static DataManager newDataManager(Retrofit retrofit, M99Service m99Service,
      M99Service secondaryM99Service, UserManager userManager,
      PatientRepository patientRepository, HierarchyRepository hierarchyRepository,
      FormConfigRepository formConfigRepository, PublishSubject<Patient> patientSubject,
      PublishSubject<Patient> patientEventSubject, PublishSubject<Integer> integerSubject,
      FirebaseCrashlytics crashlytics, BaseM99Service baseM99Service,
      RegistryService registryService) {
    return new DataManager(retrofit, m99Service, secondaryM99Service, userManager, patientRepository, hierarchyRepository, formConfigRepository, patientSubject, patientEventSubject, integerSubject, crashlytics, baseM99Service, registryService);
  }
}
