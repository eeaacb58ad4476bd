/*
 * Caches two TMX feature flags in a map. It reads them once at construction and reads them again
 * on the main dispatcher each time the flag manager reports a flag update. Callers read the cached
 * value by key.
 */
package com.brarario.feature.security.tmx

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

const val TMX_ENABLED = "digital-client-tmx-enabled"
const val TMX_LANDALIO_ENABLED = "digital-client-tmx-bhs-enabled"

/**
 * Provides feature flag values for TMX related features
 */
 internal class TMXFeatureFlagProvider {
    /**
     * Parent job for the coroutine that collects flag updates, launched in init.
     */
    private var job: Job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val tmxEnabledFlags = listOf(
        TMXFeatureFlagConfig(flagKey = TMX_ENABLED, defaultValue = false),
        TMXFeatureFlagConfig(
            flagKey = TMX_LANDALIO_ENABLED,
            defaultValue = false
        ),
    )

    private val flagMap: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Fills the map before the collector starts, so useFeatureForKey returns a value for both keys
     * as soon as construction ends.
     */
    init {
        for(tmxFlag in tmxEnabledFlags) {
            val flagValue = FFLDManager.enabledFor(
                flagKey = tmxFlag.flagKey,
                defaultValue = tmxFlag.defaultValue
            )
            flagMap[tmxFlag.flagKey] = flagValue
        }

        // Refresh the cached flag values whenever the flags are updated
        scope.launch {
            FFLDManager.notificationFlow.collect { ldEvent ->
                when (ldEvent) {
                    // User updates are ignored. The cache changes only on FEATURE_FLAGS_UPDATED.
                    LDEvent.USER_BEING_UPDATED -> {}
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        for(enabledFlag in flagMap){
                            // The cached value, not the configured false, is passed as the
                            // default. Writing to keys that already exist does not change the
                            // map's structure, so this update is allowed while iterating.
                            flagMap[enabledFlag.key] = FFLDManager.enabledFor(
                                flagKey = enabledFlag.key,
                                defaultValue = enabledFlag.value
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for any key other than TMX_ENABLED and TMX_LANDALIO_ENABLED, because the map is
     * filled only from tmxEnabledFlags.
     */
    fun useFeatureForKey(flagKey: String): Boolean? {
        return flagMap[flagKey]
    }

}
