/*
 * Declares the Retrofit HTTP interface through which the mobile app reaches its server. It covers
 * sign-in and logout, hierarchies, patients and episodes, field staff, test results and
 * diagnostics, refills, MERM devices, notes, forms, video endpoints and adherence dashboards. Each
 * method describes one request: the URL, the path and query parameters, the body, and the type the
 * response is parsed into. Most methods take the Authorization header value as an explicit
 * argument on every call, so no auth state is held here. With an RxJava call adapter the returned
 * Observables are cold, so a request is sent only when the Observable is subscribed. A plain
 * response type reports a non-2xx status as an error rather than as an item.
 */
package org.belneren.mobile99dots.api;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.belneren.mobile99dots.models.ActiveEntityStartDate;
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
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.CloseCaseInput;
import org.belneren.mobile99dots.models.DeletePatientInput;
import org.belneren.mobile99dots.models.DeleteTestResultResponse;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.belneren.mobile99dots.models.DiagnosticsAddTestResponse;
import org.belneren.mobile99dots.models.DiagnosticsEntityTest;
import org.belneren.mobile99dots.models.DiagnosticsTest;
import org.belneren.mobile99dots.models.EditDosesRequest;
import org.belneren.mobile99dots.models.EditDosesResponse;
import org.belneren.mobile99dots.models.EditEngagementConfigResponse;
import org.belneren.mobile99dots.models.EnhancedSearchResponse;
import org.belneren.mobile99dots.models.EventLogsModel;
import org.belneren.mobile99dots.models.FieldStaff;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyByType;
import org.belneren.mobile99dots.models.HierarchyWithFieldStaffDetails;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.belneren.mobile99dots.models.KeyValuePair;
import org.belneren.mobile99dots.models.LogoutResponse;
import org.belneren.mobile99dots.models.LookUpNikshayIdResponse;
import org.belneren.mobile99dots.models.MonthlyTreatmentOutcomesResponse;
import org.belneren.mobile99dots.models.NikshayDetails;
import org.belneren.mobile99dots.models.NikshayValidationPatientDetailsDto;
import org.belneren.mobile99dots.models.Note;
import org.belneren.mobile99dots.models.PaginationData;
import org.belneren.mobile99dots.models.PasswordObj;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.PatientEngagementModel;
import org.belneren.mobile99dots.models.PatientHeaderResponse;
import org.belneren.mobile99dots.models.PositiveAdherenceEvents;
import org.belneren.mobile99dots.models.RegistryTokenData;
import org.belneren.mobile99dots.models.ReopenCaseInput;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.models.SearchPatientResponse;
import org.belneren.mobile99dots.models.SerializedRestResponse;
import org.belneren.mobile99dots.models.SubHierarchy;
import org.belneren.mobile99dots.models.TaskListDataResponse;
import org.belneren.mobile99dots.models.TaskListResponseDto;
import org.belneren.mobile99dots.models.UgandaRefillLogDetails;
import org.belneren.mobile99dots.models.UserFacilityObject;
import org.belneren.mobile99dots.models.ViewMermDetailsResult;
import org.belneren.mobile99dots.models.VotResponse;
import org.belneren.mobile99dots.models.custom.FormModel;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * A path without a leading slash is appended to the base URL's path. A path starting with "/"
 * replaces the base path and keeps only its scheme and host. The two forms reach different URLs
 * whenever the base URL has a path segment.
 */
public interface M99Service {

    /**
     * Holds the parsed sign-in reply. The annotated fields map the JSON keys access_token, error,
     * error_description and data, so the reply can carry a token, an error pair, or a registry
     * payload.
     */
    class TokenResponse {

        int statusCode;

        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("error")
        public String error;
        @SerializedName("error_description")
        public String errorDescription;

        @SerializedName("data")
        public RegistryTokenData data;

        /**
         * Prefers the numeric status whenever one is set. For example, 204 gives true and 401
         * gives false, whatever the error fields hold. With a status of 200 and error set, the
         * result is still true, because the error fields are only checked when statusCode is 0.
         */
        public boolean isSuccessful() {
            if (statusCode != 0) {
                return statusCode >= 200 && statusCode < 300;
            } else {
                // Reached only when statusCode is 0. Success then means neither error field was
                // present. If error is "x" and errorDescription is null, the result is false.
                return error == null && errorDescription == null;
            }
        }
    }

    /**
     * Authenticate using username and password
     */
    @FormUrlEncoded
    @POST("Token")
    Observable<TokenResponse> signIn(@Field("grant_type") String loginType,
                                     @Field("username") String username,
                                     @Field("password") String password,
                                     @Header("X-Platform-Id") String platformId);

