/*
 * Declares the registry backend's HTTP endpoints as a Retrofit interface. Each method turns its
 * annotations into one request, and its return type tells Retrofit how to decode the body and wrap
 * it in an RxJava Observable that runs the call when subscribed. Every method except
 * getRegistryToken takes the caller's Authorization header value. Paths without a leading slash
 * are resolved under the base URL that the Retrofit instance supplies. Several methods share one
 * endpoint and differ only in the response type they decode. The methods that take @Url, such as
 * the custom form calls, let the caller supply the address at run time.
 */
package org.belneren.mobile99dots.api;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.belneren.mobile99dots.models.ActiveEntityStartDate;
import org.belneren.mobile99dots.models.AddEditMermInput;
import org.belneren.mobile99dots.models.AddEditStaffInput;
import org.belneren.mobile99dots.models.AddMermResponse;
import org.belneren.mobile99dots.models.AddPatientResponse;
import org.belneren.mobile99dots.models.AddStaffResponse;
import org.belneren.mobile99dots.models.AlterAttentionRequiredInput;
import org.belneren.mobile99dots.models.AlterAttentionRequiredResponseFromRegistry;
import org.belneren.mobile99dots.models.AndroidLoginRequest;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.ApiResponsePascalCase;
import org.belneren.mobile99dots.models.CallLogsTableResponse;
import org.belneren.mobile99dots.models.CloseEpisodeRequest;
import org.belneren.mobile99dots.models.DeletePatientInput;
import org.belneren.mobile99dots.models.EditDosesRequestRegistry;
import org.belneren.mobile99dots.models.EditDosesResponse;
import org.belneren.mobile99dots.models.EditEngagementConfigResponse;
import org.belneren.mobile99dots.models.EpisodeDetail;
import org.belneren.mobile99dots.models.EpisodeLogResponse;
import org.belneren.mobile99dots.models.EpisodeNoteRequest;
import org.belneren.mobile99dots.models.HeaderSearchRequest;
import org.belneren.mobile99dots.models.HeaderSearchResponse;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyByType;
import org.belneren.mobile99dots.models.HierarchyFilterRequest;
import org.belneren.mobile99dots.models.HierarchyResponseRegistry;
import org.belneren.mobile99dots.models.HierarchyWithFieldStaffDetails;
import org.belneren.mobile99dots.models.HierarchyWithSummaryRegistry;
import org.belneren.mobile99dots.models.LoginResponse;
import org.belneren.mobile99dots.models.LogoutResponse;
import org.belneren.mobile99dots.models.MermDetails;
import org.belneren.mobile99dots.models.MinMermDetails;
import org.belneren.mobile99dots.models.PasswordObj;
import org.belneren.mobile99dots.models.PatientEngagementModel;
import org.belneren.mobile99dots.models.PositiveAdherenceEvents;
import org.belneren.mobile99dots.models.ReopenEpisodeRequest;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.models.SearchImeiRequest;
import org.belneren.mobile99dots.models.SearchPatientResponse;
import org.belneren.mobile99dots.models.SerializedRestResponse;
import org.belneren.mobile99dots.models.SidebarPermissionResponseRegistry;
import org.belneren.mobile99dots.models.TagsAndNotesResponse;
import org.belneren.mobile99dots.models.TaskListDataRegistry;
import org.belneren.mobile99dots.models.TaskListResponseDto;
import org.belneren.mobile99dots.models.UnifiedPatientPageRequest;
import org.belneren.mobile99dots.models.UnifiedPatientPageResponse;
import org.belneren.mobile99dots.models.UpdateStatusInVotRequest;
import org.belneren.mobile99dots.models.UpdateVotStatusRequest;
import org.belneren.mobile99dots.models.ValidateEntityDocumentRequest;
import org.belneren.mobile99dots.models.VotResponse;
import org.belneren.mobile99dots.models.custom.FormModel;
import org.belneren.mobile99dots.models.ui.ContractDocumentResponse;
import org.belneren.mobile99dots.models.ui.KPIEpisodeDocument;
import org.belneren.mobile99dots.models.ui.PatientRecords;
import org.belneren.mobile99dots.ui.aers.AdverseEventResponse;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * An interface that represents a Remote Repository for ({@link DataManager}).
 */
public interface RegistryService {

    /**
     * Sends two headers, the Authorization value and X-Platform-Id, with the login details
     * serialized into the body by the converter configured on the Retrofit instance.
     */
    @POST("v1/android-login")
    Observable<LoginResponse> androidLogin(@Header("Authorization") String token, @Header("X-Platform-Id") String platformId, @Body AndroidLoginRequest androidLoginRequest);

