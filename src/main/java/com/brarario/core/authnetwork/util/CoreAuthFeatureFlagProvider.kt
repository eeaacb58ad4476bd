/*
 * Keeps in-memory copies of the auth boolean and integer feature flags, filled from FFLDManager on
 * construction and refilled by FeatureFlagListener whenever FFLDManager's notification flow
 * reports an update.
 */
package com.brarario.core.authnetwork.util

import com.brarario.feature.featureflags.FFLDManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CoreAuthFeatureFlagProvider(scope: CoroutineScope) {
    // map for boolean feature flag state
    val enabledFlags: LinkedHashMap<String, Boolean> = LinkedHashMap()

    // map for int feature flag state
    val intFlags: LinkedHashMap<String, Int> = LinkedHashMap()

    init {
        reloadFlags()
        // Collection runs in the caller's scope and stops when that scope is cancelled.
        scope.launch {
            FFLDManager.notificationFlow.collect(
                FeatureFlagListener(this@CoreAuthFeatureFlagProvider)
            )
        }
    }

    fun reloadFlags() {
        enabledFlags.clear()
        intFlags.clear()

        CoreAuthFeatureFlagKeys.entries.forEach { key ->
            enabledFlags[key.flagKey] = FFLDManager.enabledFor(
                key.flagKey,
                key.defaultValue
            )
        }
        // A null int variation falls back to the enum default, so REFRESH_INTERVAL becomes 5.
        CoreAuthIntFeatureFlagKeys.entries.forEach { key ->
            intFlags[key.flagKey] = FFLDManager.intVariation(
                key.flagKey,
                key.defaultValue
            ) ?: key.defaultValue
        }
    }
}