    @POST("api/Account/Logout")
    Observable<LogoutResponse> logout(
            @Header("Authorization") String token,
            @Header("X-Platform-Id") String platformId
    );

    @GET("api/Hierarchy/Get/{hierarchyId}")
    Observable<Hierarchy> getHierarchy(
            @Header("Authorization") String token,
            @Path("hierarchyId") int hierarchyId);

    /**
     * Returns the hub descendants of the given node as a flat list of SubHierarchy, not as a
     * nested tree.
     */
    @GET("api/Hierarchy/GetDescendantHubs/{hierarchyId}")
    Observable<List<SubHierarchy>> getHubDescendants(
            @Header("Authorization") String token,
            @Path("hierarchyId") int hierarchyId);

    @GET("api/Hierarchy/GetWithChildren/{hierarchyId}")
    Observable<List<Hierarchy>> getHierarchyWithChildren(
            @Header("Authorization") String token,
            @Path("hierarchyId") int hierarchyId);

    /**
     * Fetches one hierarchy together with its field staff details in a single response object,
     * keyed by the same id as getHierarchy.
     */
    @GET("api/Hierarchy/GetWithFieldStaffDetails/{hierarchyId}")
    Observable<HierarchyWithFieldStaffDetails> getHierarchyWithFieldStaffDetails(
            @Header("Authorization") String token,
            @Path("hierarchyId") int hierarchyId);

    /**
     * The options map adds one query parameter per entry, and Retrofit rejects a null key or value
     * there with IllegalArgumentException. Each element of types becomes its own "Types"
     * parameter, so ["A","B"] gives Types=A&Types=B. A null list adds nothing.
     */
    @GET("api/Hierarchy/GetChildrenHierarchiesWithSummary/{hierarchyId}")
    Observable<List<HierarchyWithSummary>> getChildrenHierarchiesWithSummary(
            @Header("Authorization") String token,
            @Path("hierarchyId") int hierarchyId,
            @QueryMap Map<String,String> options,
            @Query("Types") List<String> types
    );

    /**
     * Uses the same options/Types query pattern as the children summary call, but under the
     * Patients resource and with a single outcomes object as the result.
     */
    @GET("api/Patients/GetMonthlyTreatmentOutcomesForHierarchy/{hierarchyId}")
    Observable<MonthlyTreatmentOutcomesResponse> getMonthlyTreatmentOutcomesForHierarchy(
            @Header("Authorization") String token,
            @Path("hierarchyId") int hierarchyId,
            @QueryMap Map<String,String> options,
            @Query("Types") List<String> types
    );

    @GET("api/Patients/Get/{patientId}")
    Observable<Patient> getPatient(
            @Header("Authorization") String token,
            @Path("patientId") int patientId);

    /**
     * The JsonObject is serialized as-is by the converter, so the request fields are whatever the
     * caller puts into it. No model class constrains them.
     */
    @POST("api/Patients/Add")
    Observable<AddPatientResponse> addPatient(
            @Header("Authorization") String token,
            @Body JsonObject dynamicRequest
    );

    /**
     * The patient id travels in the path while the changed fields travel in the JsonObject body.
     * The reply is parsed into the same AddPatientResponse type used by addPatient.
     */
    @PUT("api/Patients/Update/{patientId}")
    Observable<AddPatientResponse> updatePatient(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body JsonObject dynamicRequest
    );

    /**
     * This overload takes a typed CloseCaseInput and a fixed path. The overload further below
     * posts a JsonObject to a caller-chosen URL. Java chooses between them by the argument list.
     */
    @PUT("api/Patients/CloseCase/{patientId}")
    Observable<AddPatientResponse> closeCase(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body CloseCaseInput closeCaseInput
    );

    @PUT("api/Patients/ReopenCase/{patientId}")
    Observable<AddPatientResponse> reopenCase(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body ReopenCaseInput reopenCaseInput
    );

    /**
     * Sent as a PUT to the patient's path, with a DeletePatientInput body. The reply is parsed as
     * AddPatientResponse, like the other case actions.
     */
    @PUT("api/Patients/DeletePatient/{patientId}")
    Observable<AddPatientResponse> deletePatient(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body DeletePatientInput deletePatientInput
    );

    /**
     * Toggles the attention flag through a typed input body and returns its own response type,
     * unlike the other patient PUTs, which share AddPatientResponse.
     */
    @PUT("api/Patients/AlterAttentionRequired/{patientId}")
    Observable<AlterAttentionRequiredResponse> alterAttentionRequired(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body AlterAttentionRequiredInput alterAttentionRequiredInput
    );

