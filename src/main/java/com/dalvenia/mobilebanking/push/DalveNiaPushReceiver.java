/*
 * Shows incoming push messages as system notifications and keeps track, in two static flags, of
 * whether this device is registered with the backend for push. sendNotification parses an optional
 * alert JSON from the message bundle, stores the alert, and picks which activity a tap opens. The
 * register and unregister methods first get a registration ID, then run a nested network task
 * against PushRegistrationService, update the shared flag and report the outcome through an
 * optional caller task. checkIfRegisteredForPushNotifications asks the backend once and caches the
 * answer until onLogOut clears both flags.
 */
package com.dalvenia.mobilebanking.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.cardinalsolutions.android.arch.push.GcmBroadcastReceiver;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.Environment;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.AlertRoutingActivity;
import com.dalvenia.mobilebanking.activity.PushRoutingActivity;
import com.dalvenia.mobilebanking.manager.ActionableAlertsManager;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.ActionablePushAlert;
import com.dalvenia.mobilebanking.model.requestresponse.CesPushCheckResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.PushRegistrationService;
import com.dalvenia.mobilebanking.network.communicator.AbstractCommunicator;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.Date;

public class DalveNiaPushReceiver extends GcmBroadcastReceiver {
    /**
     * Bundle key whose value, when present, is the alert JSON that marks a message as actionable.
     */
    private static final String ACTIONABLE_ALERT_KEY = "aa";
    private static final String MESSAGE_KEY = "message";
    public static final int PROMPT_PUSH_NOTIFICATIONS = 8000;
    /**
     * Shared by every caller in the process and written from the network callbacks below; the
     * getter returns it without any network call.
     */
    private static boolean isRegisteredForPushNotifications;
    /**
     * Set only after a check that returned a result, so later checks skip the network; onLogOut
     * clears it.
     */
    private static boolean didCheckIfRegisteredForPushNotifications;

    @Override
    protected int getNotificationIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    protected String getNotificationTitle() {
        //Name as it should appear in the notification
        return StringUtil.encode("Fifth Third");
    }

    @Override
    protected Intent getNotificationTapIntent() {
        // sendNotification below builds its own tap intent for each message.
        return null;
    }

    @Override
    protected String getMessageKey() {
        return MESSAGE_KEY;
    }

