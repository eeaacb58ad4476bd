/*
 * Keeps cached boolean flag values and two decoded JSON configs in step with FFLDManager. The init
 * block reads each flag once with its default and fills both configs. It then launches a collector
 * on the given scope. On each FEATURE_FLAGS_UPDATED event, that collector re-reads the cached
 * flags and the configs.
 */
package com.brarario.core.network.featureflags

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.launchdarkly.sdk.LDValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LogConfig
import featureflags.RetryConfig
import util.DateComparisons.createJson

class NetworkFeatureFlagProvider(scope: CoroutineScope) {

    /**
     * Flags shared by every instance, merged with the service-path list in init.
     */
    private val defaultFlags = arrayListOf(
        NetworkFeatureFlagConfig(
            "digital-client-android-rsa-fingerprint-header-fix-enabled",
            false
        ),
        NetworkFeatureFlagConfig(
            "digital-client-no-network-toast-enabled",
            false
        ),
        NetworkFeatureFlagConfig(
            "digital-client-slow-network-toast-enabled",
            false
        ))

    /**
     * Latest value per flag key; only init adds keys, and later refreshes only overwrite values.
     */
    private val flagValues = LinkedHashMap<String, Boolean>()
    /**
     * Decoded configs keyed by flag name: a LogConfig and a RetryConfig, replaced on each sync.
     */
    internal val configValues = LinkedHashMap<String, Any?>()

    init {
        val servicePathFeatureFlags = arrayListOf(
            NetworkFeatureFlagConfig(
                "digital-mobile-sso-saml-risk-scoring-enabled",
                true
            ),
            NetworkFeatureFlagConfig(
                "digital-mobile-sso-saml-risk-scoring-enabled",
                false
            )
        )
        // For a repeated key, associate keeps the later entry, and so does the loop below, so the
        // duplicated key ends up with default false in both.
        val flagDefaults = (servicePathFeatureFlags + defaultFlags)
            .associate { it.flagKey to it.defaultValue }
        (servicePathFeatureFlags + defaultFlags).forEach { flag ->
            flagValues[flag.flagKey] =
                FFLDManager.enabledFor(flag.flagKey, flag.defaultValue)
        }
        // Runs synchronously, so both config keys exist before any update event arrives.
        syncRemoteConfigs()
        // The collector lives as long as scope, and cancelling the scope stops refreshes.
        scope.launch {
            FFLDManager.notificationFlow.collect {
                when (it) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        // Overwriting existing keys while iterating is allowed, as it does not
                        // structurally change the LinkedHashMap.
                        flagValues.keys.forEach { key ->
                            flagValues[key] = FFLDManager.enabledFor(key, flagDefaults.getValue(key))
                        }
                        syncRemoteConfigs()
                    }

                    // Ignored, because only the flags-updated event triggers a refresh.
                    LDEvent.USER_BEING_UPDATED -> {}
                }
            }
        }
    }

    // Reads the JSON configs from their flags, keeping the defaults when the flags are unavailable or unparsable
    private fun syncRemoteConfigs() {
        configValues["digital-client-external-logger-config"] = run {
            val defaultConfig = LogConfig(emptyList())
            // No lookup happens before initialization, so the empty default is stored.
            if (!FFLDManager.isInitialized()) {
                return@run defaultConfig
            }
            try {
                val json = createJson(true)
                // The default is turned into an LDValue to serve as the fallback variation. With
                // no client, this JSON decodes straight back to LogConfig(emptyList()).
                val remote = json.encodeToString(
                    LogConfig.serializer(),
                    defaultConfig
                ).let(LDValue::parse)
                val json2 = FFLDManager.client?.jsonValueVariation(
                    "digital-client-external-logger-config",
                    remote
                )?.toJsonString()
                    ?: remote.toJsonString()
                // A flag value that doesn't fit the LogConfig schema throws, so the catch stores
                // the default.
                createJson(true).decodeFromString(LogConfig.serializer(), json2!!)
            } catch (e: Exception) {
                defaultConfig
            }
        }
        // Same steps as the logger config, producing a RetryConfig.
        configValues["digital-client-retry-request-config"] = run {
            val defaultConfig = RetryConfig(emptyList())
            if (!FFLDManager.isInitialized()) {
                return@run defaultConfig
            }
            try {
                val json = createJson(true)
                val remote = json.encodeToString(
                    RetryConfig.serializer(),
                    defaultConfig
                ).let(LDValue::parse)
                val json2 = FFLDManager.client?.jsonValueVariation("digital-client-retry-request-config", remote)
                    ?.toJsonString()
                    ?: remote.toJsonString()
                createJson(true).decodeFromString(RetryConfig.serializer(), json2!!)
            } catch (e: Exception) {
                defaultConfig
            }
        }
    }
}
