/*
 * Wires the app's shared objects and injects them into activities, fragments, presenters, the
 * application, the messaging service, a list adapter and an HTTP interceptor. Builder collects
 * seven module objects, and build() passes them to the private constructor, which calls
 * initialize() once to chain one Provider per dependency. All but two of those providers are
 * wrapped by DoubleCheck, so the first get() builds the object and later calls reuse it. Each
 * public inject method forwards to a private helper that writes fields through the matching
 * MembersInjector, setting base-class fields before the subclass's own. DataManager, the
 * presenters, ActivityHelper and TaskListService are built fresh by create… methods on each
 * injection, while the scoped objects are shared by every target.
 */
package org.belneren.mobile99dots.injection;

import com.esafirm.rxdownloader.RxDownloader;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.belneren.mobile99dots.BaseM99Application;
import org.belneren.mobile99dots.BaseM99Application_MembersInjector;
import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.api.BaseDataManager_MembersInjector;
import org.belneren.mobile99dots.api.BaseM99Service;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.api.DataManager_Factory;
import org.belneren.mobile99dots.api.M99Service;
import org.belneren.mobile99dots.api.RegistryService;
import org.belneren.mobile99dots.api.UnauthorizedInterceptor;
import org.belneren.mobile99dots.api.UnauthorizedInterceptor_MembersInjector;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.nikshay.NikshayDetailsComparisionActivity;
import org.belneren.mobile99dots.nikshay.NikshayDetailsComparisionActivity_MembersInjector;
import org.belneren.mobile99dots.nikshay.NikshayEditDetailsActivity;
import org.belneren.mobile99dots.nikshay.NikshayEditDetailsActivity_MembersInjector;
import org.belneren.mobile99dots.nikshay.NikshayIdDetailsActivity;
import org.belneren.mobile99dots.nikshay.NikshayIdDetailsActivity_MembersInjector;
import org.belneren.mobile99dots.notification.M99FirebaseMessagingService;
import org.belneren.mobile99dots.notification.M99FirebaseMessagingService_MembersInjector;
import org.belneren.mobile99dots.services.TaskListService;
import org.belneren.mobile99dots.ui.BaseAbstractLoginActivity;
import org.belneren.mobile99dots.ui.BaseAbstractLoginActivity_MembersInjector;
import org.belneren.mobile99dots.ui.LoginActivity;
import org.belneren.mobile99dots.ui.LoginActivity_MembersInjector;
import org.belneren.mobile99dots.ui.SplashActivity;
import org.belneren.mobile99dots.ui.SplashActivity_MembersInjector;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.ui.ValidatorFragment_MembersInjector;
import org.belneren.mobile99dots.ui.addpatient.AbstractAddPatientActivity_MembersInjector;
import org.belneren.mobile99dots.ui.addpatient.AddBasicDetailsFragment;
import org.belneren.mobile99dots.ui.addpatient.AddBasicDetailsFragment_MembersInjector;
import org.belneren.mobile99dots.ui.addpatient.AddFollowupLocationFragment;
import org.belneren.mobile99dots.ui.addpatient.AddFollowupLocationFragment_MembersInjector;
import org.belneren.mobile99dots.ui.addpatient.AddMedicalDetailsFragment;
import org.belneren.mobile99dots.ui.addpatient.AddMedicalDetailsFragment_MembersInjector;
import org.belneren.mobile99dots.ui.addpatient.AddPatientActivity;
import org.belneren.mobile99dots.ui.addpatient.AddPatientActivity_MembersInjector;
import org.belneren.mobile99dots.ui.addpatient.AddPatientDetailFragmentDynamic;
import org.belneren.mobile99dots.ui.addpatient.AddPatientDetailFragmentDynamic_MembersInjector;
import org.belneren.mobile99dots.ui.addpatient.AddPhoneNumbersFragment;
import org.belneren.mobile99dots.ui.addpatient.AddPhoneNumbersFragment_MembersInjector;
import org.belneren.mobile99dots.ui.addpatient.AddTreatmentDatesFragment;
import org.belneren.mobile99dots.ui.addpatient.AddTreatmentDatesFragment_MembersInjector;
import org.belneren.mobile99dots.ui.addpatient.BasicDetailsFragment;
import org.belneren.mobile99dots.ui.addpatient.BasicDetailsFragment_MembersInjector;
import org.belneren.mobile99dots.ui.adherencesummary.AdherenceSummaryActivity;
import org.belneren.mobile99dots.ui.adherencesummary.AdherenceSummaryActivity_MembersInjector;
import org.belneren.mobile99dots.ui.adherencesummary.AdherenceSummaryPresenter;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryAvgGraphFragment;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryAvgGraphFragment_MembersInjector;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryAvgGraphPresenter;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryDATGraphFragment;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryDATGraphFragment_MembersInjector;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryDATGraphPresenter;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryDashBoardFragment;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryDashBoardFragment_MembersInjector;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryDashBoardPresenter;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryPDGraphFragment;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryPDGraphFragment_MembersInjector;
import org.belneren.mobile99dots.ui.adherencesummary.graphs.AdherenceSummaryPDGraphPresenter;
import org.belneren.mobile99dots.ui.aers.AddCausalityManagementDynamicFormActivity;
import org.belneren.mobile99dots.ui.aers.AddCausalityManagementDynamicFormActivity_MembersInjector;
import org.belneren.mobile99dots.ui.aers.AdverseEventActivity;
import org.belneren.mobile99dots.ui.aers.AdverseEventActivity_MembersInjector;
import org.belneren.mobile99dots.ui.aers.AdverseEventPresenter;
import org.belneren.mobile99dots.ui.callLogs.EventLogsActivity;
import org.belneren.mobile99dots.ui.callLogs.EventLogsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.countryselector.CountrySelectorActivity;
import org.belneren.mobile99dots.ui.countryselector.CountrySelectorActivity_MembersInjector;
import org.belneren.mobile99dots.ui.countryselector.ProjectSelectorActivity;
import org.belneren.mobile99dots.ui.countryselector.ProjectSelectorActivity_MembersInjector;
import org.belneren.mobile99dots.ui.custom.BaseDynamicFormActivity_MembersInjector;
import org.belneren.mobile99dots.ui.custom.BaseDynamicFormFragment_MembersInjector;
import org.belneren.mobile99dots.ui.custom.DynamicTableViewFragment;
import org.belneren.mobile99dots.ui.custom.DynamicTableViewFragment_MembersInjector;
import org.belneren.mobile99dots.ui.custom.LayoutManager;
import org.belneren.mobile99dots.ui.custom.qrcode.EWQECodeScanningActivityPresenter;
import org.belneren.mobile99dots.ui.custom.qrcode.EWQRCodeScanningActivity;
import org.belneren.mobile99dots.ui.custom.qrcode.EWQRCodeScanningActivity_MembersInjector;
import org.belneren.mobile99dots.ui.details.BasePatientDetailsActivity;
import org.belneren.mobile99dots.ui.details.BasePatientDetailsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.details.PatientAdherenceFragment;
import org.belneren.mobile99dots.ui.details.PatientAdherenceFragment_MembersInjector;
import org.belneren.mobile99dots.ui.details.PatientAttentionRequiredActivity;
import org.belneren.mobile99dots.ui.details.PatientAttentionRequiredActivity_MembersInjector;
import org.belneren.mobile99dots.ui.details.PatientBasicDetailsActivity;
import org.belneren.mobile99dots.ui.details.PatientBasicDetailsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.details.PatientBasicInfoFragment;
import org.belneren.mobile99dots.ui.details.PatientBasicInfoFragment_MembersInjector;
import org.belneren.mobile99dots.ui.details.PatientCloseCaseActivity;
import org.belneren.mobile99dots.ui.details.PatientCloseCaseActivity_MembersInjector;
import org.belneren.mobile99dots.ui.details.PatientDeleteActivity;
import org.belneren.mobile99dots.ui.details.PatientDeleteActivity_MembersInjector;
import org.belneren.mobile99dots.ui.details.PatientDetailsPresenter;
import org.belneren.mobile99dots.ui.details.PatientNotesActivity;
import org.belneren.mobile99dots.ui.details.PatientNotesActivity_MembersInjector;
import org.belneren.mobile99dots.ui.details.PatientReopenCaseActivity;
import org.belneren.mobile99dots.ui.details.PatientReopenCaseActivity_MembersInjector;
import org.belneren.mobile99dots.ui.details.PatientSupportActionsActivity;
import org.belneren.mobile99dots.ui.details.PatientSupportActionsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.dispensation.add.AddDispensationActivity;
import org.belneren.mobile99dots.ui.dispensation.add.AddDispensationActivity_MembersInjector;
import org.belneren.mobile99dots.ui.dispensation.add.AddDispensationDetailFragmentDynamic;
import org.belneren.mobile99dots.ui.dispensation.add.AddDispensationDetailFragmentDynamic_MembersInjector;
import org.belneren.mobile99dots.ui.dispensation.list.ListDispensationActivity;
import org.belneren.mobile99dots.ui.dispensation.list.ListDispensationActivity_MembersInjector;
import org.belneren.mobile99dots.ui.dispensation.list.ListDispensationAdpater;
import org.belneren.mobile99dots.ui.dispensation.list.ListDispensationAdpater_MembersInjector;
import org.belneren.mobile99dots.ui.dispensation.rtn.ReturnDispensationActivity;
import org.belneren.mobile99dots.ui.dispensation.rtn.ReturnDispensationActivity_MembersInjector;
import org.belneren.mobile99dots.ui.dispensation.rtn.ReturnDispensationFragment;
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity;
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity_MembersInjector;
import org.belneren.mobile99dots.ui.dynamicform.FormFragmentDynamic;
import org.belneren.mobile99dots.ui.dynamicform.FormFragmentDynamic_MembersInjector;
import org.belneren.mobile99dots.ui.dynamicview.DynamicViewActivity;
import org.belneren.mobile99dots.ui.dynamicview.DynamicViewActivity_MembersInjector;
import org.belneren.mobile99dots.ui.dynamicview.DynamicViewPresenter;
import org.belneren.mobile99dots.ui.dynamicview.DynamicViewPresenter_Factory;
import org.belneren.mobile99dots.ui.dynamicview.DynamicViewPresenter_MembersInjector;
import org.belneren.mobile99dots.ui.engagements.SmsConfigActivity;
import org.belneren.mobile99dots.ui.engagements.SmsConfigActivity_MembersInjector;
import org.belneren.mobile99dots.ui.evrimedmetrics.EvrimedMetricsActivity;
import org.belneren.mobile99dots.ui.evrimedmetrics.EvrimedMetricsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.evrimedmetrics.EvrimedMetricsPresenter;
import org.belneren.mobile99dots.ui.helper.ActivityHelper;
import org.belneren.mobile99dots.ui.info.CounsellingMaterialsActivity;
import org.belneren.mobile99dots.ui.info.CounsellingMaterialsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.info.MaterialsFragment;
import org.belneren.mobile99dots.ui.info.MaterialsFragment_MembersInjector;
import org.belneren.mobile99dots.ui.location.BaseLocationActivity_MembersInjector;
import org.belneren.mobile99dots.ui.location.LocationHelper;
import org.belneren.mobile99dots.ui.location.UpdateFacilityLocationActivity;
import org.belneren.mobile99dots.ui.location.UpdateFacilityLocationActivity_MembersInjector;
import org.belneren.mobile99dots.ui.main.HomeFragment;
import org.belneren.mobile99dots.ui.main.HomeFragment_MembersInjector;
import org.belneren.mobile99dots.ui.main.MainActivity;
import org.belneren.mobile99dots.ui.main.MainActivity_MembersInjector;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.ui.merm.BaseAddEditActiveMermFragment;
import org.belneren.mobile99dots.ui.merm.BaseAddEditActiveMermFragment_MembersInjector;
import org.belneren.mobile99dots.ui.merm.ViewActiveMermActivity;
import org.belneren.mobile99dots.ui.merm.ViewActiveMermActivity_MembersInjector;
import org.belneren.mobile99dots.ui.patientlist.BasicsDetailsFragment;
import org.belneren.mobile99dots.ui.patientlist.BasicsDetailsFragment_MembersInjector;
import org.belneren.mobile99dots.ui.patientlist.HierarchyListActivity;
import org.belneren.mobile99dots.ui.patientlist.HierarchyListActivity_MembersInjector;
import org.belneren.mobile99dots.ui.patientlist.HierarchyListFragment;
import org.belneren.mobile99dots.ui.patientlist.HierarchyListFragment_MembersInjector;
import org.belneren.mobile99dots.ui.patientlist.PatientListActivity;
import org.belneren.mobile99dots.ui.patientlist.PatientListActivity_MembersInjector;
import org.belneren.mobile99dots.ui.patientlist.SummaryBottomSheet;
import org.belneren.mobile99dots.ui.patientlist.SummaryBottomSheet_MembersInjector;
import org.belneren.mobile99dots.ui.patientreports.PatientReportsActivity;
import org.belneren.mobile99dots.ui.patientreports.PatientReportsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.patientreports.PatientReportsListActivity;
import org.belneren.mobile99dots.ui.patientreports.PatientReportsListActivity_MembersInjector;
import org.belneren.mobile99dots.ui.patientreports.PatientReportsListPresenter;
import org.belneren.mobile99dots.ui.patientreports.PatientReportsPresenter;
import org.belneren.mobile99dots.ui.refill.AddUgandaRefillLogActivity;
import org.belneren.mobile99dots.ui.refill.AddUgandaRefillLogActivity_MembersInjector;
import org.belneren.mobile99dots.ui.refill.UgandaRefillLogDetailsActivity;
import org.belneren.mobile99dots.ui.refill.UgandaRefillLogDetailsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.refills.AddRefillActivity;
import org.belneren.mobile99dots.ui.refills.AddRefillActivity_MembersInjector;
import org.belneren.mobile99dots.ui.refills.RefillsActivity;
import org.belneren.mobile99dots.ui.refills.RefillsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.refills.ViewRefillActivity;
import org.belneren.mobile99dots.ui.refills.ViewRefillActivity_MembersInjector;
import org.belneren.mobile99dots.ui.resetpassword.ResetPasswordFragment;
import org.belneren.mobile99dots.ui.resetpassword.ResetPasswordFragment_MembersInjector;
import org.belneren.mobile99dots.ui.roles.RolesActivity;
import org.belneren.mobile99dots.ui.roles.RolesActivity_MembersInjector;
import org.belneren.mobile99dots.ui.search.SearchActivity;
import org.belneren.mobile99dots.ui.search.SearchActivity_MembersInjector;
import org.belneren.mobile99dots.ui.search.SearchCaseActivity;
import org.belneren.mobile99dots.ui.search.SearchCaseActivity_MembersInjector;
import org.belneren.mobile99dots.ui.search.SearchFilterFragment;
import org.belneren.mobile99dots.ui.search.SearchFilterFragment_MembersInjector;
import org.belneren.mobile99dots.ui.search.SearchResultFragment;
import org.belneren.mobile99dots.ui.search.SearchResultFragment_MembersInjector;
import org.belneren.mobile99dots.ui.security.PatternPinActivity;
import org.belneren.mobile99dots.ui.security.PatternPinActivityPresenter;
import org.belneren.mobile99dots.ui.security.PatternPinActivity_MembersInjector;
import org.belneren.mobile99dots.ui.staffdetails.AddEditViewStaffFragment;
import org.belneren.mobile99dots.ui.staffdetails.AddEditViewStaffFragment_MembersInjector;
import org.belneren.mobile99dots.ui.staffdetails.StaffDetailsActivity;
import org.belneren.mobile99dots.ui.staffdetails.StaffDetailsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.staffdetails.StaffFragment;
import org.belneren.mobile99dots.ui.staffdetails.StaffFragment_MembersInjector;
import org.belneren.mobile99dots.ui.supportactions.AddSupportActionActivity;
import org.belneren.mobile99dots.ui.supportactions.AddSupportActionActivity_MembersInjector;
import org.belneren.mobile99dots.ui.tasklist.TaskListListActivity;
import org.belneren.mobile99dots.ui.tasklist.TaskListListActivity_MembersInjector;
import org.belneren.mobile99dots.ui.tasklist.patientlist.TaskPatientListActivity;
import org.belneren.mobile99dots.ui.tasklist.patientlist.TaskPatientListActivityPresenter;
import org.belneren.mobile99dots.ui.tasklist.patientlist.TaskPatientListActivity_MembersInjector;
import org.belneren.mobile99dots.ui.testresults.AddTestActivity;
import org.belneren.mobile99dots.ui.testresults.AddTestActivity_MembersInjector;
import org.belneren.mobile99dots.ui.testresults.AddTestFacilityFragment;
import org.belneren.mobile99dots.ui.testresults.AddTestFacilityFragment_MembersInjector;
import org.belneren.mobile99dots.ui.testresults.TestResultsActivity;
import org.belneren.mobile99dots.ui.testresults.TestResultsActivity_MembersInjector;
import org.belneren.mobile99dots.ui.testresults.ViewTestResultActivity;
import org.belneren.mobile99dots.ui.testresults.ViewTestResultActivity_MembersInjector;
import org.belneren.mobile99dots.ui.views.HierarchySelectionFragment;
import org.belneren.mobile99dots.ui.views.HierarchySelectionFragment_MembersInjector;
import org.belneren.mobile99dots.ui.vot.VotVideosActivity;
import org.belneren.mobile99dots.ui.vot.VotVideosActivity_MembersInjector;
import org.belneren.mobile99dots.utils.AppAndUserUtil;
import org.belneren.mobile99dots.utils.Colors;
import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;
import org.matomo.sdk.Tracker;

