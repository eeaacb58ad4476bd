/*
 * Collects LDEvent values from the flag notification flow, reloading the provider's flag maps on
 * FEATURE_FLAGS_UPDATED and ignoring every other event.
 */
package com.brarario.core.authnetwork.util

import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlagListener(private val provider: CoreAuthFeatureFlagProvider) : FlowCollector<LDEvent> {
    override suspend fun emit(value: LDEvent) {
        when (value) {
            LDEvent.FEATURE_FLAGS_UPDATED -> provider.reloadFlags()
            else -> Unit
        }
    }
}
