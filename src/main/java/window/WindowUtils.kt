/*
 * Returns the window width in pixels that is usable for the activity behind a Context, using a
 * different API depending on the SDK level.
 */
package window

import util.ActivityUtils
import android.content.Context
import android.graphics.Insets
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets

object WindowUtils {

    @JvmStatic
    fun getUsableWidth(context: Context?): Int =
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and above, this is the bounds width minus the left and right system-bar
            // insets, counted even when the bars are hidden; it is 0 if no activity is found.
            ActivityUtils.findActivity(context)?.window?.windowManager?.currentWindowMetrics?.let {
                val rect: Insets = it.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                it.bounds.width() - rect.left - rect.right
            } ?: 0
        } else {
            // Below API 30, widthPixels stays at its default of 0 when no activity is found.
            val displayMetrics = DisplayMetrics()

            ActivityUtils.findActivity(context)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
}