    /**
     * Shares EditDosesRequest and EditDosesResponse with editManualDoses; the two differ only in
     * the endpoint that receives the request.
     */
    @POST("api/Patients/EditMissedDoses/{patientId}")
    Observable<EditDosesResponse> editMissedDoses(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body EditDosesRequest editMissedDosesInput
    );

    @POST("api/Patients/EditManualDoses/{patientId}")
    Observable<EditDosesResponse> editManualDoses(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body EditDosesRequest editManualDosesInput
    );

    /**
     * Add and update take the same AddEditStaffInput body. Neither carries an id in the URL, so
     * only the token and the body reach the server.
     */
    @POST("api/FieldStaff/Add")
    Observable<AddStaffResponse> addStaff(
            @Header("Authorization") String token,
            @Body AddEditStaffInput addEditStaffInput
    );

    @POST("api/FieldStaff/Update")
    Observable<AddStaffResponse> updateStaff(
            @Header("Authorization") String token,
            @Body AddEditStaffInput addEditStaffInput
    );

    /**
     * To get the details of a field staff
     */
    @GET("api/FieldStaff/Get/{staffId}")
    Observable<FieldStaff> getStaff(
            @Header("Authorization") String token,
            @Path("staffId") int staffId
    );

    /**
     * Keyed by hierarchy id rather than staff id, and parsed into the same FieldStaff type that
     * getStaff returns.
     */
    @GET("api/FieldStaff/NewStaffData/{hierarchyId}")
    Observable<FieldStaff> getNewStaffData(
            @Header("Authorization") String token,
            @Path("hierarchyId") int hierarchyId
    );

    /**
     * To add test result
     * API name: Add
     */
    @POST("api/TestResults/Add")
    Observable<AddTestResultResponse> addTestResult(
            @Header("Authorization") String token,
            @Body AddEditTestResult addEditTestResult
    );

    /**
     * Update test result
     * API name: Update
     */
    @POST("api/TestResults/Update")
    Observable<AddTestResultResponse> editTestResult(
            @Header("Authorization") String token,
            @Body AddEditTestResult addEditTestResult
    );

    /**
     * To update the password
     */
    @POST("Api/Account/ResetPassword")
    Observable<RestResponse<String>> updatePassword(
            @Header("Authorization") String token,
            @Body PasswordObj passwordObj
    );

    /**
     * Get the list of test results of a patient
     * API name: GetTestResultsForPatient
     */
    @GET("api/TestResults/GetTestResultsForPatient/{patientId}")
    Observable<List<AddEditTestResult>> getTestResultsForPatient(
            @Header("Authorization") String token,
            @Path("patientId") int patientId
    );

    /**
     * API to delete test result
     * API name: Delete
     */
    @PUT("api/TestResults/Delete/{testResultId}")
    Observable<DeleteTestResultResponse> deleteTestResult(
            @Header("Authorization") String token,
            @Path("testResultId") int testResultId
    );

    /**
     * Adding a MERM uses POST and updating one uses PUT. Both send AddEditMermInput and both read
     * AddMermResponse.
     */
    @POST("api/Merm/Add")
    Observable<AddMermResponse> addMermDetails(
            @Header("Authorization") String token,
            @Body AddEditMermInput mermInput
    );

    @PUT("api/Merm/Update")
    Observable<AddMermResponse> updateMermDetails(
            @Header("Authorization") String token,
            @Body AddEditMermInput mermInput
    );

    /**
     * Both arguments are String query values, and Retrofit leaves out a parameter whose value is
     * null. A null imei therefore sends only languageCode.
     */
    @GET("api/Merm/GetMermDetailsByImeiAndHierarchy")
    Observable<SerializedRestResponse<List<KeyValuePair>>> getMermDetails(
            @Header("Authorization") String token,
            @Query("imei") String imei,
            @Query("languageCode") String languageCode
    );

    /**
     * To fetch the patients' list with the filters
     *
     * @return the list of patients
     */
    @GET("api/Patients/List")
    Observable<List<Patient>> patientList(
            @Header("Authorization") String token,
            @QueryMap Map<String, String> options,
            @Query("Types") List<String> types
    );

    /**
     * Paged variant of the patient list: the hierarchy id is in the path, and the list arrives
     * wrapped in PaginationData inside an ApiResponse. It uses the same options/Types query rules
     * as patientList.
     */
    @GET("api/Patients/PatientsList/{hierarchyId}")
    Observable<ApiResponse<PaginationData<List<Patient>>>> patientsList(
            @Header("Authorization") String token,
            @Path("hierarchyId") int hierarchyId,
            @QueryMap Map<String, String> options,
            @Query("Types") List<String> types
    );

