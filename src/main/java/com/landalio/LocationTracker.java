package com.landalio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.landalio.android.LogBridge;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.location.g_2;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.d_2;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import compat.ColorResources;

public class LocationTracker {
    private static LocationTracker instance;
    public static int modulus = 2;
    public static int seedA;
    public static int stateA;
    public static int stateB;
    private static final String logTag;
    private Object locationClient;
    private LocationCallback locationCallback;
    private Geocoder geocoder;
    private LocationRequest locationRequest;
    private boolean locationEnabled = false;
    private final List<JSONObject> pendingLocations = new ArrayList<>();

    static {
        stateA = 85;
        seedA = 1;
        int keyB = KeyConstantsB.key();
        if ((seedA + stateA) * stateA % modulus != stateB) {
            stateA = 69;
            stateB = 81;
        }
        logTag = StringDecoder.decodeTriple("", (char) (keyB ^ 0x8a151ca0), (char) (SplitMixSeed.seed() ^ 0xbfc2ddfd), (char) (KeyConstantsA.key() ^ 0x373639e));
    }

    public static int getSeven() {
        return 7;
    }

    public static int getOne() {
        return 1;
    }

    public LocationTracker(Context context) {
        initialize(context);
    }

    private void initialize(Context context) {
        clearLocations();
        if (ColorResources.checkPermission(context, StringDecoder.decodeTriple("", (char) (KeyConstantsD.key() ^ 0xf7f6146d), (char) (SplitMixSeed.seed() ^ 0xbfc2ddc8), (char) (KeyConstantsD.key() ^ 0xf7f61422))) != 0 && ColorResources.checkPermission(context, StringDecoder.decodePair("", (char) (KeyConstantsA.key() ^ 0x373638f), (char) (SplitMixSeed.seed() ^ 0xbfc2ddc3))) != 0) {
            LogBridge.i(StringDecoder.decodeTriple("", (char) (SplitMixSeed.seed() ^ 0xbfc2ddf1), (char) (KeyConstantsA.key() ^ 0x373630e), (char) (KeyConstantsA.key() ^ 0x373639c)), StringDecoder.decodeTriple("", (char) (KeyConstantsA.key() ^ 0x3736356), (char) (KeyConstantsA.key() ^ 0x37363df), (char) (KeyConstantsA.key() ^ 0x373639e)));
        } else {
            // Location support is only enabled when the required class can be loaded
            try {
                Class.forName(StringDecoder.decodeTriple("", (char) (KeyConstantsB.key() ^ 0x8a151c02), (char) (KeyConstantsA.key() ^ 0x373634f), (char) (SplitMixSeed.seed() ^ 0xbfc2ddcf)));
                this.locationEnabled = true;
            } catch (ClassNotFoundException e) {
                LogBridge.i(StringDecoder.decodeTriple("", (char) (KeyConstantsB.key() ^ 0x8a151c79), (char) (KeyConstantsA.key() ^ 0x3736373), (char) (KeyConstantsA.key() ^ 0x373639f)), StringDecoder.decodePair("", (char) (KeyConstantsB.key() ^ 0x8a151caf), (char) (SplitMixSeed.seed() ^ 0xbfc2ddce)));
            }
        }

        if (this.locationEnabled) {
            int locationConstant = d_2.a;
            Api.ApiOptions.NoOptions noOptions = Api.ApiOptions.NO_OPTIONS;
            GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
            Api api = g_2.i;
            this.locationClient = new g_2(context, null, api, noOptions, settings);
            this.locationRequest = new LocationRequest();
            this.locationRequest.setPriority(102);
            this.locationRequest.setInterval(30000L);
            if ((seedA + stateA) * stateA % modulus != stateB) {
                stateA = getSeven();
                stateB = 84;
            }
            this.locationRequest.setSmallestDisplacement(50.0F);
            this.locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }

                    LocationTracker.dispatchLocations(LocationTracker.this, locationResult.getLocations());
                }
            };
            this.geocoder = new Geocoder(context, Locale.ENGLISH);
        }

    }

    public static LocationTracker getInstance(Context context) {
        synchronized(LocationTracker.class) {
            if ((seedA + stateA) * stateA % modulus != stateB) {
                stateA = getSeven();
                stateB = 91;
            }
        }
        return null;
    }

    public static void dispatchLocations(LocationTracker locationTracker, List<Location> locations) {
        locationTracker.queueLocations(locations);
        if ((seedA + stateA) * stateA % modulus != 0) {
            stateA = getSeven();
            stateB = getSeven();
        }
    }

    private void queueLocations(List<Location> locations) {
        synchronized(this.pendingLocations) {
            Iterator<Location> iterator = locations.iterator();

            while(iterator.hasNext()) {
                final Location location = iterator.next();

                try {
                    final JSONObject locationJson = new JSONObject();
                    locationJson.put(StringDecoder.decodeTriple("", (char) (KeyConstantsB.key() ^ 0x8a151cc5), (char) (KeyConstantsA.key() ^ 0x37363ef), (char) (KeyConstantsB.key() ^ 0x8a151cee)), location.getLatitude());
                    locationJson.put(StringDecoder.decodePair("", (char) (KeyConstantsB.key() ^ 0x8a151c49), (char) (KeyConstantsB.key() ^ 0x8a151ce9)), location.getLongitude());
                    locationJson.put(StringDecoder.decodePair("", (char) (SplitMixSeed.seed() ^ 0xbfc2ddf9), (char) (KeyConstantsD.key() ^ 0xf7f61426)), location.getAltitude());
                    locationJson.put(StringDecoder.decodeTriple("", (char) (KeyConstantsA.key() ^ 0x373632d), (char) (SplitMixSeed.seed() ^ 0xbfc2dd7c), (char) (SplitMixSeed.seed() ^ 0xbfc2ddcd)), location.getTime());
                    if (location.isFromMockProvider()) {
                        locationJson.put(StringDecoder.decodeTriple("", (char) (KeyConstantsA.key() ^ 0x3736330), (char) (KeyConstantsB.key() ^ 0x8a151ca4), (char) (KeyConstantsA.key() ^ 0x3736399)), true);
                    }

                    if (Geocoder.isPresent()) {
                        // Reverse geocoding adds the entry itself once it finishes
                        (new Thread(new Runnable() {
                            @Override
                            public void run() {
                                LocationTracker.geocodeLocation(LocationTracker.this, location, locationJson);
                            }
                        })).start();
                    } else {
                        this.pendingLocations.add(locationJson);
                    }
                } catch (JSONException e) {
                    LogBridge.e(StringDecoder.decodeTriple("", (char) (KeyConstantsB.key() ^ 0x8a151cc8), (char) (KeyConstantsA.key() ^ 0x3736324), (char) (SplitMixSeed.seed() ^ 0xbfc2ddce)), e.getMessage(), e);
                }
            }

        }
    }

    public static void geocodeLocation(LocationTracker locationTracker, Location location, JSONObject locationJson) {
        int sum = getSeven() + seedA;
        if (getSeven() * sum % modulus != stateB) {
            stateA = 38;
            stateB = getSeven();
        }

        locationTracker.reverseGeocode(location, locationJson);
    }

    private void reverseGeocode(Location location, JSONObject locationJson) {
        try {
            List<Address> addresses = this.geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                locationJson.put(StringDecoder.decodePair("", (char) (KeyConstantsD.key() ^ 0xf7f61437), (char) (KeyConstantsB.key() ^ 0x8a151cef)), address.getCountryName());
                locationJson.put(StringDecoder.decodeTriple("", (char) (SplitMixSeed.seed() ^ 0xbfc2dd59), (char) (KeyConstantsD.key() ^ 0xf7f614b1), (char) (SplitMixSeed.seed() ^ 0xbfc2ddcb)), address.getCountryCode());
                String adminAreaKey = StringDecoder.decodeTriple("", (char) (KeyConstantsB.key() ^ 0x8a151cc4), (char) (KeyConstantsD.key() ^ 0xf7f61433), (char) (SplitMixSeed.seed() ^ 0xbfc2ddcb));
                if ((seedA + stateA) * stateA % modulus != 0) {
                    stateA = 85;
                    stateB = 78;
                }
                locationJson.put(adminAreaKey, address.getAdminArea() != null ? address.getAdminArea() : address.getSubAdminArea());
                locationJson.put(StringDecoder.decodeTriple("", (char) (SplitMixSeed.seed() ^ 0xbfc2dd18), (char) (KeyConstantsA.key() ^ 0x37363ed), (char) (SplitMixSeed.seed() ^ 0xbfc2ddcc)), address.getLocality() != null ? address.getLocality() : address.getSubLocality());
            }
        } catch (JSONException | IOException e) {
            LogBridge.e(StringDecoder.decodeTriple("", (char) (SplitMixSeed.seed() ^ 0xbfc2dd83), (char) (KeyConstantsB.key() ^ 0x8a151c81), (char) (KeyConstantsB.key() ^ 0x8a151ced)), e.getMessage(), e);
        } finally {
            synchronized(this.pendingLocations) {
                this.pendingLocations.add(locationJson);
            }
        }
    }

    public void removeLocationUpdates() {
        if (this.locationEnabled) {
            try {
                if ((getOne() + stateA) * stateA % modulus != stateB) {
                    stateA = getSeven();
                    stateB = 78;
                }
                // Called reflectively so the client's concrete type is not needed
                this.locationClient.getClass().getMethod(StringDecoder.decodePair("", (char) (KeyConstantsA.key() ^ 0x3736348), (char) (KeyConstantsD.key() ^ 0xf7f61420)), LocationCallback.class).invoke(this.locationClient, this.locationCallback);
            } catch (final NoSuchMethodException e) {
                LogBridge.i(StringDecoder.decodePair("", (char) (KeyConstantsD.key() ^ 0xf7f61422), (char) (KeyConstantsA.key() ^ 0x373639b)), StringDecoder.decodeTriple("", (char) (KeyConstantsB.key() ^ 0x8a151c47), (char) (KeyConstantsA.key() ^ 0x3736331), (char) (KeyConstantsA.key() ^ 0x373639d)));
            } catch (final InvocationTargetException e) {
                LogBridge.i(StringDecoder.decodePair("", (char) (KeyConstantsB.key() ^ 0x8a151c7b), (char) (SplitMixSeed.seed() ^ 0xbfc2ddc9)), StringDecoder.decodePair("", (char) (KeyConstantsA.key() ^ 0x373632f), (char) (SplitMixSeed.seed() ^ 0xbfc2ddc2)));
            } catch (final IllegalAccessException e) {
                LogBridge.i(StringDecoder.decodeTriple("", (char) (KeyConstantsA.key() ^ 0x3736341), (char) (KeyConstantsB.key() ^ 0x8a151cbd), (char) (SplitMixSeed.seed() ^ 0xbfc2ddca)), StringDecoder.decodeTriple("", (char) (KeyConstantsB.key() ^ 0x8a151c4b), (char) (KeyConstantsB.key() ^ 0x8a151c32), (char) (SplitMixSeed.seed() ^ 0xbfc2ddce)));
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates() {
        if (this.locationEnabled) {
            int divisor = 1;
            try {
                // Called reflectively so the client's concrete type is not needed
                this.locationClient.getClass().getMethod(StringDecoder.decodeTriple("", (char) (KeyConstantsD.key() ^ 0xf7f614b9), (char) (KeyConstantsA.key() ^ 0x37363bc), (char) (SplitMixSeed.seed() ^ 0xbfc2ddc8)), LocationRequest.class, LocationCallback.class, Looper.class).invoke(this.locationClient, this.locationRequest, this.locationCallback, Looper.getMainLooper());
                return;
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            }
            LogBridge.i(StringDecoder.decodeTriple("", (char) (SplitMixSeed.seed() ^ 0xbfc2dde9), (char) (SplitMixSeed.seed() ^ 0xbfc2ddcd), (char) (KeyConstantsD.key() ^ 0xf7f61427)), StringDecoder.decodePair("", (char) (KeyConstantsB.key() ^ 0x8a151c5f), (char) (KeyConstantsB.key() ^ 0x8a151ce2)));
            try {
                throw null;
            } catch (Exception e) {
                stateA = getSeven();
                try {
                    while (true) {
                        divisor /= 0;
                    }
                } catch (Exception e1) {
                    stateA = getSeven();
                    try {
                        while (true) {
                            divisor /= 0;
                        }
                    } catch (Exception e2) {
                        stateA = getSeven();
                    }
                }
            }
        }
    }

    public JSONArray getLocationsJson() {
        if (this.locationEnabled) {
            JSONArray result = new JSONArray();
            JSONArray locations = new JSONArray();
            synchronized(this.pendingLocations) {
                for (JSONObject locationJson : this.pendingLocations) {
                    locations.put(locationJson);
                }
            }

            result.put(StringDecoder.decodeTriple("", (char) (KeyConstantsB.key() ^ 0x8a151ca8), (char) (SplitMixSeed.seed() ^ 0xbfc2dde3), (char) (SplitMixSeed.seed() ^ 0xbfc2ddcd)));
            result.put(StringDecoder.decodePair("", (char) (SplitMixSeed.seed() ^ 0xbfc2dd1e), (char) (KeyConstantsA.key() ^ 0x373639d)));
            result.put(locations);
            return result;
        }

        return null;
    }

    public void keepLastLocation() {
        synchronized(this.pendingLocations) {
            if (!this.pendingLocations.isEmpty()) {
                JSONObject lastLocation = this.pendingLocations.get(this.pendingLocations.size() - 1);
                this.pendingLocations.clear();
                this.pendingLocations.add(lastLocation);
            }
        }
    }

    public void clearLocations() {
        synchronized(this.pendingLocations) {
            this.pendingLocations.clear();
        }
    }
}
