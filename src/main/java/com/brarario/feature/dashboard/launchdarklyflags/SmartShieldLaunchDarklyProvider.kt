/*
 * Caches the boolean value of each smart shield flag so that lookups read from memory instead of
 * asking the flag manager each time. The cache is filled once at construction. It is refilled on
 * every flags-updated event collected in the given scope, and user-update events are ignored.
 */
package com.brarario.feature.dashboard.launchdarklyflags

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal const val ENABLE_SMARTSHIELD_FLAG_KEY = "digital-client-profile-enable-smart-shield"
internal const val DIGITAL_SMART_SHIELD_BADGE_FLAG_KEY = "digital-client-profile-enable-smartshield-badge"
internal const val DIGITAL_SMART_SHIELD_BANNER_FLAG_KEY = "digital-client-profile-enable-smartshield-banner"

internal class SmartShieldLaunchDarklyProvider(
        scope: CoroutineScope
) {

    private val flagMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Keyed by the raw flag string, not by the enum entry, so callers pass one of the flag key
     * constants above.
     */
    private val booleanMap: MutableMap<String, Boolean> = mutableMapOf()


    init {
        updateFlags()

        // Reload the cached flag values whenever the feature flags change
        scope.launch {
            FFLDManager.notificationFlow.collect {
                when (it) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> updateFlags()
                    LDEvent.USER_BEING_UPDATED -> {}
                }
            }
        }
    }

    internal fun updateFlags() {
        flagMap.clear()
        booleanMap.clear()
        EnableSmartShieldFlagKeysList
            .values()
            .forEach {
                booleanMap[it.flagKey] = FFLDManager.enabledFor(it.flagKey, it.defaultValue)

            }
    }

    fun getBooleanFlagValue(flagKey: String): Boolean {
        // Any key not in the cache yields false, which matches every entry's default.
        return booleanMap[flagKey] ?: false
    }

}
