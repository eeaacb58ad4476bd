/*
 * Keeps a public map of CMS flag values read from FFLDManager. Each configured key is read once at
 * construction. A coroutine launched in the given scope then re-reads every key in the map on each
 * flag-update event. The map is written from that coroutine, so readers can see values change
 * after construction.
 */
package com.brarario.core.cms.featureflags

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CMSFeatureFlagProvider(scope: CoroutineScope) {

    // Extend the defaults to add more flags (when needed).
    private val defaults = listOf(CMSFeatureFlagConfig())
    val flags: MutableMap<String, Boolean?> = mutableMapOf()

    init {
        defaults.forEach { flagConfig ->
            flags[flagConfig.flagKey] =
                FFLDManager.enabledFor(flagConfig.flagKey, flagConfig.defaultValue)
        }

        scope.launch {
            // Collection lasts as long as the flow emits and the scope stays active.
            FFLDManager.notificationFlow.collect { flagEvent ->
                when (flagEvent) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        // Only the default keys are refreshed, each falling back to the config's
                        // default.
                        flags.keys.forEach { flagKey ->
                            val fallback = defaults.firstOrNull { it.flagKey == flagKey }?.defaultValue ?: true
                            // A key added to the map from outside, with no matching config, falls
                            // back to true.
                            flags[flagKey] = FFLDManager.enabledFor(flagKey, fallback)
                        }
                    }
                    // User changes alone leave values untouched until the next flag-update event.
                    LDEvent.USER_BEING_UPDATED -> Unit
                }
            }
        }
    }
}
