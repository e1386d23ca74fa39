package org.belneren.mobile99dots.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.LoginResponse;
import org.belneren.mobile99dots.models.MinMermDetails;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.models.SidebarPermissionsResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * An interface that represents a Remote Repository for ({@link DataManager}).
 */
public interface BaseM99Service {

    /**
     * M99 login
     *
     * @param token       value of the Authorization header
     * @param versionCode version number of the M99 android app
     * @param deviceToken device token, sent as an already encoded query value
     * @return basic information about the user
     */
    @GET("api/Account/AndroidLogin")
    Observable<LoginResponse> login(@Header("Authorization") String token, @Query("AndroidVersionCode") int versionCode, @Query(value = "device_token", encoded = true) String deviceToken);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment in the base URL. The other two paths here are relative to the base URL.
     */
    @GET("/api/Merm/GetLastSeenAndBattery")
    Observable<RestResponse<MinMermDetails>> getMermMetrics(@Header("Authorization") String token, @Query("imei") String imei);

    @GET("api/Configuration/SidebarPermissions")
    Observable<ApiResponse<List<SidebarPermissionsResponse>>> sidebarPermissions(@Header("Authorization") String token);

}
