/*
 * Caches the two direct-deposit flags as strings in a map. Construction loads both, and a
 * coroutine in the given scope reloads them on each FEATURE_FLAGS_UPDATED event. Readers get the
 * cached value unless they ask for a refresh.
 */
package com.brarario.feature.directdeposit

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Caches the direct deposit feature flag values and refreshes them whenever the flag manager
 * reports that the feature flags were updated.
 */
class FeatureFlagProvider(
    scope: CoroutineScope = MainScope(),
    val flagManager: FFLDManager = FFLDManager
) {
    private val flagMap = mutableMapOf<String, String>()

    init {
        updateFlagMap()

        scope.launch {
            flagManager.notificationFlow.collect {
                when (it) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> updateFlagMap()
                    else -> { }
                }
            }
        }
    }

    private fun updateFlagMap() {
        automaticSetupEnabled(true)
        directDepositMaintenanceStatus(true)
    }
    fun automaticSetupEnabled(refreshValue: Boolean =false): Boolean {
        val flag = DirectDepositFlags.AUTOMATIC_ENABLED
        // Refetches when asked or when nothing usable is cached. The boolean is stored as "true"
        // or "false" and parsed back, e.g. manager returns false, so "false" is stored and false
        // is returned.
        if (refreshValue || flagMap[flag.key].isNullOrBlank()) {
            flagMap[flag.key] = flagManager.enabledFor(flag.key, flag.defaultValue.toBoolean()).toString()
        }
        return flagMap[flag.key].toBoolean()
    }

    fun directDepositMaintenanceStatus(refreshValue: Boolean = false): DirectDepositStatus {
        val flag = DirectDepositFlags.DIRECT_DEPOSIT_MAINTENANCE_STATUS
        if (refreshValue) {
            flagMap[flag.key] = flagManager.stringVariation(flag.key, flag.defaultValue)
        }
        // This flag is fetched only on refresh, which construction always does; an absent entry
        // reads as NONE.
        return DirectDepositStatus.valueOf(flagMap[flag.key] ?: DirectDepositStatus.NONE.name)
    }
}
