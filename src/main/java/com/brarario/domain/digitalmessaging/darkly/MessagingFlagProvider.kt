/*
 * Caches string variations for a fixed list of messaging flag keys. Init reads each key once. A
 * coroutine launched in the given scope then re-reads every cached key on each flags-updated
 * event, and useNewFeatureForKey serves the cached value.
 */
package com.brarario.domain.digitalmessaging.darkly

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Flag key for digital messaging
 */
const val DIGITAL_MESSAGING_B53_FLAG_KEY = "digital-client-messaging-entrypoint-value"

class MessagingFlagProvider(scope: CoroutineScope) {
    private val messagingEnabledFlags = listOf(
        MessagingFeatureFlagConfig(DIGITAL_MESSAGING_B53_FLAG_KEY, "mobilemod")
    )

    private val flagMap = mutableMapOf<String, String?>()

    fun useNewFeatureForKey(flagKey: String): String? {
        // Keys not in the configured list give null.
        return flagMap[flagKey]
    }

    init {
        messagingEnabledFlags.forEach {
            flagMap[it.flag] = FFLDManager.stringVariation(it.flag, it.defaultValue)
        }
        scope.launch {
            FFLDManager.notificationFlow.collect {
                when (it) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        flagMap.keys.forEach {
                            // The refresh passes a fixed default instead of each config's own
                            // default.
                            flagMap[it] = FFLDManager.stringVariation(it, "mobilemod")
                        }
                    }
                    // User updates leave the cache unchanged.
                    LDEvent.USER_BEING_UPDATED -> Unit
                }
            }
        }
    }
}
