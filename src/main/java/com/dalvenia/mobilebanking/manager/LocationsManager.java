/*
 * Keeps a local SQLite table of locations and answers queries on it. updateLocations asks
 * LocationService for changes since a stored timestamp, at most once every five minutes, and
 * writes each record through updateLocation, which matches it to an existing row by recordId. The
 * read methods query the same table through Cupboard, and the distance helpers use Android's
 * distanceBetween to measure and rank locations.
 */
package com.dalvenia.mobilebanking.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.dalvenia.mobilebanking.db.DatabaseHelper;
import com.dalvenia.mobilebanking.model.Location;
import com.dalvenia.mobilebanking.model.requestresponse.CesLocationResponse;
import com.dalvenia.mobilebanking.network.LocationService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.qbusict.cupboard.CupboardFactory;

public class LocationsManager {
    /**
     * Holds the server's modified time, in milliseconds, from the last fetch that returned
     * locations. An absent key reads as 0, so the first call asks for changes since Date(0).
     */
    private static final String LAST_UPDATE_KEY = "com.dalvenia.mobilebanking.manager.LocationsManager:LAST_UPDATE_KEY";

    public static void updateLocations(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        final Date lastUpdate = new Date(preferences.getLong(LAST_UPDATE_KEY, 0));
        Date now = new Date();
        // 60 * 1000 * 5 = 300,000 ms. Because the stored value is the server's modified time, a
        // fetch runs whenever the newest server change is more than five minutes older than the
        // device clock, not five minutes after the last fetch.
        Date fiveMinsAgo = new Date(now.getTime() - (60 * 1000 * 5));

        if (lastUpdate.before(fiveMinsAgo)) {
            final SharedPreferences finalPreferences = preferences;

            NetworkAsyncTask<Void, Void, CesLocationResponse> task = new NetworkAsyncTask<Void, Void, CesLocationResponse>() {

                @Override
                protected CesLocationResponse doNetworkInBackground(Void... voids) throws Exception {
                    CesLocationResponse response = new LocationService().getLocationsSinceDate(lastUpdate);

                    //  api request was unsuccessful, return nothing
                    if (response == null) {
                        response = null;

                        //  api request returned non-null response and there have been updates,save up to
                        //  date modified timestamp for the next fetch to identify modified locations
                    } else{
                        // The timestamp advances only when the response carries a modified time
                        // and at least one location, so an empty result leaves it unchanged and
                        // the next call asks for the same range again.
                        if (response.getModified() != null && response.getLocations() != null && response.getLocations().size() > 0)
                        {
                            SharedPreferences.Editor lastUpdateEditor = finalPreferences.edit();
                            lastUpdateEditor.putLong(LAST_UPDATE_KEY, response.getModified().getTime());
                            lastUpdateEditor.commit();
                        }

                        //  store locations in local database if present
                        List<Location> locations = response.getLocations();
                        if (locations != null){
                            for(Location location: locations)
                            {
                                // Each record is written in its own transaction on the task's
                                // background thread.
                                updateLocation(location, context);
                            }
                        }
                    }
                    return response;
                }
            };

            task.execute();
        }
    }

    /**
     * A record with no local _id takes the _id of the row with the same recordId, so Cupboard's
     * put replaces that row instead of adding a duplicate; an unknown recordId keeps a null _id
     * and is inserted. Being static synchronized, this runs one at a time with the class's other
     * synchronized methods.
     */
    public static synchronized void updateLocation(Location l, Context context){
        SQLiteDatabase transactionDB = DatabaseHelper.openWritable(context);
        transactionDB.beginTransaction();
        if(l.get_id() == null) {
            Location dbL = getLocationByRemoteId(l.getRecordId(), transactionDB);
            if (dbL != null) {
                l.set_id(dbL.get_id());
            }
        }
        CupboardFactory.cupboard().withDatabase(transactionDB).put(l);
        transactionDB.setTransactionSuccessful();
        transactionDB.endTransaction();
    }

    public static synchronized List<Location> getAllLocations(Context context) {
        List<Location> locations = new ArrayList<Location>();

        SQLiteDatabase transactionDB = DatabaseHelper.openReadable(context);

        locations = CupboardFactory.cupboard().withDatabase(transactionDB).query(Location.class).list();

        return locations;
    }

    /**
     * Returns one row from the table, or null when the table is empty.
     */
    public static synchronized Location getOneLocation(Context context){
        SQLiteDatabase transactionDB = DatabaseHelper.openReadable(context);
        List<Location> ls = CupboardFactory.cupboard().withDatabase(transactionDB).query(Location.class).limit(1).list();

        Location location;

        if(ls == null || ls.size() == 0){
            transactionDB.close();
            location =  null;
        }else{
            location =  ls.get(0);
        }

        return location;
    }

