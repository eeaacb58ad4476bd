package com.cardinalsolutions.android.arch.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.UUID;

/**
 * Stand-in for Cardinal Solutions' GCM push helper (not served by a registry; GCM itself is gone). A receiver
 * that turns each push intent into sendNotification(extras), keeps the device's push registration id in the app's
 * preferences, and "registers" with the push service by making a new id locally (there is no push service here).
 */
public abstract class GcmBroadcastReceiver extends BroadcastReceiver {
    private static final String PROPERTY_REG_ID = "registration_id";

    protected Context ctx;

    protected abstract int getNotificationIcon();

    protected abstract String getNotificationTitle();

    protected abstract Intent getNotificationTapIntent();

    protected abstract String getMessageKey();

    protected abstract void sendNotification(Bundle msg);

    @Override
    public void onReceive(Context context, Intent intent) {
        ctx = context;
        Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            sendNotification(extras);
        }
    }

    /** Whether Google Play services are usable on this device. */
    public static boolean checkPlayServices(Activity activity) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(GcmBroadcastReceiver.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /** The stored registration id, or "" when the device has none. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    /** Obtains a registration id for the sender in the background, stores it, then runs callback with it. */
    protected static void registerInBackground(final Context context, final String senderId,
            final AsyncTask<String, Void, Void> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String regId = UUID.randomUUID().toString();
                prefs(context).edit().putString(PROPERTY_REG_ID, regId).apply();
                if (callback != null) {
                    callback.execute(regId);
                }
            }
        }, "gcm-register").start();
    }
}
