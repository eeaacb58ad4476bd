package com.brarario.core.marketing.vendor

import com.brarario.core.marketing.darkly.MarketingFeatureFlagProvider
import com.brarario.core.marketing.darkly.MarketingFlag
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A feature flag provider for marketing flags backed by the stored feature flags.
 */
class FTBMarketingFlagProvider : MarketingFeatureFlagProvider {

    private val scope = MainScope()
    /**
     * The keys are fixed in init to every MarketingFlag; later updates only overwrite existing
     * entries.
     */
    internal val flagMap = mutableMapOf<MarketingFlag, Boolean>()

    // Init block to build latest cached flags and to listen for changes
    init {
        // The map is filled at construction, so enabledFor returns stored values before any update
        // arrives.
        MarketingFlag.values().forEach { flag ->
            flagMap[flag] = FFLDManager.enabledFor(flag.key, flag.defaultValue)
        }
        scope.launch {
            FFLDManager.notificationFlow.collect { event ->
                when (event) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        // Every flag is re-read on each update rather than only the ones that
                        // changed.
                        flagMap.keys.forEach { flag ->
                            flagMap[flag] = FFLDManager.enabledFor(flag.key, flag.defaultValue)
                        }
                    }
                    // User updates are ignored; the values refresh on the next
                    // FEATURE_FLAGS_UPDATED event.
                    LDEvent.USER_BEING_UPDATED -> { }
                }
            }
        }
    }

    /**
     * Returns the cached state of the flag, falling back to its default value.
     */
    override fun enabledFor(flag: MarketingFlag): Boolean {
        return flagMap[flag] ?: flag.defaultValue
    }
}