import retrofit2.Retrofit;

/**
 * Each build() yields a separate instance, and the scoped objects live in this instance's provider
 * fields. Two components would therefore each hold their own Gson, UserManager, OkHttpClient and
 * subjects, and objects injected by one would not share state with objects injected by the other.
 */
public final class DaggerM99Component implements M99Component {
  /**
   * Scoped preferences object. It is an input to UserManager and is also injected directly into
   * LoginActivity, AdherenceSummaryActivity and MainActivity.
   */
  private Provider<M99Preferences> m99PreferencesProvider;

  /**
   * Single Gson instance. It is shared by UserManager, both main Retrofit instances,
   * PatientDetailsPresenter and AddCausalityManagementDynamicFormActivity.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<MixpanelAPI> provideMixpanelApiProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Scoped UserManager, the most widely injected object here. Its four inputs (preferences, Gson,
   * Mixpanel, FirebaseAnalytics) must be assigned before it in initialize().
   */
  private Provider<UserManager> provideUserManagerProvider;

  /**
   * The only module-backed provider here that DoubleCheck does not wrap, so each get() calls the
   * M99Module method again instead of returning a stored result.
   */
  private Provider<M99Application> provideM99ApplicationProvider;

  /**
   * One CertificatePinner serves both the main OkHttpClient and the registry OkHttpClient, so both
   * clients apply the same pins.
   */
  private Provider<CertificatePinner> provideCertificatePinnerProvider;

  /**
   * HTTP client behind both main Retrofit instances. The registry chain builds its own client in a
   * separate field.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Retrofit used by the standard M99Service, by BaseM99Service and directly by each DataManager
   * constructor.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<M99Service> provideM99ServiceProvider;

  /**
   * Second Retrofit instance. It is built from the same OkHttpClient and Gson but is a separate
   * singleton, and only M99Service's long-timeout variant uses it.
   */
  private Provider<Retrofit> provideRetrofitLongTimeoutProvider;

  private Provider<M99Service> provideM99ServiceLongTimeoutProvider;

  private Provider<PatientRepository> providePatientRepositoryProvider;

  private Provider<HierarchyRepository> provideHierarchyRepositoryProvider;

  private Provider<FormConfigRepository> provideFormConfigRepositoryProvider;

  /**
   * Component-wide subjects. Every holder of a given subject receives the same object, so a value
   * pushed by one holder reaches the current subscribers held by another.
   */
  private Provider<PublishSubject<Patient>> addPatientSubjectProvider;

  private Provider<PublishSubject<Patient>> editPatientSubjectProvider;

  private Provider<PublishSubject<Integer>> deletePatientSubjectProvider;

  /**
   * Scoped FirebaseCrashlytics handle. Its only consumer here is the DataManager constructor.
   */
  private Provider<FirebaseCrashlytics> getFirebaseCrashlyticsProvider;

  private Provider<BaseM99Service> provideBaseM99ServiceProvider;

  /**
   * Registry-specific client. It is separate from provideOkHttpClientProvider but built from the
   * same application and CertificatePinner providers.
   */
  private Provider<OkHttpClient> provideRegistryOkHttpClientProvider;

  private Provider<Retrofit> registryApiClientProvider;

  private Provider<RegistryService> provideRegistryServiceProvider;

  private Provider<Tracker> getMatomoTrackerProvider;

