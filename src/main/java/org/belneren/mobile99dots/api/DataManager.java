/*
 * Sends each app operation to one of two backends, picked per call by
 * userManager.isRegistryEnabled(): the registry service, or the M99 services (m99Service, or
 * m99ServiceSecondary bound as "longTimeout"). Most calls run on the IO scheduler and deliver on
 * the Android main thread. doOnNext steps write results into the patient, hierarchy and form
 * repositories and push changed patients to the injected PublishSubjects. map steps then reshape
 * registry responses into the types the M99 branch already emits. Form fetches build the config in
 * formConfigRepository first and then return getFormConfigs for the current user, so the doOnNext
 * must run before the map. authenticate gets a token, stores it in userManager, and then chains a
 * login call.
 */
package org.belneren.mobile99dots.api;

import android.content.Context;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.ActiveEntityStartDate;
import org.belneren.mobile99dots.models.AddPatientResponse;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.ApiResponsePascalCase;
import org.belneren.mobile99dots.models.CloseCaseInput;
import org.belneren.mobile99dots.models.CloseEpisodeRequest;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.belneren.mobile99dots.models.EditDosesRequest;
import org.belneren.mobile99dots.models.EditDosesRequestRegistry;
import org.belneren.mobile99dots.models.EditDosesResponse;
import org.belneren.mobile99dots.models.EditEngagementConfigResponse;
import org.belneren.mobile99dots.models.Filters;
import org.belneren.mobile99dots.models.HeaderSearchRequest;
import org.belneren.mobile99dots.models.HeaderSearchResponse;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyByType;
import org.belneren.mobile99dots.models.HierarchyFilterRequest;
import org.belneren.mobile99dots.models.HierarchyFilters;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.belneren.mobile99dots.models.HierarchyWithSummaryRegistry;
import org.belneren.mobile99dots.models.LoginResponse;
import org.belneren.mobile99dots.models.Note;
import org.belneren.mobile99dots.models.PaginationData;
import org.belneren.mobile99dots.models.PasswordObj;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.PatientEngagementModel;
import org.belneren.mobile99dots.models.PatientFilters;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.models.SearchFilters;
import org.belneren.mobile99dots.models.TaskListDataRegistry;
import org.belneren.mobile99dots.models.TaskListDataResponse;
import org.belneren.mobile99dots.models.TaskListResponseDto;
import org.belneren.mobile99dots.models.UgandaRefillLogDetails;
import org.belneren.mobile99dots.models.UnifiedPatientPageRequest;
import org.belneren.mobile99dots.models.UnifiedPatientPageResponse;
import org.belneren.mobile99dots.models.custom.FormModel;
import org.belneren.mobile99dots.models.custom.PartDetail;
import org.belneren.mobile99dots.ui.aers.AdverseEventResponse;
import org.belneren.mobile99dots.utils.CredentialsUtil;
import org.belneren.mobile99dots.utils.MapperUtils;

import retrofit2.Retrofit;

public class DataManager extends BaseDataManager {

    @Inject
    public DataManager(
            @Named("default") Retrofit retrofit,
            @Named("default") M99Service m99Service,
            @Named("longTimeout") M99Service m99ServiceSecondary,
            UserManager userManager,
            PatientRepository patientRepository,
            HierarchyRepository hierarchyRepository, FormConfigRepository formConfigRepository,
            @Named("addPatientSubject")
                    PublishSubject<Patient> patientSubject,
            @Named("editPatientSubject")
                    PublishSubject<Patient> patientUpdates,
            @Named("deletePatientSubject")
                    PublishSubject<Integer> deletedPatientIds,
            FirebaseCrashlytics firebaseCrashlytics,
            @Named("default") BaseM99Service baseM99Service,
            @Named("registryClient") RegistryService registryService) {
        this.retrofit = retrofit;
        this.userManager = userManager;
        this.patientRepository = patientRepository;
        this.formConfigRepository = formConfigRepository;
        this.hierarchyRepository = hierarchyRepository;
        this.patientSubject = patientSubject;
        this.patientUpdates = patientUpdates;
        this.m99Service = m99Service;
        this.m99ServiceSecondary = m99ServiceSecondary;
        this.deletedPatientIds = deletedPatientIds;
        this.crashlytics = firebaseCrashlytics;
        this.baseM99Service = baseM99Service;
        this.registryService = registryService;
    }

    /**
     * The form-fetch methods write into this repository with buildForm and read back with
     * getFormConfigs, both keyed by userManager.getUser(). A form emitted by one fetch is
     * therefore whatever the repository holds for that user at that moment.
     */
    public FormConfigRepository formConfigRepository;

    /**
     * Both branches send the same JSON body and patientId. The registry branch hands the response
     * to handleAddPatientResponse in the first argument slot. The M99 branch puts it in the third
     * slot. passThroughPatientUpdate returns its input unchanged, so the emitted value is the
     * service response in both modes.
     */
    public Observable<AddPatientResponse> updatePatient(JsonObject request,
                                                        int patientId) {
        String token = getAuthToken();
        return (userManager.isRegistryEnabled())
                ? registryService.updatePatient(Util.withBearer(token), patientId, request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRegistryPatientUpdated)
                .map(DataManager::passThroughPatientUpdate)
                : m99ServiceSecondary.updatePatient(Util.withBearer(token), patientId, request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onPatientUpdated);
    }

