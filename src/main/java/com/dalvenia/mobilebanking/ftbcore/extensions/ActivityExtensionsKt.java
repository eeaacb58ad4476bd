/*
 * Stops the system from keeping a screenshot of this activity for the recents screen.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions;

import android.app.Activity;

public final class ActivityExtensionsKt {
    public static void disableRecentsScreenshots(Activity activity) {
        activity.setRecentsScreenshotEnabled(false);
    }
}