    /**
     * The device token travels as the request body rather than as a query value, passing through
     * whatever converter the Retrofit instance uses for a String body.
     */
    @POST("v1/android-logout")
    Observable<LogoutResponse> logout(@Header("Authorization") String token, @Body String deviceToken);

    /**
     * The only call here with no Authorization header: the client is identified only by the
     * numeric X-Client-Id header, and the reply reuses M99Service's TokenResponse type; a null
     * clientId makes Retrofit leave the header out.
     */
    @GET("v1/client")
    Observable<M99Service.TokenResponse> getRegistryToken(@Header("X-Client-Id") Long clientId);

    @GET("v1/user/sidebar-items")
    Observable<ApiResponse<SidebarPermissionResponseRegistry>> sideBarPermission(@Header("Authorization") String token);

    /**
     * Paging goes in the query string while the filters go in the body; withAdherenceDetails is
     * always sent, as true or false, because a primitive boolean can never be null.
     */
    @POST("v1/upp/patients")
    Observable<ApiResponse<UnifiedPatientPageResponse>> episodeList(
            @Header("Authorization") String authToken,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Body UnifiedPatientPageRequest request,
            @Query("withAdherenceDetails") boolean withAdherenceDetails
    );

    @GET("v1/user/tasklist/details")
    Observable<ApiResponse<List<TaskListResponseDto.TaskListData>>> fetchTaskLists(@Header("Authorization") String authToken);


    /**
     * Unlike episodeList, page and pageSize are Strings here, so passing null drops that parameter
     * from the URL; sortDesc is primitive and always present.
     */
    @GET("v1/user/tasklist/data")
    Observable<ApiResponse<TaskListDataRegistry>> fetchTaskListData(
            @Header("Authorization") String authToken,
            @Query("taskListId") String taskListId,
            @Query("pageSize") String pageSize,
            @Query("page") String page,
            @Query("sortBy") String sortBy,
            @Query("sortDesc") boolean sortDesc
    );

    @GET("v1/engagement/{episodeId}")
    Observable<ApiResponse<PatientEngagementModel>> getEngagementForEpisode(@Header("Authorization") String token, @Path("episodeId") int episodeId);

    /**
     * hierarchyId is written into the path, so a value of 12 yields
     * v1/hierarchy/with-descendants/12 relative to the base URL, and fetchFullTree is sent on
     * every call.
     */
    @GET("v1/hierarchy/with-descendants/{hierarchyId}")
    Observable<ApiResponse<List<HierarchyResponseRegistry>>> getHierarchyWithChildren(@Header("Authorization") String token, @Path("hierarchyId") int hierarchyId, @Query("fetchFullTree") boolean fetchFullTree);

    @POST("v1/hierarchy/filters")
    Observable<ApiResponse<List<Hierarchy>>> getHierarchyDescendantsAtSpecificLevel(@Header("Authorization") String token, @Body HierarchyFilterRequest request);

    /**
     * Shares its path with getEngagementForEpisode; only the HTTP method decides whether the
     * configuration is read or written, and the PUT carries the model as its body.
     */
    @PUT("v1/engagement/{episodeId}")
    Observable<ApiResponse<EditEngagementConfigResponse>> updateEngagementConfiguration(
            @Header("Authorization") String token, @Path("episodeId") int episodeId, @Body PatientEngagementModel patientEngagementModel);

    /**
     * A list given for types is expanded into one query pair per element, so types A and B become
     * types=A&types=B; an empty list adds no types parameter at all.
     */
    @GET("v1/hierarchies/selector")
    Observable<ApiResponse<List<HierarchyByType>>> getHierarchiesByTypeParent(
            @Header("Authorization") String token,
            @Query("types") List<String> type,
            @Query("parentId") int parentId,
            @Query("level") int level
    );

    @GET("v1/hierarchy/{hierarchyId}")
    Observable<ApiResponse<HierarchyResponseRegistry>> getHierarchy(@Header("Authorization") String token, @Path("hierarchyId") int hierarchyId);

    @GET("v1/hierarchy/staff-details/{hierarchyId}")
    Observable<ApiResponse<HierarchyWithFieldStaffDetails>> getHierarchyWithFieldStaffDetails(@Header("Authorization") String token, @Path("hierarchyId") int hierarchyId);


