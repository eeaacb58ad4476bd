/*
 * Keeps a process-wide cache of card management flags keyed by flag key. updateFeatureFlags clears
 * the cache and refills it from the flag manager for every key in both enums; until that runs,
 * getFlagValue returns null.
 */
package com.brarario.feature.cardmanagement.launchDarkly

import com.brarario.feature.featureflags.FFLDManager

object CardManagementFeatureFlagUtils {
    private val mutableFlagMap = mutableMapOf<String, Boolean>()
    /**
     * Returns the backing map itself rather than a copy, so writes through it change what
     * getFlagValue returns.
     */
    val flagMap: MutableMap<String, Boolean>
        get() = mutableFlagMap

    private fun updateFlags() {
        mutableFlagMap.clear()
        CardManagementMaintenanceFlagKeys.values().forEach {
            mutableFlagMap[it.flagKey] = FFLDManager.enabledFor(it.flagKey, it.defaultValue)
        }
        CardManagementFeatureFlagKeys.values().forEach {
            mutableFlagMap[it.flagKey] = FFLDManager.enabledFor(it.flagKey, it.defaultValue)
        }
    }

    fun getFlagValue(key: String): Boolean? {
        return flagMap[key]
    }

    fun updateFeatureFlags() {
        updateFlags()
    }
}
