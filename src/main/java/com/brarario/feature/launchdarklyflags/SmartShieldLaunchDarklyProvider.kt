/*
 * Keeps a snapshot of SmartShield flags read from FFLDManager, with raw string states in one map
 * and booleans in another. The constructor fills both maps right away, and a coroutine in the
 * caller's scope refills them on each FEATURE_FLAGS_UPDATED event, so readers see the values from
 * the most recent refresh. Unlike the profile provider, this class keeps string states as raw
 * strings rather than converting them to FeatureStatus values.
 */
package com.brarario.feature.launchdarklyflags

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SmartShieldLaunchDarklyProvider(scope: CoroutineScope) {
    /**
     * Values are whatever string FFLDManager returns, and they are not checked against
     * FeatureStatus.
     */
    private val flagMap = mutableMapOf<String, String>()
    private val booleanMap = mutableMapOf<String, Boolean>()

    init {
        updateFlags()

        scope.launch {
            FFLDManager.notificationFlow.collect {
                when (it) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> updateFlags()
                    else -> { }
                }
            }
        }
    }

    /**
     * All three boolean lists write into the same booleanMap, so their keys must differ, because a
     * shared key would be overwritten by the list read later.
     */
    private fun updateFlags() {
        flagMap.clear()
        booleanMap.clear()

        //String Status flags
        SmartShieldStateFlagKeys.entries.forEach { flag ->
            flagMap[flag.flagKey] = FFLDManager.stringVariation(
                    flagKey = flag.flagKey,
                    defaultValue = flag.defaultValue
                )
        }

        //Enable/Disable Smart Shield boolean flag
        EnableSmartShieldFlagKeysList.entries.forEach { flag ->
            booleanMap[flag.flagKey] = FFLDManager.enabledFor(
                flagKey = flag.flagKey,
                defaultValue = flag.defaultValue
            )
        }

        //Flag to enable/disable SmartShield for B53 customers
        SmartShieldB53CustomerFlagKeyList.entries.forEach { flag ->
            booleanMap[flag.flagKey] = FFLDManager.enabledFor(
                flagKey = flag.flagKey,
                defaultValue = flag.defaultValue
            )
        }

        //Flag to enable/disable the SmartShield badge
        SmartShieldBadgeFlagKeyList.entries.forEach { flag ->
            booleanMap[flag.flagKey] = FFLDManager.enabledFor(
                flagKey = flag.flagKey,
                defaultValue = flag.defaultValue
            )
        }
    }

    fun getFlagValue(flagKey: String): String {
        // An unknown key reads as the string ENABLED, which FeatureStatus.from turns into ENABLED
        // and FeatureStatus.isEnabled treats as enabled.
        return flagMap[flagKey] ?: "ENABLED"
    }

    fun getBooleanFlagValue(flagKey: String): Boolean {
        // Keys that are not in any of the three boolean lists read as false.
        return booleanMap[flagKey] ?: false
    }
}
