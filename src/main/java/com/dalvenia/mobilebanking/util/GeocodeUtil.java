package com.dalvenia.mobilebanking.util;

import android.location.Address;
import android.location.Geocoder;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Address lookups through the platform Geocoder. Blocks: call off the main thread.
 */
public class GeocodeUtil {

    /** The position of the first match for the address, or null when none is found or no geocoder is there. */
    public static LatLng getLatLongFromAddress(String address) {
        if (address == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(DalveNiaApplication.getContext(), Locale.getDefault()).getFromLocationName(address, 1);
            if (found != null && !found.isEmpty()) {
                return new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
            }
        } catch (IOException e) {
            // no position for this address
        }
        return null;
    }
}