    /**
     * To fetch the hierarchies by parent and/or by type
     *
     * @return the list of Hierarchy
     */
    @GET("api/Hierarchy/GetHierarchiesByTypeParent")
    Observable<List<HierarchyByType>> getHierarchiesByTypeParent(
            @Header("Authorization") String token,
            @Query("types") List<String> options,
            @Query("parentId") int parentId,
            @Query("level") int hierarchyLevel
    );

    /**
     * The leading slash makes this resolve from the host root, ignoring any path segment in the
     * base URL.
     */
    @GET("/Api/Patients/TaskListsDetails")
    Observable<TaskListResponseDto> fetchTaskLists(
            @Header("Authorization") String token,
            @Query("language") String languageCode
    );

    /**
     * Shares its endpoint with enhancedSearchPatients, but parses the body as
     * ApiResponse<List<Patient>>. The caller must pick the method whose return type matches the
     * response shape it asks for. startIndex is a primitive and is always sent, for example
     * startIndex=0.
     */
    @GET("api/Patients/SearchPatients")
    Observable<ApiResponse<List<Patient>>> searchPatientWithFilters(
            @Header("Authorization") String token,
            @QueryMap Map<String, String> options,
            @Query("startIndex") int startIndex
    );


    /**
     * The boxed Long and Boolean parameters let a caller leave them out. For example,
     * testRequestId null with copyTest true sends only language and copyTest=true.
     */
    @GET("Api/TestResults/GetDiagnosticsForm")
    Observable<RestResponse<FormModel>> getDiagnosticsForm(
            @Header("Authorization") String token,
            @Query("testRequestId") Long testRequestId,
            @Query("language") String langCode,
            @Query("copyTest") Boolean copyTest
    );

    /**
     * A primitive int patient id, so the query parameter is always present. The diagnostics tests
     * come back inside a RestResponse envelope.
     */
    @GET("api/TestResults/GetDiagnosticsTestsByPatientId")
    Observable<RestResponse<List<DiagnosticsEntityTest>>> getDiagnosticsTestResultsForPatient(
            @Header("Authorization") String token,
            @Query("patientId") int patientId

    );

    /**
     * The test request id is a primitive long, unlike the boxed Long in getDiagnosticsForm, so it
     * can never be left out.
     */
    @GET("api/TestResults/GetDiagnosticsTestById")
    Observable<RestResponse<DiagnosticsTest>> getDiagnosticsTest(
            @Header("Authorization") String token,
            @Query("testRequestId") long testRequestId
    );

    /**
     * Leaves the sample payload as an untyped JsonObject, so callers read its fields by key.
     */
    @GET("api/TestResults/GetDiagnosticsSampleById")
    Observable<RestResponse<JsonObject>> getDiagnosticsSampleById(
            @Header("Authorization") String token,
            @Query("sampleId") long sampleId
    );

    /**
     * An HTTP DELETE with the id passed as a query parameter and no body. The reply is a
     * RestResponse carrying a String.
     */
    @DELETE("api/TestResults/DeleteDiagnosticsTest")
    Observable<RestResponse<String>> deleteDiagnosticsTest(
            @Header("Authorization") String token,
            @Query("testRequestId") long testRequestId
    );

    /**
     * Add uses POST and edit uses PUT on separate paths. Both send a caller-built JsonObject and
     * both read RestResponse<DiagnosticsAddTestResponse>.
     */
    @POST("api/TestResults/AddDiagnosticsTest")
    Observable<RestResponse<DiagnosticsAddTestResponse>> addDiagnosticsTest(
            @Header("Authorization") String token,
            @Body JsonObject addDiagnosticsTestPostDto
    );

    @PUT("api/TestResults/UpdateDiagnosticsTest")
    Observable<RestResponse<DiagnosticsAddTestResponse>> editDiagnosticsTest(
            @Header("Authorization") String token,
            @Body JsonObject addDiagnosticsTestPostDto
    );

    /**
     * Returns only sample ids as Long values. The full sample can then be fetched one at a time
     * with getDiagnosticsSampleById.
     */
    @GET("api/TestResults/GetDiagnosticsSampleIdsByPatientId")
    Observable<RestResponse<List<Long>>> getDiagnosticsSampleIdsForAPatient(
            @Header("Authorization") String token,
            @Query("patientId") int patientId
    );

