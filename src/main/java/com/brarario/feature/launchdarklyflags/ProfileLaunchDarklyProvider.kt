/*
 * Caches two kinds of profile flags from FFLDManager: status strings converted to FeatureStatus,
 * and plain booleans. Construction loads both maps at once, then a coroutine in the given scope
 * reloads them whenever FFLDManager reports FEATURE_FLAGS_UPDATED, so the getters always read the
 * latest snapshot.
 */
package com.brarario.feature.launchdarklyflags

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileLaunchDarklyProvider(scope: CoroutineScope) {
    private val flagMap = mutableMapOf<String, FeatureStatus>()
    private val booleanMap = mutableMapOf<String, Boolean>()

    init {
        updateFlags()

        // The collector runs as long as the scope stays active, and it ignores every other event.
        scope.launch {
            FFLDManager.notificationFlow.collect {
                when (it) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> updateFlags()
                    else -> { }
                }
            }
        }
    }

    private fun updateFlags() {
        flagMap.clear()
        booleanMap.clear()
        // A value that names no FeatureStatus, such as "enabled" in lower case, is stored as
        // ENABLED instead of null.
        FeatureStatusFlag.all.forEach { flag ->
            flagMap[flag.key] = FeatureStatus.from(FFLDManager.stringVariation(flagKey = flag.key, defaultValue = flag.defaultValue)) ?: FeatureStatus.ENABLED
        }

        //Map to handle boolean flags
        ProfileFeatureFlagKeysList.entries.forEach { flag ->
            booleanMap[flag.flagKey] = FFLDManager.enabledFor(
                flagKey = flag.flagKey,
                defaultValue = flag.defaultValue
            )
        }
    }

    /**
     * A key that is not in the map also reads as ENABLED.
     */
    fun getFlagValue(flag: FeatureStatusFlag): FeatureStatus {
        return flagMap[flag.key] ?: FeatureStatus.ENABLED
    }

    /**
     * Keys outside ProfileFeatureFlagKeysList are never stored, so they read as false.
     */
    fun getBooleanFlagValue(flagKey: String): Boolean {
        return booleanMap[flagKey] ?: false
    }
}
