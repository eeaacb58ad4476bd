package com.brarario.domain.digitalmessaging

import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.auth.LPAuthenticationParams

/**
 * Keeps the EvdeDex auth and conversation view parameters together as one value.
 */
data class DigitalMessagingAuthWrapper(
    val authParams: LPAuthenticationParams,
    val conversationViewParams: ConversationViewParams
)
