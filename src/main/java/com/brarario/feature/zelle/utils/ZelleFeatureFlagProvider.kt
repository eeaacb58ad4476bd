/*
 * Caches ZelleFeatureFlag values in a key-to-boolean map, seeding it once from FFLDManager during
 * construction. A coroutine in the given scope then collects FFLDManager's notification flow and
 * re-reads the cached keys on each FEATURE_FLAGS_UPDATED event, ignoring other events.
 * isFeatureEnabled reads only this cache and never calls FFLDManager directly.
 */
package com.brarario.feature.zelle.utils

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.brarario.feature.zelle.model.ZelleFeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZelleFeatureFlagProvider(scope: CoroutineScope) {
    private val flags = ZelleFeatureFlag.values()

    internal val flagMap = mutableMapOf<String, Boolean>()

    init {
        flags.forEach {
            flagMap[it.key] = FFLDManager.enabledFor(it.key, it.defaultValue)
        }

        // Re-read every known flag whenever the flag service reports an update
        scope.launch {
            FFLDManager.notificationFlow.collect {
                when (it) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        // Only keys seeded in init are refreshed, so this loop never adds new
                        // entries to the map.
                        flagMap.keys.forEach { key ->
                            val currentValue = FFLDManager.enabledFor(key, true)
                            flagMap[key] = currentValue
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun isFeatureEnabled(flag: ZelleFeatureFlag): Boolean {
        return flagMap[flag.key] ?: false
    }
}
