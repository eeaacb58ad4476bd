package utils

import com.brarario.feature.featureflags.FFLDManager

/**
 * Helpers of the network and feature code. isFeatureEnabled reads a boolean feature flag, off
 * when the flag is unknown.
 */
object ViewVisibilityUtils {
    @JvmStatic
    fun isFeatureEnabled(flagKey: String): Boolean = FFLDManager.enabledFor(flagKey, false)
}
