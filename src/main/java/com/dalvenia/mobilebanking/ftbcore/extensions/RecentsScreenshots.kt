package com.dalvenia.mobilebanking.ftbcore.extensions

import android.app.Activity
import android.os.Build

/**
 * Keeps the activity out of the recent-apps screenshots (API 33 and later); older releases use
 * SecureModeFocusListener instead.
 */
fun disableRecentsScreenshots(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        activity.setRecentsScreenshotEnabled(false)
    }
}
