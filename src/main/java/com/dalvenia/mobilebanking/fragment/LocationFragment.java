/*
 * Shows bank locations on a map tab and a list tab, both fed from one shared location list. When
 * Google Play Services is available, afterAutowire builds the action bar tabs and search overlay,
 * onCreateOptionsMenu wires the search widget, and onResume creates or recovers the map and list
 * child fragments, which onTabSelected adds, hides and shows. Camera changes at a high enough zoom
 * load locations in the background and merge them into locations, with locationSet filtering
 * duplicates, before both children are refreshed. Search text is geocoded by SearchMap, which
 * moves the map to the match; the current-location actions instead clear results and recenter.
 * Without Play Services a placeholder replaces the content and the lifecycle methods skip their
 * map work.
 */
package com.dalvenia.mobilebanking.fragment;

import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.manager.LocationsManager;
import com.dalvenia.mobilebanking.model.Location;
import com.dalvenia.mobilebanking.task.AsyncTask;
import com.dalvenia.mobilebanking.util.ActionBarUtils;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.widget.ActionBarSearchWidget;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@AndroidLayout(R.layout.location_fragment)
public class LocationFragment extends BaseFragment implements ActionBar.TabListener, GoogleMapFragment.OnMapRegionZoomChangeListener, GoogleMapFragment.LocationDistanceChangeListener {

    /**
     * Camera zooms below this are ignored by onMapRegionZoomChanged, so wide views trigger no
     * location queries; a zoom of 12 loads locations, 11.9 does not.
     */
    private static final int MIN_ZOOM_LEVEL = 12;

    /**
     * Request code passed to the Play Services error dialog so that its result can be told apart
     * from other requests.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @AndroidView(R.id.txt_current_location)
    private TextView currentLocationText;

    @AndroidView
    private RelativeLayout currentLocationSearchButton;

    @AndroidView
    private LinearLayout locationFragmentHolder;

    private GoogleMapFragment mapFragment;

    private LocationListFragment listFragment;

    /**
     * Serves both as the child fragment tag and as the tab tag, so onTabSelected can match a tab
     * to its fragment and findFragmentByTag can recover the fragments after recreation.
     */
    private static String mapTag = "Map";

    private static String listTag = "List";

    private ActionBar.Tab mapTab;

    private ActionBar.Tab listTab;

    @AndroidView
    private View searchOverlayView;

    /**
     * Index of the chosen action bar tab; it is saved across recreation and reapplied in onResume.
     */
    @SaveInstance
    private int selectedTab;

    /**
     * Used only to reject duplicates when merging new results into locations; every reset clears
     * it together with locations so the two stay in step.
     */
    @SaveInstance
    private Set<Location> locationSet;

    /**
     * Ordered results in arrival order; this same instance is handed to both child fragments
     * through setLocations, and they are refreshed after it changes in place.
     */
    @SaveInstance
    private List<Location> locations;

    /**
     * Assigned only in onCreateOptionsMenu, so the overlay and button listeners rely on the menu
     * having been built.
     */
    private ActionBarSearchWidget actionView;