  private Provider<MatomoHelper> getMatomoHelperProvider;

  private Provider<M99FirebaseMessagingServiceHelper> provideM99FirebaseMessagingServiceHelperProvider;

  /**
   * The only consumer in this class is the AppAndUserUtil factory. Injection targets receive
   * DataManagers from createDataManager() rather than from this provider.
   */
  private Provider<DataManager> dataManagerProvider;

  /**
   * Scoped AppAndUserUtil, whose only injection target here is MainActivity.
   */
  private Provider<AppAndUserUtil> provideAppUpdateManagerProvider;

  private Provider<Colors> provideColorsProvider;

  private Provider<RxDownloader> provideRxDownloaderProvider;

  /**
   * The app's own ui.custom LayoutManager, held as a single instance. Each dynamic-form activity
   * and fragment injected here receives this same object.
   */
  private Provider<LayoutManager> provideLayoutManagerProvider;

  /**
   * Scoped LocationHelper, injected only into UpdateFacilityLocationActivity through its
   * BaseLocationActivity fields.
   */
  private Provider<LocationHelper> provideLocationHelperProvider;

  private final DaggerM99Component daggerM99Component = this;

  /**
   * Private, so instances come only from Builder.build(). By that point each module argument has
   * been null-checked or defaulted.
   */
  private DaggerM99Component(M99Module mBModuleParam, AppUpdateModule appUpdateModuleParam,
      LocationModule locationModuleParam, DynamicFormModule dynamicFormModuleParam,
      CertificatePinningModule certificatePinningModuleParam,
      FirebaseModule firebaseModuleParam, RegistryModule registryModuleParam) {

    // Only wires providers; no dependency object is constructed here. Each object is built the
    // first time its provider's get() runs, which happens inside an inject or create method.
    initialize(mBModuleParam, appUpdateModuleParam, locationModuleParam, dynamicFormModuleParam,
    certificatePinningModuleParam, firebaseModuleParam, registryModuleParam);

  }

  /**
   * Entry point. Configure modules with the setters, then call build() exactly as far as this
   * class requires, which means setting every module except the certificate-pinning and Firebase
   * ones.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order. Each create() call captures the provider fields passed to
   * it at that moment, so any field used as an argument must already be set. Moving the
   * UserManager line above the Gson line, for example, would hand its factory a null field.
   */
  private void initialize(final M99Module mBModuleParam, final AppUpdateModule appUpdateModuleParam,
      final LocationModule locationModuleParam, final DynamicFormModule dynamicFormModuleParam,
      final CertificatePinningModule certificatePinningModuleParam,
      final FirebaseModule firebaseModuleParam,
      final RegistryModule registryModuleParam) {

    // DoubleCheck.provider memoizes. The first get() runs the module method under a lock and
    // stores the result, and every later get() returns that same object, so M99Preferences is
    // built at most once per component.
    this.m99PreferencesProvider = DoubleCheck.provider(
        M99Module_ProvideM99PreferencesFactory.create(mBModuleParam));

    // Gson takes no other provider, so it can be assigned anywhere before its first consumer, the
    // UserManager line.
    this.provideGsonProvider = DoubleCheck.provider(M99Module_ProvideGsonFactory.create(mBModuleParam));

    this.provideMixpanelApiProvider = DoubleCheck.provider(
        M99Module_ProvideMixpanelApiFactory.create(mBModuleParam));

    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(
        M99Module_ProvideFirebaseAnalyticsFactory.create(mBModuleParam));

    // Receives providers rather than objects. The preferences, Gson, Mixpanel and
    // FirebaseAnalytics are therefore requested only when UserManager itself is first requested,
    // not while this method runs.
    this.provideUserManagerProvider = DoubleCheck.provider(
        M99Module_ProvideUserManagerFactory.create(mBModuleParam,
            m99PreferencesProvider, provideGsonProvider, provideMixpanelApiProvider,
            provideFirebaseAnalyticsProvider));

    // Left unwrapped on purpose in the wiring. Its consumers are the two OkHttpClient factories
    // and the AppAndUserUtil factory, and no injector method reads it directly.
    this.provideM99ApplicationProvider = M99Module_ProvideM99ApplicationFactory
                                                  .create(mBModuleParam);

    // The pinning module is never null here, because build() creates a default
    // CertificatePinningModule when none was set.
    this.provideCertificatePinnerProvider = DoubleCheck.provider(
        CertificatePinningModule_ProvideCertificatePinnerFactory
                .create(certificatePinningModuleParam));

    // Needs both the application provider and the pinner provider. Both are assigned on the lines
    // just above, which is why this line cannot move higher.
    this.provideOkHttpClientProvider = DoubleCheck.provider(
        M99Module_ProvideOkHttpClientFactory.create(mBModuleParam, provideM99ApplicationProvider,
        provideCertificatePinnerProvider));

    // Standard Retrofit. It is built on the shared client and Gson, and both the standard
    // M99Service and BaseM99Service are created from it.
    this.provideRetrofitProvider = DoubleCheck.provider(
        M99Module_ProvideRetrofitFactory.create(mBModuleParam, provideOkHttpClientProvider,
            provideGsonProvider));

    // Depends only on the standard Retrofit. Because of DoubleCheck, every DataManager receives
    // this same M99Service object.
    this.provideM99ServiceProvider = DoubleCheck.provider(
        M99Module_ProvideM99ServiceFactory.create(mBModuleParam, provideRetrofitProvider));

    // Long-timeout Retrofit. It shares the same OkHttpClient and Gson providers as the standard
    // one but is stored as a distinct singleton.
    this.provideRetrofitLongTimeoutProvider = DoubleCheck.provider(
        M99Module_ProvideRetrofitLongTimeoutFactory.create(mBModuleParam,
            provideOkHttpClientProvider, provideGsonProvider));

    // Created from the long-timeout Retrofit, not the standard one. Swapping the provider argument
    // here would silently change which Retrofit this service uses.
    this.provideM99ServiceLongTimeoutProvider = DoubleCheck.provider(
        M99Module_ProvideM99ServiceLongTimeoutFactory.create(mBModuleParam,
            provideRetrofitLongTimeoutProvider));

    // The three repositories take only the module and no other providers, so their position among
    // these lines has no ordering constraint.
    this.providePatientRepositoryProvider = DoubleCheck.provider(
        M99Module_ProvidePatientRepositoryFactory.create(mBModuleParam));

    this.provideHierarchyRepositoryProvider = DoubleCheck.provider(
        M99Module_ProvideHierarchyRepositoryFactory.create(mBModuleParam));

    this.provideFormConfigRepositoryProvider = DoubleCheck.provider(
        M99Module_ProvideFormConfigRepositoryFactory.create(mBModuleParam));

    // Each subject is one object for the component's lifetime. A PublishSubject forwards a value
    // only to observers subscribed when it is pushed, so a screen that subscribes later does not
    // see earlier values.
    this.addPatientSubjectProvider = DoubleCheck.provider(
        M99Module_AddPatientSubjectFactory.create(mBModuleParam));

    // Edit subject. PatientBasicDetailsActivity, PatientNotesActivity, PatientListActivity,
    // PatientDetailsPresenter and every DataManager hold this same object.
    this.editPatientSubjectProvider = DoubleCheck.provider(
        M99Module_EditPatientSubjectFactory.create(mBModuleParam));

    // Delete subject, typed Integer rather than Patient. It is shared by PatientListActivity,
    // PatientDetailsPresenter and each DataManager.
    this.deletePatientSubjectProvider = DoubleCheck.provider(
        M99Module_DeletePatientSubjectFactory.create(mBModuleParam));

    this.getFirebaseCrashlyticsProvider = DoubleCheck.provider(
        M99Module_GetFirebaseCrashlyticsFactory.create(mBModuleParam));

    // Built from the standard Retrofit provider. Any change to that Retrofit therefore affects
    // both M99Service and BaseM99Service.
    this.provideBaseM99ServiceProvider = DoubleCheck.provider(
        M99Module_ProvideBaseM99ServiceFactory.create(mBModuleParam, provideRetrofitProvider));

    // The registry gets its own OkHttpClient but reuses the same application and pinner providers.
    // Those two must therefore be assigned before this line even though the registry module comes
    // later in the parameter list.
    this.provideRegistryOkHttpClientProvider = DoubleCheck.provider(
        RegistryModule_ProvideRegistryOkHttpClientFactory.create(registryModuleParam,
        provideM99ApplicationProvider, provideCertificatePinnerProvider));

    // Unlike the two main Retrofit factories, this one receives no Gson provider, only the
    // registry client.
    this.registryApiClientProvider = DoubleCheck.provider(
        RegistryModule_RegistryApiClientFactory.create(registryModuleParam,
            provideRegistryOkHttpClientProvider));

    // Last link of the registry chain (client, then Retrofit, then service). DataManager receives
    // this service but not the registry client or Retrofit.
    this.provideRegistryServiceProvider = DoubleCheck.provider(
        RegistryModule_ProvideRegistryServiceFactory.create(registryModuleParam,
            registryApiClientProvider));

    // Tracker is assigned before MatomoHelper because the helper's factory captures this provider.
    this.getMatomoTrackerProvider = DoubleCheck.provider(
        M99Module_GetMatomoTrackerFactory.create(mBModuleParam));

    // One MatomoHelper is shared by the application, DataManagers, presenters and most screens
    // that take one.
    this.getMatomoHelperProvider = DoubleCheck.provider(
        M99Module_GetMatomoHelperFactory.create(mBModuleParam, getMatomoTrackerProvider));

    // FirebaseModule is never null here, because build() falls back to a new FirebaseModule. The
    // resulting helper is shared by the application, the messaging service and each DataManager.
    this.provideM99FirebaseMessagingServiceHelperProvider = DoubleCheck.provider(
        FirebaseModule_ProvideM99FirebaseMessagingServiceHelperFactory.create(firebaseModuleParam));

    // Unscoped: every get() builds a new DataManager
    this.dataManagerProvider = DataManager_Factory
        .create(provideRetrofitProvider, provideM99ServiceProvider,
            provideM99ServiceLongTimeoutProvider, provideUserManagerProvider,
            providePatientRepositoryProvider, provideHierarchyRepositoryProvider,
            provideFormConfigRepositoryProvider, addPatientSubjectProvider,
            editPatientSubjectProvider, deletePatientSubjectProvider,
            getFirebaseCrashlyticsProvider, provideBaseM99ServiceProvider,
            provideRegistryServiceProvider, getMatomoHelperProvider,
            provideM99FirebaseMessagingServiceHelperProvider);

    // Placed after the DataManager provider because it captures that unscoped provider itself
    // rather than a single DataManager. It also takes the application and UserManager providers,
    // and being scoped it is created once, on MainActivity's first injection.
    this.provideAppUpdateManagerProvider = DoubleCheck.provider(
        AppUpdateModule_ProvideAppUpdateManagerFactory
        .create(appUpdateModuleParam, provideM99ApplicationProvider, dataManagerProvider,
        provideUserManagerProvider));

    // Colors has no dependencies beyond the module, and PatientAdherenceFragment is its only
    // consumer here.
    this.provideColorsProvider = DoubleCheck.provider(M99Module_ProvideColorsFactory.create
        (mBModuleParam));

    // Scoped RxDownloader, injected only into CounsellingMaterialsActivity.
    this.provideRxDownloaderProvider = DoubleCheck.provider(
        M99Module_ProvideRxDownloaderFactory.create(mBModuleParam));

    // Comes from DynamicFormModule, a required builder module, so dynamicFormModuleParam is never
    // null at this point.
    this.provideLayoutManagerProvider = DoubleCheck.provider(
        DynamicFormModule_ProvideLayoutManagerFactory.create(dynamicFormModuleParam));

    // Comes from LocationModule, also required by build(). This is the last assignment because
    // nothing else in initialize depends on it.
    this.provideLocationHelperProvider = DoubleCheck.provider(
        LocationModule_ProvideLocationHelperFactory.create(locationModuleParam));

  }

