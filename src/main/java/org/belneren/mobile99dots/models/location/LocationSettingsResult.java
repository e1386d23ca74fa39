/*
 * Holds a location-settings status code and an ApiException that may be null; both are set only in
 * the constructor and read through getters.
 */
package org.belneren.mobile99dots.models.location;

import com.google.android.gms.common.api.ApiException;

public class LocationSettingsResult {
    public LocationSettingsResult(ApiException apiException, int status) {
        this.apiException = apiException;
        this.status = status;
    }

    private ApiException apiException;


    public ApiException getApiException() {
        return apiException;
    }

    public int getStatus() {
        return status;
    }

    private int status ;
}
