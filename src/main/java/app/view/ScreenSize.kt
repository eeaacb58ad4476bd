package app.view

import android.app.Activity
import androidx.window.layout.WindowMetricsCalculator

/** Sizes of the activity's window in pixels. */
object ScreenSize {
    @JvmStatic
    fun width(activity: Activity): Int =
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds.width()
}
