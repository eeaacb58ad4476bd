/*
 * Caches boolean feature flags read from FFLDManager and reloads the cache whenever its
 * notification flow reports updated flags.
 */
package com.brarario.feature.pointofentry.utils

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

const val POE_HIDE_SUPPORT_LIVE_MESSAGING_FLAG_KEY = "digital-client-poe-hide-support-live-messaging"

class PoeFeatureFlagProvider(scope: CoroutineScope) {
    private val flagMap = mutableMapOf<String, Boolean>()

    init {
        // Loading once up front lets lookups work before any update event arrives.
        updateFlags()
        scope.launch {
            FFLDManager.notificationFlow.collect { event ->
                when (event) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> updateFlags()
                    LDEvent.USER_BEING_UPDATED -> {}
                }
            }
        }
    }

    private fun updateFlags() {
        // Clearing first leaves only the enum's keys in the map.
        flagMap.clear()
        PoeFeatureFlagKeys.values().forEach {
            flagMap[it.flagKey] = FFLDManager.enabledFor(it.flagKey, it.defaultValue)
        }
    }

    /**
     * Keys outside the enum read as false, not as a default.
     */
    fun getFlagValue(flagKey: String): Boolean = flagMap[flagKey] ?: false
}