    @GET("api/Patients/GetNikshayIdDetails/{id}")
    Observable<NikshayDetails> getNikshayDetails(
            @Header("Authorization") String token,
            @Path("id") int patientId
    );

    /**
     * The HashMap body is serialized as a JSON object with one member per entry. The reply body is
     * parsed as a JSON boolean.
     */
    @PUT("api/Patients/UpdateNikshayIdForPatient/{id}")
    Observable<Boolean> updateNikshayIdForPatient(
            @Header("Authorization") String token,
            @Path("id") int patientId,
            @Body HashMap<String, String> nikshayId
    );

    @PUT("api/Patients/ConfirmAndSaveNikshayIdForPatient/{id}")
    Observable<Boolean> confirmAndSaveNikshayIdForPatient(
            @Header("Authorization") String token,
            @Path("id") int patientId,
            @Body NikshayValidationPatientDetailsDto entity
    );

    /**
     * The patient id fills the path and the looked-up value goes into the nikshayId query
     * parameter. A null lookupId leaves that parameter out.
     */
    @GET("api/Patients/LookUpNikshayId/{id}")
    Observable<LookUpNikshayIdResponse> lookUpNikshayIdResponse(
            @Header("Authorization") String token,
            @Path("id") int patientId,
            @Query("nikshayId") String lookupId
    );

    /**
     * Reads support actions as a bare list of Note. addNote wraps its single Note in a
     * RestResponse.
     */
    @GET("api/Patients/GetSupportActionsForPatient/{patientId}")
    Observable<List<Note>> getSupportActionsForPatient(
            @Header("Authorization") String token,
            @Path("patientId") int patientId
    );

    /**
     * Posts to the V2 note path with a Note.New body. The created Note comes back inside a
     * RestResponse.
     */
    @POST("api/Patients/AddNoteV2/{patientId}")
    Observable<RestResponse<Note>> addNote(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body Note.New noteInput
    );

    /**
     * Uses the Note.SupportAction body type, and the reply is a bare Note rather than an envelope.
     */
    @POST("api/Patients/AddSupportAction/{patientId}")
    Observable<Note> addSupportAction(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body Note.SupportAction supportActionInput
    );

    /**
     * The leading slash resolves from the host root. patientId and searchedId are primitives and
     * are always sent, while a null primaryPhone is left out.
     */
    @GET("/api/patients/VerifyDuplicate")
    Observable<RestResponse<String>> verifyDuplicate(
            @Header("Authorization") String authToken,
            @Query("primaryPhone") String primaryPhone,
            @Query("patientId") int patientId,
            @Query("searchedId") int searchedId
    );

    /**
     * Parses the refill list as plain AddEditRefill objects. getUgandaRefillLogDetails reads the
     * same path but expects an ApiResponse envelope.
     */
    @GET("api/Refills/GetRefillsForPatient/{patientId}")
    Observable<List<AddEditRefill>> getRefillsForPatient(
            @Header("Authorization") String authToken,
            @Path("patientId") int patientId
    );

    /**
     * addUgandaRefillLogDetails posts to this same AddRefill path, but with a different body type
     * and an ApiResponse reply.
     */
    @POST("api/Refills/AddRefill")
    Observable<AddRefillResponse> addRefill(
            @Header("Authorization") String authToken,
            @Body AddEditRefill addEditRefill
    );

    /**
     * Editing uses its own path but the same AddEditRefill body type as adding.
     */
    @POST("api/Refills/EditRefill")
    Observable<AddRefillResponse> editRefill(
            @Header("Authorization") String authToken,
            @Body AddEditRefill editRefill
    );

    /**
     * The primitive boolean is always sent, as enhancedResponse=true or enhancedResponse=false.
     * The body is parsed as EnhancedSearchResponse.
     */
    @GET("api/Patients/SearchPatients")
    Observable<EnhancedSearchResponse> enhancedSearchPatients(
            @Header("Authorization") String token,
            @Query("searchBy") String searchBasedon,
            @Query("key") String key,
            @Query("enhancedResponse") boolean enhancedResponse
    );

    /**
     * The patient id goes in the path and the language in the query. The header data comes back
     * inside a RestResponse envelope.
     */
    @GET("api/Patients/GetHeaderDetails/{patientId}")
    Observable<RestResponse<PatientHeaderResponse>> getHeaderDetails(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Query("language") String language
    );

    /**
     * Declared the same way as getFormByName: same path, same query names and same return type.
     * Both build identical requests, and a null id leaves out the "id" parameter.
     */
    @GET("Api/Patients/GetFormByName")
    Observable<ApiResponse<FormModel>> getDispensationForName(
            @Header("Authorization") String token,
            @Query("formName") String formName,
            @Query("loadFormData") boolean loadData,
            @Query("idName") String idName,
            @Query("id") Integer id,
            @Query("language") String language
    );

