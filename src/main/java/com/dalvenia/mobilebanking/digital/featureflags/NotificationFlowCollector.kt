package com.dalvenia.mobilebanking.digital.featureflags

import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Other flag events have no effect, while a FEATURE_FLAGS_UPDATED event makes emit throw, which
 * ends the collection that delivered it.
 */
class NotificationFlowCollector : FlowCollector<LDEvent> {
    override suspend fun emit(value: LDEvent) {
        when (value) {
            LDEvent.FEATURE_FLAGS_UPDATED -> throw NullPointerException()
            else -> Unit
        }
    }
}