    /**
     * Builds {"valid": true} locally and emits it once. No service is called, so every subscriber
     * gets the same success object after it passes through the IO and main-thread schedulers.
     */
    public Observable<JsonObject> checkValidity(int deploymentId) {

        JsonObject successStatus = new JsonObject();
        successStatus.addProperty("valid", true);

        return Observable.just(successStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The ternary chooses only the service call. The one scheduler chain after the closing
     * parenthesis applies to whichever Observable was chosen.
     */
    public Observable<RestResponse<String>> changePassword(PasswordObj passwordObj) {
        return (userManager.isRegistryEnabled() ? registryService.updatePassword(Util.withBearer(getAuthToken()), passwordObj) :
                m99ServiceSecondary.updatePassword(Util.withBearer(getAuthToken()), passwordObj)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * queryMap is used only by the registry branch, where it is wrapped in Filters and
     * HierarchyFilterRequest. For example, types ["DISTRICT"] with childLevel 3 gives
     * {type:["DISTRICT"], level:["3"]}. The M99 branch sends hierarchyId in the path and
     * filters.getQueryMap() instead. The registry request carries no hierarchyId.
     */
    public Observable<List<Hierarchy>> fetchHierarchyDescendants(int hierarchyId, HierarchyFilters filters) {
        Map<String, List<String>> queryMap = new HashMap<>();
        queryMap.put("type", filters.getTypes());
        queryMap.put("level", Collections.singletonList(String.valueOf(filters.getChildLevel())));
        return userManager.isRegistryEnabled() ?
                registryService.getHierarchyDescendantsAtSpecificLevel(Util.withBearer(getAuthToken()), new HierarchyFilterRequest(new Filters(queryMap)))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::cacheHierarchies)
                        .map(DataManager::unwrapHierarchies)
                :
                m99ServiceSecondary.GetHierarchyDescendentsAtSpecificLevel
                        (Util.withBearer(getAuthToken()), hierarchyId, filters.getQueryMap())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::saveHierarchies);
    }

    /**
     * Copies the registry payload into a new list, then saves it and marks it updated and removed
     * in the repository. setReady(true) comes last, so the repository is flagged ready only after
     * the save and both mark calls have returned. A null data field makes the for-each throw
     * NullPointerException, which RxJava sends to the subscriber's onError.
     */
    private void cacheHierarchies(ApiResponse<List<Hierarchy>> apiHierarchies) throws Throwable {
        List<Hierarchy> hierarchies = new ArrayList<>();
        for (Hierarchy apiHierarchy : apiHierarchies.data) {
            hierarchies.add(apiHierarchy);
        }
        hierarchyRepository.saveHierarchies(hierarchies);
        hierarchyRepository.markAllUpdated(hierarchies);
        hierarchyRepository.markAllRemoved(hierarchies);
        hierarchyRepository.setReady(true);
    }

    /**
     * Returns the raw data list, so the registry branch emits the same List<Hierarchy> shape as
     * the M99 branch.
     */
    private static List unwrapHierarchies(ApiResponse<List<Hierarchy>> response) throws Throwable {
        return response.data;
    }

    /**
     * Runs the same save, mark and ready sequence as cacheHierarchies, but for the M99 branch,
     * which already emits a plain list.
     */
    private void saveHierarchies(List<Hierarchy> hierarchies) throws Throwable {
        hierarchyRepository.saveHierarchies(hierarchies);
        hierarchyRepository.markAllUpdated(hierarchies);
        hierarchyRepository.markAllRemoved(hierarchies);
        hierarchyRepository.setReady(true);
    }

    /**
     * Only the M99 branch has a doOnNext, so only it saves the new patient and notifies
     * patientSubject. The registry branch has no observeOn, so its result arrives on the IO thread
     * and no local repository is touched.
     */
    public Observable<AddPatientResponse> createPatient(JsonObject request) {
        String token = getAuthToken();
        return (userManager.isRegistryEnabled())
                ? registryService.addEpisode(Util.withBearer(token), request)
                .subscribeOn(Schedulers.io())
                : m99ServiceSecondary.addPatient(Util.withBearer(token), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onPatientAdded);
    }

    /**
     * Acts only when the response reports success and carries a patient. Subscribers of
     * patientSubject receive the object returned by savePatient, not the raw response patient.
     * markDeleted is then called with the patient taken from the response.
     */
    private void onPatientAdded(AddPatientResponse addPatientResponse) throws Throwable {
        if (addPatientResponse.isSuccess() && addPatientResponse.getPatient() != null) {
            Patient patient = addPatientResponse.getPatient();
            patient = patientRepository.savePatient(patient);
            patientSubject.onNext(patient);
            patientRepository.markDeleted(addPatientResponse.getPatient());
        }
    }

    /**
     * In registry mode the request sends the whole list of support actions: the notes already
     * stored on the cached patient plus the new action, merged by
     * MapperUtils.fillSupportActionInputs. In M99 mode the request list stays empty and unused,
     * and only the single supportAction is posted. If getPatient yields null in registry mode,
     * getNotes throws right here, before any Observable is returned.
     */
    public Observable<Note> addSupportAction(int episodeId,
                                             Note.SupportAction supportAction) {
        ArrayList<ActiveEntityStartDate.SupportActionInput> cumulativeActions = new ArrayList<>();
        if (userManager.isRegistryEnabled()) {
            Patient patient = patientRepository.getPatient(episodeId);
            List<Note> savedActions = patient.getNotes();
            MapperUtils.fillSupportActionInputs(savedActions, cumulativeActions, supportAction);
        }
        ActiveEntityStartDate.AddSupportActionRequest req = new ActiveEntityStartDate.AddSupportActionRequest(cumulativeActions);
        return userManager.isRegistryEnabled() ? registryService.addSupportAction(Util.withBearer(getAuthToken()), episodeId, req).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(DataManager::emptyNote) :
                m99ServiceSecondary.addSupportAction(Util.withBearer(getAuthToken()), episodeId, supportAction)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Discards the registry response. Registry callers of addSupportAction therefore receive a
     * blank Note rather than server data.
     */
    private static Note emptyNote(ApiResponse<?> response) throws Throwable {
        return new Note();
    }

    /**
     * Always uses m99Service and the OAuth token, whatever the registry flag says.
     */
    public Observable<ApiResponse<UgandaRefillLogDetails>> addUgandaRefillLog(UgandaRefillLogDetails ugandaRefillLogDetails) {
        String token = this.userManager.getOauthToken();
        return m99Service.addUgandaRefillLogDetails(Util.withBearer(token), ugandaRefillLogDetails)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Callers pass both request shapes. Registry mode uses only closeEpisodeRequest and its
     * patientId, and M99 mode uses only closeCaseInput. onEpisodeClosed and onCaseClosed put the
     * response in different argument slots of handleAddPatientResponse.
     */
    public Observable<AddPatientResponse> closeCase(CloseEpisodeRequest closeEpisodeRequest,
                                                    CloseCaseInput closeCaseInput) {
        return userManager.isRegistryEnabled() ?
                registryService.closeEpisode(Util.withBearer(getAuthToken()), closeEpisodeRequest.getPatientId(), closeEpisodeRequest).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).doOnNext(this::onEpisodeClosed).map(DataManager::passThroughEpisodeClose) :
                m99ServiceSecondary.closeCase(Util.withBearer(getAuthToken()), closeCaseInput.getPatientId(), closeCaseInput).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        doOnNext(this::onCaseClosed);
    }

    /**
     * The registry response goes in the first slot of handleAddPatientResponse, with the third
     * left null.
     */
    private void onEpisodeClosed(AddPatientResponse addPatientResponse) throws Throwable {
        handleAddPatientResponse(addPatientResponse, userManager.isRegistryEnabled(), null);
    }

    /**
     * Identity map, so the close result reaches the caller unchanged after the doOnNext side
     * effect.
     */
    private static AddPatientResponse passThroughEpisodeClose(AddPatientResponse addPatientResponse) throws Throwable {
        return addPatientResponse;
    }

    /**
     * The M99 response goes in the third slot, with the first left null.
     */
    private void onCaseClosed(AddPatientResponse response) throws Throwable {
        handleAddPatientResponse(null, userManager.isRegistryEnabled(), response);
    }

    /**
     * The registry request is built while this method runs, not when the Observable is subscribed.
     * It reads monitoringMethod from the cached patient, so that patient must already be in
     * patientRepository. Dates pass through MapperUtils.formatDates, and the flags are true plus
     * the episodeId. The M99 branch sends the raw Date list with a null field and false. Each
     * branch updates the cached patient in its own doOnNext.
     */
    public Observable<EditDosesResponse> editDoses(int episodeId, boolean removeAll,
                                                   List<Date> doseList, String actionTaken,
                                                   String comments) {
        return userManager.isRegistryEnabled()
                ? registryService.editDoses(Util.withBearer(getAuthToken()), new EditDosesRequestRegistry((removeAll), MapperUtils.formatDates(doseList), actionTaken, comments, patientRepository.getPatient(episodeId).monitoringMethod, true, episodeId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext((ApiResponse<EditDosesResponse> response) -> onEditDosesSuccess(episodeId, response)).map(DataManager::unwrapEditDosesResponse) :
                m99ServiceSecondary.editManualDoses(Util.withBearer(getAuthToken()),
                        episodeId, new EditDosesRequest(removeAll, doseList,
                                actionTaken, comments, null, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onEditDosesResponse);
    }

    /**
     * Looks up the patient by the requested id, because the registry response carries no patient
     * id. It builds a note from the echoed action and comments, stamped with the current username.
     * The note is appended only when a notes list exists. Only the adherence string is refreshed
     * here, then the same patient object is published on patientUpdates.
     */
    private void onEditDosesSuccess(int baseEntityId, ApiResponse<EditDosesResponse> response) throws Throwable {
        Patient whichPatient = this.patientRepository.getPatient(baseEntityId);

        if (whichPatient != null) {

            ActiveEntityStartDate.SupportActionResponse supportAction = new ActiveEntityStartDate.SupportActionResponse(response.data.getActionTaken(), response.data.getComments());
            Note supportActionModel = MapperUtils.toNoteFromSupportAction(supportAction, this.userManager.getUsername());
            if (whichPatient.getNotes() != null)
                whichPatient.getNotes().add(supportActionModel);
            whichPatient.setAdherenceString(response.data.getAdherenceString());
            patientUpdates.onNext(whichPatient);
        }
    }

    /**
     * Unwraps the registry envelope so both branches emit a bare EditDosesResponse.
     */
    private static EditDosesResponse unwrapEditDosesResponse(ApiResponse<EditDosesResponse> response) throws Throwable {
        return response.data;
    }

    /**
     * The M99 response names the patient and supplies a ready note. The cached patient gets that
     * note and both the adherence string and the adherence status before it is published. Nothing
     * happens when the patient is not cached.
     */
    private void onEditDosesResponse(EditDosesResponse response) throws Throwable {
        Patient patient = patientRepository.getPatient(response.getPatientId());
        if (patient != null) {
            patient.getNotes().add(response.getNote());
            patient.setAdherenceString(response.getAdherenceString());
            patient.setAdherenceStatus(response.getAdherenceStatus());
            patientUpdates.onNext(patient);
        }
    }

    /**
     * Same flow as editDoses. In registry mode it posts to the same editDoses endpoint with the
     * same request. Only the M99 branch calls a separate editMissedDoses endpoint.
     */
    public Observable<EditDosesResponse> editMissedDoses(int episodeId, boolean removeAll,
                                                         List<Date> doseList, String actionTaken,
                                                         String comments) {
        return userManager.isRegistryEnabled() ? registryService.editDoses(Util.withBearer(getAuthToken()),
                new EditDosesRequestRegistry((removeAll), MapperUtils.formatDates(doseList), actionTaken, comments, patientRepository.getPatient(episodeId).monitoringMethod, true, episodeId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext((ApiResponse<EditDosesResponse> response1) -> onEditMissedDosesSuccess(episodeId, response1)).map(DataManager::unwrapMissedDosesResponse) :
                m99ServiceSecondary.editMissedDoses(Util.withBearer(getAuthToken()),
                        episodeId, new EditDosesRequest(removeAll, doseList,
                                actionTaken, comments, null, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onMissedDosesResponse);
    }

    /**
     * Same update as onEditDosesSuccess: a note built from the response's action and comments is
     * added when the notes list exists, the adherence string is set, and the patient is published.
     */
    private void onEditMissedDosesSuccess(int baseEntityId, ApiResponse<EditDosesResponse> response) throws Throwable {
        Patient whichPatient = this.patientRepository.getPatient(baseEntityId);
        if (whichPatient != null) {
            ActiveEntityStartDate.SupportActionResponse supportAction = new ActiveEntityStartDate.SupportActionResponse(response.data.getActionTaken(), response.data.getComments());
            Note supportActionModel = MapperUtils.toNoteFromSupportAction(supportAction, this.userManager.getUsername());
            if (whichPatient.getNotes() != null)
                whichPatient.getNotes().add(supportActionModel);
            whichPatient.setAdherenceString(response.data.getAdherenceString());
            patientUpdates.onNext(whichPatient);
        }
    }

    /**
     * Strips the ApiResponse envelope from the registry result.
     */
    private static EditDosesResponse unwrapMissedDosesResponse(ApiResponse<EditDosesResponse> response) throws Throwable {
        return response.data;
    }

    /**
     * Same as onEditDosesResponse: it adds the server's note, sets string and status, and
     * publishes the cached patient.
     */
    private void onMissedDosesResponse(EditDosesResponse response) throws Throwable {
        Patient patient = patientRepository.getPatient(response.getPatientId());
        if (patient != null) {
            patient.getNotes().add(response.getNote());
            patient.setAdherenceString(response.getAdherenceString());
            patient.setAdherenceStatus(response.getAdherenceStatus());
            patientUpdates.onNext(patient);
        }
    }

    /**
     * Always goes through m99ServiceSecondary with the OAuth token. The map ignores the response
     * and reads the repository. An unsuccessful or empty response is therefore not an error: it
     * emits whatever form config was stored earlier for this user.
     */
    public Observable<Map<FormModel.Form.Part, PartDetail>> getDispensationForm(
            String confidentiality,
            boolean offlineEnabled,
            String formReferenceDate,
            Integer days,
            String recipientEntityIds
    ) {
        String token = userManager.getOauthToken();
        return m99ServiceSecondary
                .getDispensationForName(
                        Util.withBearer(token), confidentiality,
                        offlineEnabled, formReferenceDate, days, recipientEntityIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::saveDispensationForm)
                .map(this::mapDispensationParts);
    }

    /**
     * Builds the form only when success, data and form are all present. Otherwise it does nothing
     * and lets the stream continue.
     */
    private void saveDispensationForm(ApiResponse<FormModel> response) throws Throwable {
        if (response.isSuccess() && response.data != null && response.data.getForm() != null) {
            formConfigRepository.buildForm(response.data, userManager.getUser());
        }
    }

    /**
     * Returns the repository's config for the current user, which saveDispensationForm may have
     * just rebuilt.
     */
    private Map mapDispensationParts(ApiResponse<FormModel> response) throws Throwable {
        return formConfigRepository.getFormConfigs(userManager.getUser());
    }

    /**
     * Registry mode goes through getRegistryFormByName, which also localizes the form with the
     * given Context. M99 mode calls getFormByName with the same five arguments.
     */
    public Observable<Map<FormModel.Form.Part, PartDetail>> getFormByNameAuto(
            String confidentiality,
            boolean offlineEnabled,
            String formReferenceDate,
            Integer days,
            String recipientEntityIds,
            JsonObject formRequest,
            Context context
    ) {
        return (userManager.isRegistryEnabled()) ? getRegistryFormByName(
                confidentiality, offlineEnabled, formReferenceDate, days, recipientEntityIds, context
        ) : getFormByName(confidentiality, offlineEnabled, formReferenceDate, days, recipientEntityIds);
    }

    /**
     * Registry mode ignores entityId and requests the "Registration" form, with uiOrder passed in
     * the days slot. In M99 mode, uiOrder 0 fetches the form by entityId alone. Any other value,
     * for example 2, calls getFormDetailsWithData with uiOrder and entityId.
     */
    public Observable<Map<FormModel.Form.Part, PartDetail>> getFormDetails(
            int uiOrder,
            String entityId,
            Context context
    ) {
        if (userManager.isRegistryEnabled())
            return getRegistryFormByName(
                    "Registration", true, "0", uiOrder, "en", context
            );
        else {
            String token = userManager.getOauthToken();
            Observable<ApiResponse<FormModel>> formServiceObservable =
                    (uiOrder == 0)
                            ? m99ServiceSecondary
                            .getFormDetails(Util.withBearer(token), entityId)

                            : m99ServiceSecondary
                            .getFormDetailsWithData(Util.withBearer(token), uiOrder, entityId);

            return formServiceObservable
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::saveFormDetails)
                    .map(this::mapFormDetailsParts);
        }
    }

    /**
     * Unlike the other form savers, this one turns a failed or empty response into an IOException
     * carrying the server message. The stream then errors and mapFormDetailsParts is never
     * reached.
     */
    private void saveFormDetails(ApiResponse<FormModel> response) throws IOException {
        if (!response.isSuccess() || response.data == null || response.data.getForm() == null) {
            throw new IOException(response.getMessage());
        }
        formConfigRepository.buildForm(response.data, userManager.getUser());
    }

    /**
     * Runs only after saveFormDetails has built the form, then returns the stored config for the
     * user.
     */
    private Map mapFormDetailsParts(ApiResponse<FormModel> response) throws Throwable {
        return formConfigRepository.getFormConfigs(userManager.getUser());
    }

    /**
     * Matches method exactly, so "put" in lower case falls to the default and is sent as POST. A
     * null method makes the String switch throw NullPointerException.
     */
    public Observable<ResponseBody> sendRawRequest(
            String method,
            String url,
            JsonObject payload,
            int baseEntityId,
            String appVersion
    ) {
        switch (method) {
            case "PUT":
                return putDynamicForm(url, payload, baseEntityId, appVersion);
            case "POST":
                return postDynamicForm(url, payload, baseEntityId, appVersion);
            case "PATCH":
                return patchDynamicForm(url, payload, baseEntityId, appVersion);
            case "DELETE":
                return deleteDynamicForm(url, payload, baseEntityId, appVersion);
            default:
                // Any other method is sent as a POST
                return postDynamicForm(url, payload, baseEntityId, appVersion);
        }
    }

    /**
     * Same dispatch as sendRawRequest, but through the *Data variants, which emit a parsed
     * RestResponse instead of a raw body.
     */
    public Observable<RestResponse> sendRestRequest(
            String method,
            String url,
            JsonObject payload,
            int baseEntityId,
            String appVersion
    ) {
        switch (method) {
            case "PUT":
                return putDynamicFormData(url, payload, baseEntityId, appVersion);
            case "POST":
                return postDynamicFormData(url, payload, baseEntityId, appVersion);
            case "PATCH":
                return patchDynamicFormData(url, payload, baseEntityId, appVersion);
            case "DELETE":
                return deleteDynamicFormData(url, payload, baseEntityId, appVersion);
            default:
                // Any other method is sent as a POST
                return postDynamicFormData(url, payload, baseEntityId, appVersion);
        }
    }

    /**
     * The registry branch sends the SSO cookie value as the bearer token. The M99 branch uses the
     * OAuth token and the default-timeout m99Service.
     */
    public Observable<ResponseBody> postDynamicForm(String url, JsonObject payload, int baseEntityId, String appVersion) {
        if (userManager.isRegistryEnabled()) {
            String token = userManager.getSsoCookie();
            return registryService.postDynamicForm(Util.withBearer(token), url, payload, baseEntityId, appVersion)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            String token = userManager.getOauthToken();
            return m99Service.postDynamicForm(Util.withBearer(token), url, payload, baseEntityId, appVersion)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Same token choice and service choice as postDynamicForm, returning a RestResponse.
     */
    public Observable<RestResponse> postDynamicFormData(String url, JsonObject payload, int baseEntityId, String appVersion) {
        if (userManager.isRegistryEnabled()) {
            String token = userManager.getSsoCookie();
            return registryService.postDynamicFormData(Util.withBearer(token), url, payload, baseEntityId, appVersion)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            String token = userManager.getOauthToken();
            return m99Service.postDynamicFormData(Util.withBearer(token), url, payload, baseEntityId, appVersion)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Always uses m99ServiceSecondary. On an unsuccessful response it still emits the stored
     * config, because the map reads the repository and not the response.
     */
    public Observable<Map<FormModel.Form.Part, PartDetail>> getFormByName(String confidentiality, boolean offlineEnabled, String formReferenceDate, Integer days, String recipientEntityIds) {
        String token = userManager.getOauthToken();
        return m99ServiceSecondary
                .getFormByName(Util.withBearer(token), confidentiality, offlineEnabled,
                        formReferenceDate, days, recipientEntityIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::saveFormByName)
                .map(this::mapFormByNameParts);
    }

    /**
     * Rebuilds the stored form only for a successful response that has a form.
     */
    private void saveFormByName(ApiResponse<FormModel> response) throws Throwable {
        if (response.isSuccess() && response.data != null && response.data.getForm() != null) {
            formConfigRepository.buildForm(response.data, userManager.getUser());
        }
    }

    /**
     * Reads the current user's form config from the repository.
     */
    private Map mapFormByNameParts(ApiResponse<FormModel> response) throws Throwable {
        return formConfigRepository.getFormConfigs(userManager.getUser());
    }

    /**
     * Always calls the registry service, whatever the registry flag says.
     */
    public Observable<ApiResponse<AdverseEventResponse>> fetchAdverseEvent(int baseEntityId) {
        return registryService.getAdverseEvents(Util.withBearer(getAuthToken()), baseEntityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * M99-only patient list, which sends both the filter query map and the type list.
     */
    public Observable<ApiResponse<PaginationData<List<Patient>>>>
    fetchPatientsList(int userId, PatientFilters patientFilters) {
        String token = this.userManager.getOauthToken();
        return m99ServiceSecondary.patientsList(Util.withBearer(token), userId,
                patientFilters.getQueryMap(), patientFilters.getTypes())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both branches use the OAuth token here, not the SSO cookie that postGenericForm uses in
     * registry mode.
     */
    public Observable<Map<FormModel.Form.Part, PartDetail>> getGenericForm(String url,
                                                                           Map<String, Object> queryMap) {
        String token = this.userManager.getOauthToken();
        Observable<ApiResponse<FormModel>> apiCall = userManager.isRegistryEnabled() ?
                registryService.genericGetForm(Util.withBearer(token), url, queryMap) :
                m99ServiceSecondary.genericGetForm(Util.withBearer(token), url, queryMap);
        return apiCall
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::saveGenericForm)
                .map(this::mapGenericFormParts);
    }

    /**
     * Builds the form only when success, data and form are all present.
     */
    private void saveGenericForm(ApiResponse<FormModel> response) throws Throwable {
        if (response.isSuccess() && response.data != null && response.data.getForm() != null) {
            FormModel.Form form = response.data.getForm();
            formConfigRepository.buildForm(response.data, userManager.getUser());
        }
    }

    /**
     * Returns the current user's form config, whether or not the save step rebuilt it.
     */
    private Map mapGenericFormParts(ApiResponse<FormModel> response) throws Throwable {
        return formConfigRepository.getFormConfigs(userManager.getUser());
    }

    /**
     * Registry mode uses the SSO cookie as the bearer and OAuth otherwise, and uiParams travel
     * with the payload in both modes.
     */
    public Observable<ResponseBody> postGenericForm(String url, JsonObject payload,
                                                    Map<String, Object> uiParams) {
        if (userManager.isRegistryEnabled()) {
            String token = userManager.getSsoCookie();
            return registryService.genericPostForm(Util.withBearer(token), url, payload, uiParams).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            String token = this.userManager.getOauthToken();
            return m99Service.genericPostForm(Util.withBearer(token), url, payload, uiParams)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Reads the registry's PascalCase envelope. The Context flows into saveRegistryForm so the
     * form is localized before it is built.
     */
    public Observable<Map<FormModel.Form.Part, PartDetail>> getRegistryFormByName(String urlPattern, boolean whenOnline, String formReferenceDate, Integer days, String recipientEntityIds, Context context) {
        String token = userManager.getSsoCookie();
        return registryService
                .getFormByName(Util.withBearer(token), urlPattern, whenOnline,
                        formReferenceDate, days, recipientEntityIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(arpc -> saveRegistryForm(context, arpc))
                .map(this::mapRegistryFormParts);
    }

    /**
     * Reads the Success and Data fields, then runs MapperUtils.localizeFormModel on the form
     * before buildForm stores it.
     */
    private void saveRegistryForm(Context context, ApiResponsePascalCase<FormModel> arpc) throws Throwable {
        if (arpc.Success && arpc.Data != null && arpc.Data.getForm() != null) {
            formConfigRepository
                    .buildForm(MapperUtils.localizeFormModel(
                            arpc.Data, context), userManager.getUser());
        }
    }

    /**
     * Returns the stored config for the current user, even when saveRegistryForm skipped a failed
     * response.
     */
    private Map mapRegistryFormParts(ApiResponsePascalCase<FormModel> arpc) throws Throwable {
        return formConfigRepository.getFormConfigs(userManager.getUser());
    }

    /**
     * Fetches the engagement configuration for the episode from the backend chosen by the registry
     * flag.
     */
    public Observable<ApiResponse<PatientEngagementModel>> getEngagementConfig(int baseEntityId) {
        return userManager.isRegistryEnabled() ? registryService.getEngagementForEpisode(Util.withBearer(getAuthToken()), baseEntityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) :
                m99ServiceSecondary.getEngagementConfiguration(Util.withBearer(getAuthToken()), baseEntityId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both branches send the same PatientEngagementModel and return the raw service response with
     * no local caching.
     */
    public Observable<ApiResponse<EditEngagementConfigResponse>> updateEngagementConfig(
            int baseEntityId, PatientEngagementModel updatedEngagement) {
        return userManager.isRegistryEnabled() ?
                registryService.updateEngagementConfiguration(Util.withBearer(getAuthToken()), baseEntityId, updatedEngagement).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) :
                m99ServiceSecondary.updateEngagementConfiguration(Util.withBearer(getAuthToken()), baseEntityId, updatedEngagement).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always uses m99Service with the OAuth token.
     */
    public Observable<ApiResponse<List<UgandaRefillLogDetails>>> fetchUgandaRefillLogs(int episodeId) {
        String token = this.userManager.getOauthToken();
        return m99Service.getUgandaRefillLogDetails(Util.withBearer(token), episodeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Converts the registry task-list payload into the TaskListDataResponse the M99 branch emits
     * directly.
     */
    private static TaskListDataResponse toTaskListData(ApiResponse<TaskListDataRegistry> response) throws Throwable {
        return MapperUtils.toTaskListDataResponse(response.data);
    }

    /**
     * Chooses one search key in priority order: id, then ExternalId1, then name. Blank strings
     * count as absent. For example, firstName "Ann" with lastName null gives name "Ann " because
     * Objects.toString turns null into "". With no key set, an empty HeaderSearchRequest is sent.
     * M99 mode ignores that request and sends searchFilters.getQueryMap() with pageCount instead.
     */
    public Observable<ApiResponse<List<Patient>>> searchPatientWithFilters(SearchFilters searchFilters, int pageCount) {
        String token = getAuthToken();
        HeaderSearchRequest headerSearchRequest = new HeaderSearchRequest();
        if (searchFilters.id != null && !searchFilters.id.isEmpty()) {
            headerSearchRequest = new HeaderSearchRequest("id", searchFilters.id);
        } else if (searchFilters.ExternalId1 != null && !searchFilters.ExternalId1.isEmpty()) {
            headerSearchRequest = new HeaderSearchRequest("externalId1", searchFilters.ExternalId1);
        } else if ((searchFilters.firstName != null && !searchFilters.firstName.isEmpty()) || (searchFilters.lastName != null && !searchFilters.lastName.isEmpty())) {
            headerSearchRequest = new HeaderSearchRequest("name", Objects.toString(searchFilters.firstName, "") + ' ' + Objects.toString(searchFilters.lastName, ""));
        }
        return userManager.isRegistryEnabled() ? registryService.searchPatientWithFilters(Util.withBearer(token),
                headerSearchRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(DataManager::toSearchResponse).doOnError(e -> logError(e)) :
                m99ServiceSecondary.searchPatientWithFilters(Util.withBearer(token), searchFilters.getQueryMap(), pageCount)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The deployment config saved in preferences decides the backend here, not userManager.
     * Registry login parses the stored client id as a long, so a non-numeric value throws
     * NumberFormatException before any Observable exists, and username and password are unused.
     * Both branches turn request errors into a TokenResponse through tokenErrorHandler, then hand
     * that response to the flatMap step that stores the token and logs in.
     */
    public Observable<M99Service.TokenResponse> authenticate(String username, String password, Context context) {
        if (M99Preferences.getDeploymentConfig(context) != null && M99Preferences.getDeploymentConfig(context).registryEnabled) {
            return this.registryService
                    .getRegistryToken(Long.parseLong(CredentialsUtil.Companion.getClientId(context)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(tokenErrorHandler)
                    .flatMap(this::onRegistryTokenReceived);
        } else {
            return this.m99Service
                    .signIn("password", username, password, "2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(tokenErrorHandler)
                    .flatMap(this::onSessionTokenReceived);
        }
    }

    /**
     * Registry mode ignores lastSync and reshapes the registry list with the Context. M99 mode
     * passes lastSync through and returns the service DTO directly.
     */
    public Observable<TaskListResponseDto> fetchTaskLists(String lastSync, Context context) {
        String token = getAuthToken();
        return (userManager.isRegistryEnabled()) ? registryService.fetchTaskLists(Util.withBearer(token)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(response -> toTaskLists(context, response)) :
                m99Service.fetchTaskLists(Util.withBearer(token), lastSync)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Treats data as a raw List. A payload that is not a list fails here with ClassCastException,
     * which is reported to the subscriber.
     */
    private static TaskListResponseDto toTaskLists(Context context, ApiResponse response) throws Throwable {
        return MapperUtils.toTaskListResponseDto((List) response.data, context, true);
    }

    /**
     * Registry mode reads the tasklistId, pageSize, page and sortBy keys with toString and casts
     * sortDesc to boolean. If any of these keys is missing, or sortDesc is not a Boolean, the call
     * throws before a request is sent. M99 mode posts the whole map as is.
     */
    public Observable<TaskListDataResponse> fetchTaskListData(HashMap<String, Object> payLoad) {
        String token = getAuthToken();
        return (userManager.isRegistryEnabled()) ?
                registryService.fetchTaskListData(Util.withBearer(token), payLoad.get("tasklistId").toString(),
                        payLoad.get("pageSize").toString(), payLoad.get("page").toString(),
                        payLoad.get("sortBy").toString(), (boolean) payLoad.get("sortDesc")).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(DataManager::ignoreTaskListResponse).map(DataManager::toTaskListData) :
                m99Service.fetchTaskListData(Util.withBearer(token), payLoad)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An empty hook that leaves the registry response untouched before toTaskListData converts it.
     */
    private static void ignoreTaskListResponse(ApiResponse<TaskListDataRegistry> r) throws Throwable {
    }

    /**
     * Converts registry summaries into the HierarchyWithSummary list the M99 branch emits.
     */
    private static List<HierarchyWithSummary> toHierarchyList(ApiResponse<List<HierarchyWithSummaryRegistry>> hierarchiesWithSummary) throws Throwable {
        return MapperUtils.toHierarchySummaries(hierarchiesWithSummary.data);
    }

    /**
     * Needs no auth token and always uses m99Service.
     */
    public Observable<RestResponse<List<DeploymentConfig>>> getDeploymentConfigs(String name) {
        return m99Service.getDeploymentConfig(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Only the M99 branch uses queryMap, including the IncludeDirectInitiationOrResidence=true
     * flag added when allLowerLevelHierarchies is set. The registry branch sends just the stage
     * string, or null when no stage is set. Both branches save each child hierarchy to the
     * repository before emitting.
     */
    public Observable<List<HierarchyWithSummary>> fetchChildHierarchies(
            int userHierarchyId, PatientFilters patientFilters, boolean allLowerLevelHierarchies) {

        Map<String, String> queryMap = patientFilters.getQueryMap();

        if (allLowerLevelHierarchies) {
            queryMap.put("IncludeDirectInitiationOrResidence", "true");
        }
        return userManager.isRegistryEnabled() ? registryService.getChildrenHierarchiesWithSummary(Util.withBearer(getAuthToken()), userHierarchyId, patientFilters.stage != null ? patientFilters.stage.toString() : null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheChildHierarchies)
                .map(DataManager::toHierarchyList) :
                m99ServiceSecondary.getChildrenHierarchiesWithSummary(Util.withBearer(getAuthToken()),
                        userHierarchyId, queryMap,
                        patientFilters.getTypes())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::cacheHierarchySummaries);
    }

    /**
     * Saves each nested hierarchy one at a time. Unlike cacheHierarchies, nothing is marked
     * updated or removed and the ready flag is not touched.
     */
    private void cacheChildHierarchies(ApiResponse<List<HierarchyWithSummaryRegistry>> hierarchiesWithSummary) throws Throwable {
        Stream.of(hierarchiesWithSummary.data)
                .map(DataManager::extractHierarchy)
                .forEach(hierarchyRepository::saveHierarchy);
    }

    /**
     * The M99 branch's save step, which stores each summary's hierarchy one by one.
     */
    private void cacheHierarchySummaries(
            List<HierarchyWithSummary> hierarchiesWithSummary) throws Throwable {
        Stream.of(hierarchiesWithSummary)
                .map(HierarchyWithSummary::getHierarchy)
                .forEach(hierarchyRepository::saveHierarchy);
    }

    /**
     * Unwraps two levels: the registry item holds a wrapper, and that wrapper's hierarchy field is
     * what gets stored.
     */
    private static Hierarchy extractHierarchy(HierarchyWithSummaryRegistry registry){
        return registry.getHierarchy().hierarchy;
    }

    /**
     * An empty hook that leaves the registry response untouched.
     */
    private static void ignoreTypesResponse(ApiResponse<List<HierarchyByType>> inp) throws Throwable {
    }

    /**
     * Both branches send identical arguments. Registry mode copies data out of its envelope, while
     * the M99 doOnNext and map leave the list unchanged.
     */
    public Observable<List<HierarchyByType>> fetchHierarchiesByType(List<String> types, int id, int pageSize) {
        return userManager.isRegistryEnabled() ? registryService.getHierarchiesByTypeParent(Util.withBearer(getAuthToken()), types, id, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DataManager::ignoreTypesResponse)
                .map(DataManager::toHierarchyByTypeList) :
                m99Service.getHierarchiesByTypeParent(Util.withBearer(getAuthToken()), types, id, pageSize).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(list -> ignoreTypeList(list))
                        .map(list -> passThroughTypes(list));
    }

    /**
     * Copies the envelope's data into a fresh list. A null data field throws NullPointerException
     * inside the stream.
     */
    private static List toHierarchyByTypeList(ApiResponse<List<HierarchyByType>> apiHierarchies) throws Throwable {
        List<HierarchyByType> hierarchies = new ArrayList<>();
        for (HierarchyByType apiHierarchy : apiHierarchies.data) {
            hierarchies.add(apiHierarchy);
        }
        return hierarchies;
    }

    /**
     * An empty hook on the M99 list.
     */
    private static void ignoreTypeList(List<HierarchyByType> list) throws Throwable {
    }

    /**
     * Identity map for the M99 list.
     */
    private static List passThroughTypes(List list) throws Throwable {
        return list;
    }

    /**
     * supportActions is created once per call, not per subscription. The registry doOnNext fills
     * it and the map then emits that same list. Subscribing twice to the returned Observable
     * appends into the same list. M99 mode emits the service list directly.
     */
    public Observable<List<Note>> fetchSupportActions(int activeEntityId) {
        List<Note> supportActions = new ArrayList<>();
        return userManager.isRegistryEnabled() ?
                registryService.getSupportActionsForPatient(Util.withBearer(getAuthToken()), activeEntityId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(response -> loadSupportActions(supportActions, activeEntityId, response))
                        .map(response -> passThroughSupportActions(supportActions, response)) :
                m99Service.getSupportActionsForPatient(Util.withBearer(getAuthToken()), activeEntityId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Converts each registry action into a Note stamped with the current username. The full list
     * then replaces the cached patient's notes. If the patient is not cached, setNotes throws and
     * the error reaches the subscriber.
     */
    private void loadSupportActions(List<Note> supportActions, int activeEntityId, ApiResponse<List<ActiveEntityStartDate.SupportActionResponse>> response) throws Throwable {
        for (ActiveEntityStartDate.SupportActionResponse act : response.data) {
            supportActions.add(MapperUtils.toNoteFromSupportAction(act, this.userManager.getUsername()));
        }
        Patient whichPatient = this.patientRepository.getPatient(activeEntityId);
        whichPatient.setNotes(supportActions);
    }

    /**
     * Ignores the response and returns the list that loadSupportActions filled.
     */
    private static List passThroughSupportActions(List list, ApiResponse<List<ActiveEntityStartDate.SupportActionResponse>> response) throws Throwable {
        return list;
    }

    /**
     * Registry-only. The first page argument is patientFilters.currentPage minus one, so page 1 is
     * sent as 0. The patient id is wrapped in a single-element list, and stage is sent as a string
     * or null.
     */
    public Observable<ApiResponse<UnifiedPatientPageResponse>> fetchEpisodeList(int patientId, int currentPage, PatientFilters patientFilters) {

        String token = this.userManager.getSsoCookie();
        List<Integer> integers = Collections.singletonList(patientId);
        return registryService.episodeList(Util.withBearer(token), patientFilters.currentPage - 1,currentPage, new UnifiedPatientPageRequest(integers, patientFilters.stage != null ? patientFilters.stage.toString() : null), true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Keeps the token response as the emitted value and drops the login result.
     */
    private static M99Service.TokenResponse keepRegistryToken(M99Service.TokenResponse tokenResponse, LoginResponse response) throws Throwable {
        return tokenResponse;
    }

    /**
     * On success, stores the registry auth token in userManager before login(true) runs, so the
     * login call can use it. Login errors become a token response through tokenErrorHandler. A
     * failed token response is emitted as is, with no login attempt.
     */
    private ObservableSource<? extends M99Service.TokenResponse> onRegistryTokenReceived(M99Service.TokenResponse tokenResponse) throws Throwable {
        if (tokenResponse != null && tokenResponse.isSuccessful()) {
            this.userManager.markAuthTokenForRegistry(tokenResponse.data.authToken);
            return login(true)
                    .map((LoginResponse loginResponse) -> keepRegistryToken(tokenResponse, loginResponse))
                    .onErrorReturn(tokenErrorHandler);
        } else {

            return Observable.just(tokenResponse);
        }
    }

    /**
     * Returns the original token response after loginBase succeeds, so authenticate emits the
     * token in both modes.
     */
    private static M99Service.TokenResponse keepSessionToken(M99Service.TokenResponse tokenResponse, LoginResponse response) throws Throwable {
        return tokenResponse;
    }

    /**
     * On success, saves the access token as the OAuth token before loginBase runs. A failed token
     * response skips login and is emitted unchanged.
     */
    private ObservableSource<? extends M99Service.TokenResponse> onSessionTokenReceived(M99Service.TokenResponse tokenResponse) throws Throwable {

        if (tokenResponse != null && tokenResponse.isSuccessful()) {
            this.userManager.setOauthToken(tokenResponse.accessToken);
            return loginBase()
                    .map((LoginResponse loginResponse) -> keepSessionToken(tokenResponse, loginResponse))
                    .onErrorReturn(tokenErrorHandler);
        } else {

            return Observable.just(tokenResponse);
        }
    }

    /**
     * Rebuilds the envelope as ApiResponse<List<Patient>>, keeping success and message and
     * converting each episode map into a Patient.
     */
    private static ApiResponse<List<Patient>> toSearchResponse(ApiResponse<HeaderSearchResponse> response) throws Throwable {
        return new ApiResponse<>(response.success, MapperUtils.toPatientsFromMaps(response.data.episodeIndexList), response.message);
    }

    /**
     * Only reports the error. The doOnError it serves still passes the error on to the subscriber.
     */
    private static void logError(Throwable e) throws Throwable {
        org.belneren.mobile99dots.utils.Util.reportError(e);
    }

    /**
     * The M99 update response goes in the third slot of handleAddPatientResponse.
     */
    private void onPatientUpdated(AddPatientResponse response) throws Throwable {
        handleAddPatientResponse(null, userManager.isRegistryEnabled(), response);
    }

    /**
     * The registry update response goes in the first slot.
     */
    private void onRegistryPatientUpdated(AddPatientResponse response) throws Throwable {
        handleAddPatientResponse(response, userManager.isRegistryEnabled(), null);
    }

    /**
     * Identity map that keeps updatePatient's registry branch emitting the raw AddPatientResponse.
     */
    private static AddPatientResponse passThroughPatientUpdate(AddPatientResponse r) throws Throwable {
        return r;
    }


}
