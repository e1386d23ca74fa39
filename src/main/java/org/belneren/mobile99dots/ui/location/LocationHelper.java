/*
 * Thin pass-through from the activities to LocationRepository. observeSettings and
 * observeLocations return the repository's own subjects, so every caller shares one settings
 * stream and one location stream.
 */
package org.belneren.mobile99dots.ui.location;

import android.location.Location;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Inject;

import org.belneren.mobile99dots.models.location.LocationSettingsResult;

public class LocationHelper {

    private LocationRepository repository;

    @Inject
    public LocationHelper(LocationRepository locationRepository) {
        repository = locationRepository;
    }

    public PublishSubject<LocationSettingsResult> observeSettings() {
        return repository.requestLocationSettings();
    }

    public PublishSubject<Location> observeLocations() {
        return repository.subscribeLocation();
    }

    /**
     * release takes effect as soon as it is called; the returned Observable only emits true.
     */
    public Observable<Boolean> stopLocationUpdates() {
        return repository.release();
    }
}
