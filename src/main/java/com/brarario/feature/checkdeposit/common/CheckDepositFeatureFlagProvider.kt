/*
 * Keeps a map of check deposit flag values. It fills the map from FFLDManager for every key at
 * construction and keeps it current through a collector launched in the given scope. Callers read
 * values through useNewFeatureForKey, which falls back to the enum default when a key is absent.
 */
package com.brarario.feature.checkdeposit.common

import com.brarario.feature.featureflags.FFLDManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckDepositFeatureFlagProvider(scope: CoroutineScope) {
    private val checkDepositEnabledFlags = CheckDepositFeatureFlagKey.values().toList()

    /**
     * Internal so NotificationFlowCollector can write refreshed values into it.
     */
    internal val flagMap: MutableMap<String, Boolean> = mutableMapOf()

    init {
        checkDepositEnabledFlags.forEach {
            flagMap[it.flagKey] = FFLDManager.enabledFor(flagKey = it.flagKey, defaultValue = it.defaultValue)
        }

        // Listen for feature flag event updates.
        scope.launch {
            // Runs in the caller's scope, so updates stop when that scope is cancelled.
            FFLDManager.notificationFlow.collect(NotificationFlowCollector(this@CheckDepositFeatureFlagProvider))
        }
    }

    fun useNewFeatureForKey(flagKey: CheckDepositFeatureFlagKey) =
        flagMap[flagKey.flagKey] ?: flagKey.defaultValue
}
