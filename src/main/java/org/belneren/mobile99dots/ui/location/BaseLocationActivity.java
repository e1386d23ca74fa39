/*
 * Gets a device location for subclasses in three steps: permission, device location settings, then
 * a live stream of fixes. requestLocation checks that coarse and fine permission are granted,
 * asking for them if not and resuming in onRequestPermissionsResult. It then runs a settings check
 * through LocationHelper and offers the resolution dialog once, resuming in onActivityResult. On
 * success it subscribes to location updates and forwards each fix to onLocationReceived and every
 * error to onLocationFailure. onDestroy stops the updates.
 */
package org.belneren.mobile99dots.ui.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;

import java.util.Arrays;

import javax.inject.Inject;

import org.belneren.mobile99dots.models.location.LocationSettingsResult;
import org.belneren.mobile99dots.ui.BaseActivity;

public abstract class BaseLocationActivity extends BaseActivity {

    /**
     * Request code for the settings-resolution dialog, so onActivityResult can recognise its
     * return.
     */
    private static final int RC_CHECK_SETTINGS = 20001;

    @Inject
    LocationHelper locationHelper;

    /**
     * True while the resolution dialog may still be offered; handleSettingsResult clears it at the
     * first prompt, so a second failed check finishes the activity instead of prompting again.
     */
    private boolean settingsPromptShown = true;

    abstract void onLocationReceived(Location lastLocation);

    abstract void onLocationFailure(Throwable e);

    /**
     * Returns true only when both permissions are granted (0 is
     * PackageManager.PERMISSION_GRANTED). Otherwise it starts the system request with code 100 and
     * returns false, and the flow resumes in onRequestPermissionsResult.
     */
    private boolean hasLocationPermission() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }

        return false;
    }

    public void requestLocation() {
        if (hasLocationPermission()) {
            checkLocationSettings();
        }
    }

    /**
     * The work runs in doOnNext and doOnError, and the empty consumers only complete the
     * subscription. Passing an error consumer keeps errors from reaching RxJava's global error
     * handler.
     */
    public void checkLocationSettings() {
        locationHelper.observeSettings()
                .doOnNext(this::handleSettingsResult)
                .doOnError(this::onSettingsError)
                .subscribe(result -> { }, throwable -> { });
    }

    /**
     * A SUCCESS status starts location updates; any other status launches the resolution carried
     * in the result's exception, whose outcome comes back through onActivityResult.
     */
    private void handleSettingsResult(LocationSettingsResult settingsResult) throws Throwable {
        if (settingsResult.getStatus() == CommonStatusCodes.SUCCESS) {
            startLocationUpdates();
        } else {
            if (!settingsPromptShown) {
                finish();
                return;
            }
            settingsPromptShown = false;
            ResolvableApiException apiException = (ResolvableApiException) settingsResult.getApiException();
            apiException.startResolutionForResult(this, RC_CHECK_SETTINGS);
        }
    }

    private void onSettingsError(Throwable throwable) throws Throwable {
        onLocationFailure(throwable);
    }

    private void startLocationUpdates() {
        locationHelper.observeLocations()
                .doOnNext(this::onLocationUpdate)
                .doOnError(this::onLocationError)
                .subscribe(location -> { }, throwable -> { });
    }

    private void onLocationUpdate(Location location) throws Throwable {
        onLocationReceived(location);
    }

    private void onLocationError(Throwable throwable) throws Throwable {
        onLocationFailure(throwable);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any result from the settings dialog restarts the whole chain. If the user enabled location,
     * the next check succeeds; if not, it fails again and, with the prompt already used, the
     * activity finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_CHECK_SETTINGS)
            requestLocation();
    }

    /**
     * The Observable returned by stopLocationUpdates is ignored; that is enough because
     * LocationRepository.release removes the updates when it is called, not on subscription.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationHelper.stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both entries must be granted, in the order requested. A denial, or an empty array from
        // an interrupted request, finishes the activity.
        if (Arrays.equals(grantResults, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED})) {
            requestLocation();
        } else {
            finish();
        }
    }
}