    /**
     * stage is a nullable String: when null, Retrofit leaves it out of the URL and only the
     * hierarchy id in the path is sent.
     */
    @GET("v1/hierarchy/children/summary/{hierarchyId}")
    Observable<ApiResponse<List<HierarchyWithSummaryRegistry>>> getChildrenHierarchiesWithSummary(@Header("Authorization") String token, @Path("hierarchyId") int hierarchyId, @Query("stage") String stage);

    @GET("v1/tags-and-notes")
    Observable<ApiResponse<TagsAndNotesResponse>> getNotes(@Header("Authorization") String token, @Query("episodeId") int episodeId);

    @GET("v1/aers")
    Observable<ApiResponse<AdverseEventResponse>> getAdverseEvents(@Header("Authorization") String token, @Query("episodeId") int episodeId);

    @PUT("v1/user/episode/alter-attention")
    Observable<ApiResponse<AlterAttentionRequiredResponseFromRegistry>> alterAttentionRequired(@Header("Authorization") String token, @Body AlterAttentionRequiredInput alterAttentionRequired);

    @PUT("v1/merm/imei/mapping")
    Observable<AddMermResponse> updateMermDetails(@Header("Authorization") String token, @Body AddEditMermInput addEditMermInput);

    /**
     * Shares this path with searchPatientById; this variant takes a numeric id plus two detail
     * flags, while the other sends the id as a String and decodes into a different response type.
     */
    @GET("v1/user/episode")
    Observable<ApiResponse<EpisodeDetail>> getEpisode(@Header("Authorization") String token, @Query("episodeId") int episodeId, @Query("withAdherenceDetails") boolean withAdherenceDetails, @Query("withHierarchyDetails") boolean withHierarchyDetails);

    /**
     * The patient is passed as a raw JsonObject, so its field names reach the server exactly as
     * the caller built them, with no model class in between.
     */
    @POST("v1/user/update/episode")
    Observable<AddPatientResponse> updatePatient(@Header("Authorization") String token, @Query("episodeId") int episodeId, @Body JsonObject patient);

    @POST("v1/user/episode")
    Observable<AddPatientResponse> addEpisode(@Header("Authorization") String token, @Body JsonObject patient);

    @POST("v1/user/episode/re-open")
    Observable<AddPatientResponse> reopenEpisode(
            @Header("Authorization") String token,
            @Body ReopenEpisodeRequest episodeRequest,
            @Query("withEpisodeDetails") boolean withEpisodeDetails);

    @PUT("v1/user/episode/edit-doses")
    Observable<ApiResponse<EditDosesResponse>> editDoses(@Header("Authorization") String token, @Body EditDosesRequestRegistry request);

    @POST
    Observable<ResponseBody> getAppSearchResponseForPost(@Header("Authorization") String authToken,
                                                         @Url String searchFormUrl,
                                                         @Body Map<String, String> request);

    @POST("v1/user/episode/logs")
    Observable<RestResponse<List<EpisodeLogResponse>>> addNote(@Header("Authorization") String token, @Body EpisodeNoteRequest request);

    /**
     * GET counterpart of the search call: the same key-value data goes into the query string
     * instead of a body, and Retrofit rejects a null key or value in the map.
     */
    @GET
    Observable<ResponseBody> getAppSearchResponseForGet(@Header("Authorization") String authToken,
                                                        @Url String searchFormUrl,
                                                        @QueryMap Map<String, String> payload);

    /**
     * Five methods post the same filter request to this path and differ only in the wrapper and
     * element type used to decode the reply, so the choice of method decides how the same JSON is
     * read.
     */
    @POST("v1/merm/imeis/filter")
    Observable<ApiResponse<List<MermDetails>>> getMermDetails(@Header("Authorization") String token,
                                                              @Body SearchImeiRequest imeiRequest);

    @POST("v1/merm/imeis/filter")
    Observable<RestResponse<List<MermDetails>>> getActiveMermDetails(@Header("Authorization") String token,
                                                                     @Body SearchImeiRequest imeiRequest);

    @POST("v1/merm/imeis/filter")
    Observable<RestResponse<List<MinMermDetails>>> getMermMetrics(@Header("Authorization") String token,
                                                                  @Body SearchImeiRequest imeiRequest);

    @POST("v1/merm/imeis/filter")
    Observable<RestResponse<List<MermDetails>>> getAvailableMermImeis(@Header("Authorization") String token,
                                                                      @Body SearchImeiRequest imeiRequest);

    @POST("v1/merm/imeis/filter")
    Observable<RestResponse<List<MermDetails>>> getAvailableMerms(@Header("Authorization") String token,
                                                                  @Body SearchImeiRequest imeiRequest);