    /**
     * Fetches a form with only the language as a query parameter, wrapped in ApiResponse.
     */
    @GET("Api/Patients/GetForm")
    Observable<ApiResponse<FormModel>> getFormDetails(
            @Header("Authorization") String authToken,
            @Query("language") String language
    );

    @GET
    Observable<RestResponse<List<DeploymentConfig>>> getDeploymentConfig(
            @Url String url
    );

    @GET("Api/Patients/GetFormByName")
    Observable<ApiResponse<FormModel>> getFormByName(
            @Header("Authorization") String authToken,
            @Query("formName") String formName,
            @Query("loadFormData") boolean loadData,
            @Query("idName") String idName,
            @Query("id") Integer id,
            @Query("language") String language
    );

    /**
     * The patient id is sent as the "id" query parameter, not in the path. The episodes are parsed
     * into the Patient type.
     */
    @GET("Api/Patients/GetEpisodes")
    Observable<List<Patient>> getEpisodesForPatient(
            @Header("Authorization") String token,
            @Query("id") int patientId
    );

    /**
     * With encoded = false, Retrofit percent-encodes every key and value. Each Object value is
     * turned into a String, so an Integer 5 becomes "5", and a null value is rejected.
     */
    @GET("/Api/Patients/TaskListData")
    Observable<TaskListDataResponse> fetchTaskListData(
            @Header("Authorization") String token,
            @QueryMap(encoded = false) Map<String, Object> options
    );

    /**
     * The hierarchy id is sent as a query parameter here, not in the path as in the Hierarchy
     * calls.
     */
    @GET("api/Patients/GetAdherenceStats")
    Observable<ApiResponse<PositiveAdherenceEvents>> getPositiveAdherenceCount(
            @Header("Authorization") String token,
            @Query("hierarchyId") int hierarchyId
    );

    /**
     * The raw ApiResponse type gives no type argument for its payload. The leading slash resolves
     * this path from the host root.
     */
    @POST("/Api/UserFacility/UpsertLatLong")
    Observable<ApiResponse> updateFacilityLocation(
            @Header("Authorization") String token,
            @Body UserFacilityObject userFacilityObject
    );

    /**
     * Loads a form together with its saved data by id and language, the pair that getFormDetails
     * does not take.
     */
    @GET("Api/Patients/GetBasicDetails")
    Observable<ApiResponse<FormModel>> getFormDetailsWithData(
            @Header("Authorization") String token,
            @Query("id") int id,
            @Query("language") String language
    );

    /**
     * The engagement settings are read by query id and written back by path id through the method
     * below. Both use PatientEngagementModel.
     */
    @GET("api/Patients/ReminderSMSTimeGet")
    Observable<ApiResponse<PatientEngagementModel>> getEngagementConfiguration(
            @Header("Authorization") String token,
            @Query("patientId") int patientId
    );

    @PUT("api/Patients/ReminderSMSTime/{patientId}")
    Observable<ApiResponse<EditEngagementConfigResponse>> updateEngagementConfiguration(
            @Header("Authorization") String token,
            @Path("patientId") int patientId,
            @Body PatientEngagementModel patientEngagementModel
    );

    /**
     * Shares the AddRefill endpoint with addRefill. The body and reply are UgandaRefillLogDetails,
     * the reply wrapped in ApiResponse.
     */
    @POST("api/Refills/AddRefill")
    Observable<ApiResponse<UgandaRefillLogDetails>> addUgandaRefillLogDetails(
            @Header("Authorization") String token,
            @Body UgandaRefillLogDetails ugandaRefillLogDetails
    );

    @GET("api/Refills/GetRefillsForPatient/{id}")
    Observable<ApiResponse<List<UgandaRefillLogDetails>>> getUgandaRefillLogDetails(
            @Header("Authorization") String tokenType,
            @Path("id") int patientId
    );

    /**
     * Reads the patient's active MERM details from the V2 path into ViewMermDetailsResult.
     */
    @GET("api/Merm/GetMermDetailsForPatientV2/{patientId}")
    Observable<ViewMermDetailsResult> getActiveMermDetails(
            @Header("Authorization") String tokenType,
            @Path("patientId") int patientId
    );

    @PUT("api/Merm/DeallocateMerm/{mermPatientMapId}")
    Observable<AddMermResponse> deallocateMerm(
            @Header("Authorization") String tokenType,
            @Path("mermPatientMapId") int mermPatientMapId
    );

