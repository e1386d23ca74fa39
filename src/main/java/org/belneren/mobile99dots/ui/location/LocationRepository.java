/*
 * Bridges Play Services location APIs to RxJava: settings-check results and location fixes are
 * pushed into two PublishSubjects that callers subscribe to. The constructor starts a
 * GoogleApiClient connection. subscribeLocation counts a subscriber and starts fused updates at
 * once if connected; otherwise onConnected starts them later while the count is positive. Fixes
 * arrive through this class's own LocationCallback method and, on each connect, from the last
 * known location. release lowers the count and removes the updates.
 */
package org.belneren.mobile99dots.ui.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import org.belneren.mobile99dots.models.location.LocationSettingsResult;

public class LocationRepository extends LocationCallback implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * A PublishSubject delivers only to current subscribers, so a fix or settings result emitted
     * before a caller subscribes is not replayed to it.
     */
    private PublishSubject<Location> locationSubject = PublishSubject.create();
    private PublishSubject<LocationSettingsResult> settingsSubject = PublishSubject.create();

    private FusedLocationProviderClient fusedClient;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    private Context context;
    /**
     * Number of subscribeLocation calls not yet matched by release; lets onConnected tell whether
     * updates were asked for before the connection existed.
     */
    private int requestCount = 0;

    public LocationRepository(Context context) {
        this.context = context;
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        apiClient.connect();
        // Updates arrive every 5 s, no faster than every 2.5 s, at high accuracy.
        // requestLocationSettings checks this same request, so the settings verified are the ones
        // these updates need.
        locationRequest = LocationRequest.create();
        locationRequest
                .setInterval(5000L)
                .setFastestInterval(2500L)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        locationSubject.onError(new Throwable("PLAY_SERVICE_PROBLEM"));
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The cached last location is emitted first, so a subscriber can get a position before the
        // first update; a null result, when the device has none, is dropped by handleLocation.
        fusedClient.getLastLocation().addOnSuccessListener(this::handleLocation);

        if (requestCount > 0)
            requestLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * One result may batch several fixes; each non-null one is forwarded in order.
     */
    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        if (locationResult != null) {
            for (Location location : locationResult.getLocations()) {
                if (location != null) {
                    locationSubject.onNext(location);
                }
            }
        }
    }

    private void handleLocation(Location location) {
        if (location != null)
            emitLocation(location);
    }

    /**
     * Starts a fresh check on each call and returns the shared subject. Success is reported as
     * SUCCESS with no exception; failure carries the ApiException and its status code, so the
     * activity can launch the resolution.
     */
    public PublishSubject<LocationSettingsResult> requestLocationSettings() {
        LocationSettingsRequest.Builder settingsRequestBuilder =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);

        settingsRequestBuilder.setAlwaysShow(true);
        Task<LocationSettingsResponse> settingsResponseTask =
                LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequestBuilder.build());

        settingsResponseTask.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                settingsSubject.onNext(new LocationSettingsResult(null, CommonStatusCodes.SUCCESS));
            }
        });

        settingsResponseTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                settingsSubject.onNext(new LocationSettingsResult((ApiException) e, ((ApiException) e).getStatusCode()));
            }
        });
        return settingsSubject;
    }

    /**
     * Callbacks run on the main looper, so subject emissions, and the activity code they drive,
     * run on the UI thread where map and view calls are allowed. The permission check is done in
     * BaseLocationActivity.requestLocation, ahead of the settings check that leads here.
     */
    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        fusedClient.requestLocationUpdates(locationRequest, this, Looper.getMainLooper());
    }

    private void emitLocation(Location location) {
        locationSubject.onNext(location);
    }

    /**
     * When not connected, connect() is called, and onConnected later starts the updates because
     * requestCount is now above zero.
     */
    public PublishSubject<Location> subscribeLocation() {
        requestCount++;
        if (apiClient.isConnected())
            requestLocationUpdates();
        else
            apiClient.connect();
        return locationSubject;
    }

    /**
     * The floor stops extra calls from making the count negative. For example, two releases at 0
     * leave 0, so the next subscribeLocation raises it to 1 and onConnected will still start
     * updates.
     */
    public Observable<Boolean> release() {
        requestCount--;
        if (requestCount < 0)
            requestCount = 0;
        if (fusedClient != null)
            fusedClient.removeLocationUpdates(this);
        return Observable.just(true);
    }
}
