/*
 * Keeps a fixed list of display profiles, each built around preset DisplayMetrics, and looks one
 * up by device and orientation.
 */
package display

import android.util.DisplayMetrics
import java.util.Locale

internal object DisplayProfiles {
    val profiles: List<DisplayProfile> = listOf(
        // Build display profile
        DisplayProfile(
            run {
                val metrics = DisplayMetrics()
                // Density is densityDpi divided by the 160 dpi baseline, so 420 / 160 gives 2.625.
                metrics.densityDpi = 420
                metrics.density = 2.625f
                metrics.widthPixels = 1080
                metrics.heightPixels = 2092
                metrics
            }
        )
    )

    /**
     * Both arguments are lowercased with Locale.US before comparing, so stored device and
     * orientation values only match if they are lowercase; returns null when no profile matches.
     */
    fun findMetrics(device: String, orientation: String): DisplayMetrics? {
        return profiles.firstOrNull { it.device == device.lowercase(Locale.US) && it.orientation == orientation.lowercase(Locale.US) }?.metrics
    }
}
