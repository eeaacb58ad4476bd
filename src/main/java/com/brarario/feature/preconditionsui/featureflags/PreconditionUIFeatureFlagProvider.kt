/*
 * Caches an on/off value for four Preconditions UI feature flags, read from FFLDManager when the
 * provider is built. It refreshes them on the main thread whenever the manager reports a flag
 * update. Callers read the cache synchronously through useFeatureForKey.
 */
package com.brarario.feature.preconditionsui.featureflags

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Feature flag provider for Preconditions UI
 */
class PreconditionUIFeatureFlagProvider {
    /**
     * The collector launched in init runs in this Main-dispatched scope under a SupervisorJob.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val enabledFlags = listOf(
        PreconditionUIFeatureFlagConfig(DR_PII_FEATURE_FLAG_KEY, false),
        PreconditionUIFeatureFlagConfig(ADD_PHONE_FEATURE_FLAG_KEY, false),
        PreconditionUIFeatureFlagConfig(ADD_PHONE_DR_FEATURE_FLAG_KEY, false),
        PreconditionUIFeatureFlagConfig(NEW_MFA_OPTIONS_FEATURE_FLAG_KEY, false),
    )

    /**
     * Every configured default is false, so a key the manager cannot resolve starts out disabled.
     */
    private val flagMap = mutableMapOf<String, Boolean>().apply {
        enabledFlags.forEach { flag ->
            put(flag.flagKey, FFLDManager.enabledFor(flag.flagKey, flag.defaultValue))
        }
    }

    init {
        scope.launch {
            FFLDManager.notificationFlow.collect { notificationFlow ->
                when (notificationFlow) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        flagMap.forEach {
                            // The cached value is passed as the fallback, so a key the refresh
                            // cannot resolve keeps its last known value rather than reverting to
                            // false. Only existing keys are rewritten, so the key set stays the
                            // same during iteration.
                            flagMap[it.key] = FFLDManager.enabledFor(it.key, it.value)
                        }
                    }

                    // Nothing to refresh while the user is being updated
                    LDEvent.USER_BEING_UPDATED -> {}
                }
            }
        }
    }

    /**
     * Keys outside the four configured ones return false.
     */
    fun useFeatureForKey(flagKey: String) = flagMap[flagKey] ?: false
}

const val DR_PII_FEATURE_FLAG_KEY = "digital-client-device-registration-pii-enabled"
const val ADD_PHONE_FEATURE_FLAG_KEY = "digital-risk-client-add-phnumber-enabled"
const val ADD_PHONE_DR_FEATURE_FLAG_KEY = "digital-risk-client-add-phnumber-during-device-reg-enabled"
const val NEW_MFA_OPTIONS_FEATURE_FLAG_KEY = "digital-risk-client-new-mfaoptions-model-enabled"