    /**
     * Differs from getAvailableMerms below by its leading slash, which resolves from the host
     * root, and by its allocationDate query. A null allocationDate is left out.
     */
    @GET("/Api/Merm/GetAvailableMermImeis")
    Observable<List<String>> getAvailableMermImeis(
            @Header("Authorization") String token,
            @Query("allocationDate") String allocationDate
    );

    @GET("api/Merm/GetAvailableMermImeis")
    Observable<List<String>> getAvailableMerms(
            @Header("Authorization") String token
    );

    /**
     * The accessToken argument is sent as the Authorization header. The body is parsed into a
     * String by the converter in use.
     */
    @GET("Vot/GetServerToken")
    Observable<String> getVideoServerToken(
            @Header("Authorization") String accessToken
    );

    /**
     * The parent id is a fixed query parameter. Any further filters come from the options map,
     * which must not hold null keys or values.
     */
    @GET("api/Hierarchy/GetHierarchyDescendentsAtSpecificLevel")
    Observable<List<Hierarchy>> GetHierarchyDescendentsAtSpecificLevel(
            @Header("Authorization") String authToken,
            @Query("parentHierarchyID") int parentHierarchyId,
            @QueryMap Map<String, String> options
    );

    /**
     * The languageCode argument is sent as the videoType query parameter, and deviceToken fills
     * the Authorization header. The VotBody is posted as the JSON body.
     */
    @POST("Vot/GetVideos")
    Observable<List<VotResponse>> getVotVideos(
            @Header("Authorization") String deviceToken,
            @Query("videoType") String languageCode,
            @Body VotResponse.VotBody votBody
    );

    @GET("api/Patients/GetActiveIamEntityStartDate/{patientId}")
    Observable<ApiResponse<ActiveEntityStartDate>> getActiveIamEntityStartDate(
            @Header("Authorization") String token,
            @Path("patientId") int patientId
    );

    /**
     * The full URL comes from the caller, and the token goes into the jwt query parameter instead
     * of an Authorization header.
     */
    @PUT
    Observable<ApiResponse> updateVideoServer(
            @Url String url,
            @Query("jwt") String token,
            @Body VotResponse.VideoStatus videoStatus
    );

    @PUT("Vot/PutVideoStatus")
    Observable<ApiResponse> updateVideoStatus(
            @Header("Authorization") String authToken,
            @Query("videoId") int videoId,
            @Query("videoReviewStatus") String videoReviewStatus,
            @Query("entityId") int entityId
    );

    @GET
    Observable<ApiResponse<FormModel>> genericGetForm(
            @Header("Authorization") String token,
            @Url String url,
            @QueryMap Map<String, Object> options
    );

    @POST
    Observable<ResponseBody> postDynamicForm(
            @Header("Authorization") String token,
            @Url String url,
            @Body JsonObject dynamicRequest,
            @Query("patientId") int patientId,
            @Query("language") String languageCode
    );

    /**
     * Same request as postDynamicFormData's neighbours, but the reply is parsed into a raw
     * RestResponse with no payload type.
     */
    @POST
    Observable<RestResponse> postDynamicFormData(
            @Header("Authorization") String token,
            @Url String url,
            @Body JsonObject dynamicRequest,
            @Query("patientId") int patientId,
            @Query("language") String languageCode
    );

    /**
     * The URL-based overload of closeCase: it posts a JsonObject to a caller-chosen URL and reads
     * AddPatientResponse.
     */
    @POST
    Observable<AddPatientResponse> closeCase(
            @Header("Authorization") String authToken,
            @Url String url,
            @Body JsonObject requestBody,
            @Query("patientId") int patientId,
            @Query("language") String language
    );

    /**
     * Builds the same request as the URL-based closeCase and parses the same AddPatientResponse
     * type.
     */
    @POST
    Observable<AddPatientResponse> postGenericFormWithResponse(
            @Header("Authorization") String authToken,
            @Url String url,
            @Body JsonObject requestBody,
            @Query("patientId") int patientId,
            @Query("language") String language
    );

    /**
     * Search through a caller-chosen URL. The args entries become query parameters, and a null key
     * or value makes Retrofit throw.
     */
    @GET
    Observable<ResponseBody> getAppSearchResponseForGet(
            @Header("Authorization") String authToken,
            @Url String url,
            @QueryMap Map<String, String> args
    );

    /**
     * The same search arguments, sent instead as a JSON object body. The converter writes each map
     * entry as one member.
     */
    @POST
    Observable<ResponseBody> getAppSearchResponseForPost(
            @Header("Authorization") String authToken,
            @Url String url,
            @Body Map<String, String> args
    );