  /**
   * Each override forwards to a private helper. The helper returns the same instance, but the
   * return value is ignored because the fields are written on the object passed in.
   */
  @Override
  public void inject(TaskPatientListActivity activity) {
    injectTaskPatientListActivity2(activity);
  }

  @Override
  public void inject(
      PatientBasicDetailsActivity activity) {
    injectPatientBasicDetailsActivity2(activity);
  }

  /**
   * SplashActivity receives UserManager and a freshly built ActivityHelper. No DataManager or HTTP
   * objects are requested.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity2(activity);
  }

  @Override
  public void inject(ViewRefillActivity activity) {
    injectViewRefillActivity2(activity);
  }

  @Override
  public void inject(PatientDeleteActivity activity) {
    injectPatientDeleteActivity2(activity);
  }

  @Override
  public void inject(AddTestFacilityFragment fragment) {
    injectAddTestFacilityFragment2(fragment);
  }

  @Override
  public void inject(AddCausalityManagementDynamicFormActivity activity) {
    injectAddCausalityManagementDynamicFormActivity2(activity);
  }

  @Override
  public void inject(AdverseEventActivity activity) {
    injectAdverseEventActivity2(activity);
  }

  @Override
  public void inject(AdherenceSummaryActivity activity) {
    injectAdherenceSummaryActivity2(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment2(fragment);
  }

  /**
   * Country and project selection screens take only a DataManager. Injecting one still builds the
   * full Retrofit and service chain if it has not been built yet.
   */
  @Override
  public void inject(CountrySelectorActivity activity) {
    injectCountrySelectorActivity2(activity);
  }

  @Override
  public void inject(AddTestActivity activity) {
    injectAddTestActivity2(activity);
  }

  @Override
  public void inject(AddPhoneNumbersFragment fragment) {
    injectAddPhoneNumbersFragment2(fragment);
  }

  @Override
  public void inject(AddMedicalDetailsFragment fragment) {
    injectAddMedicalDetailsFragment2(fragment);
  }

  @Override
  public void inject(DynamicTableViewFragment fragment) {
    injectDynamicTableViewFragment2(fragment);
  }

  @Override
  public void inject(StaffFragment fragment) {
    injectStaffFragment2(fragment);
  }

  @Override
  public void inject(AddRefillActivity activity) {
    injectAddRefillActivity2(activity);
  }

  @Override
  public void inject(CounsellingMaterialsActivity activity) {
    injectCounsellingMaterialsActivity2(activity);
  }

  @Override
  public void inject(HierarchySelectionFragment fragment) {
    injectHierarchySelectionFragment2(fragment);
  }

  @Override
  public void inject(ListDispensationActivity activity) {
    injectListDispensationActivity2(activity);
  }

  @Override
  public void inject(DynamicFormActivity activity) {
    injectDynamicFormActivity2(activity);
  }

  @Override
  public void inject(AdherenceSummaryAvgGraphFragment fragment) {
    injectAdherenceSummaryAvgGraphFragment2(fragment);
  }

  @Override
  public void inject(VotVideosActivity activity) {
    injectVotVideosActivity2(activity);
  }

  /**
   * Called with a plain ValidatorFragment, only the base UserManager field is set. A subclass
   * passed under its own static type goes to its own overload, which also fills the subclass
   * fields.
   */
  @Override
  public void inject(ValidatorFragment fragment) {
    injectValidatorFragment2(fragment);
  }

  @Override
  public void inject(PatientReportsListActivity activity) {
    injectPatientReportsListActivity2(activity);
  }

  @Override
  public void inject(PatientSupportActionsActivity activity) {
    injectPatientSupportActionsActivity2(activity);
  }

  @Override
  public void inject(AdherenceSummaryDashBoardFragment fragment) {
    injectAdherenceSummaryDashBoardFragment2(fragment);
  }

  @Override
  public void inject(ResetPasswordFragment fragment) {
    injectResetPasswordFragment2(fragment);
  }

  /**
   * Forwards to the only helper here without the 2 suffix. It behaves like the others.
   */
  @Override
  public void inject(AddUgandaRefillLogActivity activity) {
    injectAddUgandaRefillLogActivity(activity);
  }

  /**
   * Injects through the BasePatientDetailsActivity injector only. Subclasses passed through this
   * overload receive just the presenter field it declares.
   */
  @Override
  public void inject(BasePatientDetailsActivity activity) {
    injectBasePatientDetailsActivity2(activity);
  }

  @Override
  public void inject(SummaryBottomSheet summaryBottomSheet) {
    injectSummaryBottomSheet2(summaryBottomSheet);
  }

  @Override
  public void inject(ReturnDispensationActivity activity) {
    injectReturnDispensationActivity2(activity);
  }

  @Override
  public void inject(PatternPinActivity activity) {
    injectPatternPinActivity2(activity);
  }

  @Override
  public void inject(AdherenceSummaryDATGraphFragment fragment) {
    injectAdherenceSummaryDATGraphFragment2(fragment);
  }

  /**
   * Passing a LoginActivity typed as BaseAbstractLoginActivity sets only DataManager and
   * UserManager. The LoginActivity overload further down also sets M99Preferences.
   */
  @Override
  public void inject(BaseAbstractLoginActivity activity) {
    injectBaseAbstractLoginActivity2(activity);
  }

  @Override
  public void inject(AddDispensationDetailFragmentDynamic fragment) {
    injectAddDispensationDetailFragmentDynamic2(fragment);
  }

  @Override
  public void inject(RolesActivity activity) {
    injectRolesActivity2(activity);
  }

  @Override
  public void inject(AddDispensationActivity activity) {
    injectAddDispensationActivity2(activity);
  }

  @Override
  public void inject(PatientAttentionRequiredActivity activity) {
    injectPatientAttentionRequiredActivity2(activity);
  }

