/*
 * Builds a JSON object describing the host app, device, OS, integration and supported features. It
 * also persists the app id and SDK version in app-level preferences so later instances can reuse
 * them. The constructor resolves appId and sdkVersion from its arguments or, when an argument is
 * empty, from the stored values, then fills properties. buildLogString renders a similar
 * human-readable summary for logging. When a stored SDK version differs from a new non-empty one,
 * a preference flag is set to request that the database be cleared.
 */
package com.evdedex.messaging.controller;

import utils.AppUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;


import app.auth2.PreferenceStore;

import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.DeviceUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.FeatureFlags;

import logging.Logger;

/**
 * Client properties sent to the server, built from the application ID and the SDK version.
 */
public final class ClientProperties {

    /**
     * Top-level JSON object
     */
    public final JSONObject properties;

    /**
     * Resolved in the constructor: the argument when non-empty, otherwise the stored value with an
     * empty-string default.
     */
    public final String appId;
    public final String sdkVersion;

    private static final String TAG = "ClientProperties";
    private static final String APP_ID_PREFERENCE_KEY = "APP_ID_PREFERENCE_KEY";
    private static final String SDK_VERSION_PREFERENCE_KEY = "SDK_VERSION_PREFERENCE_KEY";
    /**
     * Set to true by the constructor on an SDK version change; nothing in this class resets it.
     */
    private static final String SDK_VERSION_CHANGED_CLEAR_DATABASE_KEY = "SDK_VERSION_CHANGED_CLEAR_DATABASE_KEY";
    private static final String APP_LEVEL_PREFERENCES = "appLevelPreferences";

    public enum Integration {
        WEB_SDK,
        MOBILE_SDK,
        BRAND_SDK
    }

    public enum DeviceFamily {
        MOBILE,
        TABLET,
        PERSONAL_COMPUTER,
        PDA,
        OTHER,
        UNKNOWN
    }

    public enum Browser {
        CHROME,
        FIREFOX,
        IE,
        OPERA,
        SAFARI,
        OTHER
    }

    public enum OperatingSystem {
        WINDOWS,
        LINUX,
        OSX,
        ANDROID,
        IOS,
        OTHER
    }

    /**
     * Enum names, not ordinals, are written into the features array, so renaming a constant
     * changes the JSON content.
     */
    public enum Features {
        CO_BROWSE,
        CO_APP,
        PHOTO_SHARING,
        SECURE_FORMS,
        RICH_CONTENT,
        AUTO_MESSAGES,
        QUICK_REPLIES,
        MULTI_DIALOG,
        FILE_SHARING,
        MARKDOWN_HYPERLINKS
    }

