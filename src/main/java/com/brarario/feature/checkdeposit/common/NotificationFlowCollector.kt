/*
 * Listens to flag manager events on behalf of the provider. On FEATURE_FLAGS_UPDATED it re-reads
 * each key already in the provider's map, and it ignores USER_BEING_UPDATED.
 */
package com.brarario.feature.checkdeposit.common

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationFlowCollector(private val provider: CheckDepositFeatureFlagProvider): FlowCollector<LDEvent> {
    override suspend fun emit(value: LDEvent) {
        when (value) {
            LDEvent.FEATURE_FLAGS_UPDATED -> {

                fun updateFlagMap(flagKey: String) {
                    // The refresh passes true as the default for every key rather than that key's
                    // own enum defaultValue.
                    provider.flagMap[flagKey] = FFLDManager.enabledFor(flagKey = flagKey, defaultValue = true)
                }

                // Refresh every known flag from the manager.
                with(provider.flagMap) {
                    // Only keys already present are written, so the key set stays unchanged during
                    // iteration and no new flag is ever added here.
                    forEach {
                        updateFlagMap(flagKey = it.key)
                    }
                }
            }
            LDEvent.USER_BEING_UPDATED -> { }
        }
    }
}
