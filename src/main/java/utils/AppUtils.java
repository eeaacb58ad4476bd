package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;

/** The messaging SDK's app helpers: in-process broadcasts, the host app's version and resources. */
public final class AppUtils {
    /** The SDK version this build speaks; the brand's minimum must not be above it. */
    public static final String SDK_VERSION = "5.20.1";

    private AppUtils() {
    }

    public static void sendBroadcast(String action) {
        sendBroadcast(null, action);
    }

    /** Sends action with the extras of bundle (may be null) to the SDK's local receivers. */
    public static void sendBroadcast(Bundle bundle, String action) {
        Context context = Infra.instance.getApplicationContext();
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** The host app's version name, or "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Resources getAppResources() {
        return Infra.instance.getApplicationContext().getResources();
    }

    /**
     * True when this SDK is at least minSdkVersion ("5.19" or "5.20.1"); an empty or unreadable
     * minimum is no limit.
     */
    public static boolean isSdkVersionCompatible(String minSdkVersion) {
        if (minSdkVersion == null || minSdkVersion.trim().isEmpty()) {
            return true;
        }
        String[] have = SDK_VERSION.split("\\.");
        String[] need = minSdkVersion.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(have.length, need.length); i++) {
                int h = i < have.length ? Integer.parseInt(have[i]) : 0;
                int n = i < need.length ? Integer.parseInt(need[i]) : 0;
                if (h != n) {
                    return h > n;
                }
            }
            return true;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
