package com.dalvenia.mobilebanking.util;

import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.ActivityType;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.requestresponse.WebTrendsRequest;
import com.dalvenia.mobilebanking.network.ActivityService;
import com.dalvenia.mobilebanking.task.AsyncTask;

public class ActivityUtil {

    /**
     * Logs the given activity to the server in the background, unless activity logging is disabled.
     * @param activityType Enum object representing activity type
     */
    public static void logActivity(final ActivityType activityType) {

        // The entitlement is checked on the calling thread; when the feature is disabled no
        // background work is started at all.
        if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.ACTIVITY_LOGGING)) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    //build request object
                    WebTrendsRequest request = new WebTrendsRequest();
                    // The activity enum's toString value is what the server receives.
                    request.setWTcg_n(activityType.toString());
                    request.setWTev("ACTIVITY");

                    request.setDcssta("200");		//success, forced for now

                    request.setDcsuri("activitylog");
                    request.setDcsmet("POST");

                    //log activity to server
                    try {
                        // Any failure is swallowed, so activity logging never produces an error
                        // alert or stops the caller.
                        new ActivityService().log(request);
                    } catch (Exception e) {
                        //currently discard errors for this service
                    }

                    return null;
                }
            }.execute();
        }
    }
}
