/*
 * Lets the user place a facility on a map within 500 m of the device's current position and send
 * those coordinates. Fixes from BaseLocationActivity set lastLocation and move the camera. Each
 * time the camera stops, onCameraIdle redraws a 500 m circle around the fix. If the camera target
 * lies inside it, the target goes into the latitude and longitude text views and the update button
 * is enabled. The button parses those views into a UserFacilityObject for the hierarchy and sends
 * it through DataManager behind a progress dialog.
 */
package org.belneren.mobile99dots.ui.location;

import android.widget.Toast;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.skyfishjy.library.RippleBackground;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.UserFacilityObject;
import org.belneren.mobile99dots.rxbus.RxBus;
import org.belneren.mobile99dots.rxevents.RxEvent;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcels;

public class UpdateFacilityLocationActivity extends BaseLocationActivity implements OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener {

    /**
     * Null until onMapReady. moveCameraToLocation returns early until then, and onMapReady moves
     * the camera itself if a fix arrived first.
     */
    private GoogleMap map;
    /**
     * Latest device fix; the circle, the distance check and the coordinate update are skipped
     * while it is null.
     */
    private Location lastLocation = null;
    private Hierarchy hierarchy;
    private UserFacilityObject facility;
    CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.btn_update_location)
    Button btnUpdateLocation;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;
    @BindView(R.id.rippleBackground)
    RippleBackground rippleBackground;
    @Inject
    DataManager dataManager;

    /**
     * ButterKnife.bind must run before btnUpdateLocation gets its listener. The hierarchy is read
     * from the EXTRA_HIERARCHY intent extra and its name becomes the title. requestLocation starts
     * the permission, settings and location chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_facility_location);
        ButterKnife.bind(this);
        getComponent().inject(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        hierarchy = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_HIERARCHY"));
        facility = new UserFacilityObject();
        if(getSupportActionBar() != null) getSupportActionBar().setTitle(hierarchy.getName());
        btnUpdateLocation.setOnClickListener(this::onUpdateClick);
        requestLocation();
    }

    private void onUpdateClick(View view) {
        submitLocation();
    }

    /**
     * map.clear removes the previous circle so only one is drawn at a time. For example, a camera
     * target 0.004° of latitude from the fix (about 445 m) gives a gray circle, new text values
     * and an enabled button.
     */
    @Override
    public void onCameraIdle() {
        map.clear();
        if (lastLocation != null) {
            drawRadiusCircle();
            updateCoordinates(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude,
                    isWithinRadius());
        }
    }

    private void drawRadiusCircle() {
        int strokeColor = (isWithinRadius()) ? Color.LTGRAY : Color.RED;
        map.addCircle(new CircleOptions()
                .strokeColor(strokeColor)
                .strokeWidth(6)
                .radius(500)
                .center(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
    }

    /**
     * Outside the radius the text views keep their previous values and only the button is
     * disabled, so an out-of-radius target never reaches the text views.
     */
    public void updateCoordinates(double latitude, double longitude, boolean isWithinRadius) {
        if (isWithinRadius) {
            tvLongitude.setText(String.valueOf(longitude));
            tvLatitude.setText(String.valueOf(latitude));
        }
        setUpdateButtonEnabled(isWithinRadius);
    }

    /**
     * Enabled and clickable are set together, with round_button when enabled and round_button_gray
     * when not.
     */
    private void setUpdateButtonEnabled(boolean b) {
        btnUpdateLocation.setEnabled(b);
        btnUpdateLocation.setClickable(b);
        if (b) {
            btnUpdateLocation.setBackground(getResources().getDrawable(R.drawable.round_button));
        } else {
            btnUpdateLocation.setBackground(getResources().getDrawable(R.drawable.round_button_gray));
        }
    }

    // Great-circle distance between two coordinates, in metres
    private double distanceMeters(double lat1, double lng1, double lat2, double lng2) {

        // Identical points return 0 directly: for them, rounding can push the cosine sum slightly
        // above 1, where Math.acos returns NaN.
        if (lat1 == lat2 && lng1 == lng2) {
            return 0;
        } else {
            double theta = lng1 - lng2;
            // Spherical law of cosines: dist is the cosine of the central angle between the two
            // points.
            double dist = Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2)) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(theta));
            dist = Math.acos(dist);
            dist = Math.toDegrees(dist);
            // Degrees of arc times 60 gives nautical miles and times 1.1515 statute miles; the
            // return then multiplies by 1.609344 and 1000 for metres. For example, one degree of
            // latitude gives 60 × 1.1515 × 1.609344 × 1000 ≈ 111,190 m.
            dist = dist * 60 * 1.1515;
            return (dist * 1.609344 * 1000d);
        }
    }

    /**
     * Uses the same 500 m as the drawn circle and needs both lastLocation and map to be non-null.
     * For example, a target 0.005° of latitude away is about 556 m, so it returns false.
     */
    private boolean isWithinRadius() {
        double radiusInMeters = 500;
        double distanceInMeters = distanceMeters(lastLocation.getLatitude(), lastLocation.getLongitude(),
                map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);

        return distanceInMeters <= radiusInMeters;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setOnCameraIdleListener(this);
        setMyLocationListener();
        if (lastLocation != null) moveCameraToLocation();
    }

    /**
     * Starts a fresh location request; returning false lets the map still do its default centring
     * on the user's position.
     */
    private boolean onMyLocationClick() {
        requestLocation();
        return false;
    }

    /**
     * On success, posts UpdateHierarchyAdapter with the hierarchy id over RxBus so other screens
     * can refresh, shows a toast and finishes; otherwise it shows only the error toast.
     */
    private void onUpdateResponse(MaterialDialog dialog, ApiResponse response) throws Throwable {
        if (response.isSuccess()) {
            RxBus.INSTANCE.post(new RxEvent.UpdateHierarchyAdapter(hierarchy.getId()));
            new EWToast(this).showMessage(getString(R.string.updated_successfully), Toast.LENGTH_LONG);
            finish();
        } else
            new EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
        // The dialog is dismissed on both success and failure responses.
        dialog.dismiss();
    }

    /**
     * The error is reported through Util.reportError, and the dialog is closed because it was
     * built non-cancelable and would otherwise stay on screen.
     */
    private static void onUpdateError(MaterialDialog dialog, Throwable throwable) throws Throwable {
        Util.reportError(throwable);
        dialog.dismiss();
    }

    /**
     * The camera moves only when it has no position yet or its target lies outside the 500 m
     * circle, so new fixes do not undo panning inside the circle. The ripple animation starts with
     * that move.
     */
    @SuppressLint("MissingPermission")
    private void moveCameraToLocation() {
        if (map == null) return;
        map.setMyLocationEnabled(true);
        if (map.getCameraPosition() == null || !isWithinRadius()) {
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15).bearing(90).tilt(40).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            rippleBackground.startRippleAnimation();
        }
    }

    private void setMyLocationListener() {
        map.setOnMyLocationButtonClickListener(this::onMyLocationClick);
    }

    /**
     * Shows a toast and reports the error; the activity stays open.
     */
    @Override
    void onLocationFailure(Throwable e) {
        new EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
        Util.reportError(e);
    }

    /**
     * Fixes are delivered on the main looper, so the camera calls made here run on the UI thread.
     */
    @Override
    void onLocationReceived(Location lastLocation) {
        this.lastLocation = lastLocation;
        moveCameraToLocation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The coordinates come from the text views, which updateCoordinates fills only with camera
     * targets inside the circle.
     */
    private void submitLocation() {
        facility.setHierarchyId(hierarchy.id);
        facility.setLatitude(Double.parseDouble(tvLatitude.getText().toString()));
        facility.setLongitude(Double.parseDouble(tvLongitude.getText().toString()));
        // The dialog cannot be cancelled by the user; only onUpdateResponse or onUpdateError
        // dismisses it.
        final MaterialDialog dialog = new MaterialDialog.Builder(this).content("Please wait...").progress(true, 0).cancelable(false).show();
        disposable = dataManager.updateFacilityLocation(this.facility).subscribe((response) ->
                onUpdateResponse(dialog, response), (error) -> onUpdateError(dialog, error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
