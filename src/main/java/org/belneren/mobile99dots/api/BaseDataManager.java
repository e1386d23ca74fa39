/*
 * Wraps the app's remote calls and keeps local repositories and event streams in step with their
 * results. Most public methods choose between the registry backend and the older services using
 * the user manager's registry flag (a few read M99Preferences instead). Each builds an
 * Authorization header with Util.withBearer, runs the request on the io scheduler and delivers
 * results on the Android main thread. Registry responses are reshaped by the private mappers near
 * the end, so callers get the same types from either backend. doOnNext steps save patients and
 * hierarchies into their repositories or push changes on patientUpdates and deletedPatientIds.
 * Login runs directly or after getRegistryToken, and its handlers store the user, hierarchy and
 * SSO cookie that later calls read through getAuthToken.
 */
package org.belneren.mobile99dots.api;

import android.content.Context;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditMermInput;
import org.belneren.mobile99dots.models.AddEditRefill;
import org.belneren.mobile99dots.models.AddEditStaffInput;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.AddMermResponse;
import org.belneren.mobile99dots.models.AddPatientResponse;
import org.belneren.mobile99dots.models.AddRefillResponse;
import org.belneren.mobile99dots.models.AddStaffResponse;
import org.belneren.mobile99dots.models.AddTestResultResponse;
import org.belneren.mobile99dots.models.AdherenceSummaryChartDetails;
import org.belneren.mobile99dots.models.AdherenceSummaryDashboardDetails;
import org.belneren.mobile99dots.models.AdherenceSummaryFilterDetails;
import org.belneren.mobile99dots.models.AdherenceSummaryGraphDetails;
import org.belneren.mobile99dots.models.AdherenceSummaryPatientsDetails;
import org.belneren.mobile99dots.models.AdherenceSummaryPendingDosesDetails;
import org.belneren.mobile99dots.models.AlterAttentionRequiredInput;
import org.belneren.mobile99dots.models.AlterAttentionRequiredResponse;
import org.belneren.mobile99dots.models.AlterAttentionRequiredResponseFromRegistry;
import org.belneren.mobile99dots.models.AndroidLoginRequest;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.CallLogsTableResponse;
import org.belneren.mobile99dots.models.DeletePatientInput;
import org.belneren.mobile99dots.models.DeleteTestResultResponse;
import org.belneren.mobile99dots.models.EpisodeDetail;
import org.belneren.mobile99dots.models.EpisodeNoteRequest;
import org.belneren.mobile99dots.models.EpisodeLogResponse;
import org.belneren.mobile99dots.models.ErrorResponse;
import org.belneren.mobile99dots.models.EventLogsModel;
import org.belneren.mobile99dots.models.FieldStaff;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyResponseRegistry;
import org.belneren.mobile99dots.models.HierarchyWithFieldStaffDetails;
import org.belneren.mobile99dots.models.KeyValuePair;
import org.belneren.mobile99dots.models.LoginResponse;
import org.belneren.mobile99dots.models.LogoutResponse;
import org.belneren.mobile99dots.models.LookUpNikshayIdResponse;
import org.belneren.mobile99dots.models.MermDetails;
import org.belneren.mobile99dots.models.MinMermDetails;
import org.belneren.mobile99dots.models.MonthlyTreatmentOutcomesResponse;
import org.belneren.mobile99dots.models.NikshayDetails;
import org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto;
import org.belneren.mobile99dots.models.Note;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.PatientFilters;
import org.belneren.mobile99dots.models.PatientHeaderResponse;
import org.belneren.mobile99dots.models.PositiveAdherenceEvents;
import org.belneren.mobile99dots.models.ReopenCaseInput;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.models.SearchImeiRequest;
import org.belneren.mobile99dots.models.SearchPatientResponse;
import org.belneren.mobile99dots.models.SerializedRestResponse;
import org.belneren.mobile99dots.models.SidebarPermissionResponseRegistry;
import org.belneren.mobile99dots.models.SidebarPermissionsResponse;
import org.belneren.mobile99dots.models.TagsAndNotesResponse;
import org.belneren.mobile99dots.models.UpdateStatusInVotRequest;
import org.belneren.mobile99dots.models.UpdateVotStatusRequest;
import org.belneren.mobile99dots.models.UserFacilityObject;
import org.belneren.mobile99dots.models.ValidateEntityDocument;
import org.belneren.mobile99dots.models.ValidateEntityDocumentRequest;
import org.belneren.mobile99dots.models.ViewMermDetailsResult;
import org.belneren.mobile99dots.models.VotResponse;
import org.belneren.mobile99dots.models.ui.ContractDocumentResponse;
import org.belneren.mobile99dots.models.ui.KPIEpisodeDocument;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.CredentialsUtil;
import org.belneren.mobile99dots.utils.DateUtil;
import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;
import org.belneren.mobile99dots.utils.MapperUtils;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

public class BaseDataManager {
    @SuppressWarnings("unused")
    private static final String TAG = DataManager.class.getSimpleName();
    /**
     * Registry backend, used when the registry flag is on; its responses usually arrive wrapped in
     * ApiResponse or RestResponse and are unwrapped by the private mappers.
     */
    RegistryService registryService;
    /**
     * Non-registry service for patient, staff, hierarchy, logout, app-search and MERM availability
     * calls.
     */
    M99Service m99Service;
    /**
     * Non-registry service used for login, MERM metrics and sidebar permissions.
     */
    BaseM99Service baseM99Service;
    /**
     * Second instance of the M99Service type; it serves most other non-registry calls and every
     * dashboard graph call in this class.
     */
    M99Service m99ServiceSecondary;
    public UserManager userManager;
    PatientRepository patientRepository;
    public HierarchyRepository hierarchyRepository;
    /**
     * Read only inside tokenErrorHandler, to build a converter for error bodies; the lambda reads
     * it when it runs, not when the field is initialised.
     */
    public Retrofit retrofit;
    PublishSubject<Patient> patientSubject;
    /**
     * Emits a Patient after a local change: an add or reopen, an attention change, or an appended
     * note. Emissions come from doOnNext steps placed after observeOn, so they arrive on the main
     * thread.
     */
    public PublishSubject<Patient> patientUpdates;
    /**
     * Emits a patient id after either backend reports a successful delete; the registry path takes
     * the id from the request input, the other path from the response.
     */
    public PublishSubject<Integer> deletedPatientIds;
    /**
     * Gets the username as its user id on every successful login.
     */
    FirebaseCrashlytics crashlytics;

    /**
     * Filled by field injection; it records login events and the deployment-code dimension in the
     * login handlers.
     */
    @Inject
    MatomoHelper matomoHelper;
    /**
     * Supplies the messaging token sent with each login request; login and loginBase read it at
     * call time.
     */
    @Inject
    M99FirebaseMessagingServiceHelper messagingHelper;

    public static class Util {
        /**
         * Plain string concatenation, so a null token becomes the header text "Bearer null" rather
         * than throwing.
         */
        public static String withBearer(String token) {
            return "Bearer " + token;
        }
    }