    @Override
    protected void sendNotification(Bundle msg) {
        // Null if the bundle has no "message" entry, and the notification then shows no body text.
        String pushMessage = msg.getString(getMessageKey());
        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(ctx)
                        .setSmallIcon(getNotificationIcon())
                        .setContentTitle(getNotificationTitle())
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentText(pushMessage);

        // The expanded notification shows the whole message rather than one cut-off line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(getNotificationTitle())
                .bigText(pushMessage);
        mBuilder.setStyle(style);

        PendingIntent contentIntent;
        //This is an actionable alert
        if (msg.getString(ACTIONABLE_ALERT_KEY) != null) {
            String alertJson = msg.getString(ACTIONABLE_ALERT_KEY);
            // Fields missing from the JSON come back null, which the checks below fill in; for
            // example, {"title":"Due"} gets the push message as its text, the current time as its
            // sent date, and keeps its own title.
            ActionablePushAlert actionablePushAlert = AbstractCommunicator.getGSON().fromJson(alertJson, ActionablePushAlert.class);
            if (actionablePushAlert.getText() == null || actionablePushAlert.getText().equals("")) {
                actionablePushAlert.setText(pushMessage);
            }
            if (actionablePushAlert.getSentDate() == null) {
                actionablePushAlert.setSentDate(new Date());
            }
            if (actionablePushAlert.getTitle() == null || actionablePushAlert.getTitle().equals("")) {
                actionablePushAlert.setTitle(getNotificationTitle());
            }
            ActionableAlert actionableAlert = new ActionableAlert(actionablePushAlert);
            // The alert is stored before the user taps, so it is kept even if the notification is
            // dismissed.
            ActionableAlertsManager.addAlert(actionableAlert);
            Intent intent = new Intent(ctx, AlertRoutingActivity.class);
            // The extra name is the literal text shown here, not the value of
            // ACTIONABLE_ALERT_KEY; the routing activity must read this same name.
            intent.putExtra("ACTIONABLE_ALERT_KEY", actionableAlert);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request codes come from Date.hashCode of the current millisecond, so notifications
            // posted at different times get separate PendingIntents with their own extras;
            // FLAG_ONE_SHOT lets each be sent only once.
            contentIntent = PendingIntent.getActivity(ctx, new Date().hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);

            // The title is set again after the builder was made so both the collapsed and the
            // expanded views show the alert's own title.
            style.setBigContentTitle(actionableAlert.getAlertTitle());
            mBuilder.setContentTitle(actionableAlert.getAlertTitle());
        } else {
            //This is not actionable, just route the message
            Intent intent = new Intent(ctx, PushRoutingActivity.class);
            intent.putExtra("PUSH_MESSAGE_KEY", pushMessage);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent = PendingIntent.getActivity(ctx, new Date().hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        }

        mBuilder.setContentIntent(contentIntent);
        // The notification ID also comes from the current time, so a new message adds a
        // notification instead of replacing an earlier one, unless both fall in the same
        // millisecond.
        mNotificationManager.notify(new Date().hashCode(), mBuilder.build());
    }

    /**
     * Silently fetch a push registration ID and register it so it can be used for push notifications
     */
    public static void registerForPushNotifications(Context context) {
        // Same registration with no task to run afterwards.
        registerForPushNotifications(context, null);
    }

    /**
     * Silently fetch a push registration ID and register it so it can be used for push notifications
     * <p/>
     * This method will also set an internal boolean indicating if registration was successful or not
     *
     * @param finalCallback : stuff to do after the call
     */
    public static void registerForPushNotifications(Context context, final AsyncTask<Boolean, Void, Boolean> finalCallback) {
        // Receives the registration ID as params[0] and starts the backend call on its own network
        // task, which reports the result through finalCallback.
        AsyncTask<String, Void, Void> callback = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(final String... params) {
                //Register the push token with our backend
                new NetworkAsyncTask<String, Void, CesResponse>() {
                    @Override
                    protected CesResponse doNetworkInBackground(String... params) throws Exception {
                        PushRegistrationService pushRegistrationService = new PushRegistrationService();
                        pushRegistrationService.registerPushToken(params[0]);
                        // No result is returned; success is judged only by whether the call threw.
                        return null;
                    }

                    @Override
                    protected void onPostNetworkExecute(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
                        // Only an exception counts as failure, so a null response is treated as a
                        // successful registration.
                        if (networkResponse != null && networkResponse.getException() != null) {
                            isRegisteredForPushNotifications = false;
                            //Push registration with our backend failed, report it
                            if (finalCallback != null) {
                                // An AsyncTask can be executed only once, so each call needs a
                                // fresh finalCallback instance.
                                finalCallback.execute(false);
                            }
                        } else {
                            isRegisteredForPushNotifications = true;
                            //Push registration with our backend was successful, report it
                            if (finalCallback != null) {
                                finalCallback.execute(true);
                            }
                        }
                    }
                }.execute(params[0]);
                return null;
            }
        };

        //Start by getting the registration ID
        String regid = GcmBroadcastReceiver.getRegistrationId(context);
        // With no stored ID, registerInBackground is given the configured sender ID and this same
        // callback instead of running it here.
        if (regid.isEmpty()) {
            registerInBackground(context, Environment.getInstance().GCMSenderId, callback);
        } else {
            callback.execute(regid);
        }
    }

