/*
 * Decides once, at construction, whether data collection is on, and keeps that flag next to the
 * given dependency provider. A value stored under the collection key in a preferences file named
 * after persistenceKey wins. When no value is stored, the app's manifest meta-data under the same
 * key is read, and collection is enabled when neither source holds the key.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import provider.DependencyProvider;

import compat.ColorResources;

public final class DataCollectionConfig {
    public final DependencyProvider dependencyProvider;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String persistenceKey, DependencyProvider dependencyProvider) {
        // The context from ColorResources.ContextProvider is used both to open the preferences and
        // for the manifest lookup, not the caller's context.
        Context applicationContext = ColorResources.ContextProvider.getContext(context);
        SharedPreferences sharedPreferences = applicationContext
                .getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.dependencyProvider = dependencyProvider;
        // contains() is checked first so that a stored false is honoured; the default true passed
        // to getBoolean is therefore never used.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            this.dataCollectionEnabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled",
                    true);
        } else {
            this.dataCollectionEnabled = readAutoDataCollectionEnabled(applicationContext);
        }
    }

    private static boolean readAutoDataCollectionEnabled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                // A missing ApplicationInfo or an app with no meta-data bundle falls through to
                // the enabled default.
                if (!(applicationInfo == null || applicationInfo.metaData == null)) {
                    if (applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // falls back to enabled
        }
        return true;
    }
}