    /**
     * Both flags are always sent; mapped fills withEpisodesMapped and details fills
     * withEpisodeDetails.
     */
    @GET("v1/staff/{staffId}")
    Observable<AddStaffResponse> getStaff(@Header("Authorization") String token, @Path("staffId") int staffId, @Query("withEpisodesMapped") boolean mapped, @Query("withEpisodeDetails") boolean details);

    @GET("v1/user/episode/callLogs")
    Observable<RestResponse<CallLogsTableResponse>> getCallLogs(@Header("Authorization") String token, @Query("episodeId") int episodeId);

    @PUT("v1/staff")
    Observable<AddStaffResponse> updateStaff(@Header("Authorization") String token, @Body AddEditStaffInput staffInput, @Query("detailsRequired") boolean detailsRequired);

    @POST("v1/staff")
    Observable<AddStaffResponse> addStaff(@Header("Authorization") String token, @Body AddEditStaffInput addStaffInput);

    /**
     * The final modifiers have no effect on the request; the password object is sent as the body,
     * and the reply carries a String payload inside RestResponse.
     */
    @POST("v1/user/reset-password")
    Observable<RestResponse<String>> updatePassword(@Header("Authorization") final String token, @Body final PasswordObj passwordObj);

    @GET("v1/user/episode/support-action/{episodeId}")
    Observable<ApiResponse<List<ActiveEntityStartDate.SupportActionResponse>>> getSupportActionsForPatient(@Header("Authorization") String token, @Path("episodeId") int episodeId);

    @POST("v1/support-actions")
    Observable<ApiResponse<String>> addSupportAction(@Header("Authorization") String token, @Query("episodeId") int episodeId, @Body ActiveEntityStartDate.AddSupportActionRequest request);

    @GET("v1/vot/episodes")
    Observable<ApiResponse<Map<String, String>>> patientListVOT(@Header("Authorization") String token);

    /**
     * Multipart upload: each element of documents is added as its own part, which must already
     * carry its name and headers, while the JsonObject goes into a part named addEpisodeDocument,
     * encoded by the converter.
     */
    @Multipart
    @POST("v1/episode/document")
    Observable<SerializedRestResponse<String>> saveReports(@Header("Authorization") String token, @Part List<MultipartBody.Part> documents, @Part("addEpisodeDocument") JsonObject addEpisodeDocument);

    /**
     * Because episodeId is a String here, passing null leaves the parameter out, unlike
     * getEpisode, whose int id is always sent.
     */
    @GET("v1/user/episode")
    Observable<SearchPatientResponse> searchPatientById(@Header("Authorization") String token, @Query("episodeId") String episodeId);

    @POST("v1/user/episode/close")
    Observable<AddPatientResponse> closeEpisode(
            @Header("Authorization") String token, @Query("episodeId") int episodeId, @Body CloseEpisodeRequest request);

    @POST("v1/user/episode/delete")
    Observable<ApiResponse<AddPatientResponse>> deleteEpisode(
            @Header("Authorization") String token, @Query("episodeId") int episodeId, @Body DeletePatientInput request);

    /**
     * Decodes into a two-level map from String to String to Integer, so the caller walks both
     * levels itself to reach each count.
     */
    @GET("v1/hierarchy/treatment/outcomes/{hierarchyId}")
    Observable<ApiResponse<Map<String, Map<String, Integer>>>> getMonthlyTreatmentOutcomesForHierarchy(
            @Header("Authorization") String token,
            @Path("hierarchyId") int hierarchyId,
            @Query("stage") String stage
    );

    @GET("v1/user/episode/adherence-stats")
    Observable<ApiResponse<PositiveAdherenceEvents>> getPositiveAdherenceCount(
            @Header("Authorization") String token,
            @Query("hierarchyId") int hierarchyId,
            @Query("stage") String stage
    );


    @POST("v1/user/episodes")
    Observable<ApiResponse<HeaderSearchResponse>> searchPatientWithFilters(@Header("Authorization") String token, @Body HeaderSearchRequest request);

    /**
     * Version 2 of the document listing; a null episodeId is omitted from the query rather than
     * sent as empty.
     */
    @GET("v2/episode/episode-document")
    Observable<SerializedRestResponse<ContractDocumentResponse>> getEpisodeDocumentsV2(@Header("Authorization") String token, @Query("episodeId") Long episodeId);