  @Override
  public void inject(DynamicViewActivity activity) {
    injectDynamicViewActivity2(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity2(activity);
  }

  @Override
  public void inject(PatientAdherenceFragment fragment) {
    injectPatientAdherenceFragment2(fragment);
  }

  @Override
  public void inject(PatientListActivity activity) {
    injectPatientListActivity2(activity);
  }

  @Override
  public void inject(SearchResultFragment fragment) {
    injectSearchResultFragment2(fragment);
  }

  @Override
  public void inject(ProjectSelectorActivity activity) {
    injectProjectSelectorActivity2(activity);
  }

  @Override
  public void inject(SearchCaseActivity activity) {
    injectSearchCaseActivity2(activity);
  }

  @Override
  public void inject(TestResultsActivity activity) {
    injectTestResultsActivity2(activity);
  }

  @Override
  public void inject(AddPatientActivity activity) {
    injectAddPatientActivity2(activity);
  }

  @Override
  public void inject(EventLogsActivity activity) {
    injectEventLogsActivity2(activity);
  }

  @Override
  public void inject(MaterialsFragment fragment) {
    injectMaterialsFragment2(fragment);
  }

  @Override
  public void inject(StaffDetailsActivity activity) {
    injectStaffDetailsActivity2(activity);
  }

  @Override
  public void inject(HierarchyListActivity activity) {
    injectHierarchyListActivity2(activity);
  }

  @Override
  public void inject(AddTreatmentDatesFragment fragment) {
    injectAddTreatmentDatesFragment2(fragment);
  }

  @Override
  public void inject(EWQRCodeScanningActivity activity) {
    injectEWQRCodeScanningActivity2(activity);
  }

  /**
   * The messaging service receives only the scoped messaging helper, the same object the
   * application and DataManagers hold.
   */
  @Override
  public void inject(M99FirebaseMessagingService m99FirebaseMessagingService) {
    injectM99FirebaseMessagingService2(m99FirebaseMessagingService);
  }

  @Override
  public void inject(NikshayDetailsComparisionActivity activity) {
    injectNikshayDetailsComparisionActivity2(activity);
  }

  @Override
  public void inject(PatientBasicInfoFragment fragment) {
    injectPatientBasicInfoFragment2(fragment);
  }

  @Override
  public void inject(ViewTestResultActivity activity) {
    injectViewTestResultActivity2(activity);
  }

  @Override
  public void inject(ReturnDispensationFragment fragment) {
    injectReturnDispensationFragment2(fragment);
  }

  @Override
  public void inject(ViewActiveMermActivity activity) {
    injectViewActiveMermActivity2(activity);
  }

  @Override
  public void inject(SearchFilterFragment fragment) {
    injectSearchFilterFragment2(fragment);
  }

  /**
   * Plain object, not an Android component. Its owner must call this method before the interceptor
   * runs, or its UserManager field stays unset.
   */
  @Override
  public void inject(UnauthorizedInterceptor unauthorizedInterceptor) {
    injectUnauthorizedInterceptor2(unauthorizedInterceptor);
  }

  @Override
  public void inject(UpdateFacilityLocationActivity activity) {
    injectUpdateFacilityLocationActivity2(activity);
  }

  @Override
  public void inject(PatientNotesActivity activity) {
    injectPatientNotesActivity2(activity);
  }

  @Override
  public void inject(BasicsDetailsFragment fragment) {
    injectBasicsDetailsFragment2(fragment);
  }

  @Override
  public void inject(AddPatientDetailFragmentDynamic fragment) {
    injectAddPatientDetailFragmentDynamic2(fragment);
  }

  @Override
  public void inject(AdherenceSummaryPDGraphFragment fragment) {
    injectAdherenceSummaryPDGraphFragment2(fragment);
  }

  @Override
  public void inject(NikshayEditDetailsActivity activity) {
    injectNikshayEditDetailsActivity2(activity);
  }

  @Override
  public void inject(PatientReopenCaseActivity activity) {
    injectPatientReopenCaseActivity2(activity);
  }

  @Override
  public void inject(RefillsActivity activity) {
    injectRefillsActivity2(activity);
  }

  @Override
  public void inject(NikshayIdDetailsActivity activity) {
    injectNikshayIdDetailsActivity2(activity);
  }

  @Override
  public void inject(AddSupportActionActivity activity) {
    injectAddSupportActionActivity2(activity);
  }

  /**
   * Adapter injection sets only MatomoHelper, so binding a list adapter creates no DataManager.
   */
  @Override
  public void inject(ListDispensationAdpater listDispensationAdpater) {
    injectListDispensationAdpater(listDispensationAdpater);
  }

  @Override
  public void inject(HierarchyListFragment fragment) {
    injectHierarchyListFragment2(fragment);
  }

  @Override
  public void inject(TaskListListActivity activity) {
    injectTaskListListActivity2(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity2(activity);
  }

  @Override
  public void inject(AddFollowupLocationFragment fragment) {
    injectAddFollowupLocationFragment2(fragment);
  }

  @Override
  public void inject(BaseAddEditActiveMermFragment fragment) {
    injectBaseAddEditActiveMermFragment2(fragment);
  }

  @Override
  public void inject(UgandaRefillLogDetailsActivity activity) {
    injectUgandaRefillLogDetailsActivity2(activity);
  }

  @Override
  public void inject(PatientReportsActivity activity) {
    injectPatientReportsActivity2(activity);
  }

  @Override
  public void inject(PatientCloseCaseActivity activity) {
    injectPatientCloseCaseActivity2(activity);
  }

  @Override
  public void inject(SmsConfigActivity activity) {
    injectSmsConfigActivity2(activity);
  }

  @Override
  public void inject(EvrimedMetricsActivity activity) {
    injectEvrimedMetricsActivity2(activity);
  }

  /**
   * Takes BaseM99Application, so an M99Application instance is injected only with the fields
   * BaseM99Application declares.
   */
  @Override
  public void inject(BaseM99Application baseM99Application) {
    injectBaseM99Application2(baseM99Application);
  }

  @Override
  public void inject(BasicDetailsFragment fragment) {
    injectBasicDetailsFragment2(fragment);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity2(activity);
  }

  @Override
  public void inject(AddEditViewStaffFragment fragment) {
    injectAddEditViewStaffFragment2(fragment);
  }

  @Override
  public void inject(FormFragmentDynamic fragment) {
    injectFormFragmentDynamic2(fragment);
  }

  @Override
  public void inject(AddBasicDetailsFragment fragment) {
    injectAddBasicDetailsFragment2(fragment);
  }

  /**
   * Builds a new DataManager on every call. Its thirteen constructor arguments come from scoped
   * providers, so all DataManagers share one Retrofit, the services, the repositories, the
   * subjects and Crashlytics. injectDataManager then sets its MatomoHelper and messaging-helper
   * fields. Java evaluates the arguments left to right, so on a first call Retrofit is requested
   * before the M99Service that depends on it.
   */
  private DataManager createDataManager() {
    return injectDataManager(DataManager_Factory.newDataManager(provideRetrofitProvider.get(), provideM99ServiceProvider.get(), provideM99ServiceLongTimeoutProvider.get(), provideUserManagerProvider.get(), providePatientRepositoryProvider.get(), provideHierarchyRepositoryProvider.get(), provideFormConfigRepositoryProvider.get(), addPatientSubjectProvider.get(), editPatientSubjectProvider.get(), deletePatientSubjectProvider.get(), getFirebaseCrashlyticsProvider.get(), provideBaseM99ServiceProvider.get(), provideRegistryServiceProvider.get()));
  }

  /**
   * AbstractAddPatientActivity's fields are set before AddPatientActivity's own LayoutManager. The
   * DataManager from createDataManager belongs to this activity instance alone.
   */
  private AddPatientActivity injectAddPatientActivity2(AddPatientActivity instance) {
    AbstractAddPatientActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AbstractAddPatientActivity_MembersInjector.injectDataManager(instance, createDataManager());
    AbstractAddPatientActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    AddPatientActivity_MembersInjector.injectLayoutManager(instance, provideLayoutManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the two fields BaseAbstractLoginActivity declares. The DataManager is new, while the
   * UserManager is the scoped one.
   */
  private BaseAbstractLoginActivity injectBaseAbstractLoginActivity2(
      BaseAbstractLoginActivity instance) {
    BaseAbstractLoginActivity_MembersInjector.injectDataManager(instance, createDataManager());
    BaseAbstractLoginActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Besides DataManager and UserManager, LoginActivity gets the same M99Preferences object that
   * was fed into UserManager.
   */
  private LoginActivity injectLoginActivity2(LoginActivity instance) {
    LoginActivity_MembersInjector.injectDataManager(instance, createDataManager());
    LoginActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    LoginActivity_MembersInjector.injectM99Preferences(instance, m99PreferencesProvider.get());
    return instance;
  }

  /**
   * Three fields; only the DataManager is unique to this activity, and MatomoHelper and
   * UserManager are component-wide.
   */
  private VotVideosActivity injectVotVideosActivity2(VotVideosActivity instance) {
    VotVideosActivity_MembersInjector.injectDataManager(instance, createDataManager());
    VotVideosActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    VotVideosActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private TestResultsActivity injectTestResultsActivity2(TestResultsActivity instance) {
    TestResultsActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    TestResultsActivity_MembersInjector.injectDataManager(instance, createDataManager());
    TestResultsActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  /**
   * Five fields. The LayoutManager and FormConfigRepository are the same objects every dynamic
   * form receives, and the DataManager is per activity.
   */
  private AddDispensationActivity injectAddDispensationActivity2(AddDispensationActivity instance) {
    AddDispensationActivity_MembersInjector.injectLayoutManager(instance, provideLayoutManagerProvider.get());
    AddDispensationActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddDispensationActivity_MembersInjector.injectDataManager(instance, createDataManager());
    AddDispensationActivity_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    AddDispensationActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  /**
   * BaseLocationActivity's LocationHelper is set before the subclass's DataManager, following the
   * base-class-first order used throughout.
   */
  private UpdateFacilityLocationActivity injectUpdateFacilityLocationActivity2(
      UpdateFacilityLocationActivity instance) {
    BaseLocationActivity_MembersInjector.injectLocationHelper(instance, provideLocationHelperProvider.get());
    UpdateFacilityLocationActivity_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  private EventLogsActivity injectEventLogsActivity2(EventLogsActivity instance) {
    EventLogsActivity_MembersInjector.injectDataManager(instance, createDataManager());
    EventLogsActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Receives PatientRepository directly as well as through its DataManager. Both references point
   * to the one scoped repository.
   */
  private ViewActiveMermActivity injectViewActiveMermActivity2(ViewActiveMermActivity instance) {
    ViewActiveMermActivity_MembersInjector.injectDataManager(instance, createDataManager());
    ViewActiveMermActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    ViewActiveMermActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    ViewActiveMermActivity_MembersInjector.injectPatientRepository(instance, providePatientRepositoryProvider.get());
    return instance;
  }

  /**
   * Same pattern as ViewActiveMermActivity: a fresh DataManager plus the shared UserManager,
   * MatomoHelper and PatientRepository.
   */
  private RefillsActivity injectRefillsActivity2(RefillsActivity instance) {
    RefillsActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    RefillsActivity_MembersInjector.injectDataManager(instance, createDataManager());
    RefillsActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    RefillsActivity_MembersInjector.injectPatientRepository(instance, providePatientRepositoryProvider.get());
    return instance;
  }

  /**
   * The activity holds no DataManager of its own. Its presenter gets one through
   * createDynamicViewPresenter.
   */
  private DynamicViewActivity injectDynamicViewActivity2(DynamicViewActivity instance) {
    DynamicViewActivity_MembersInjector.injectPresenter(instance, createDynamicViewPresenter());
    return instance;
  }

  /**
   * Receives no DataManager, so injecting this activity builds none and needs no HTTP chain.
   */
  private ViewRefillActivity injectViewRefillActivity2(ViewRefillActivity instance) {
    ViewRefillActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    ViewRefillActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    ViewRefillActivity_MembersInjector.injectPatientRepository(instance, providePatientRepositoryProvider.get());
    return instance;
  }

  /**
   * A fresh DataManager per AddRefillActivity, alongside the shared UserManager and MatomoHelper.
   */
  private AddRefillActivity injectAddRefillActivity2(AddRefillActivity instance) {
    AddRefillActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddRefillActivity_MembersInjector.injectDataManager(instance, createDataManager());
    AddRefillActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  /**
   * Sets only the base UserManager field that the other ValidatorFragment helpers also set first.
   */
  private ValidatorFragment injectValidatorFragment2(ValidatorFragment instance) {
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private AddTreatmentDatesFragment injectAddTreatmentDatesFragment2(
      AddTreatmentDatesFragment instance) {
    // ValidatorFragment's field is set first, then the subclass's own UserManager field. Both
    // calls return the scoped UserManager, so the two fields refer to one object.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddTreatmentDatesFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private AddPhoneNumbersFragment injectAddPhoneNumbersFragment2(
      AddPhoneNumbersFragment instance) {
    // Same two-step as AddTreatmentDatesFragment: base field, then subclass field, holding the
    // same UserManager.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddPhoneNumbersFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private AddMedicalDetailsFragment injectAddMedicalDetailsFragment2(
      AddMedicalDetailsFragment instance) {
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddMedicalDetailsFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private AddBasicDetailsFragment injectAddBasicDetailsFragment2(
      AddBasicDetailsFragment instance) {
    // Two UserManager writes, base then subclass. Removing either call would leave that class's
    // field unset.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddBasicDetailsFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private AddFollowupLocationFragment injectAddFollowupLocationFragment2(
      AddFollowupLocationFragment instance) {
    // After the base UserManager, this fragment gets a new DataManager and the shared
    // HierarchyRepository, the same repository PatientListActivity and HierarchySelectionFragment
    // hold.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddFollowupLocationFragment_MembersInjector.injectDataManager(instance, createDataManager());
    AddFollowupLocationFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddFollowupLocationFragment_MembersInjector.injectHierarchyRepository(instance, provideHierarchyRepositoryProvider.get());
    return instance;
  }

  private HierarchySelectionFragment injectHierarchySelectionFragment2(
      HierarchySelectionFragment instance) {
    // Base UserManager first, then the subclass's DataManager, HierarchyRepository and its own
    // UserManager field.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    HierarchySelectionFragment_MembersInjector.injectDataManager(instance, createDataManager());
    HierarchySelectionFragment_MembersInjector.injectHierarchyRepository(instance, provideHierarchyRepositoryProvider.get());
    HierarchySelectionFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private AddEditViewStaffFragment injectAddEditViewStaffFragment2(
      AddEditViewStaffFragment instance) {
    // Beyond the two UserManager writes, the staff form receives its own DataManager and the
    // shared MatomoHelper.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddEditViewStaffFragment_MembersInjector.injectDataManager(instance, createDataManager());
    AddEditViewStaffFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddEditViewStaffFragment_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private ReturnDispensationFragment injectReturnDispensationFragment2(
      ReturnDispensationFragment instance) {
    // Only the ValidatorFragment and BaseDynamicFormFragment injectors run, so this fragment gets
    // no DataManager and no LayoutManager.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseDynamicFormFragment_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    BaseDynamicFormFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private AddSupportActionActivity injectAddSupportActionActivity2(
      AddSupportActionActivity instance) {
    // Gets a fresh DataManager plus the shared UserManager and PatientRepository.
    AddSupportActionActivity_MembersInjector.injectDataManager(instance, createDataManager());
    AddSupportActionActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddSupportActionActivity_MembersInjector.injectPatientRepository(instance, providePatientRepositoryProvider.get());
    return instance;
  }

  private PatientSupportActionsActivity injectPatientSupportActionsActivity2(
      PatientSupportActionsActivity instance) {
    // The three calls receive, in order, a fresh DataManager, the scoped MatomoHelper and the
    // scoped UserManager.
    PatientSupportActionsActivity_MembersInjector.a(instance, createDataManager());
    PatientSupportActionsActivity_MembersInjector.b(instance, getMatomoHelperProvider.get());
    PatientSupportActionsActivity_MembersInjector.c(instance, provideUserManagerProvider.get());
    return instance;
  }

  private AddDispensationDetailFragmentDynamic injectAddDispensationDetailFragmentDynamic2(
      AddDispensationDetailFragmentDynamic instance) {
    // Base UserManager first, then the dispensation fragment's FormConfigRepository, UserManager
    // and shared LayoutManager.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddDispensationDetailFragmentDynamic_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    AddDispensationDetailFragmentDynamic_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddDispensationDetailFragmentDynamic_MembersInjector.injectLayoutManager(instance, provideLayoutManagerProvider.get());
    return instance;
  }

  private AddUgandaRefillLogActivity injectAddUgandaRefillLogActivity(
      AddUgandaRefillLogActivity instance) {
    // The Uganda refill screens each get their own DataManager but share the scoped UserManager.
    AddUgandaRefillLogActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddUgandaRefillLogActivity_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  private UgandaRefillLogDetailsActivity injectUgandaRefillLogDetailsActivity2(
      UgandaRefillLogDetailsActivity instance) {
    UgandaRefillLogDetailsActivity_MembersInjector.injectDataManager(instance, createDataManager());
    UgandaRefillLogDetailsActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private UnauthorizedInterceptor injectUnauthorizedInterceptor2(
      UnauthorizedInterceptor instance) {
    // UserManager's dependencies are preferences, Gson, Mixpanel and analytics, none of them HTTP
    // objects. Injecting the interceptor therefore does not require the OkHttpClient to exist.
    UnauthorizedInterceptor_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity2(SplashActivity instance) {
    SplashActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    // ActivityHelper is not scoped, so each SplashActivity injection wraps the shared UserManager
    // in a new helper.
    SplashActivity_MembersInjector.injectActivityHelper(instance, createActivityHelper());
    return instance;
  }

  private ActivityHelper createActivityHelper() {
    // Built with new rather than a provider. It holds the scoped UserManager, so state kept in
    // UserManager is visible through every ActivityHelper.
    return new ActivityHelper(provideUserManagerProvider.get());
  }

  private FormFragmentDynamic injectFormFragmentDynamic2(FormFragmentDynamic instance) {
    // Dynamic form fragment: base UserManager, then FormConfigRepository, its own UserManager and
    // the shared LayoutManager.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    FormFragmentDynamic_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    FormFragmentDynamic_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    FormFragmentDynamic_MembersInjector.injectLayoutManager(instance, provideLayoutManagerProvider.get());
    return instance;
  }

  private ProjectSelectorActivity injectProjectSelectorActivity2(
      ProjectSelectorActivity instance) {
    ProjectSelectorActivity_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  private CountrySelectorActivity injectCountrySelectorActivity2(
      CountrySelectorActivity instance) {
    CountrySelectorActivity_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  private BaseM99Application injectBaseM99Application2(BaseM99Application instance) {
    // If the application is injected before anything else, this first get() is where the Matomo
    // Tracker and then MatomoHelper are constructed.
    BaseM99Application_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    // The same messaging-helper object later reaches M99FirebaseMessagingService and every
    // DataManager.
    BaseM99Application_MembersInjector.injectM99FirebaseMessagingServiceHelper(instance, provideM99FirebaseMessagingServiceHelperProvider.get());
    return instance;
  }

  private MaterialsFragment injectMaterialsFragment2(MaterialsFragment instance) {
    MaterialsFragment_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private CounsellingMaterialsActivity injectCounsellingMaterialsActivity2(
      CounsellingMaterialsActivity instance) {
    CounsellingMaterialsActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    // RxDownloader is scoped, so downloads started from different CounsellingMaterialsActivity
    // instances go through one downloader object.
    CounsellingMaterialsActivity_MembersInjector.injectRxDownloader(instance, provideRxDownloaderProvider.get());
    return instance;
  }

  private DynamicTableViewFragment injectDynamicTableViewFragment2(
      DynamicTableViewFragment instance) {
    // Unlike the other dynamic fragments, this one also receives a DataManager but no
    // LayoutManager.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    DynamicTableViewFragment_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    DynamicTableViewFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    DynamicTableViewFragment_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  /**
   * Each graph fragment gets its own presenter, and each presenter gets its own DataManager. A
   * screen showing four graph fragments therefore creates four DataManagers.
   */
  private AdherenceSummaryAvgGraphFragment injectAdherenceSummaryAvgGraphFragment2(
      AdherenceSummaryAvgGraphFragment instance) {
    AdherenceSummaryAvgGraphFragment_MembersInjector.injectPresenter(instance, createAdherenceSummaryAvgGraphPresenter());
    return instance;
  }

  private AdherenceSummaryDATGraphFragment injectAdherenceSummaryDATGraphFragment2(
      AdherenceSummaryDATGraphFragment instance) {
    AdherenceSummaryDATGraphFragment_MembersInjector.injectPresenter(instance, createAdherenceSummaryDATGraphPresenter());
    return instance;
  }

  private AdherenceSummaryPDGraphFragment injectAdherenceSummaryPDGraphFragment2(
      AdherenceSummaryPDGraphFragment instance) {
    AdherenceSummaryPDGraphFragment_MembersInjector.injectPresenter(instance, createAdherenceSummaryPDGraphPresenter());
    return instance;
  }

  private AdherenceSummaryDashBoardFragment injectAdherenceSummaryDashBoardFragment2(
      AdherenceSummaryDashBoardFragment instance) {
    AdherenceSummaryDashBoardFragment_MembersInjector.injectPresenter(instance, createAdherenceSummaryDashBoardPresenter());
    return instance;
  }

  private PatientReopenCaseActivity injectPatientReopenCaseActivity2(
      PatientReopenCaseActivity instance) {
    // The three calls receive, in order, a fresh DataManager, the scoped MatomoHelper and the
    // scoped UserManager.
    PatientReopenCaseActivity_MembersInjector.a(instance, createDataManager());
    PatientReopenCaseActivity_MembersInjector.b(instance, getMatomoHelperProvider.get());
    PatientReopenCaseActivity_MembersInjector.c(instance, provideUserManagerProvider.get());
    return instance;
  }

  private PatientCloseCaseActivity injectPatientCloseCaseActivity2(
      PatientCloseCaseActivity instance) {
    // Close-case screen: a fresh DataManager with the shared UserManager and MatomoHelper.
    PatientCloseCaseActivity_MembersInjector.injectDataManager(instance, createDataManager());
    PatientCloseCaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    PatientCloseCaseActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private PatientBasicInfoFragment injectPatientBasicInfoFragment2(
      PatientBasicInfoFragment instance) {
    PatientBasicInfoFragment_MembersInjector.injectDataManager(instance, createDataManager());
    PatientBasicInfoFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private PatientBasicDetailsActivity injectPatientBasicDetailsActivity2(
      PatientBasicDetailsActivity instance) {
    PatientBasicDetailsActivity_MembersInjector.injectDataManager(instance, createDataManager());
    PatientBasicDetailsActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    PatientBasicDetailsActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    // Receives the shared edit subject, so observers subscribed to it elsewhere, such as
    // PatientListActivity, receive what this activity pushes while they are subscribed.
    PatientBasicDetailsActivity_MembersInjector.injectEditPatientSubject(instance, editPatientSubjectProvider.get());
    PatientBasicDetailsActivity_MembersInjector.injectPatientRepository(instance, providePatientRepositoryProvider.get());
    return instance;
  }

  private PatientAdherenceFragment injectPatientAdherenceFragment2(
      PatientAdherenceFragment instance) {
    PatientAdherenceFragment_MembersInjector.injectDataManager(instance, createDataManager());
    PatientAdherenceFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    // The only injection target of the scoped Colors object.
    PatientAdherenceFragment_MembersInjector.injectColors(instance, provideColorsProvider.get());
    PatientAdherenceFragment_MembersInjector.injectPatientRepository(instance, providePatientRepositoryProvider.get());
    PatientAdherenceFragment_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private PatientDeleteActivity injectPatientDeleteActivity2(PatientDeleteActivity instance) {
    PatientDeleteActivity_MembersInjector.injectDataManager(instance, createDataManager());
    PatientDeleteActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private PatientListActivity injectPatientListActivity2(PatientListActivity instance) {
    PatientListActivity_MembersInjector.injectDataManager(instance, createDataManager());
    PatientListActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    PatientListActivity_MembersInjector.injectHierarchyRepository(instance, provideHierarchyRepositoryProvider.get());
    PatientListActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    // PatientListActivity is the only screen here holding all three patient subjects. It also
    // holds the shared HierarchyRepository.
    PatientListActivity_MembersInjector.injectAddPatientSubject(instance, addPatientSubjectProvider.get());
    PatientListActivity_MembersInjector.injectEditPatientSubject(instance, editPatientSubjectProvider.get());
    PatientListActivity_MembersInjector.injectDeletePatientSubject(instance, deletePatientSubjectProvider.get());
    return instance;
  }

  private HomeFragment injectHomeFragment2(HomeFragment instance) {
    HomeFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private PatientAttentionRequiredActivity injectPatientAttentionRequiredActivity2(
      PatientAttentionRequiredActivity instance) {
    // A fresh DataManager and the shared MatomoHelper, with no UserManager.
    PatientAttentionRequiredActivity_MembersInjector.injectDataManager(instance, createDataManager());
    PatientAttentionRequiredActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private AdverseEventActivity injectAdverseEventActivity2(AdverseEventActivity instance) {
    // The activity holds only the presenter; the presenter gets the UserManager and a fresh
    // DataManager in createAdverseEventPresenter.
    AdverseEventActivity_MembersInjector.injectPresenter(instance, createAdverseEventPresenter());
    return instance;
  }

  private HierarchyListActivity injectHierarchyListActivity2(HierarchyListActivity instance) {
    HierarchyListActivity_MembersInjector.injectDataManager(instance, createDataManager());
    HierarchyListActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private HierarchyListFragment injectHierarchyListFragment2(HierarchyListFragment instance) {
    HierarchyListFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Presenters built with new are unscoped. Each call yields a new presenter wrapping a new
   * DataManager, so no presenter shares its DataManager with another object.
   */
  private AdherenceSummaryPresenter createAdherenceSummaryPresenter() {
    return new AdherenceSummaryPresenter(createDataManager());
  }

  private AdherenceSummaryDATGraphPresenter createAdherenceSummaryDATGraphPresenter() {
    return new AdherenceSummaryDATGraphPresenter(createDataManager());
  }

  private AdherenceSummaryDashBoardPresenter createAdherenceSummaryDashBoardPresenter() {
    return new AdherenceSummaryDashBoardPresenter(createDataManager());
  }

  private AdherenceSummaryAvgGraphPresenter createAdherenceSummaryAvgGraphPresenter() {
    return new AdherenceSummaryAvgGraphPresenter(createDataManager());
  }

  private AdherenceSummaryPDGraphPresenter createAdherenceSummaryPDGraphPresenter() {
    return new AdherenceSummaryPDGraphPresenter(createDataManager());
  }

  private AdherenceSummaryActivity injectAdherenceSummaryActivity2(AdherenceSummaryActivity instance) {
    // The presenter is set before M99Preferences. Both are plain field writes, so the order
    // matters only to field setters that read other fields.
    AdherenceSummaryActivity_MembersInjector.injectPresenter(instance, createAdherenceSummaryPresenter());
    AdherenceSummaryActivity_MembersInjector.injectM99Preferences(instance, m99PreferencesProvider.get());
    return instance;
  }

  private M99FirebaseMessagingService injectM99FirebaseMessagingService2(
      M99FirebaseMessagingService instance) {
    // Messaging service injection touches no other provider, so it does not trigger construction
    // of UserManager or the HTTP chain.
    M99FirebaseMessagingService_MembersInjector.injectHelper(instance, provideM99FirebaseMessagingServiceHelperProvider.get());
    return instance;
  }

  /**
   * MainActivity gets its own DataManager here. AppAndUserUtil draws from the unscoped
   * dataManagerProvider, so any DataManager it obtains is a separate object from this one.
   */
  private MainActivity injectMainActivity2(MainActivity instance) {
    MainActivity_MembersInjector.injectDataManager(instance, createDataManager());
    MainActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    MainActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    MainActivity_MembersInjector.injectPreferences(instance, m99PreferencesProvider.get());
    // First request for AppAndUserUtil. Its scoped provider builds it once, and later MainActivity
    // injections receive the same object.
    MainActivity_MembersInjector.injectAppAndUserUtil(instance, provideAppUpdateManagerProvider.get());
    return instance;
  }

  private SmsConfigActivity injectSmsConfigActivity2(SmsConfigActivity instance) {
    SmsConfigActivity_MembersInjector.injectDataManager(instance, createDataManager());
    SmsConfigActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private SearchActivity injectSearchActivity2(SearchActivity instance) {
    SearchActivity_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  private DynamicViewPresenter createDynamicViewPresenter() {
    // Two-stage build. The constructor takes UserManager, a new DataManager and PatientRepository,
    // evaluated left to right, and injectDynamicViewPresenter then adds FormConfigRepository as a
    // field.
    return injectDynamicViewPresenter(DynamicViewPresenter_Factory.newInstance(provideUserManagerProvider.get(), createDataManager(), providePatientRepositoryProvider.get()));
  }

  private PatientNotesActivity injectPatientNotesActivity2(PatientNotesActivity instance) {
    PatientNotesActivity_MembersInjector.injectDataManager(instance, createDataManager());
    // Gets the shared edit subject like PatientBasicDetailsActivity, plus its own DataManager and
    // the shared repository, MatomoHelper and UserManager.
    PatientNotesActivity_MembersInjector.injectEditPatientSubject(instance, editPatientSubjectProvider.get());
    PatientNotesActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    PatientNotesActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    PatientNotesActivity_MembersInjector.injectPatientRepository(instance, providePatientRepositoryProvider.get());
    return instance;
  }

  private DynamicViewPresenter injectDynamicViewPresenter(DynamicViewPresenter instance) {
    // The only field injected into DynamicViewPresenter after construction. The presenter cannot
    // rely on it until createDynamicViewPresenter has returned.
    DynamicViewPresenter_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    return instance;
  }

  private NikshayIdDetailsActivity injectNikshayIdDetailsActivity2(
      NikshayIdDetailsActivity instance) {
    // The Nikshay screens each take only a DataManager.
    NikshayIdDetailsActivity_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  private NikshayEditDetailsActivity injectNikshayEditDetailsActivity2(
      NikshayEditDetailsActivity instance) {
    NikshayEditDetailsActivity_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  private PatientReportsActivity injectPatientReportsActivity2(PatientReportsActivity instance) {
    // The presenter is created first, and its DataManager is new; MatomoHelper is set on the
    // activity afterwards.
    PatientReportsActivity_MembersInjector.injectPresenter(instance, createPatientReportsPresenter());
    PatientReportsActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private PatientReportsPresenter createPatientReportsPresenter() {
    return new PatientReportsPresenter(createDataManager());
  }

  private PatientReportsListActivity injectPatientReportsListActivity2(
      PatientReportsListActivity instance) {
    PatientReportsListActivity_MembersInjector.injectPresenter(instance, createPatientReportsListPresenter());
    // The list activity gets the presenter plus the shared PatientRepository, the same one each
    // DataManager was given.
    PatientReportsListActivity_MembersInjector.injectRepository(instance, providePatientRepositoryProvider.get());
    return instance;
  }

  private PatientReportsListPresenter createPatientReportsListPresenter() {
    return new PatientReportsListPresenter(createDataManager());
  }

  private NikshayDetailsComparisionActivity injectNikshayDetailsComparisionActivity2(
      NikshayDetailsComparisionActivity instance) {
    NikshayDetailsComparisionActivity_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  private SearchFilterFragment injectSearchFilterFragment2(SearchFilterFragment instance) {
    SearchFilterFragment_MembersInjector.injectDataManager(instance, createDataManager());
    return instance;
  }

  private SearchResultFragment injectSearchResultFragment2(SearchResultFragment instance) {
    // The search result fragment and its sibling filter fragment each hold a different
    // DataManager.
    SearchResultFragment_MembersInjector.injectDataManager(instance, createDataManager());
    SearchResultFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private StaffDetailsActivity injectStaffDetailsActivity2(StaffDetailsActivity instance) {
    StaffDetailsActivity_MembersInjector.injectDataManager(instance, createDataManager());
    StaffDetailsActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private StaffFragment injectStaffFragment2(StaffFragment instance) {
    StaffFragment_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private EvrimedMetricsPresenter createEvrimedMetricsPresenter() {
    return new EvrimedMetricsPresenter(createDataManager());
  }

  private EvrimedMetricsActivity injectEvrimedMetricsActivity2(EvrimedMetricsActivity instance) {
    EvrimedMetricsActivity_MembersInjector.injectPresenter(instance, createEvrimedMetricsPresenter());
    return instance;
  }

  private EWQRCodeScanningActivity injectEWQRCodeScanningActivity2(
      EWQRCodeScanningActivity instance) {
    // The presenter takes no dependencies and is built with new on each injection.
    EWQRCodeScanningActivity_MembersInjector.injectPresenter(instance, new EWQECodeScanningActivityPresenter());
    return instance;
  }

  private PatternPinActivityPresenter createPatternPinActivityPresenter() {
    // Holds the shared UserManager and no DataManager, so injecting PatternPinActivity needs no
    // HTTP objects.
    return new PatternPinActivityPresenter(provideUserManagerProvider.get());
  }

  private PatternPinActivity injectPatternPinActivity2(PatternPinActivity instance) {
    PatternPinActivity_MembersInjector.injectPresenter(instance, createPatternPinActivityPresenter());
    return instance;
  }

  private SearchCaseActivity injectSearchCaseActivity2(SearchCaseActivity instance) {
    SearchCaseActivity_MembersInjector.injectDataManager(instance, createDataManager());
    SearchCaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private TaskListService createTaskListService() {
    // Not scoped. Each TaskListListActivity injection creates a TaskListService with its own
    // DataManager.
    return new TaskListService(createDataManager());
  }

  private TaskListListActivity injectTaskListListActivity2(TaskListListActivity instance) {
    TaskListListActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    TaskListListActivity_MembersInjector.injectTaskListService(instance, createTaskListService());
    return instance;
  }

  private RolesActivity injectRolesActivity2(RolesActivity instance) {
    RolesActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private TaskPatientListActivityPresenter createTaskPatientListActivityPresenter() {
    // The UserManager argument is evaluated before createDataManager(), so on a first call
    // UserManager is built before the HTTP chain.
    return new TaskPatientListActivityPresenter(provideUserManagerProvider.get(), createDataManager());
  }

  private TaskPatientListActivity injectTaskPatientListActivity2(TaskPatientListActivity instance) {
    TaskPatientListActivity_MembersInjector.injectPresenter(instance, createTaskPatientListActivityPresenter());
    return instance;
  }

  private PatientDetailsPresenter createPatientDetailsPresenter() {
    // Seven collaborators. Only the DataManager is new, while UserManager, PatientRepository,
    // MatomoHelper, both subjects and Gson are the scoped instances other screens share.
    return new PatientDetailsPresenter(provideUserManagerProvider.get(), createDataManager(), providePatientRepositoryProvider.get(), getMatomoHelperProvider.get(), editPatientSubjectProvider.get(), deletePatientSubjectProvider.get(), provideGsonProvider.get());
  }

  private BasePatientDetailsActivity injectBasePatientDetailsActivity2(
      BasePatientDetailsActivity instance) {
    BasePatientDetailsActivity_MembersInjector.injectPresenter(instance, createPatientDetailsPresenter());
    return instance;
  }

  private ReturnDispensationActivity injectReturnDispensationActivity2(
      ReturnDispensationActivity instance) {
    // BaseDynamicFormActivity's three fields are set before ReturnDispensationActivity's own
    // MatomoHelper.
    BaseDynamicFormActivity_MembersInjector.injectDataManager(instance, createDataManager());
    BaseDynamicFormActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseDynamicFormActivity_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    ReturnDispensationActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private BasicDetailsFragment injectBasicDetailsFragment2(BasicDetailsFragment instance) {
    // Base UserManager first, then the subclass's UserManager and FormConfigRepository; no
    // DataManager is built.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BasicDetailsFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BasicDetailsFragment_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    return instance;
  }

  private BasicsDetailsFragment injectBasicsDetailsFragment2(BasicsDetailsFragment instance) {
    // This patientlist fragment is not a ValidatorFragment subclass here, so only its own injector
    // runs.
    BasicsDetailsFragment_MembersInjector.injectDataManager(instance, createDataManager());
    BasicsDetailsFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BasicsDetailsFragment_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private SummaryBottomSheet injectSummaryBottomSheet2(SummaryBottomSheet instance) {
    SummaryBottomSheet_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    SummaryBottomSheet_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private ResetPasswordFragment injectResetPasswordFragment2(ResetPasswordFragment instance) {
    // Password reset gets a fresh DataManager with the shared UserManager and MatomoHelper.
    ResetPasswordFragment_MembersInjector.injectDataManager(instance, createDataManager());
    ResetPasswordFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    ResetPasswordFragment_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  /**
   * Called only from createDataManager. These two dependencies are fields declared on
   * BaseDataManager, so they are written after construction and are unset while the DataManager
   * constructor runs.
   */
  private DataManager injectDataManager(DataManager instance) {
    BaseDataManager_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    BaseDataManager_MembersInjector.injectMessagingServiceHelper(instance, provideM99FirebaseMessagingServiceHelperProvider.get());
    return instance;
  }

  private AdverseEventPresenter createAdverseEventPresenter() {
    // UserManager is requested before the DataManager; both argument orders match the
    // constructor's parameter order.
    return new AdverseEventPresenter(provideUserManagerProvider.get(), createDataManager());
  }

  private AddCausalityManagementDynamicFormActivity injectAddCausalityManagementDynamicFormActivity2(
      AddCausalityManagementDynamicFormActivity instance) {
    AddCausalityManagementDynamicFormActivity_MembersInjector.injectLayoutManager(instance, provideLayoutManagerProvider.get());
    AddCausalityManagementDynamicFormActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddCausalityManagementDynamicFormActivity_MembersInjector.injectDataManager(instance, createDataManager());
    AddCausalityManagementDynamicFormActivity_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    AddCausalityManagementDynamicFormActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    // The Gson given here is the same scoped instance UserManager and both Retrofit instances were
    // built with.
    AddCausalityManagementDynamicFormActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  private DynamicFormActivity injectDynamicFormActivity2(DynamicFormActivity instance) {
    // Dynamic form activity: shared LayoutManager, UserManager, FormConfigRepository and
    // MatomoHelper around a fresh DataManager.
    DynamicFormActivity_MembersInjector.injectLayoutManager(instance, provideLayoutManagerProvider.get());
    DynamicFormActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    DynamicFormActivity_MembersInjector.injectDataManager(instance, createDataManager());
    DynamicFormActivity_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    DynamicFormActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private ListDispensationActivity injectListDispensationActivity2(
      ListDispensationActivity instance) {
    // Same five fields as DynamicFormActivity, set through ListDispensationActivity's own
    // injector.
    ListDispensationActivity_MembersInjector.injectLayoutManager(instance, provideLayoutManagerProvider.get());
    ListDispensationActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    ListDispensationActivity_MembersInjector.injectDataManager(instance, createDataManager());
    ListDispensationActivity_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    ListDispensationActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private ListDispensationAdpater injectListDispensationAdpater(
      ListDispensationAdpater instance) {
    ListDispensationAdpater_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private BaseAddEditActiveMermFragment injectBaseAddEditActiveMermFragment2(
      BaseAddEditActiveMermFragment instance) {
    // Base UserManager, then a fresh DataManager, the subclass UserManager and MatomoHelper.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAddEditActiveMermFragment_MembersInjector.injectDataManager(instance, createDataManager());
    BaseAddEditActiveMermFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAddEditActiveMermFragment_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private ViewTestResultActivity injectViewTestResultActivity2(ViewTestResultActivity instance) {
    // The test result screens each get a separate DataManager alongside the shared MatomoHelper
    // and UserManager.
    ViewTestResultActivity_MembersInjector.injectDataManager(instance, createDataManager());
    ViewTestResultActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    ViewTestResultActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private AddTestFacilityFragment injectAddTestFacilityFragment2(
      AddTestFacilityFragment instance) {
    // Base UserManager, then a DataManager, the subclass UserManager and the shared
    // HierarchyRepository.
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddTestFacilityFragment_MembersInjector.injectDataManager(instance, createDataManager());
    AddTestFacilityFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddTestFacilityFragment_MembersInjector.injectHierarchyRepository(instance, provideHierarchyRepositoryProvider.get());
    return instance;
  }

  private AddTestActivity injectAddTestActivity2(AddTestActivity instance) {
    AddTestActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddTestActivity_MembersInjector.injectDataManager(instance, createDataManager());
    AddTestActivity_MembersInjector.injectMatomoHelper(instance, getMatomoHelperProvider.get());
    return instance;
  }

  private AddPatientDetailFragmentDynamic injectAddPatientDetailFragmentDynamic2(
      AddPatientDetailFragmentDynamic instance) {
    ValidatorFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    AddPatientDetailFragmentDynamic_MembersInjector.injectFormConfigRepository(instance, provideFormConfigRepositoryProvider.get());
    // Besides the ValidatorFragment field, injectUserManager5 receives the same scoped
    // UserManager.
    AddPatientDetailFragmentDynamic_MembersInjector.injectUserManager5(instance, provideUserManagerProvider.get());
    AddPatientDetailFragmentDynamic_MembersInjector.injectLayoutManager(instance, provideLayoutManagerProvider.get());
    return instance;
  }

  /**
   * Collects module objects for build(). Nothing is checked across modules until build() runs, and
   * each setter only null-checks its own argument.
   */
  public static final class Builder {
    private M99Module mBModule;

    private AppUpdateModule appUpdateModule;

    private LocationModule locationModule;

    private DynamicFormModule dynamicFormModule;

    private CertificatePinningModule certificatePinningModule;

    private FirebaseModule firebaseModule;

    private RegistryModule registryModule;

    /**
     * Reached only through DaggerM99Component.builder().
     */
    private Builder() {
    }

    /**
     * Five modules are required, and checkBuilderRequirement throws IllegalStateException when one
     * was never set. For example, builder().setM99Module(m).build() fails at the AppUpdateModule
     * check, the first unset required module. The checks run in listed order, so only the first
     * missing module is reported.
     */
    public M99Component build() {
      Preconditions.checkBuilderRequirement(mBModule, M99Module.class);
      Preconditions.checkBuilderRequirement(appUpdateModule, AppUpdateModule.class);
      Preconditions.checkBuilderRequirement(locationModule, LocationModule.class);
      Preconditions.checkBuilderRequirement(dynamicFormModule, DynamicFormModule.class);
      // Optional module. A default is created and stored in the builder field, so a second build()
      // on the same builder reuses that same module object.
      if (certificatePinningModule == null) {
        this.certificatePinningModule = new CertificatePinningModule();
      }
      // Same defaulting as the pinning module. Supplying a FirebaseModule through the setter
      // replaces the default entirely.
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      // The registry module is checked after the defaults are filled in, so a missing registry
      // module fails only after the two optional modules have been created.
      Preconditions.checkBuilderRequirement(registryModule, RegistryModule.class);
      // Modules are passed in the constructor's parameter order. A swap between same-typed
      // positions is impossible here because every parameter has a distinct type.
      return new DaggerM99Component(
          mBModule, appUpdateModule, locationModule, dynamicFormModule,
          certificatePinningModule, firebaseModule, registryModule);
    }

    public Builder setM99Module(M99Module mBModule) {
      // checkNotNull throws NullPointerException for a null module, so a null cannot reach
      // build(). Calling a setter again replaces the earlier module.
      this.mBModule = Preconditions.checkNotNull(mBModule);
      return this;
    }

    public Builder setAppUpdateModule(AppUpdateModule appUpdateModule) {
      this.appUpdateModule = Preconditions.checkNotNull(appUpdateModule);
      return this;
    }

    public Builder setLocationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder setDynamicFormModule(DynamicFormModule dynamicFormModule) {
      this.dynamicFormModule = Preconditions.checkNotNull(dynamicFormModule);
      return this;
    }

    public Builder setCertificatePinningModule(
        CertificatePinningModule certificatePinningModule) {
      // Optional setter. Skipping it is allowed because build() creates a default instead of
      // throwing.
      this.certificatePinningModule = Preconditions.checkNotNull(certificatePinningModule);
      return this;
    }

    public Builder setFirebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder setRegistryModule(RegistryModule registryModule) {
      // Required despite being last in the list. build() throws if this setter was never called.
      this.registryModule = Preconditions.checkNotNull(registryModule);
      return this;
    }
  }
}