    public static synchronized List<Location> getLocationsInBounds(Context context, LatLngBounds bounds) {
        List<Location> locations = new ArrayList<Location>();

        SQLiteDatabase transactionDB = DatabaseHelper.openReadable(context);

        // lon_low holds the northeast longitude and lon_high the southwest, and the selection
        // below passes lon_high as the lower limit and lon_low as the upper. Rows must therefore
        // lie strictly between the southwest and northeast corners on both axes.
        double lat_low = bounds.southwest.latitude;
        double lat_high = bounds.northeast.latitude;
        double lon_low = bounds.northeast.longitude;
        double lon_high = bounds.southwest.longitude;
        long date = new Date().getTime();

        // Open here means dateOpened at or before now and dateClosed null or 0. A row with a null
        // dateOpened fails the SQL comparison and is left out, unlike in
        // getTopTwentyFiveClosestToPoint.
        locations = CupboardFactory.cupboard().withDatabase(transactionDB).query(Location.class)
                .withSelection("( latitude > ? ) AND ( latitude < ? ) AND ( longitude > ? ) AND (longitude < ? ) AND ( dateOpened <= ? ) AND ( dateClosed is null  OR dateClosed == 0 )",
                Double.toString(lat_low), Double.toString(lat_high), Double.toString(lon_high), Double.toString(lon_low), Long.toString(date))
                .list();

        return locations;
    }

    public static synchronized List<Location> getTopTwentyFiveClosestToPoint(Context context, LatLng point) {
        List<Location> allLocations = getAllLocations(context);
        List<Location> activeLocations = new ArrayList<Location>();

        for (Location loc : allLocations){
            // Active here means no closing date and an opening date that is null or not in the
            // future. Each kept location gets its distance in meters from point stored on it.
            if(loc.getDateClosed() == null && ( loc.getDateOpened() == null || loc.getDateOpened().getTime() <= new Date().getTime() )) {
                LatLng pointTwo = new LatLng(loc.getLatitude(), loc.getLongitude());
                double distance = LocationsManager.distanceBetweenGPSLocationsInMeters(point, pointTwo);
                loc.setDistance(distance);
                activeLocations.add(loc);
            }
        }

        // The order comes from Location's own compareTo.
        Collections.sort(activeLocations);

        // subList is a view of the sorted list with at most 25 entries; with 10 active locations,
        // all 10 are returned.
        return activeLocations.subList(0, Math.min(25, activeLocations.size()));
    }

    public static double distanceBetweenGPSLocationsInMeters(LatLng pointOne, LatLng pointTwo) {
        return distanceBetweenGPSLocationsInMeters(pointOne.latitude, pointOne.longitude, pointTwo.latitude, pointTwo.longitude);
    }

    public static double distanceBetweenGPSLocationsInMeters(double latitude1, double longitude1, double latitude2, double longitude2){
        float[] result = new float[1];
        // Android writes the distance in meters into result[0].
        android.location.Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, result);

        if (result == null || result.length <= 0)
            return 0.0f;

        return result[0];
    }

    public static double distanceBetweenGPSLocationsInMiles(LatLng pointOne, LatLng pointTwo) {
        double meters = distanceBetweenGPSLocationsInMeters(pointOne.latitude, pointOne.longitude, pointTwo.latitude, pointTwo.longitude);
        return metersToMiles(meters);
    }

    public static double distanceBetweenGPSLocationsInMiles(double latitude1, double longitude1, double latitude2, double longitude2){
        double meters = distanceBetweenGPSLocationsInMeters(latitude1, longitude1, latitude2, longitude2);
        return metersToMiles(meters);
    }

    public static double metersToMiles(double meters){
        // Converts meters to miles: 1609.344 m gives about 1.0 mile, and 1000 m about 0.621.
        return meters * 0.00062137119;
    }

    public static synchronized Location getLocation(String id, Context context){
        SQLiteDatabase transactionDB = DatabaseHelper.openReadable(context);
        return getLocationByRemoteId(id, transactionDB);
    }

    /**
     * Returns the row whose recordId matches, or null when none does. The caller supplies the
     * database, so updateLocation can run this lookup inside its own transaction.
     */
    private static Location getLocationByRemoteId(String id, SQLiteDatabase db){
        return CupboardFactory.cupboard().withDatabase(db).query(Location.class).withSelection("recordId == ?", id).get();
    }
}
