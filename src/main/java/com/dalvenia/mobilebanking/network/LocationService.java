/*
 * Retrieves location data from two endpoints: a GET to locations/sync carrying a last-sync
 * timestamp, and a POST to locations/coordinates carrying caller-built coordinates. Only the sync
 * call converts failures to INTERNAL NetworkCommunicatorExceptions.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesLocationRequestCoordinates;
import com.dalvenia.mobilebanking.model.requestresponse.CesLocationResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocationService extends BaseService
{
    /**
     * Query object for the sync call; its only field holds the already formatted timestamp string.
     */
    private class LocationDateRequest
    {
        private String lastSynchDate;

        public LocationDateRequest() {
        }

        public String getLastSynchDate() {
            return lastSynchDate;
        }

        public void setLastSynchDate(String lastSynchDate) {
            this.lastSynchDate = lastSynchDate;
        }
    }

    public LocationService() {
    }

    public CesLocationResponse getLocationsSinceDate(Date lastUpdate) throws Exception {
        try {
            LocationDateRequest requestParams = new LocationDateRequest();

            // The date is formatted in the default time zone with a numeric offset that has no
            // colon. For example, 14:05:09.123 in a UTC+2 zone ends in T14:05:09.123+0200.
            // Locale.US fixes the symbols whatever the device locale is.
            String lastUpdateFormatted = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(lastUpdate);
            requestParams.setLastSynchDate(lastUpdateFormatted);

            return this.getServicesCommunicator().executeHttpGet("locations/sync", requestParams, CesLocationResponse.class);
        } catch (NetworkCommunicatorException e) {
            e.setType(NetworkCommunicatorExceptionType.INTERNAL);
            throw e;
        } catch (Exception e) {
            // Unlike the other wrappers here, this one records no path or HTTP method. A failure
            // while formatting lastUpdate also lands here.
            NetworkCommunicatorException ex = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
            ex.setStatusCode(e.getLocalizedMessage());
            ex.setOriginalException(e);
            throw ex;
        }
    }

    public CesLocationResponse getLocationsByCoordinates(CesLocationRequestCoordinates coordinates) throws Exception {
        return this.getServicesCommunicator().executeHttpPost("locations/coordinates", coordinates, CesLocationResponse.class);
    }
}
