/*
 * Supplies the default welcome message. It returns the message from the messaging components'
 * welcome source, or a new message built from the localized LP_HI_HOW_CAN_I_HELP string when that
 * message's text is null or blank.
 */
package com.evdedex.messaging.wm

import com.evdedex.infra.Infra
import com.evdedex.infra.model.LPWelcomeMessage
import messaging.response.MessagingComponents

internal class WelcomeMessageManagerNewInstanceLambda2(private val messaging: MessagingComponents) : Function0<LPWelcomeMessage> {

    inline override fun invoke(): LPWelcomeMessage {
        val infra = Infra.instance
        val context = infra.applicationContext
        val lpWelcomeMessage = run {
            val components = messaging
            components.welcomeMessageSource.lpWelcomeMessage
        }

        return when (lpWelcomeMessage.welcomeMessage.isNullOrBlank()) {
            true -> {
                // The fallback sets only the text. Every other property keeps whatever
                // LPWelcomeMessage's constructor assigns.
                LPWelcomeMessage(context.getString(R.string.LP_HI_HOW_CAN_I_HELP))
            }

            else -> {
                lpWelcomeMessage
            }
        }
    }
}
