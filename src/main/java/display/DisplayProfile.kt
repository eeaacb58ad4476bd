package display

import android.os.Build
import android.util.DisplayMetrics
import java.util.Locale

/**
 * The display metrics of a device in one orientation. By default the device is the one the app
 * runs on, held upright.
 */
internal class DisplayProfile(
    val metrics: DisplayMetrics,
    val device: String = Build.DEVICE.orEmpty().lowercase(Locale.US),
    val orientation: String = "portrait",
)
