/*
 * Shows branch and ATM locations as map pins, follows the device's position, and keeps the
 * locations sorted by distance. setLocations resets the pin tracking and calls dropMapPins, which
 * adds one marker per location not yet pinned and then calls updateLocationDistances. That method
 * measures each pinned location from the searched point, or else from the last device fix, updates
 * marker snippets, sorts the shared list and notifies LocationDistanceChangeListener. The
 * LocationManager feeds fixes between onResume and onPause, and onLocationChanged filters them and
 * switches providers. The map arrives asynchronously, so calls made before it is ready are
 * replayed in onMapCreated.
 */
package com.dalvenia.mobilebanking.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.push.GcmBroadcastReceiver;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.LocationDetailActivity;
import com.dalvenia.mobilebanking.manager.LocationsManager;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleMapFragment extends ScrollSupportMapFragment implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraChangeListener, LocationListener {

    /**
     * Bundle keys for the camera flag and for the searched marker's title and position.
     */
    private static final String CAMERA_STATE_KEY = "CSG_camera_state";
    private static final String LOCATION_SERACH_TITLE_KEY = "CSG_location_title_search";
    private static final String LOCATION_SERACH_POSITION_KEY = "CSG_location_position_search";

    /**
     * Zoom level used whenever the camera centres on the device or on a searched point.
     */
    public static final int LOCATION_AWARE_ZOOM_POSITION = 12;
    /**
     * Fallback camera target, used when no device fix is known yet.
     */
    private static final float DEFAULT_LATITUDE = 37.454166f;
    private static final float DEFAULT_LONGITUDE = -80.351310f;
    private static final float DEFAULT_ZOOM = 4.0f;

    /**
     * Location tuning. Fixes better than 100 m count as accurate, and a fix at least 30 000 ms
     * newer replaces an older one regardless of accuracy. Throttled requests use at least 400 ms
     * between updates, and once accuracy is reached also 1000 m between updates.
     */
    private static final float ACCEPTABLE_ACCURACY = 100f;
    private static final long ACCEPTABLE_TIME = 1000l * 30l;
    private static final float START_DISTANCE = 0.0f;
    private static final long MIN_TIME = 400l;
    private static final float MIN_DISTANCE = 1000.0f; // Meters
    private static final long START_TIME = 0l;

    /**
     * Set by goToCurrentLocation and cleared by any camera change. While it is set, a new fix or
     * the map becoming ready moves the camera to the device.
     */
    private boolean currentLocationCameraUpdateRequested;
    /**
     * The only searched pin; while it exists, distances are measured from it instead of from the
     * device.
     */
    private Marker searchedLocationMarker;

    /**
     * Links each location marker to its location, for info window clicks and distance snippet
     * updates.
     */
    private Map<Marker, com.dalvenia.mobilebanking.model.Location> markerMap = new HashMap<Marker, com.dalvenia.mobilebanking.model.Location>();
    /**
     * Locations already pinned, compared by the model's equals and hashCode, so that repeated
     * dropMapPins calls add no second marker.
     */
    private Set<com.dalvenia.mobilebanking.model.Location> locationSet = new HashSet<com.dalvenia.mobilebanking.model.Location>();
    /**
     * Held by reference from setLocations: this list is sorted in place and locked while pins are
     * dropped.
     */
    private List<com.dalvenia.mobilebanking.model.Location> locations;

    private OnMapRegionZoomChangeListener onMapRegionZoomChangeListener;
    private LocationDistanceChangeListener locationDistanceChangeListener;

    private Location lastLocation;

    private LocationManager locationManager;

    /**
     * Copies of the searched marker's position and title. They let the pin be redrawn after
     * map.clear() in setLocations and after the fragment is recreated.
     */
    private LatLng searchedPosition;
    private String searchedTitle;

    /**
     * Called at the end of every updateLocationDistances call, even when there was no point to
     * measure from.
     */
    public static interface LocationDistanceChangeListener {
        public void onLocationDistanceChanged();
    }

    public static interface OnMapRegionZoomChangeListener {

        /**
         * Called with the new camera position and the new zoom position.
         * @param googleMap The map this listener is called from.
         * @param cameraPosition The new camera position.
         * @param cameraZoom The current zoom dimension.
         */
        public void onMapRegionZoomChanged(GoogleMap googleMap, CameraPosition cameraPosition, float cameraZoom);

    }

    /**
     * Tell the map to reload the contents from the datasource.
     */
    public void notifyDataSetChanged() {
        // Only locations missing from locationSet get new pins; removed locations keep their
        // markers until setLocations clears the map.
        dropMapPins();
    }

    /**
     * Shows the user where they are on the map.
     */
    public void goToCurrentLocation() {
        goToCurrentLocation(false);
    }

    /**
     * Shows the user where they are.
     * @param animated Should the camera be animated to the position, or should it just jump.
     */
    public void goToCurrentLocation(boolean animated) {

        // The flag is set before the map check, so onMapCreated, onResume or onLocationChanged can
        // carry out the move later.
        currentLocationCameraUpdateRequested = true;

        // Only the reference is dropped, so distances are measured from the device again. The
        // searched marker stays drawn, and onSaveInstanceState no longer saves it.
        searchedLocationMarker = null;

        if (getMap() == null) {
            // not ready yet: the map moves there once ready
        } else if (lastLocation != null) {
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), LOCATION_AWARE_ZOOM_POSITION);

            if (animated) {
                getMap().animateCamera(cameraUpdate);
            } else {
                getMap().moveCamera(cameraUpdate);
            }
        } else {
            // With the map ready but no fix yet, the camera goes to the fixed default point at
            // zoom 4.
            setDefaultCameraPosition();
        }

    }

    /**
     * Drops a marker on the map where the user searched.
     * @param latitude The search latitude.
     * @param longitude The search longitude.
     * @param searchTerm The search term they entered.
     */
    public void setCurrentLocation(double latitude, double longitude, String searchTerm) {

        final LatLng latLng = new LatLng(latitude, longitude);

        final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, GoogleMapFragment.LOCATION_AWARE_ZOOM_POSITION);
        // Calls getMap() without a null check, so this needs the map to be ready.
        getMap().animateCamera(cameraUpdate);

        // Removes the previous searched pin, so at most one search marker exists.
        if (searchedLocationMarker != null) {
            searchedLocationMarker.remove();
            searchedLocationMarker = null;
        }
        searchedLocationMarker = getMap().addMarker(
                new MarkerOptions()
                .title(StringUtil.encode(searchTerm))
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icn_pin_searched)));

        // Copied so the pin can be recreated after setLocations clears the map.
        searchedTitle = searchedLocationMarker.getTitle();
        searchedPosition = searchedLocationMarker.getPosition();
    }

    /**
     * Moves the camera on the map to the default, zoomed-out position.
     */
    public void setDefaultCameraPosition() {

        // Checks only the activity; getMap() is used here as if the map is ready.
        if (getActivity() != null) {

            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE), DEFAULT_ZOOM);
            getMap().animateCamera(cameraUpdate);

        }

    }

    /**
     * Call once we have a google map and it's play services is ready. This inits the google map to the fragment and sets the proper display items.
     */
    private void initMap() {
        getMap().setMyLocationEnabled(true);
        getMap().setOnCameraChangeListener(this);

        final UiSettings uiSettings = getMap().getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);

        getMap().setOnInfoWindowClickListener(this);

        // Pins any locations that were handed over before the map existed.
        dropMapPins();
    }

    /**
     * Updates the map padding and moves the my location button to the bottom right.
     */
    private void resetButtons() {

        // The 60 dp top padding is larger than the 10 dp on the other sides; every value goes
        // through convertDpToPixel for the current screen density.
        getMap().setPadding(
                (int)(DisplayUtil.convertDpToPixel(10.0f, getActivity())),
                (int)(DisplayUtil.convertDpToPixel(60.0f, getActivity())),
                (int)(DisplayUtil.convertDpToPixel(10.0f, getActivity())),
                (int)(DisplayUtil.convertDpToPixel(10.0f, getActivity())));

        try {
            // Follows the fixed child index path 0, 0, 2, 0 inside the map's view tree; the code
            // then gives the view found there new layout rules. Any change in that tree makes a
            // cast or index fail, which the catch absorbs.
            View v = ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) getView()).getChildAt(0)).getChildAt(0)).getChildAt(2)).getChildAt(0);

            int width = v.getLayoutParams().width;
            int height = v.getLayoutParams().height;

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            v.setLayoutParams(rlp);

        } catch (Exception e) {
            // If anything at all goes wrong, just let the map have the default buttons.
        }

    }

    /**
     * Drops pins onto the map at the proper latitude/longitude positions.
     */
    private void dropMapPins() {

        // Without a map nothing happens; initMap calls this again once the map exists.
        if (getMap() != null) {

            // A local reference, so that a setLocations call during the loop cannot swap the list
            // being iterated; the lock is held on this same list object.
            final List<com.dalvenia.mobilebanking.model.Location> locations = this.locations;
            if (locations != null) {
                synchronized (locations) {
                    for (final com.dalvenia.mobilebanking.model.Location location : locations) {

                        if (locationSet.add(location)) { // Makes sure we don't place the same location twice.

                            final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                            final MarkerOptions marker = new MarkerOptions()
                                    .title(location.getName())
                                    .snippet(location.getDistanceSnippet())
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(location.getType().equalsIgnoreCase("Branch") ? //
                                            R.drawable.icn_pin_branch : R.drawable.icn_pin_atm));

                            final Marker mapMarker = getMap().addMarker(marker);

                            markerMap.put(mapMarker, location);
                        }

                    }
                }

                // Runs even when no new pin was added, so distances and order stay current.
                updateLocationDistances();
            }
        }

    }

    /**
     * Recalculates the distances from the searched or current location and re-sorts the locations by distance.
     */
    private void updateLocationDistances() {
        // A searched marker takes priority over the device fix; with neither, distances and order
        // are left unchanged.
        if ((searchedLocationMarker != null | lastLocation != null)) {
            LatLng databaseCompareLatLng;

            if (searchedLocationMarker != null) {
                databaseCompareLatLng = searchedLocationMarker.getPosition();
            } else {
                databaseCompareLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            }

            // Only locations that have a marker are re-measured, and the new distance also becomes
            // the marker's snippet.
            for (final Marker marker : markerMap.keySet()) {

                final com.dalvenia.mobilebanking.model.Location location = markerMap.get(marker);
                location.setDistance(LocationsManager.distanceBetweenGPSLocationsInMeters(location.getLatitude(), location.getLongitude(), databaseCompareLatLng.latitude, databaseCompareLatLng.longitude));

                marker.setSnippet(location.getDistanceSnippet());
            }

            // Sorts the shared list in place, so getLocations callers see the new order. The sort
            // compares hundredths of a meter.
            if (locations != null)
            Collections.sort(locations, new Comparator<com.dalvenia.mobilebanking.model.Location>() {

                @Override
                public int compare(com.dalvenia.mobilebanking.model.Location location1, com.dalvenia.mobilebanking.model.Location location2) {

                    // For example, 12.345 m against 7.2 m gives 1235 - 720 = 515, which is
                    // positive, so the nearer location sorts first.
                    return (int) (Math.round(location1.getDistance() * 100.0) - Math.round(location2.getDistance() * 100.0));
                }

            });
        }

        // Fires whether or not distances were recomputed.
        if (locationDistanceChangeListener != null) {
            locationDistanceChangeListener.onLocationDistanceChanged();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onResume and onPause use this manager, so they depend on this step having run first.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        if (savedInstanceState != null) {
            // A missing key counts as true, so the camera follows the device after restore.
            currentLocationCameraUpdateRequested = savedInstanceState.getBoolean(CAMERA_STATE_KEY, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        // Without Play Services no map-created listener is set, so initMap, the button layout and
        // the camera move never happen.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (resultCode == ConnectionResult.SUCCESS){
            // The map comes later (getMapAsync): it is set up, and the camera asked for meanwhile moved, once ready.
            setMapViewCreatedListener(new MapViewCreatedListener() {
                @Override
                public void onMapCreated() {
                    // Pins come first, then padding and buttons, then the pending camera move, if
                    // any.
                    initMap();
                    resetButtons();
                    if (currentLocationCameraUpdateRequested) {
                        goToCurrentLocation();
                    }
                }
            });
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

        if (resultCode == ConnectionResult.SUCCESS){

            // Restores only the searched title and position; the pin itself is redrawn the next
            // time setLocations runs.
            if (savedInstanceState != null) {
                final String searchTitle = savedInstanceState.getString(LOCATION_SERACH_TITLE_KEY);
                if (searchTitle != null) {
                    this.searchedTitle = searchTitle;
                    this.searchedPosition = savedInstanceState.getParcelable(LOCATION_SERACH_POSITION_KEY);
                }
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved on every call; the searched pin is saved only while its marker reference is held.
        outState.putBoolean(CAMERA_STATE_KEY, currentLocationCameraUpdateRequested);

        if (searchedLocationMarker != null) {
            outState.putString(LOCATION_SERACH_TITLE_KEY, searchedLocationMarker.getTitle());
            outState.putParcelable(LOCATION_SERACH_POSITION_KEY, searchedLocationMarker.getPosition());
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (GcmBroadcastReceiver.checkPlayServices(getActivity())) {

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setPowerRequirement(Criteria.POWER_LOW);

            // Prefers an enabled provider, and falls back to the best provider even if it is
            // disabled.
            String provider = locationManager.getBestProvider(criteria, true);

            if (provider == null) {
                provider = locationManager.getBestProvider(criteria, false);
            }

            // A cached fix lets the camera and distances use a position before any update arrives.
            lastLocation = locationManager.getLastKnownLocation(provider);

            if (currentLocationCameraUpdateRequested) {
                goToCurrentLocation();
            }

            // Start with unthrottled updates; onLocationChanged switches to throttled updates on a better provider.
            locationManager.requestLocationUpdates(provider, START_TIME, START_DISTANCE, this);

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops location updates while the fragment is paused; onResume registers them again.
        locationManager.removeUpdates(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera change clears the flag, including moves this class starts itself, so the
        // camera follows the device only until it next moves.
        currentLocationCameraUpdateRequested = false;

        if (onMapRegionZoomChangeListener != null) {
            onMapRegionZoomChangeListener.onMapRegionZoomChanged(getMap(), cameraPosition, cameraPosition.zoom);
        }

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        // The searched pin is not in markerMap, so clicking its info window does nothing.
        if (markerMap.containsKey(marker)) {
            com.dalvenia.mobilebanking.model.Location location = markerMap.get(marker);

            Intent i = new Intent(getActivity(), LocationDetailActivity.class);
            i.putExtra("com.dalvenia.mobilebanking.activity.LocationDetailActivity:LOCATION", location);
            startActivity(i);
        }

    }

    @Override
    public void onLocationChanged(Location location) {

        // A fix is taken when there is no earlier fix, when it is at least 30 s newer, or when its
        // accuracy is positive and smaller than the last one. For example, after a 50 m fix, a 40
        // m fix two seconds later is taken, while a 60 m fix two seconds later is dropped.
        if (location != null &&
                (lastLocation == null ||
                (location.getTime() - lastLocation.getTime()) >= ACCEPTABLE_TIME ||
                !(location.getAccuracy() <= 0 || location.getAccuracy() >= lastLocation.getAccuracy()))) {

            // With no earlier fix the previous accuracy counts as infinite, so the first fix under
            // 100 m counts as crossing the threshold.
            float lastLocationAccuracy = Float.MAX_VALUE;

            if (lastLocation != null) {
                lastLocationAccuracy = lastLocation.getAccuracy();
            }

            lastLocation = location;

            updateLocationDistances();

            if (currentLocationCameraUpdateRequested) {
                final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), LOCATION_AWARE_ZOOM_POSITION);

                if (getMap() != null) {
                    getMap().animateCamera(cameraUpdate);
                }

            }

            // Check if a more accurate provider is available, and set the criteria to follow that provider.

            final Criteria criteria = new Criteria();
            // A fine-accuracy provider is searched for on every accepted fix.
            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            final String betterProvider = locationManager.getBestProvider(criteria, true);

            if (betterProvider != null) {

                // A fix from some other provider moves updates to the fine provider, 400 ms apart
                // with no distance limit.
                if (!betterProvider.equals(location.getProvider())) {

                    locationManager.removeUpdates(this);
                    locationManager.requestLocationUpdates(betterProvider, MIN_TIME, START_DISTANCE, this);

                } else if (location.getAccuracy() < ACCEPTABLE_ACCURACY && lastLocationAccuracy > ACCEPTABLE_ACCURACY) {
                    // Once the accuracy is acceptable, a min distance limits further updates on the same provider.

                    locationManager.removeUpdates(this);
                    locationManager.requestLocationUpdates(betterProvider, MIN_TIME, MIN_DISTANCE, this);

                }

            }

        }

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Every provider status change, enabling or disabling re-selects the provider.
        adjustToNewProvider();
    }

    @Override
    public void onProviderEnabled(String s) {
        adjustToNewProvider();
    }

    @Override
    public void onProviderDisabled(String s) {
        adjustToNewProvider();
    }

    /**
     * Switches location updates to the best available fine accuracy provider.
     */
    private void adjustToNewProvider() {

        final Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        String betterProvider = locationManager.getBestProvider(criteria, true);

        if (betterProvider != null) {

            // With no fix yet, updates restart unthrottled on the fine provider.
            if (lastLocation == null) {

                locationManager.removeUpdates(this);
                locationManager.requestLocationUpdates(betterProvider, START_TIME, START_DISTANCE, this);

            } else if (!lastLocation.getProvider().equals(betterProvider)) {

                // If the last fix came from a different provider, updates move to the fine
                // provider at 400 ms intervals.
                locationManager.removeUpdates(this);
                locationManager.requestLocationUpdates(betterProvider, MIN_TIME, START_DISTANCE, this);

            }

        }

    }

    public List<com.dalvenia.mobilebanking.model.Location> getLocations() {
        // Returns the live list, which updateLocationDistances sorts in place.
        return locations;
    }

    public void setLocations(List<com.dalvenia.mobilebanking.model.Location> locations) {
        this.locations = locations;

        // Clearing both collections makes dropMapPins pin every location again.
        markerMap.clear();
        locationSet.clear();

        if (getMap() != null) {
            // clear() removes every marker, including the searched pin, which is redrawn from the
            // saved title and position.
            getMap().clear();

            if (searchedTitle != null) {
                searchedLocationMarker = getMap().addMarker(
                        new MarkerOptions()
                            .position(searchedPosition)
                            .title(searchedTitle)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icn_pin_searched)));
            }
        }

        // Without a map this only records the list; initMap pins it later.
        notifyDataSetChanged();
    }

    /**
     * @return The current bounds of the map.
     */
    public LatLngBounds getBounds() {
        // Returns null until the map is ready.
        return getMap() != null ? getMap().getProjection().getVisibleRegion().latLngBounds : null;
    }

    public void setOnMapRegionZoomChangeListener(OnMapRegionZoomChangeListener onMapRegionZoomChangeListener) {
        this.onMapRegionZoomChangeListener = onMapRegionZoomChangeListener;
    }

    public void setLocationDistanceChangeListener(LocationDistanceChangeListener locationDistanceChangeListener) {
        this.locationDistanceChangeListener = locationDistanceChangeListener;
    }

}