    @GET("v1/episode/episode-document")
    Observable<SerializedRestResponse<List<PatientRecords>>> getEpisodeDocuments(@Header("Authorization") String token, @Query("episodeId") Long idRow);

    /**
     * approved is a boxed Boolean, so passing null sends the PUT with no approved parameter at
     * all.
     */
    @PUT("v1/episode/document/{episodeDocumentDetailsId}")
    Observable<SerializedRestResponse<String>> updateEpisodeDocument(@Header("Authorization") String token, @Path("episodeDocumentDetailsId") Long episodeDocumentDetailsId, @Query("approved") Boolean approved);

    @PUT("v1/contract/kpi-document/validate")
    Observable<SerializedRestResponse<List<KPIEpisodeDocument>>> validateKpiEntityDocument(@Header("Authorization") String token, @Body ValidateEntityDocumentRequest requestBody);

    /**
     * The trailing slash is part of the relative path and is sent as written.
     */
    @POST("v1/vot/videos/")
    Observable<ApiResponse<List<VotResponse>>> getVotVideos(@Header("Authorization") String token, @Body VotResponse.VotBody votBody);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths elsewhere; the same holds for
     * updateVideoStatus.
     */
    @PUT("/v1/vot/status")
    Observable<ApiResponse> updateStatusInVOT(@Header("Authorization") String token, @Body UpdateStatusInVotRequest request);

    @PUT("/v1/vot/video-status")
    Observable<ApiResponse> updateVideoStatus(@Header("Authorization") String token, @Body UpdateVotStatusRequest request);

    @GET("v1/vot/token")
    Observable<ApiResponse<String>> getVideoServerToken(@Header("Authorization") String token);

    /**
     * idName, id and language are nullable, and Retrofit omits each one that is null, while
     * loadFormData is always sent.
     */
    @GET("v1/form")
    Observable<ApiResponsePascalCase<FormModel>> getFormByName(@Header("Authorization") String token, @Query("formName") String formName, @Query("loadFormData") boolean loadFormData, @Query("idName") String idName, @Query("id") Integer id, @Query("language") String language);

    /*
     * #############################
     * 			CUSTOM FORM APIS
     * #############################
     */
    @HTTP(method = "DELETE", hasBody = true)
    Observable<RestResponse> deleteDynamicFormData(@Header("Authorization") String authToken, @Url String url, @Body JsonObject body, @Query("patientId") int id, @Query("language") String language);

    @PUT
    Observable<RestResponse> putDynamicFormData(@Header("Authorization") String authToken, @Url String url, @Body JsonObject body, @Query("patientId") int id, @Query("language") String language);

    @PATCH
    Observable<RestResponse> patchDynamicFormData(@Header("Authorization") String authToken, @Url String url, @Body JsonObject body, @Query("patientId") int id, @Query("language") String language);

    @POST
    Observable<RestResponse> postDynamicFormData(@Header("Authorization") String authToken, @Url String url, @Body JsonObject body, @Query("patientId") int id, @Query("language") String language);

    /**
     * Option values are turned into query strings by Retrofit's string conversion, and a null key
     * or value in the map makes Retrofit throw.
     */
    @GET
    Observable<ApiResponse<FormModel>> genericGetForm(@Header("Authorization") String authToken, @Url String url, @QueryMap Map<String, Object> options);

    /**
     * These four mirror the patientId calls above but send episodeId instead, and they return the
     * raw ResponseBody, leaving parsing and closing to the caller.
     */
    @PUT
    Observable<ResponseBody> putDynamicForm(@Header("Authorization") String authToken, @Url String url, @Body JsonObject body, @Query("episodeId") int id, @Query("language") String language);

    @PATCH
    Observable<ResponseBody> patchDynamicForm(@Header("Authorization") String authToken, @Url String url, @Body JsonObject body, @Query("episodeId") int id, @Query("language") String language);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> deleteDynamicForm(@Header("Authorization") String authToken, @Url String url, @Body JsonObject body, @Query("episodeId") int id, @Query("language") String language);

    @POST
    Observable<ResponseBody> postDynamicForm(@Header("Authorization") String authToken, @Url String url, @Body JsonObject body, @Query("episodeId") int id, @Query("language") String language);

    /**
     * Accepts both a JSON body and a query map, so one call can carry arbitrary query options
     * alongside the form; the response is returned undecoded.
     */
    @POST
    Observable<ResponseBody> genericPostForm(@Header("Authorization") String authToken, @Url String url, @Body JsonObject body, @QueryMap Map<String, Object> options);

}