    /**
     * Always uses the secondary service and the OAuth token, with no registry branch.
     */
    public Observable<SerializedRestResponse<List<KeyValuePair>>> getMermDetailsList(String deploymentCode, String queryString) {
        String token = userManager.getOauthToken();
        return m99ServiceSecondary.getMermDetails(Util.withBearer(token), deploymentCode, queryString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * Looks up MERM details by IMEI through the registry.
     */
    public Observable<ApiResponse<List<MermDetails>>> searchMermDetails(String requiredField, String imei) {
        // Uses the SSO cookie whatever the registry flag says, unlike methods that go through
        // getAuthToken.
        String token = userManager.getSsoCookie();
        // The hierarchy id is converted to a boxed Long through its string form. A null user or
        // hierarchy throws here, while the method is still building the request, so the caller
        // gets an exception instead of an onError.
        return registryService.getMermDetails(Util.withBearer(token), new SearchImeiRequest("IMEI", Long.valueOf(Long.parseLong(String.valueOf(userManager.getUser().hierarchy.id))), requiredField, imei))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * Fetches the MERM metrics for an IMEI.
     */
    public Observable<RestResponse<MinMermDetails>> getMermMetrics(String imei) {
        // The registry search uses the "IMEI" type and answers with a list; toMinMermDetails keeps
        // only its first element.
        if (userManager.isRegistryEnabled()) {
        return  registryService.getMermMetrics(Util.withBearer(getAuthToken()),new SearchImeiRequest("IMEI", Long.valueOf(Long.parseLong(String.valueOf(userManager.getUser().hierarchy.id))),imei))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(response -> toMinMermDetails(response));
        } else {
        // The base service already returns RestResponse<MinMermDetails>, so this path needs no
        // mapping.
        return baseM99Service.getMermMetrics(Util.withBearer(getAuthToken()), imei)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());}
    }

    /*
     * Fetches the monthly treatment outcomes of a hierarchy.
     */
    public Observable<MonthlyTreatmentOutcomesResponse> getMonthlyTreatmentOutcomes(int hierarchyId, PatientFilters selectedFilters) {
        // The registry path sends only selectedFilters.stage as text and drops the query map and
        // types that the other path sends; a null stage throws before the request is built.
        if (userManager.isRegistryEnabled()) {
        return registryService.getMonthlyTreatmentOutcomesForHierarchy(Util.withBearer(getAuthToken()), hierarchyId, selectedFilters.stage.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(response -> toTreatmentOutcomes(response));
        } else {
        // Both the filter query map and the patient types are passed, so a filter change alters
        // the request on this path.
        return m99ServiceSecondary.getMonthlyTreatmentOutcomesForHierarchy(Util.withBearer(getAuthToken()), hierarchyId,
                selectedFilters.getQueryMap(), selectedFilters.getTypes())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());}
    }

    /*
     * Fetches the data for a new staff member of a hierarchy.
     */
    public Observable<FieldStaff> getNewStaffData(int hierarchyId) {
        // The token is read before the branch but is only sent on the non-registry path.
        final String oauthToken = getAuthToken();
        // No request is made on the registry path: MapperUtils builds the FieldStaff locally from
        // the hierarchy id and the staff-episode mapping flag, which markFieldStaffPresent sets.
        if (userManager.isRegistryEnabled())
            return MapperUtils.toFieldStaffObservable(hierarchyId, userManager.isStaffEpisodeMapping());
        return m99Service.getNewStaffData(Util.withBearer(oauthToken), hierarchyId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * Fetches the Nikshay details of a patient.
     */
    public Observable<NikshayDetails> getNikshayDetails(int patientId) {
        String oauthToken = userManager.getOauthToken();
        // Always uses the OAuth token and the secondary service, even for registry users.
        return m99ServiceSecondary.getNikshayDetails(Util.withBearer(oauthToken), patientId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // Registry users authenticate with the SSO cookie, all others with the OAuth token.
    public String getAuthToken() {
        // Registry users get the SSO cookie, everyone else gets the OAuth token. For example, with
        // the registry flag off this returns getOauthToken(), and Util.withBearer turns it into
        // "Bearer <token>".
        if (userManager == null || !userManager.isRegistryEnabled())
            return userManager.getOauthToken();
        else return userManager.getSsoCookie();
    }

    /**
     * Same as getPatientWithRefresh with refresh false, so the repository is checked first.
     */
    public Observable<Patient> getPatient(int patientId) {
        return getPatientWithRefresh(patientId, false);
    }

    public Observable<Patient> getPatientWithRefresh(int patientId, boolean refresh) {
        // Each patient save in this class is followed by patientRepository.markDeleted, and this
        // check reads the matching isDeleted flag. Passing refresh as true always goes to the
        // network.
        if (!refresh && patientRepository.isDeleted(patientId)) {
            // Observable.just emits right away on the subscribing thread; no schedulers are
            // applied to this path.
            return Observable.just(patientRepository.getPatient(patientId));
        }
        if (userManager.isRegistryEnabled()) {
            // storePatient runs before map, so the repository already holds the new patient when
            // the mapped Patient reaches the subscriber.
            return registryService.getEpisode(Util.withBearer(getAuthToken()), patientId, true, true)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::storePatient)
                    .map(this::toPatient);
        }
        // savePatient only stores and marks the patient; the same Patient object goes on to the
        // subscriber.
        return m99Service.getPatient(Util.withBearer(getAuthToken()), patientId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::savePatient);
    }

    public Observable<AdherenceSummaryPendingDosesDetails> getPendingDosesGraph(String startDate, String endDate, String patientTypes) {
        // No subscribeOn or observeOn is applied here or in the other dashboard graph methods, so
        // the threads are whatever the service observable uses or the caller sets.
        return m99ServiceSecondary.getPendingDosesGraphsData(Util.withBearer(userManager.getOauthToken()), startDate, endDate, patientTypes);

    }

    public Observable<ApiResponse<PositiveAdherenceEvents>> getPositiveAdherenceEvents(int days) {
        // Picks the token the same way getAuthToken does, then checks the flag a second time to
        // choose the service.
        String token = null;
        if (userManager.isRegistryEnabled()) {
            token = userManager.getSsoCookie();
        } else {
            token = userManager.getOauthToken();
        }
        return userManager.isRegistryEnabled()
                ? registryService.getPositiveAdherenceCount(Util.withBearer(token), days, "ON_TREATMENT")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                : m99ServiceSecondary.getPositiveAdherenceCount(Util.withBearer(token), days)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<AddEditRefill>> getRefillsForPatient(int patientId) {
        String oauthToken = userManager.getOauthToken();
        return m99ServiceSecondary.getRefillsForPatient(Util.withBearer(oauthToken), patientId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The client id from CredentialsUtil is parsed as a long when this method is called, so a
     * non-numeric value throws before any request is made.
     */
    public Observable<M99Service.TokenResponse> getRegistryToken(Context context) {
        return registryService.getRegistryToken(Long.parseLong(CredentialsUtil.Companion.getClientId(context)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(tokenErrorHandler);
    }

    /**
     * Same request as the non-skipp branch of login, but the result goes through
     * handleLoginResponse.
     */
    public Observable<LoginResponse> loginBase() {
        String oauthToken = userManager.getOauthToken();
        // The second argument and the messaging token are sent as they stand; the OAuth token is
        // read at call time.
        return baseM99Service.login(Util.withBearer(oauthToken), 132, messagingHelper.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleLoginResponse);
    }

    public Observable<FieldStaff> getStaff(int staffId) {
        // The registry response is converted to FieldStaff by toFieldStaff; the other service
        // already returns FieldStaff.
        return userManager.isRegistryEnabled()
                ? registryService.getStaff(Util.withBearer(getAuthToken()), staffId, true, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(BaseDataManager::toFieldStaff)
                : m99Service.getStaff(Util.withBearer(getAuthToken()), staffId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * skipp selects the registry android login (true) or the base service login (false); each has
     * its own response handler.
     */
    public Observable<LoginResponse> login(boolean skipp) {
        // The local copy shadows the field, so the values below are all read from the same
        // instance.
        final UserManager userManager = this.userManager;
        // On the registry path the registry service token is used instead of the OAuth token.
        String oauthToken = skipp ? userManager.getRegistryServiceToken() : userManager.getOauthToken();
        String username = userManager.getUsername();
        String password = userManager.getPassword();
        // Credentials and the messaging token are read when login is called, not when the stream
        // is subscribed; loginAfterToken therefore calls login only once the token response has
        // arrived.
        AndroidLoginRequest androidLoginRequest = new AndroidLoginRequest(username, password, messagingHelper.getToken(), "1.1.1.1", 132);
        return skipp
                ? registryService.androidLogin(Util.withBearer(oauthToken), "2", androidLoginRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleAndroidLoginResponse)
                : baseM99Service.login(Util.withBearer(oauthToken), 132, messagingHelper.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleBaseLoginResponse);
    }

    public Observable<List<AddEditTestResult>> getTestResultsForPatient(int patientId) {
        String oauthToken = userManager.getOauthToken();
        return m99ServiceSecondary.getTestResultsForPatient(Util.withBearer(oauthToken), patientId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the registry call sends appName; the other service always receives "2".
     */
    public Observable<LogoutResponse> logout(String appName) {
        return userManager.isRegistryEnabled()
                ? registryService.logout(Util.withBearer(getAuthToken()), appName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                : m99Service.logout(Util.withBearer(getAuthToken()), "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdherenceSummaryGraphDetails> getTodaysAdherenceGraph(String startDate, String endDate, String patientTypes) {
        return m99ServiceSecondary.getTodaysAdherenceGraphsData(Util.withBearer(userManager.getOauthToken()), startDate, endDate, patientTypes);
    }

    public Observable<LookUpNikshayIdResponse> lookUpNikshayId(int patientId, String nikshayId) {
        String oauthToken = userManager.getOauthToken();
        return m99ServiceSecondary.lookUpNikshayIdResponse(Util.withBearer(oauthToken), patientId, nikshayId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The token request runs first; flatMap hands its result to loginAfterToken, which stores the
     * token and then starts login. Any error from that step ends this stream with onError.
     */
    public Observable<LoginResponse> loginWithRegistryToken(boolean skipp, Context context) {
        return getRegistryToken(context)
                .flatMap(response -> loginAfterToken(skipp, response));
    }

    /**
     * The dynamic-form calls always target the registry with the SSO cookie, whatever the registry
     * flag says.
     */
    public Observable<ResponseBody> patchDynamicForm(String version, JsonObject ruleObject, int id, String componentName) {
        String token = userManager.getSsoCookie();
        return registryService.patchDynamicForm(Util.withBearer(token), version, ruleObject, id, componentName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The episode id is sent as given; a null Long reaches the service unchanged.
     */
    public Observable<SerializedRestResponse<ContractDocumentResponse>> getEpisodeDocuments(Long episodeId) {
        String token = userManager.getSsoCookie();
        return registryService.getEpisodeDocumentsV2(Util.withBearer(token), episodeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getVideoServerToken(Context context) {
        String oauthToken = getAuthToken();
        // The branch reads M99Preferences for the context, while the token comes from
        // getAuthToken, which reads the user manager's flag.
        return M99Preferences.isRegistryEnabled(context)
                ? registryService.getVideoServerToken(Util.withBearer(oauthToken)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(BaseDataManager::getStringData)
                : m99ServiceSecondary.getVideoServerToken(Util.withBearer(oauthToken)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RestResponse> patchDynamicFormData(String version, JsonObject ruleObject, int id, String componentName) {
        String token = userManager.getSsoCookie();
        return registryService.patchDynamicFormData(Util.withBearer(token), version, ruleObject, id, componentName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<VotResponse>> getVotVideos(VotResponse.VotBody request, String vot, String queryString, String body, Context context) {
        String oauthToken = getAuthToken();
        // The registry call sends only request, and vot is used only by the other service.
        // getListData casts the registry payload to a raw List.
        return M99Preferences.isRegistryEnabled(context)
                ? registryService.getVotVideos(Util.withBearer(oauthToken), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(BaseDataManager::getListData)
                : m99ServiceSecondary.getVotVideos(Util.withBearer(oauthToken), vot, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Patient>> getPatientList(PatientFilters filters, Context context) {
        final String oauthToken = getAuthToken();
        // The registry path takes no filters, while the other path sends the filter query map and
        // types.
        return M99Preferences.isRegistryEnabled(context)
                ? registryService.patientListVOT(Util.withBearer(oauthToken)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(BaseDataManager::mapPatientList)
                .doOnNext(patientRepository::saveAllPatients)
                : m99Service.patientList(Util.withBearer(oauthToken), filters.getQueryMap(), filters.getTypes())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(patientRepository::saveAllPatients);
    }

    public Observable<AddMermResponse> addMermDetails(AddEditMermInput newMerm) {
        String oauthToken = userManager.getOauthToken();
        // Always uses the OAuth token and the secondary service.
        return m99ServiceSecondary.addMermDetails(Util.withBearer(oauthToken), newMerm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponseBody> putDynamicForm(String version, JsonObject ruleObject, int id, String componentName) {
        String token = userManager.getSsoCookie();
        return registryService.putDynamicForm(Util.withBearer(token), version, ruleObject, id, componentName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RestResponse<Note>> addNote(int patientId, String noteText) {
        String oauthToken = getAuthToken();
        // The registry request wraps one note tagged "Regular_Note_and_Current_tags" in a
        // single-element list.
        EpisodeNoteRequest episodeNoteRequest = new EpisodeNoteRequest(Collections.singletonList(new Note.NoteWithEpisodeId(noteText, patientId, "Regular_Note_and_Current_tags")));
        return userManager.isRegistryEnabled()
                ? registryService.addNote(Util.withBearer(oauthToken), episodeNoteRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(BaseDataManager::toNoteResponse)
                : m99ServiceSecondary.addNote(Util.withBearer(oauthToken), patientId, new Note.New(noteText))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(retValue -> appendNote(patientId, retValue));
    }

    public Observable<RestResponse> putDynamicFormData(String version, JsonObject ruleObject, int id, String componentName) {
        String token = userManager.getSsoCookie();
        return registryService.putDynamicFormData(Util.withBearer(token), version, ruleObject, id, componentName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The registry branch reads only response, and the other branch reads only v2Response. The
     * unused argument may be null, as in handleReopenResponse and handleReopenCaseResponse.
     */
    public void handleAddPatientResponse(AddPatientResponse response, boolean shouldBeRegistry, AddPatientResponse v2Response) {
        if (shouldBeRegistry) {
            if (response.success && response.episodeIndexList != null) {
                // Only the first entry of episodeIndexList is mapped, using the deployment time
                // zone. The saved patient returned by savePatient is what gets emitted.
                patientUpdates.onNext(patientRepository.savePatient(MapperUtils.toPatient(response.episodeIndexList.get(0), response.adherenceData, getTimeZone())));
            }
        } else {
            if (v2Response.isSuccess()) {
                patientUpdates.onNext(patientRepository.savePatient(v2Response.getPatient()));
            }
        }
    }

    public Observable<AddPatientResponse> reopenCase(ReopenCaseInput reopenCaseInput) {
        return userManager.isRegistryEnabled()
                ? registryService.reopenEpisode(Util.withBearer(getAuthToken()), MapperUtils.toReopenEpisodeRequest(reopenCaseInput), true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(retValue -> handleReopenResponse(retValue))
                .map(response -> passThroughAddPatient(response))
                : m99ServiceSecondary.reopenCase(Util.withBearer(getAuthToken()), reopenCaseInput.getPatientId(), reopenCaseInput)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(retValue -> handleReopenCaseResponse(retValue));
    }

    public Observable<AddRefillResponse> addRefill(AddEditRefill addRefill) {
        String oauthToken = userManager.getOauthToken();
        return m99ServiceSecondary.addRefill(Util.withBearer(oauthToken), addRefill)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<SearchPatientResponse> searchPatientById(String patientId) {
        // Both backends return SearchPatientResponse, so the schedulers are applied once after
        // choosing the service.
        return (userManager.isRegistryEnabled()
                ? registryService.searchPatientById(Util.withBearer(getAuthToken()), patientId)
                : m99Service.searchPatientById(Util.withBearer(getAuthToken()), patientId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private ObservableSource<LoginResponse> loginAfterToken(boolean skipp, M99Service.TokenResponse response) throws Throwable {
        // tokenErrorHandler fills in errorDescription and leaves data unset on failure. Throwing
        // here turns that failure into an onError carrying the server or fallback message.
        if (response.data == null) {
            throw new IOException(response.errorDescription);
        }
        // The token is stored before login runs, so login reads the user manager only after this
        // update.
        userManager.markAuthTokenForRegistry(response.data.authToken);
        return login(skipp);
    }

    /**
     * Converts any token-request failure into a TokenResponse. For an HTTP 401 the error body is
     * parsed and statusCode is set to 401. For a network failure, error holds the exception
     * message and errorDescription holds the fixed fallback text.
     */
    protected Function<Throwable, M99Service.TokenResponse> tokenErrorHandler = throwable -> {
        M99Service.TokenResponse response = new M99Service.TokenResponse();
        if (throwable instanceof HttpException) {
            // We had non-2XX http error
            Converter<ResponseBody, M99Service.TokenResponse> errorConverter
                    = retrofit.responseBodyConverter(M99Service.TokenResponse.class, new Annotation[0]);
            try {
                // Parses the non-2XX body with Retrofit's converter for TokenResponse, so
                // server-sent error fields reach the caller.
                response = errorConverter.convert(((HttpException) throwable).response().errorBody());
                response.statusCode = ((HttpException) throwable).code();
            } catch (IOException e) {
                // If the error body cannot be read, the parse exception's message is kept and the
                // fallback description is used.
                response.error = e.getMessage();
                response.errorDescription = "Sorry, something went wrong!";

            }
        } else {
            // Non-HTTP failures, such as a failed connection, keep only the throwable's message.
            response.error = throwable.getMessage();
            response.errorDescription = "Sorry, something went wrong!";

        }
        return response;
    };

    public Observable<AddStaffResponse> addStaff(AddEditStaffInput newStaff) {
            // On the registry path MapperUtils.prepareStaffInput edits the caller's object before
            // it is sent.
            if (userManager.isRegistryEnabled()) {
                MapperUtils.prepareStaffInput(newStaff);
            }
        // The schedulers are applied after the choice, so they cover both services.
        return (userManager.isRegistryEnabled()
                ? registryService.addStaff(Util.withBearer(getAuthToken()), newStaff)
                : m99ServiceSecondary.addStaff(Util.withBearer(getAuthToken()), newStaff))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ApiResponse<List<SidebarPermissionsResponse>>> getSidebarPermissions() {
        return userManager.isRegistryEnabled()
                ? registryService.sideBarPermission(Util.withBearer(getAuthToken()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(this::toSidebarPermissions)
                : baseM99Service.sidebarPermissions(Util.withBearer(getAuthToken()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddTestResultResponse> addTestResult(AddEditTestResult addTestResult) {
        String oauthToken = userManager.getOauthToken();
        return m99ServiceSecondary.addTestResult(Util.withBearer(oauthToken), addTestResult)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ApiResponse> updateFacilityLocation(UserFacilityObject facility) {
        String oauthToken = userManager.getOauthToken();
        // Always uses the OAuth token and the secondary service.
        return m99ServiceSecondary.updateFacilityLocation(Util.withBearer(oauthToken), facility)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AlterAttentionRequiredResponse> alterAttentionRequired(AlterAttentionRequiredInput alterAttentionRequiredInput) {
        // On the registry path the input's episode id is set from its patient id, changing the
        // caller's object. For example, patient id 42 becomes episode id 42L.
        if (userManager.isRegistryEnabled())
            alterAttentionRequiredInput.setEpisodeId(Long.parseLong(String.valueOf(alterAttentionRequiredInput.getPatientId())));
        return userManager.isRegistryEnabled()
                ? registryService.alterAttentionRequired(Util.withBearer(getAuthToken()), alterAttentionRequiredInput)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(retValue -> applyAttentionResponse(retValue))
                .map(response -> toAttentionResponse(response))
                : m99ServiceSecondary.alterAttentionRequired(Util.withBearer(getAuthToken()), alterAttentionRequiredInput.getPatientId(), alterAttentionRequiredInput)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(retValue -> applyAttentionRequired(retValue));
    }

    public Observable<AddMermResponse> updateMermDetails(AddEditMermInput mermToEdit) {
        // On the registry path the refill date and alarm time on the caller's object are
        // reformatted with the "yyyy-MM-dd HH:mm:ss" pattern before sending.
        if (userManager.isRegistryEnabled()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mermToEdit.setRefillDate(DateUtil.Companion.formatLocalDateTime(mermToEdit.getRefillDate(), dateFormat).toString());
            mermToEdit.alarmTime = DateUtil.Companion.formatLocalDateTime(mermToEdit.alarmTime, dateFormat);
        }
        return userManager.isRegistryEnabled()
                ? registryService.updateMermDetails(Util.withBearer(getAuthToken()), mermToEdit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                : m99ServiceSecondary.updateMermDetails(Util.withBearer(getAuthToken()), mermToEdit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> confirmNikshayId(int episodeId, NikshayValidationPatientDetailsDto dto) {
        String oauthToken = userManager.getOauthToken();
        // Always uses the OAuth token and the secondary service.
        return m99ServiceSecondary.confirmAndSaveNikshayIdForPatient(Util.withBearer(oauthToken), episodeId, dto)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateNikshayId(int episodeId, HashMap<String, String> requestParams) {
        String oauthToken = userManager.getOauthToken();
        // The request parameters are sent as the given map.
        return m99ServiceSecondary.updateNikshayIdForPatient(Util.withBearer(oauthToken), episodeId, requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponseBody> deleteDynamicForm(String version, JsonObject ruleObject, int id, String componentName) {
        String token = userManager.getSsoCookie();
        return registryService.deleteDynamicForm(Util.withBearer(token), version, ruleObject, id, componentName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddStaffResponse> updateStaff(AddEditStaffInput newStaff) {
        // map sits before subscribeOn and observeOn here, so toUpdatedStaff runs on the io thread,
        // not on the main thread.
        return (userManager.isRegistryEnabled()
                ? registryService.updateStaff(Util.withBearer(getAuthToken()), newStaff, true).map(this::toUpdatedStaff)
                : m99ServiceSecondary.updateStaff(Util.withBearer(getAuthToken()), newStaff))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RestResponse> deleteDynamicFormData(String version, JsonObject ruleObject, int id, String componentName) {
        String token = userManager.getSsoCookie();
        return registryService.deleteDynamicFormData(Util.withBearer(token), version, ruleObject, id, componentName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ApiResponse> updateVotStatus(String sessionId, String vot, VotResponse.VideoStatus videoStatus, int id) {
        // The non-registry call sends no Authorization header; it passes vot, the session id and
        // the status object.
        return (userManager.isRegistryEnabled()
                ? registryService.updateStatusInVOT(Util.withBearer(getAuthToken()), new UpdateStatusInVotRequest(videoStatus.getNewStatus(), id))
                : m99ServiceSecondary.updateVideoServer(vot, sessionId, videoStatus))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddPatientResponse> deleteEpisode(DeletePatientInput deletePatientInput) {
        // On the registry path the deletion reason and note text are copied into the registry
        // field names on the caller's object.
        if (userManager.isRegistryEnabled()) {
            deletePatientInput.setPatientDeleteReason(deletePatientInput.getDeletionReason());
            deletePatientInput.setAdditionalNotes(deletePatientInput.getNoteText());
        }
        return userManager.isRegistryEnabled()
                ? registryService.deleteEpisode(Util.withBearer(getAuthToken()), deletePatientInput.getPatientId(), deletePatientInput)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(retValue -> notifyEpisodeDeleted(deletePatientInput, retValue))
                .map(BaseDataManager::toDeleteResponse)
                : m99ServiceSecondary.deletePatient(Util.withBearer(getAuthToken()), deletePatientInput.getPatientId(), deletePatientInput)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(retValue -> notifyPatientDeleted(retValue));
    }

    public Observable<ApiResponse> updateVideoStatus(int episodeId, String vot, int videoStatus, Context context) {
        String oauthToken = getAuthToken();
        return M99Preferences.isRegistryEnabled(context)
                ? registryService.updateVideoStatus(Util.withBearer(oauthToken), new UpdateVotStatusRequest(videoStatus, episodeId, vot))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                : m99ServiceSecondary.updateVideoStatus(Util.withBearer(oauthToken), episodeId, vot, videoStatus)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DeleteTestResultResponse> deleteTestResult(int id) {
        String oauthToken = userManager.getOauthToken();
        return m99ServiceSecondary.deleteTestResult(Util.withBearer(oauthToken), id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SerializedRestResponse<String>> saveReports(JsonObject data, List<MultipartBody.Part> files) {
        // Always uses the SSO cookie; the files are sent as multipart parts alongside the JSON
        // data.
        String oauthToken = userManager.getSsoCookie();
        return registryService.saveReports(Util.withBearer(oauthToken), files, data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddRefillResponse> editRefill(AddEditRefill editRefill) {
        String oauthToken = userManager.getOauthToken();
        return m99ServiceSecondary.editRefill(Util.withBearer(oauthToken), editRefill)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SerializedRestResponse<List<KPIEpisodeDocument>>> validateKpiEntityDocument(String entityId, boolean deploymentId) {
        String token = userManager.getSsoCookie();
        // Builds one document entry and wraps it in a single-element list for the request.
        ValidateEntityDocument entityDocument = new ValidateEntityDocument(entityId, deploymentId);
        ValidateEntityDocumentRequest validateEntityDocumentRequest = new ValidateEntityDocumentRequest(Collections.singletonList(entityDocument));
        return registryService.validateKpiEntityDocument(Util.withBearer(token), validateEntityDocumentRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddTestResultResponse> editTestResult(AddEditTestResult editTestResult) {
        String oauthToken = userManager.getOauthToken();
        return m99ServiceSecondary.editTestResult(Util.withBearer(oauthToken), editTestResult)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ViewMermDetailsResult> getActiveMermDetails(int patientId) {
        if (userManager.isRegistryEnabled()) {
            // The registry search uses the "PATIENT_ID" type, and toMermDetails keeps only the
            // first result.
            return registryService.getActiveMermDetails
                    (Util.withBearer(getAuthToken()), new SearchImeiRequest("PATIENT_ID", Long.valueOf(Long.parseLong(String.valueOf(userManager.getUser().hierarchy.id))), Long.valueOf(patientId)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map(response -> toMermDetails(response));
        }
        return m99Service.getActiveMermDetails(Util.withBearer(getAuthToken()), patientId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdherenceSummaryPatientsDetails> getActivePatientsData(String startDate, String endDate, String patientTypes) {
        // Like the other dashboard calls, no schedulers are applied here.
        return m99ServiceSecondary.getActivePatientsData(Util.withBearer(userManager.getOauthToken()), startDate, endDate, patientTypes);
    }

    public Observable<AdherenceSummaryGraphDetails> getAdherenceMethodGraphs(String startDate, String endDate, String patientTypes) {
        return m99ServiceSecondary.getAdherenceMethodGraphsData(Util.withBearer(userManager.getOauthToken()), startDate, endDate, patientTypes);
    }

    public Observable<ResponseBody> getAppSearchResponse(String appName, Map<String, String> params) {
        final String oauthToken = getAuthToken();
        // Both GET and POST app-search calls return the raw response body for the caller to parse.
        return userManager.isRegistryEnabled()
                ? registryService.getAppSearchResponseForGet(Util.withBearer(oauthToken), appName, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                : m99Service.getAppSearchResponseForGet(Util.withBearer(oauthToken), appName, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponseBody> postAppSearchResponse(String appName, Map<String, String> params) {
        final String oauthToken = getAuthToken();
        return userManager.isRegistryEnabled()
                ? registryService.getAppSearchResponseForPost(Util.withBearer(oauthToken), appName, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                : m99Service.getAppSearchResponseForPost(Util.withBearer(oauthToken), appName, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <R> Observable<List<String>> getAvailableMermImeis(String imei) {
        List<String> imeis = new ArrayList<>();
        // The refill date stays empty on the non-registry path. On the registry path it is the
        // current time, formatted in the device's default time zone.
        String refillDate = "";
        if(userManager.isRegistryEnabled()) {
            android.icu.text.SimpleDateFormat dateFormat = new android.icu.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
             refillDate = dateFormat.format(new Date());
        }
        // The imei argument is sent only to the non-registry service. The registry path lists
        // active MERMs for the user's hierarchy.
        return userManager.isRegistryEnabled() ? registryService.getAvailableMermImeis(Util.withBearer(getAuthToken()), new SearchImeiRequest("ACTIVE", Long.valueOf(Long.parseLong(String.valueOf(userManager.getUser().hierarchy.id))),false, refillDate))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> collectMermImeis(imeis, response))
                .map(response -> returnMermImeis(imeis, response)) :
                m99Service.getAvailableMermImeis(Util.withBearer(getAuthToken()), imei).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <R> Observable<List<String>> getAvailableMerms() {
        // Shared between collectAvailableImeis and returnAvailableImeis in the same way as in
        // getAvailableMermImeis.
        List<String> imeis = new ArrayList<>();
        return userManager.isRegistryEnabled()
                ? registryService.getAvailableMerms(Util.withBearer(getAuthToken()), new SearchImeiRequest("ACTIVE", Long.valueOf(Long.parseLong(String.valueOf(userManager.getUser().hierarchy.id))),false))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(response -> collectAvailableImeis(imeis, response))
                        .map(response -> returnAvailableImeis(imeis, response))
                : m99Service.getAvailableMerms(Util.withBearer(getAuthToken())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdherenceSummaryGraphDetails> getAverageAdherenceGraphs(String startDate, String endDate, String patientTypes) {
        // No schedulers are applied here.
        return m99ServiceSecondary.getAverageAdherenceGraphsData(Util.withBearer(userManager.getOauthToken()), startDate, endDate, patientTypes);
    }

    public Observable<RestResponse<EventLogsModel>> getCallLogs(int patientId) {
        if (userManager.isRegistryEnabled()) {
            // Name and phone come from the stored patient when the method is called; if no patient
            // is stored, both stay null in the mapped logs.
            String patientName = null;
            String patientPhone = null;
            Patient episode = patientRepository.getPatient(patientId);
            if(null != episode) {
                // First and last name are joined with no separator.
                patientName = episode.firstName + episode.getLastName();
                patientPhone = episode.getPrimaryPhone();
            }
            final String name = patientName;
            final String phone = patientPhone;
            return registryService.getCallLogs(Util.withBearer(getAuthToken()), patientId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(response -> toCallLogs(patientId, name, phone, response));
        }
        else {
                // The non-registry service already returns EventLogsModel.
                return m99ServiceSecondary.getCallLogs(Util.withBearer(getAuthToken()), patientId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
    }

    public Observable<AdherenceSummaryChartDetails> getChartData() {

        // No schedulers are applied here.
        return m99ServiceSecondary.getChartData(Util.withBearer(userManager.getOauthToken()));
    }

    public Observable<AdherenceSummaryDashboardDetails> getDashboardRedirects(String startDate, String endDate, String patientTypes) {
        return m99ServiceSecondary.getDashboardRedirectsData(Util.withBearer(userManager.getOauthToken()), startDate, endDate, patientTypes);
    }

    public String getTimeZone() {
        // Falls back to "Asia/Kolkata" when the user has no deployment config; a null user throws.
        return userManager.getUser().deploymentConfig != null ? userManager.getUser().deploymentConfig.getTimeZoneDetails() : "Asia/Kolkata";
    }

    public Observable<List<Note>> getNotes(int id) {
        // Always uses the SSO cookie and the registry; toNotes maps the notes and passes the
        // current username to the mapper.
        String oauthToken = userManager.getSsoCookie();
        return registryService.getNotes(Util.withBearer(oauthToken), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> toNotes(response));
    }

    public Observable<AdherenceSummaryFilterDetails> getFilterData() {
        return m99ServiceSecondary.getFilterData(Util.withBearer(userManager.getOauthToken()));
    }

    public Observable<RestResponse<PatientHeaderResponse>> getHeaderDetails(int patientId, String signString) {
        // Same registry episode call as getPatientWithRefresh; storeEpisodeDetail saves the
        // patient, and toPatientHeader builds the header.
        return userManager.isRegistryEnabled()
                ? registryService.getEpisode(Util.withBearer(getAuthToken()), patientId, true, true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::storeEpisodeDetail)
                .map(this::toPatientHeader)
                : m99Service.getHeaderDetails(Util.withBearer(getAuthToken()), patientId, signString)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::storePatientHeader);
    }

    public Observable<Hierarchy> getHierarchy(int id) {
        // Cached hierarchies are returned synchronously, with no request and no schedulers.
        if (hierarchyRepository.hasHierarchy(id))
            return Observable.just(hierarchyRepository.getHierarchy(id));
        return userManager.isRegistryEnabled()
                ? registryService.getHierarchy(Util.withBearer(getAuthToken()), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::storeHierarchy).map(this::toHierarchy)
                : m99Service.getHierarchy(Util.withBearer(getAuthToken()), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(hierarchyRepository::saveHierarchy);
    }

    public Observable<HierarchyRepository> getHierarchyWithChildren(int hierarchyId) {
        // Once a parent is marked updated, the whole repository is returned without a request.
        if (hierarchyRepository.isUpdated(hierarchyId))
            return Observable.just(hierarchyRepository);
        // Filled by storeHierarchyChildren on the registry path.
        List<Hierarchy> returnList = new ArrayList<>();

        return userManager.isRegistryEnabled()
                ? registryService.getHierarchyWithChildren(Util.withBearer(getAuthToken()), hierarchyId, true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> storeHierarchyChildren(returnList, hierarchyId, response))
                .map(this::getHierarchyRepositoryResult)
                : m99Service.getHierarchyWithChildren(Util.withBearer(getAuthToken()), hierarchyId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(children -> storeChildHierarchies(hierarchyId, children))
                .map(this::getHierarchyRepositoryFromList);
    }

    /**
     * Ignores the list and returns the repository, which storeChildHierarchies has already filled.
     */
    private HierarchyRepository getHierarchyRepositoryFromList(List<Hierarchy> list) throws Throwable {
        return hierarchyRepository;
    }

    public Observable<HierarchyWithFieldStaffDetails> getHierarchyWithFieldStaff(int staffId) {
        return userManager.isRegistryEnabled()
                ? registryService.getHierarchyWithFieldStaffDetails(Util.withBearer(getAuthToken()), staffId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::markFieldStaffPresent)
                .map(BaseDataManager::toHierarchyWithFieldStaff)
                : m99ServiceSecondary.getHierarchyWithFieldStaffDetails(Util.withBearer(getAuthToken()), staffId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static MonthlyTreatmentOutcomesResponse toTreatmentOutcomes(final ApiResponse input) throws Throwable {
        // The registry payload is cast to a raw Map and converted into year-month keyed outcomes.
        return new MonthlyTreatmentOutcomesResponse(MapperUtils.toYearMonthMap((Map) input.data));
    }

    private void storePatient(final ApiResponse<EpisodeDetail> episodeDetailResponse) throws Throwable {
        // Maps the episode twice, once for the save and once for markDeleted, with the deployment
        // time zone each time.
        patientRepository.savePatient(MapperUtils.toPatient(episodeDetailResponse.data.episodeData, episodeDetailResponse.data.adherenceData, getTimeZone()));
        patientRepository.markDeleted(MapperUtils.toPatient(episodeDetailResponse.data.episodeData, episodeDetailResponse.data.adherenceData, getTimeZone()));
    }

    private Patient toPatient(final ApiResponse<EpisodeDetail> episodeDetailResponse) throws Throwable {
        // Reads data without a null check, unlike storeEpisodeDetail.
        return MapperUtils.toPatient(episodeDetailResponse.data.episodeData, episodeDetailResponse.data.adherenceData, getTimeZone());
    }

    private void savePatient(final Patient patient) throws Throwable {
        // The patient is saved and then marked, in the same order as the registry path.
        patientRepository.savePatient(patient);
        patientRepository.markDeleted(patient);
    }

    private static FieldStaff toFieldStaff(final AddStaffResponse staffResponse) throws Throwable {
        // Converts the registry staff payload with MapperUtils.
        return MapperUtils.toFieldStaff(staffResponse.getData());
    }

    private void handleReopenResponse(AddPatientResponse response) throws Throwable {
        // Registry reopen responses go in the first argument; the v2 argument is null.
        handleAddPatientResponse(response, userManager.isRegistryEnabled(), null);
    }

    private static AddPatientResponse passThroughAddPatient(AddPatientResponse response) throws Throwable {
        // Identity map: the reopened response passes through unchanged.
        return response;
    }

    private void handleReopenCaseResponse(AddPatientResponse response) throws Throwable {
        // Non-registry reopen responses go in the v2 argument; the first argument is null.
        handleAddPatientResponse(null, userManager.isRegistryEnabled(), response);
    }

    private void handleLoginResponse(LoginResponse response) throws Throwable {
        // A null success flag counts as success, so only an explicit false skips the updates.
        if (response.getSuccess() == null || response.getSuccess()) {
            crashlytics.setUserId(response.getUser().getUsername());
            hierarchyRepository.saveHierarchy(response.getUser().getHierarchy());
            userManager.saveUser(response.getUser());
            matomoHelper.trackLogin(response.getUser().getUsername());
            // Records that this login did not go through the registry.
            userManager.markAuthenticatedWithRegistry(false);
            matomoHelper.trackDimensionEvent("/login", MatomoHelper.CustomDimension.DEPLOYMENTCODE, response.getUser().getDeploymentCode().toString());
        }
    }

    private ApiResponse toSidebarPermissions(final ApiResponse<SidebarPermissionResponseRegistry> response) throws Throwable {
        // Keeps the success flag and message and replaces the payload with its sidebar item list.
        return new ApiResponse<>(response.success, response.data.sidebarItemsList, response.message);
    }

    private void handleAndroidLoginResponse(LoginResponse response) throws Throwable {
        // Unlike the base handlers, a false success flag skips every update here.
        if (response.success) {
            // The cookie is stored first, so later getAuthToken calls return it once the registry
            // flag is on.
            userManager.setSsoCookie(response.data.getUser().androidCookie);
            userManager.markAuthenticatedWithRegistry(true);
            crashlytics.setUserId(response.data.getUser().getUsername());
            hierarchyRepository.saveHierarchy(response.data.getUser().getHierarchy());
            userManager.saveUser(response.data.getUser());
            matomoHelper.trackLogin(response.data.getUser().getUsername());
            // Server strings map to the enum: "REQUIRED" and "OPTIONAL" map to themselves, any
            // other non-null value maps to NONE, and a null leaves updateRequirement unchanged.
            if (response.data.getUpdateRequirement() != null) {
                if (response.data.getUpdateRequirement().equals("REQUIRED")) {
                    response.updateRequirement = LoginResponse.UpdateRequirement.REQUIRED;
                } else if (response.data.getUpdateRequirement().equals("OPTIONAL")) {
                    response.updateRequirement = LoginResponse.UpdateRequirement.OPTIONAL;
                } else {
                    response.updateRequirement = LoginResponse.UpdateRequirement.NONE;
                }
            }
            // The deployment code is read from the deployment config here, not from the user as in
            // the base handlers.
            matomoHelper.trackDimensionEvent("/login", MatomoHelper.CustomDimension.DEPLOYMENTCODE, response.data.getUser().getDeploymentConfig().getDeploymentCode().toString());
        }
    }

    private void handleBaseLoginResponse(LoginResponse response) throws Throwable {
        // Same steps as handleLoginResponse, in the same order.
        if (response.getSuccess() == null || response.getSuccess()) {
            crashlytics.setUserId(response.getUser().getUsername());
            hierarchyRepository.saveHierarchy(response.getUser().getHierarchy());
            userManager.saveUser(response.getUser());
            matomoHelper.trackLogin(response.getUser().getUsername());
            userManager.markAuthenticatedWithRegistry(false);
            matomoHelper.trackDimensionEvent("/login", MatomoHelper.CustomDimension.DEPLOYMENTCODE, response.getUser().getDeploymentCode().toString());
        }
    }

    private static List<Patient> mapPatientList(final ApiResponse response) throws Throwable {
        // The raw data is cast to Map and converted to a patient list by MapperUtils.
        return MapperUtils.toPatientsFromEpisodeMap((Map) response.getData());
    }

    private static AlterAttentionRequiredResponse toAttentionResponse(final ApiResponse<AlterAttentionRequiredResponseFromRegistry> response) throws Throwable {
        // Converts the registry payload into the shared response type.
        return MapperUtils.toAlterAttentionRequired(response.data);
    }

    private void notifyPatientDeleted(final AddPatientResponse response) throws Throwable {
        // Failed deletes emit nothing.
        if (response.isSuccess()) {
            deletedPatientIds.onNext(response.getPatientId());
        }
    }

    private static AddPatientResponse toDeleteResponse(final ApiResponse<AddPatientResponse> response) throws Throwable {
        // Unwraps the payload; a null payload is passed on as null.
        return response.data;
    }

    private void notifyEpisodeDeleted(final DeletePatientInput input, final ApiResponse response) throws Throwable {
        // Uses the id from the request input, because the registry response is read only for its
        // success flag.
        if (response.success)
            deletedPatientIds.onNext(input.getPatientId());
    }

    private void applyAttentionRequired(final AlterAttentionRequiredResponse response) throws Throwable {
        if (response.isSuccess()) {
            // Patients that are not stored locally are skipped silently; no event is emitted for
            // them.
            final Patient patient = patientRepository.getPatient(response.getPatientId());
            if (patient != null) {
                patient.getNotes().add(response.getNote());
                // Priority.valueOf throws IllegalArgumentException for a name not in the enum,
                // which ends the stream with onError.
                patient.setPriority(Patient.Priority.valueOf(response.getPriority()));
                patientUpdates.onNext(patient);
            }
        }
    }

    private void applyAttentionResponse(final ApiResponse<AlterAttentionRequiredResponseFromRegistry> response) throws Throwable {
        if (response.success) {
            // The stored patient is found by the response's episode id.
            final Patient patient = patientRepository.getPatient(response.data.getEpisodeId());
            if (patient != null) {
                // Creates the notes list when it is missing. Either way, only the first
                // support-action log becomes a note, attributed to the current username.
                if (patient.getNotes() == null) {
                    List<Note> notes = new ArrayList<>();
                    notes.add(MapperUtils.toNoteFromSupportAction(response.data.logs.get(0), userManager.getUsername()));
                    patient.setNotes(notes);
                } else
                    patient.getNotes().add(MapperUtils.toNoteFromSupportAction(response.data.logs.get(0), userManager.getUsername()));
                // The priority name from the response must match a Patient.Priority constant
                // exactly.
                patient.setPriority(Patient.Priority.valueOf(response.data.getPriority()));
                patientUpdates.onNext(patient);
            }
        }
    }

    private List<Note> toNotes(final ApiResponse<TagsAndNotesResponse> notesResponse) throws Throwable {
        // The current username is passed to the mapper together with the notes.
        return MapperUtils.toNotes(notesResponse.data.getNotes(), userManager.getUsername());
    }

    private void appendNote(final int patientId, final RestResponse<Note> response) throws Throwable {
        // Only successful responses change the stored patient.
        if (response.getSuccess()) {
            Patient patient = patientRepository.getPatient(patientId);
            if (null != patient) {
                // Appends the returned note in place and emits the same patient object.
                patient.getNotes().add(response.getData());
                patientUpdates.onNext(patient);
            }
        }
    }

    private static RestResponse<Note> toNoteResponse(final RestResponse<List<EpisodeLogResponse>> response) throws Throwable {
        // Keeps only the success flag; the episode logs are dropped and an empty Note and
        // ErrorResponse are returned.
        return new RestResponse<>(response.getSuccess(), new Note(), new ErrorResponse());

    }

    private RestResponse<PatientHeaderResponse> toPatientHeader(final ApiResponse<EpisodeDetail> episodeDetailsResponse) throws Throwable {
        // The registry message is used for both ErrorResponse fields, and the header is built with
        // the deployment time zone.
        return new RestResponse<>(
                episodeDetailsResponse.success,
                MapperUtils.toPatientHeader(episodeDetailsResponse.data, getTimeZone()),
                new ErrorResponse(episodeDetailsResponse.message, episodeDetailsResponse.message));
    }

    private void storePatientHeader(final RestResponse<PatientHeaderResponse> response) throws Throwable {
        // All three conditions must hold before the patient is saved and marked.
        if (response.getSuccess() && response.getData() != null && response.getData().getPatient() != null) {
            patientRepository.savePatient(response.getData().getPatient());
            patientRepository.markDeleted(response.getData().getPatient());
        }
    }

    private static List<String> returnMermImeis(List<String> imeis, RestResponse<List<MermDetails>> response) throws Throwable {
        // Returns the list filled by collectMermImeis; the response itself is not read.
        return imeis;
    }

    private static void collectMermImeis(List<String> imeis, RestResponse<List<MermDetails>> response) throws Throwable {
        // Only successful responses add IMEIs, in server order, with duplicates kept.
        if (response.getSuccess())
            for (MermDetails mermDetail : response.getData()) {
                imeis.add(mermDetail.imei);
            }
    }

    private static List<String> returnAvailableImeis(List<String> imeis, RestResponse<List<MermDetails>> response) throws Throwable {
        // Returns the list filled by collectAvailableImeis.
        return imeis;
    }

    private static void collectAvailableImeis(List<String> imeis, RestResponse<List<MermDetails>> response) throws Throwable {
        // Same logic as collectMermImeis, for the available-MERM request.
        if (response.getSuccess())
            for (MermDetails mermDetail : response.getData()) {
                imeis.add(mermDetail.imei);
            }
    }

    private RestResponse<EventLogsModel> toCallLogs(int patientId, String patientName, String phone, RestResponse<CallLogsTableResponse> response) throws Throwable {
        // Unlike getTimeZone, the time zone falls back to the device default ID when the
        // deployment config or its time zone is missing.
        return new RestResponse<>(
                response.getSuccess(),
                MapperUtils.toEventLogsModel(response.getData(), patientId, patientName, phone, userManager.getUser().deploymentConfig != null && userManager.getUser().deploymentConfig.getTimeZoneDetails() != null ? userManager.getUser().deploymentConfig.getTimeZoneDetails() : TimeZone.getDefault().getID()), new ErrorResponse());

    }

    private static ViewMermDetailsResult toMermDetails(final RestResponse<List<MermDetails>> response) throws Throwable {
        // Uses only the first MERM in the list; an empty list makes get(0) throw, which reaches
        // the subscriber as onError.
        return MapperUtils.toViewMermDetailsResult(response.getData().get(0));
    }

    private HierarchyRepository getHierarchyRepositoryResult(final ApiResponse<List<HierarchyResponseRegistry>> response) throws Throwable {
        // Returns the repository that storeHierarchyChildren has already updated.
        return hierarchyRepository;
    }

    private void storeChildHierarchies(final int parentId, final List<Hierarchy> children) throws Throwable {
        // Saves the children first, then marks the parent, so getHierarchyWithChildren finds them
        // on its next call.
        hierarchyRepository.saveHierarchies(children);
        hierarchyRepository.markUpdated(parentId);
    }

    private static HierarchyWithFieldStaffDetails toHierarchyWithFieldStaff(final ApiResponse<HierarchyWithFieldStaffDetails> detailsResponse) throws Throwable {
        // Unwraps the payload unchanged.
        return detailsResponse.data;
    }

    private void markFieldStaffPresent(final ApiResponse<HierarchyWithFieldStaffDetails> detailsResponse) throws Throwable {
        // Only sets the flag when field staff are present; it is never cleared here.
        if (!CollectionUtils.isEmpty(detailsResponse.data.getFieldStaffList()))
            userManager.setStaffEpisodeMapping(true);
    }

    private static RestResponse<MinMermDetails> toMinMermDetails(final RestResponse response) throws Throwable {
        // Raw casts: the data must be a list whose first element is a MinMermDetails; an empty
        // list throws.
        return new RestResponse<>(response.getSuccess(), (MinMermDetails) ((List) response.getData()).get(0), response.getError());
}

    private void storeHierarchyChildren(final List<Hierarchy> children, final int parentId, final ApiResponse<List<HierarchyResponseRegistry>> response) throws Throwable {
        // Nothing is stored or marked unless the response succeeds and has at least one child.
        if (response.success && !response.data.isEmpty()) {
            for (final HierarchyResponseRegistry child : response.data) {
                children.add(child.hierarchy);
                // Saves the growing children list on each pass, so each child is saved again on
                // every later iteration.
                hierarchyRepository.saveHierarchies(children);
            }
            // The parent is marked once, after all children are saved.
            hierarchyRepository.markUpdated(parentId);
        }
    }

    private Hierarchy toHierarchy(final ApiResponse<HierarchyResponseRegistry> hierarchyResponse) throws Throwable {
        // Converts the registry payload into the app's Hierarchy.
        return MapperUtils.toHierarchy(hierarchyResponse.data);
    }

    private void storeHierarchy(final ApiResponse<HierarchyResponseRegistry> hierarchyResponse) throws Throwable {
        // Stores the nested hierarchy, not the mapped result returned by toHierarchy.
        hierarchyRepository.saveHierarchy(hierarchyResponse.data.hierarchy);
    }

    private void storeEpisodeDetail(final ApiResponse<EpisodeDetail> episodeDetailsResponse) throws Throwable {
        // Guards against a failed response or missing episode data before mapping.
        if (episodeDetailsResponse.success && episodeDetailsResponse.data != null) {
            if (episodeDetailsResponse.data.episodeData != null) {
                patientRepository.savePatient(MapperUtils.toPatient(episodeDetailsResponse.data.episodeData, episodeDetailsResponse.data.adherenceData, getTimeZone()));
                patientRepository.markDeleted(MapperUtils.toPatient(episodeDetailsResponse.data.episodeData, episodeDetailsResponse.data.adherenceData, getTimeZone()));
            }
        }
    }

    private AddStaffResponse toUpdatedStaff(AddStaffResponse addStaffResponse) throws Throwable {
        // The success flag is always true and the error is null; the mapped staff and the raw
        // payload are both kept.
        return new AddStaffResponse(true, null, MapperUtils.toFieldStaff(addStaffResponse.getData()), addStaffResponse.getData());
    }

    private static String getStringData(ApiResponse response) throws Throwable {
        // Unchecked cast of the registry payload to String.
        return (String) response.data;
    }

    /**
     * Raw cast of the registry payload to List, with no element type check.
     */
    private static List getListData(ApiResponse response) throws Throwable {
        return (List) response.data;
    }
}
