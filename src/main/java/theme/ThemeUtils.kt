/*
 * Reports whether the context's configuration is in night mode.
 */
package theme

import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * method to check night mode
 */
fun isNightMode(context: Context): Boolean {
    val configuration = context.resources.configuration
    // API 30 and later read the flag directly; older releases compare uiMode's night bits with
    // UI_MODE_NIGHT_YES.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        configuration.isNightModeActive
    } else {
        (configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
