/*
 * Builds default MessagingData from the install, brand and engagement IDs that
 * DigitalMessagingConstants gives for the debug flag.
 */
package com.brarario.domain.digitalmessaging.model

import com.brarario.core.contract.messaging.MessagingData
import com.brarario.domain.digitalmessaging.DigitalMessagingConstants

object MessagingUtils {

    fun default(isDebug: Boolean): MessagingData {
        val digitalMessagingConstants = DigitalMessagingConstants(isDebug)

        // The arguments are positional, so their order must match MessagingData's constructor.
        return MessagingData(
            digitalMessagingConstants.digitalMessagingAppInstallId,
            digitalMessagingConstants.digitalMessagingBrandId,
            digitalMessagingConstants.targetEngagementId,
        )
    }
}