    private MenuItem searchBarItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.locationSet = new HashSet<Location>();
        this.locations = new ArrayList<Location>();
        // Required for onCreateOptionsMenu to be called, and that method is where the search
        // widget is created.
        this.setHasOptionsMenu(true);
    }

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        //See if we have the Google Play Services updated enough
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity());

        if (resultCode != ConnectionResult.SUCCESS) {
            // Shows the Play Services error dialog, then swaps the whole content for a placeholder
            // so no map code runs.
            GooglePlayServicesUtil.getErrorDialog(resultCode, this.getActivity(), PLAY_SERVICES_RESOLUTION_REQUEST).show();

            PlaceholderFragment placeholder = new PlaceholderFragment();
            placeholder.setPlaceholderLogo(R.drawable.icn_locations);
            placeholder.setPlaceholderText(StringUtil.encode("Google Play Services are not available. Locations feature disabled."));

            this.getChildFragmentManager().beginTransaction()
                    .replace(R.id.locationFragment, placeholder)
                    .commit();
        } else {
            LocationsManager.updateLocations(this.getActivity());
            this.setUpActionBarTabs();

            this.currentLocationText.setText(StringUtil.encode("Current Location"));

            // A touch on the overlay around the search box hides the keyboard, drops focus and
            // collapses the search item; returning true consumes the touch so it goes no further.
            this.searchOverlayView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    DisplayUtil.hideSoftKeyboard(LocationFragment.this.getActivity());
                    actionView.clearFocus();
                    MenuItemCompat.collapseActionView(searchBarItem);

                    v.performClick();

                    return true;
                }
            });

            this.currentLocationSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionView.setText(StringUtil.encode("Current Location"));
                    actionView.setSelectAllOnFocus(true);
                    actionView.clearFocus();

                    // Clears both collections together and passes the emptied list to both
                    // children before recentering on the device position.
                    locationSet.clear();
                    locations.clear();

                    mapFragment.setLocations(locations);
                    listFragment.setLocations(locations);

                    // Forgetting the last query makes the next search clear old results even if
                    // its text matches the previous search.
                    SearchMap.lastSearchedString = null;
                    mapFragment.goToCurrentLocation(true);

                    DisplayUtil.hideSoftKeyboard(LocationFragment.this.getActivity());
                    MenuItemCompat.collapseActionView(searchBarItem);
                }
            });

            //Set up to detect when the soft keyboard is closed
            final View activityRootView = this.contentView.findViewById(R.id.locationFragment);
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    activityRootView.getWindowVisibleDisplayFrame(r);

                    // The root height minus the visible frame height estimates the keyboard
                    // height; for example, a 1920 root with a frame of 0 to 1900 gives 20, which
                    // counts as closed, while a frame of 0 to 1100 gives 820 and keeps focus.
                    int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);

                    if (heightDiff <= 50) { // if more than 50 pixels, its probably a keyboard...
                        // Software keyboard was closed
                        if (actionView != null) {
                            actionView.clearFocus();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Availability is checked again so that no search menu is added while the placeholder is
        // shown.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity());
        if (resultCode == ConnectionResult.SUCCESS) {
            inflater.inflate(R.menu.search_menu, menu);

            this.searchBarItem = menu.findItem(R.id.searchIconButton);
            this.actionView = (ActionBarSearchWidget) MenuItemCompat.getActionView(searchBarItem);
            // Lets the widget manage focus together with its menu item.
            this.actionView.enableFocusManagementOnActionView(searchBarItem, this.getActivity(), false);
            actionView.setHint(StringUtil.encode("Search Locations"), true);

            actionView.setActionBarSearchListener(new ActionBarSearchWidget.ActionBarSearchListener() {
                @Override
                public void onTextChanged(CharSequence newString, int start, int before, int count) {
                    actionView.setSelectAllOnFocus(false);

                    // The comparison uses the label minus its last character, so text that ends
                    // with that shorter form still matches while the user is deleting.
                    String currentLocation = StringUtil.encode("Current Location");
                    currentLocation = currentLocation.substring(0, currentLocation.length()-1);
                    String currentLocationLowerString = currentLocation.toLowerCase(Locale.getDefault());

                    //Detect if the box change was from the deletion of the current location text
                    boolean endsWith = newString.toString().toLowerCase(Locale.getDefault()).endsWith(currentLocationLowerString);
                    // before greater than count means characters were removed; when the remaining
                    // text ends with the label, the label is cut off the end so that one backspace
                    // deletes it whole.
                    if (before > count && newString != null && endsWith) {
                        String text = newString.toString();
                        actionView.setText(text.substring(0, text.length() - currentLocation.length()));
                    }
                }

                @Override
                public void afterTextChanged(String newString) {}

                @Override
                public void onEnterKeyPressed() {
                    //Search unless the text is the current location text
                    if (!actionView.getText().equalsIgnoreCase(StringUtil.encode("Current Location")))  {
                        // SearchMap reads the widget text when it is constructed, so later typing
                        // does not change the running query.
                        new SearchMap(LocationFragment.this).execute();
                    }
                    else {
                        // Rewrites the text in the label's own casing, then resets results exactly
                        // as the current-location button does.
                        actionView.setText(StringUtil.encode("Current Location"));

                        locationSet.clear();
                        locations.clear();

                        mapFragment.setLocations(locations);
                        listFragment.setLocations(locations);

                        SearchMap.lastSearchedString = null;
                        mapFragment.goToCurrentLocation(true);
                    }

                    actionView.clearFocus();
                    DisplayUtil.hideSoftKeyboard(LocationFragment.this.getActivity());
                }
            });

            //Hide and unhide the search elements based on search focus
            actionView.setSearchFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Fades the current-location button and the overlay in when the search box
                    // gains focus and out when it loses it, over 333 ms.
                    float start = hasFocus ? 0.0f : 1.0f, end = hasFocus ? 1.0f : 0.0f;
                    AlphaAnimation animation = new AlphaAnimation(start, start);
                    animation.setDuration(0);
                    animation.setFillAfter(true);
                    currentLocationSearchButton.setAnimation(animation);
                    searchOverlayView.setAnimation(animation);

                    AlphaAnimation animationReal = new AlphaAnimation(start, end);
                    animationReal.setDuration(333);
                    currentLocationSearchButton.setAnimation(animationReal);
                    searchOverlayView.setAnimation(animationReal);

                    // Visibility changes at once; the animation only covers the visual fade.
                    if (hasFocus) {
                        currentLocationSearchButton.setVisibility(View.VISIBLE);
                        searchOverlayView.setVisibility(View.VISIBLE);
                    } else {
                        currentLocationSearchButton.setVisibility(View.INVISIBLE);
                        searchOverlayView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity());
        if (resultCode == ConnectionResult.SUCCESS) {
            this.setUpChildFragments();

            BaseFragmentActivity baseActivity = (BaseFragmentActivity) this.getActivity();
            ActionBar actionBar = baseActivity.getSupportActionBar();

            // Switching to tab mode can select a tab and so run onTabSelected, which overwrites
            // selectedTab; the saved value is restored so the tab the user had chosen is
            // reapplied.
            if (actionBar.getNavigationMode() != ActionBar.NAVIGATION_MODE_TABS) {
                int tempSelectedTab = selectedTab;
                actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
                this.selectedTab = tempSelectedTab;
            }

            actionBar.setSelectedNavigationItem(selectedTab);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity());
        // Listeners are detached while paused so the map does not call back into a paused
        // fragment; onResume attaches them again through setUpChildFragments.
        if (resultCode == ConnectionResult.SUCCESS && this.mapFragment != null) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) this.getActivity();
            baseActivity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

            this.mapFragment.setOnMapRegionZoomChangeListener(null);
            this.mapFragment.setLocationDistanceChangeListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BaseFragmentActivity baseActivity = (BaseFragmentActivity) this.getActivity();
        ActionBar actionBar = baseActivity.getSupportActionBar();
        // The action bar belongs to the activity, so the tabs would otherwise stay after this
        // fragment is gone.
        actionBar.removeAllTabs();
    }

    /**
     * Reuses the child fragments found by tag after recreation and creates only the missing ones,
     * then registers listeners and hands both the shared list.
     */
    private void setUpChildFragments() {
        FragmentManager manager = this.getChildFragmentManager();
        this.mapFragment = (GoogleMapFragment) manager.findFragmentByTag(mapTag);
        this.listFragment = (LocationListFragment) manager.findFragmentByTag(listTag);

        boolean newMapFrag = false;
        if (this.mapFragment == null) {
            this.mapFragment = new GoogleMapFragment();
            newMapFrag = true;
        }

        if (this.listFragment == null) {
            this.listFragment = new LocationListFragment();
        }

        this.mapFragment.setOnMapRegionZoomChangeListener(this);
        this.mapFragment.setLocationDistanceChangeListener(this);

        this.mapFragment.setLocations(locations);
        this.listFragment.setLocations(locations);

        // Only a newly created map is centered on the device position; a recovered map keeps its
        // camera.
        if (newMapFrag) {
            this.mapFragment.goToCurrentLocation();
        }
    }

    private void setUpActionBarTabs() {
        BaseFragmentActivity baseActivity = (BaseFragmentActivity) this.getActivity();
        ActionBar actionBar = baseActivity.getSupportActionBar();

        this.mapTab = actionBar.newTab().setText(StringUtil.encode("MAP"));
        this.mapTab.setTag(mapTag);

        this.listTab = actionBar.newTab().setText(StringUtil.encode("LIST"));
        this.listTab.setTag(listTag);

        this.listTab.setTabListener(this);
        this.mapTab.setTabListener(this);

        // Clearing first prevents duplicate tabs if this runs again on the same action bar.
        actionBar.removeAllTabs();
        actionBar.addTab(mapTab);
        actionBar.addTab(listTab);

        ActionBarUtils.setHasEmbeddedTabs(actionBar, false);
    }

    //************* TabListener Interface Methods ****************//

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // from starts as the map and to as the list; each one is added under its tag the first
        // time it is missing from the child manager.
        FragmentManager childManager = LocationFragment.this.getChildFragmentManager();
        FragmentTransaction childTransaction = childManager.beginTransaction();

        Fragment from = childManager.findFragmentByTag(mapTag);
        Fragment to = childManager.findFragmentByTag(listTag);

        if (from == null) {
            from = this.mapFragment;
            childTransaction.add(R.id.locationFragmentHolder, from, mapTag);
        }

        if (to == null) {
            to = this.listFragment;
            childTransaction.add(R.id.locationFragmentHolder, to, listTag);
        }

        // For the map tab, the roles are swapped so the list is hidden and the map shown, with
        // right-side animations; the list tab keeps the default roles with left-side animations.
        if (tab.getTag().equals(mapTag)) {
            //swap order so the map is shown and the list hidden
            childTransaction.setCustomAnimations(
                    R.anim.enter_right, R.anim.exit_right, R.anim.pop_enter_right, R.anim.pop_exit_right
            );
            Fragment temp = from;
            from = to;
            to = temp;
        }
        else if (tab.getTag().equals(listTag)) {
            childTransaction.setCustomAnimations(
                    R.anim.enter_left, R.anim.exit_left, R.anim.pop_enter_left, R.anim.pop_exit_left
            );
        }

        // Hiding rather than replacing keeps both fragments and their state alive between tab
        // switches.
        childTransaction.hide(from);
        childTransaction.show(to);
        childTransaction.commit();

        BaseFragmentActivity baseActivity = (BaseFragmentActivity) this.getActivity();
        ActionBar actionBar = baseActivity.getSupportActionBar();
        // Stores the action bar's index rather than the tab's tag, because onResume reselects tabs
        // by index.
        this.selectedTab = actionBar.getSelectedNavigationIndex();
    }

    //*************** OnMapRegionZoomChangeListener Interface Methods *****************//

    @Override
    public void onMapRegionZoomChanged(GoogleMap googleMap, final CameraPosition cameraPosition, float zoom) {

        if (zoom >= MIN_ZOOM_LEVEL) {
            final LatLngBounds bounds = this.mapFragment.getBounds();
            final LatLng centerPoint = cameraPosition.target;

            // Both the visible bounds and the camera target are needed for the query and the
            // fallback; if either is missing, nothing is loaded.
            if (bounds != null && centerPoint != null) {

                new AsyncTask<Void, Void, List<Location>>() {
                    @Override
                    protected List<Location> doInBackground(Void... voids) {
                        List<Location> newLocations = LocationsManager.getLocationsInBounds(LocationFragment.this.getActivity(), bounds);

                        // Falls back to the 25 closest only when the bounds hold none and nothing
                        // has been loaded yet, so an empty first view still shows nearby places
                        // while later empty views keep the current results.
                        if (newLocations.size() == 0 && locations.size() == 0) {
                            //Nothing found in current bounds, get twenty-five closest to position
                            newLocations = LocationsManager.getTopTwentyFiveClosestToPoint(LocationFragment.this.getActivity(), centerPoint);
                        }

                        return newLocations;
                    }

                    @Override
                    protected void onPostExecute(List<Location> newLocations) {
                        // Appends only locations that are new to the set; for example, with
                        // locations [A, B] and new results [B, C], B is rejected and the list
                        // becomes [A, B, C].
                        synchronized (locations) {
                            for (Location location : newLocations) {
                                if (LocationFragment.this.locationSet.add(location)) {
                                    LocationFragment.this.locations.add(location);
                                }
                            }

                            LocationFragment.this.mapFragment.notifyDataSetChanged();
                            LocationFragment.this.listFragment.notifyDataSetChanged();
                        }
                    }

                }.execute();
            }
        }
    }

    //**************** LocationDistanceChangeListener ***************//
    @Override
    public void onLocationDistanceChanged() {
        // A change in distance from the user alters list contents without changing the set of
        // locations, so only the list is redrawn.
        this.listFragment.notifyDataSetChanged();
    }

    /**
     * Geocodes the search text in the background and moves the map to the first match, holding the
     * fragment weakly so a pending search does not keep it alive.
     */
    private static class SearchMap extends AsyncTask<Void, Void, List<Address>> {
        /**
         * Shared by all searches; the current-location actions set it to null so that the next
         * search starts fresh.
         */
        static String lastSearchedString;
        private String searchString;
        private WeakReference<LocationFragment> weakFragment;

        public SearchMap(LocationFragment locationFragment) {
            this.searchString = locationFragment.actionView.getText();
            this.weakFragment = new WeakReference<LocationFragment>(locationFragment);
        }

        @Override
        protected void onPreExecute() {
            ((BaseFragmentActivity) weakFragment.get().getActivity()).lockUI();
            super.onPreExecute();
        }

        @Override
        protected List<Address> doInBackground(Void... voids) {
            List<Address> fromLocationName = null;
            if (isFragmentReferenceAvailable(this.weakFragment)) {
                Geocoder gc = new Geocoder(this.weakFragment.get().getActivity());
                try {
                    // Asks for at most one match, and only that one is used.
                    fromLocationName = gc.getFromLocationName(this.searchString, 1);
                } catch (Exception e) {
                    // On failure, a message is shown and null is returned, so onPostExecute leaves
                    // the map and results unchanged.
                    ErrorUtil.showMessageForEncodedString(StringUtil.encode("There was an error searching. Please try again."));
                }

            } else {
                fromLocationName = Collections.emptyList();
            }

            return fromLocationName;
        }

        @Override
        protected void onPostExecute(List<Address> result) {
            super.onPostExecute(result);

            LocationFragment fragment = this.weakFragment.get();
            if (fragment != null && fragment.getActivity() != null) {
                ((BaseFragmentActivity) fragment.getActivity()).unlockUI();
            }

            // Acts only when the fragment is still available and the geocoder found at least one
            // address.
            if (isFragmentReferenceAvailable(this.weakFragment) && result != null && result.size() != 0) {
                Address address = result.get(0);
                double lat = address.getLatitude();
                double lng = address.getLongitude();

                LocationFragment l = this.weakFragment.get();

                //Only clear old locations if it wasn't the same search string
                if (lastSearchedString == null || !lastSearchedString.equals(this.searchString)) {
                    l.locationSet.clear();
                    l.locations.clear();
                    l.mapFragment.setLocations(l.locations);
                    l.listFragment.setLocations(l.locations);
                }

                // Moves the map to the match, labeled with the query; a repeated query keeps
                // earlier results, so results from further camera moves accumulate.
                l.mapFragment.setCurrentLocation(lat, lng, this.searchString);
                lastSearchedString = this.searchString;
            }
        }

        @Override
        protected void onCancelled() {
            ((BaseFragmentActivity) this.weakFragment.get().getActivity()).unlockUI();
            super.onCancelled();
        }
    }
}
