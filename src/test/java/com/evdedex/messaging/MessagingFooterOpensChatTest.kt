package com.evdedex.messaging

import android.view.View
import com.brarario.domain.digitalmessaging.cta.MESSAGING_FOOTER_TAG
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.feature.digitalmessaging.R
import messaging.response.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tap on the messaging footer ("Ask us") of a signed-in screen (after the biometric reminder is
 * declined): MainActivity hands out the device token (PushEnrollmentHandler), the footer starts the messaging SDK, gets the SSO code for chat
 * from the bank's sign-in and opens the conversation, which signs in with that code and connects; when that
 * sign-in expires, the app's messaging receiver gets a new code and connects again; a link in the
 * agent's answer opens the app's screen for it.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingFooterOpensChatTest : ChatTestSupport() {

    @Test
    fun tappingTheFooterOnASignedInScreenOpensTheConversation() {
        // Signed in, the footer's tap opens the conversation, which signs in with the code from the bank's sign-in and connects.
        openConversation()
        // Opening it took the "Ask us" text off the footer.
        val footer = main.supportFragmentManager.findFragmentByTag(MESSAGING_FOOTER_TAG) as MessagingCtaFooterFragment
        assertEquals(View.GONE, footer.requireView().findViewById<View>(R.id.messagingCtaFooterText).visibility)

        // The chat's sign-in ends (its token expired): the used code is refused, and the app's messaging receiver
        // gets a new code from the bank's sign-in and connects again.
        val messaging = AppComponent.getInstance().messagingComponents
        closeConversationScreen()
        com.evdedex.infra.Infra.instance.consumerManager.logout()
        messaging.disconnect(brand)
        waitFor("the conversation to disconnect") { !messaging.isConnected(brand) }
        val again = openAgain()

        // A link in the agent's answer opens the app's screen for it (here the alerts).
        send(again, "show me a link")
        tap("Manage alerts")
        waitFor("the alerts screen") { shown(main.window.decorView, "Manage Alerts") != null }
    }

    @Test
    fun aLinkAfterTheScreenBehindTheChatIsBuiltAgainLeavesTheChatOpen() {
        val conversation = openConversation()
        // A change of the phone's settings (e.g. dark mode) builds the screen behind the chat again, with a new footer.
        main.recreate()
        // The link in the agent's answer is tapped: the footer that opened the chat is gone, and the chat stays.
        send(conversation, "show me a link")
        tap("Manage alerts")
        assertFalse(conversation.isFinishing)
    }
}