    /**
     * Combines a JSON body with query parameters built from primaryKeys. Each value in primaryKeys
     * is turned into a String.
     */
    @POST
    Observable<ResponseBody> genericPostForm(
            @Header("Authorization") String authToken,
            @Url String url,
            @Body JsonObject requestBody,
            @QueryMap Map<String, Object> primaryKeys
    );

    @GET("/api/Patients/GetTreatmentCardPDF/{patientId}")
    @Streaming
    Observable<Response<ResponseBody>> downloadTreatmentCard(
            @Header("Authorization") String authorization,
            @Path("patientId") int patientId
    );

    /**
     * Reads the patient's call logs from a host-root path into a RestResponse.
     */
    @GET("/Api/Patients/CallLogs/{patientId}")
    Observable<RestResponse<EventLogsModel>> getCallLogs(
            @Header("Authorization") String accessToken,
            @Path("patientId") int patientId
    );

    /**
     * Each adherence summary call sends the same three filter query parameters. A null filter is
     * left out, so passing only a disease filter sends just diseaseFilter.
     */
    @GET("/api/AdherenceSummary/DashboardLinkGraph")
    Observable<AdherenceSummaryDashboardDetails> getDashboardRedirectsData(
            @Header("Authorization") String token,
            @Query("adherenceFilter") String adherenceSelected,
            @Query("diseaseFilter") String diseaseSelected,
            @Query("patientFilter") String patientSelected
    );

    /**
     * The today's-adherence, adherence-method and average-adherence graphs all parse into
     * AdherenceSummaryGraphDetails, so one model serves the three charts.
     */
    @GET("/api/AdherenceSummary/TodaysAdherenceGraph")
    Observable<AdherenceSummaryGraphDetails> getTodaysAdherenceGraphsData(
            @Header("Authorization") String token,
            @Query("adherenceFilter") String adherenceSelected,
            @Query("diseaseFilter") String diseaseSelected,
            @Query("patientFilter") String patientSelected

    );

    /**
     * The pending doses graph has its own result type, AdherenceSummaryPendingDosesDetails,
     * distinct from the shared graph model.
     */
    @GET("/api/AdherenceSummary/PendingDosesGraph")
    Observable<AdherenceSummaryPendingDosesDetails> getPendingDosesGraphsData(
            @Header("Authorization") String token,
            @Query("adherenceFilter") String adherenceSelected,
            @Query("diseaseFilter") String diseaseSelected,
            @Query("patientFilter") String patientSelected

    );

    /**
     * Returns the active patient totals as AdherenceSummaryPatientsDetails, using the same three
     * filters.
     */
    @GET("/api/AdherenceSummary/TotalActivePatients")
    Observable<AdherenceSummaryPatientsDetails> getActivePatientsData(
            @Header("Authorization") String token,
            @Query("adherenceFilter") String adherenceSelected,
            @Query("diseaseFilter") String diseaseSelected,
            @Query("patientFilter") String patientSelected
    );

    @GET("/api/AdherenceSummary/AdherenceMethodGraph")
    Observable<AdherenceSummaryGraphDetails> getAdherenceMethodGraphsData(
            @Header("Authorization") String token,
            @Query("adherenceFilter") String adherenceSelected,
            @Query("diseaseFilter") String diseaseSelected,
            @Query("patientFilter") String patientSelected

    );

    @GET("/api/AdherenceSummary/AverageAdherenceGraph")
    Observable<AdherenceSummaryGraphDetails> getAverageAdherenceGraphsData(
            @Header("Authorization") String token,
            @Query("adherenceFilter") String adherenceSelected,
            @Query("diseaseFilter") String diseaseSelected,
            @Query("patientFilter") String patientSelected

    );

    /**
     * Takes no filters and only fetches the filter configuration. The chart configuration comes
     * from the separate call below.
     */
    @GET("/api/AdherenceSummary/FilterConfig")
    Observable<AdherenceSummaryFilterDetails> getFilterData(
            @Header("Authorization") String token
    );

    @GET("/api/AdherenceSummary/ChartConfig")
    Observable<AdherenceSummaryChartDetails> getChartData(
            @Header("Authorization") String token
    );

    /**
     * Unlike the int ids elsewhere, this path value is a String. Retrofit percent-encodes it, and
     * a null value makes Retrofit throw.
     */
    @GET("api/Patients/SearchPatientById/{patientId}")
    Observable<SearchPatientResponse> searchPatientById(
            @Header("Authorization") String token,
            @Path("patientId") String patientId
    );
}