    /**
     * Constructor for the ClientProperties.
     *
     * @param appId   The application ID.
     * @param sdkVersion The SDK version.
     */
    public ClientProperties(String appId, String sdkVersion) {
        try {
            InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            // A lookup failure is only logged; construction continues normally.
            Logger.error(TAG, ErrorCode.ERR_0000008E, "Failed to get ip address, unknown host exception.", e);
        }

        if (TextUtils.isEmpty(appId)) {
            // An empty argument is never written back, so a previously saved app id survives for
            // later runs.
            this.appId = PreferenceStore.getString(APP_ID_PREFERENCE_KEY, APP_LEVEL_PREFERENCES, "");
        } else {
            this.appId = appId;
            PreferenceStore.getInstance().putString(APP_ID_PREFERENCE_KEY, APP_LEVEL_PREFERENCES, this.appId);
        }

        if (TextUtils.isEmpty(sdkVersion)) {
            this.sdkVersion = PreferenceStore.getString(SDK_VERSION_PREFERENCE_KEY, APP_LEVEL_PREFERENCES, "");
        } else {
            // Example: stored "A" and given "B" sets the clear-database flag, then stores "B"; a
            // first run with nothing stored, or an identical version, sets no flag.
            String sdkVersionInStore = PreferenceStore.getString(SDK_VERSION_PREFERENCE_KEY, APP_LEVEL_PREFERENCES, "");
            if (!TextUtils.isEmpty(sdkVersionInStore)) {
                if (!sdkVersionInStore.equals(sdkVersion)) {
                    PreferenceStore.getInstance().putBoolean(SDK_VERSION_CHANGED_CLEAR_DATABASE_KEY, APP_LEVEL_PREFERENCES, true);
                }
            }
            this.sdkVersion = sdkVersion;
            PreferenceStore.getInstance().putString(SDK_VERSION_PREFERENCE_KEY, APP_LEVEL_PREFERENCES, this.sdkVersion);
        }

        this.properties = new JSONObject();

        try {
            properties.put("appId", this.appId);
            properties.put("appVersion", AppUtils.getAppVersion(Infra.instance.getApplicationContext()));
            properties.put("deviceFamily", DeviceFamily.MOBILE.name());
            properties.put("os", OperatingSystem.ANDROID.name());
            properties.put("osName", DeviceUtils.getOsName());
            // osVersion holds the numeric API level from SDK_INT, not the release string that
            // buildLogString also reports.
            properties.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            properties.put("deviceModel", Build.MODEL);
            properties.put("deviceManufacture", Build.MANUFACTURER);
            properties.put("integration", Integration.MOBILE_SDK.name());
            properties.put("integrationVersion", this.sdkVersion);
            properties.put("type", ".ClientProperties");

            final JSONArray featuresArray = new JSONArray();
            // These seven features are always listed; the two below are appended only when their
            // feature flags are on.
            featuresArray.put(Features.PHOTO_SHARING.name())
                    .put(Features.CO_APP.name())
                    .put(Features.RICH_CONTENT.name())
                    .put(Features.SECURE_FORMS.name())
                    .put(Features.AUTO_MESSAGES.name())
                    .put(Features.QUICK_REPLIES.name())
                    .put(Features.MULTI_DIALOG.name());
            if (FeatureFlags.getBoolean(2131034124)) {
                featuresArray.put(Features.FILE_SHARING.name());
            }
            if (FeatureFlags.getBoolean(2131034126)) {
                featuresArray.put(Features.MARKDOWN_HYPERLINKS.name());
            }
            properties.put("features", featuresArray);
            properties.put("timeZone", TimeZone.getDefault().getID());
        } catch (JSONException e) {
            // A JSONException leaves properties holding whatever keys were put before the failure,
            // and the constructor still completes.
            Logger.error(TAG, ErrorCode.ERR_0000008F, "JSONException while adding properties to JSON Object.", e);
        }

        // Passes the constructor argument appId rather than the resolved this.appId, so the Host
        // App ID line reflects the caller's input and is dropped when that argument is null.
        Logger.info(TAG, buildLogString(Infra.instance.getApplicationContext(), "Created ClientProperties:", appId));
    }

    /**
     * Builds a boxed multi-line summary from Build fields and the host app version. It reads no
     * instance state, so it can be called before any ClientProperties exists. A null hostAppId
     * omits that line.
     */
    public static String buildLogString(Context context, String title, String hostAppId) {
        //Create and return the log string
        return "\n========================================\n" +
                title + "\n" +
                "----------------------------------------\n" +
                "Device Family:      " + DeviceFamily.MOBILE.name() + "\n" +
                "OS:                 " + OperatingSystem.ANDROID.name() + "\n" +
                "OS Name:            " + DeviceUtils.getOsName() + "\n" +
                "OS Version:         " + Build.VERSION.RELEASE + "\n" +
                "OS Codename:        " + Build.VERSION.CODENAME + "\n" +
                "API Version:        " + Build.VERSION.SDK_INT + "\n" +
                "Device Model:       " + Build.MODEL + "\n" +
                "Device Maker:       " + Build.MANUFACTURER + "\n" +
                (hostAppId != null ? "Host App ID:        " + hostAppId + "\n" : "") +
                "Host App Version:   " + AppUtils.getAppVersion(context) + "\n" +
                "LP Client:          " + Integration.MOBILE_SDK.name() + "\n" +
                "LP Client Version:  5.20.1\n" +
                "========================================";
    }
}