    /**
     * Silently un-register for push notifications.
     */
    public static void unregisterForPushNotifications(Context context, final AsyncTask<Boolean, Void, Boolean> finalCallback) {
        // Mirrors registration; when no ID is stored, one is fetched first so the backend can be
        // told which ID to drop.
        AsyncTask<String, Void, Void> callback = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(final String... params) {
                //Unregister with our own backend
                new NetworkAsyncTask<String, Void, CesResponse>() {
                    @Override
                    protected CesResponse doNetworkInBackground(String... params) throws Exception {
                        PushRegistrationService pushRegistrationService = new PushRegistrationService();
                        pushRegistrationService.unregisterPushToken(params[0]);
                        return null;
                    }

                    /**
                     * On failure the device is still considered registered; otherwise it is considered unregistered.
                     */
                    @Override
                    protected void onPostNetworkExecute(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
                        // A null response counts as success here too, which marks the device
                        // unregistered.
                        if (networkResponse != null && networkResponse.getException() != null) {
                            isRegisteredForPushNotifications = true;
                            if (finalCallback != null) {
                                finalCallback.execute(false);
                            }
                        } else {
                            isRegisteredForPushNotifications = false;
                            if (finalCallback != null) {
                                finalCallback.execute(true);
                            }
                        }
                    }

                    /**
                     * Un-registration was cancelled, so the app should not assume push notifications are turned off.
                     */
                    @Override
                    protected void onCancelled() {
                        isRegisteredForPushNotifications = true;
                        if (finalCallback != null) {
                            finalCallback.execute(false);
                        }
                    }
                }.execute(params[0]);
                return null;
            }
        };

        //Start by getting the registration ID
        String regid = GcmBroadcastReceiver.getRegistrationId(context);
        if (regid.isEmpty()) {
            registerInBackground(context, Environment.getInstance().GCMSenderId, callback);
        } else {
            callback.execute(regid);
        }
    }

    /**
     * Stays false until a register, unregister or check call completes; it can be stale if the
     * backend changed in the meantime.
     */
    public static boolean isRegisteredForPushNotifications() {
        return isRegisteredForPushNotifications;
    }

    /**
     * Clearing the checked flag makes the next check ask the backend again for the next user.
     */
    public static void onLogOut() {
        isRegisteredForPushNotifications = false;
        didCheckIfRegisteredForPushNotifications = false;
    }

    /**
     * Runs finalCallback when done in every branch, after the cached flag is set or left false;
     * the callback takes no result and should read isRegisteredForPushNotifications().
     */
    public static void checkIfRegisteredForPushNotifications(final AsyncTask<Void, Void, Void> finalCallback) {
        if (didCheckIfRegisteredForPushNotifications) {
            if(finalCallback != null) {
                finalCallback.execute();
            }
        } else {
            //First assume not registered
            isRegisteredForPushNotifications = false;
            // The token is read from the app's private preferences file, named after the package,
            // rather than from the stored GCM registration ID used by the methods above.
            final String deviceToken = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE).getString("PUSH_REGISTRATION_DEVICE_TOKEN", null);
            if (deviceToken != null && !deviceToken.equals("")) {
                new NetworkAsyncTask<String, Void, CesPushCheckResponse>() {
                    @Override
                    protected CesPushCheckResponse doNetworkInBackground(String... params) throws Exception {
                        PushRegistrationService service = new PushRegistrationService();
                        // The token captured above is sent; execute() is called with no
                        // parameters.
                        return service.isRegisteredForPush(deviceToken);
                    }

                    @Override
                    protected void onPostNetworkExecute(NetworkAsyncTask.NetworkResponse<CesPushCheckResponse> networkResponse) {
                        // A response with no result leaves the flag false and the cache unset, so
                        // the next call tries the backend again.
                        if (networkResponse != null && networkResponse.getResult() != null) {
                            isRegisteredForPushNotifications = networkResponse.getResult().isRegistered();
                            didCheckIfRegisteredForPushNotifications = true;
                        }
                        if(finalCallback != null) {
                            finalCallback.execute();
                        }
                    }

                    @Override
                    protected void onCancelled() {
                        // A cancelled check leaves the flag false and not cached.
                        if(finalCallback != null) {
                            finalCallback.execute();
                        }
                    }
                }.execute();
            } else {
                //If we do not have a valid device token available on this device to check against, designate them as not registered
                if(finalCallback != null) {
                    // No network call is made, and the check is not cached, so a token saved later
                    // is picked up next time.
                    finalCallback.execute();
                }
            }
        }
    }
}
