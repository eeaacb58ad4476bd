/*
 * Keeps one SQLite database for the app, with tables made by cupboard from the entity classes
 * registered when the class loads. It fills the location data from a bundled JSON asset. Callers
 * reach the database through openWritable or openReadable, which share the single helper from
 * getInstance. On first creation the tables are built and the locations loaded. An upgrade from a
 * version below 3 empties the old locations table and reloads it, while a later upgrade only lets
 * cupboard adjust the tables.
 */
package com.dalvenia.mobilebanking.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.model.GlobalPayee;
import com.dalvenia.mobilebanking.model.Location;
import com.dalvenia.mobilebanking.model.requestresponse.CesLocationResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.util.DateSerializer;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, passing the stored version as
     * oldVersion.
     */
    private static final int DB_VERSION = 3;
    private static final String DB_NAME = "dalvenia";

    static {
        // Only registered classes get tables from createTables and upgradeTables, so registration
        // must happen before any helper opens the database.
        cupboard().register(Location.class);
        cupboard().register(GlobalPayee.class);
        //If new Java classes get added, don't forget to register them with cupboard here.
    }

    private static final String OLD_LOCATIONS_TABLE = "locations";
    private static final String DELETE_ALL_FROM_TABLE_LOCATIONS = "DELETE FROM " + OLD_LOCATIONS_TABLE + ";";

    private static DatabaseHelper instance;

    public static DatabaseHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new DatabaseHelper(ctx);
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized on the class, so concurrent opens through these two methods take turns on the
     * shared helper.
     */
    public synchronized static SQLiteDatabase openWritable(Context context) throws SQLException {
        return getInstance(context).getWritableDatabase();
    }

    public synchronized static SQLiteDatabase openReadable(Context context) throws SQLException {
        return getInstance(context).getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        cupboard().withDatabase(db).createTables();
        loadAllLocationsFromFile(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            //Reload data.
            db.execSQL(DELETE_ALL_FROM_TABLE_LOCATIONS);
            cupboard().withDatabase(db).createTables();
            loadAllLocationsFromFile(db);
        } else {
            cupboard().withDatabase(db).upgradeTables();
        }
    }

    /**
     * Loads all locations from the bundled JSON asset file into the database.
     */
    private void loadAllLocationsFromFile(SQLiteDatabase db) {
        // Uses the application context because the helper keeps no context of its own.
        AssetManager am = DalveNiaApplication.getContext().getAssets();
        InputStream locationStream = null;
        try {
            locationStream = am.open("LocationsMin.json");

            //Read and deserialize the location text file.
            final InputStreamReader isr = new InputStreamReader(locationStream);
            final JsonReader jsonLocationReader = new JsonReader(isr);

            // DateSerializer is registered so Gson can read the Date fields in the location JSON.
            final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateSerializer()).create();
            final CesLocationResponse cesLocationResponse = gson.fromJson(jsonLocationReader, CesLocationResponse.class);
            List<Location> locations = cesLocationResponse.getLocations();

            if (locations != null) {
                // All locations are stored in one put call. A null list inserts nothing.
                cupboard().withDatabase(db).put(locations);
            }
        } catch (IOException e) {
            // A read failure is reported through ErrorUtil as an internal error and not rethrown,
            // so database creation finishes without location data.
            NetworkCommunicatorException nce = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
            nce.setOriginalException(e);
            nce.setStatus("Error Loading Locations Data: " + e.getMessage());
            ErrorUtil.handleException(nce);

        } finally {
            if (locationStream != null) {
                try {
                    // Close errors are ignored; by this point the parsed data has already been
                    // stored, if it was read.
                    locationStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
