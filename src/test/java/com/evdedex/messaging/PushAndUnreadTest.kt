package com.evdedex.messaging

import androidx.recyclerview.widget.RecyclerView
import app.auth2.PreferenceStore
import app.pusher.RegisterPusherCommand
import app.pusher.UnregisterPushTask
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.PushType
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.messaging_ui.R
import com.evdedex.messaging.sdk.api.EvdeDex
import messaging.response.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Push and unread counts: the device registers its push token at the pusher (as the messaging view
 * model does), an agent answer that arrives while the conversation screen is closed counts as
 * unread at the pusher, opening the conversation again reads it (count 0), and logging out of
 * messaging removes the registration (as the footer module does).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class PushAndUnreadTest : ChatTestSupport() {

    private fun unreadCount(): Int {
        var count: Int? = null
        var failure: Exception? = null
        EvdeDex.getUnreadMessagesCount(object : HttpCallback<Int, Exception> {
            override fun onSuccess(result: Int) {
                count = result
            }

            override fun onError(error: Exception) {
                failure = error
            }
        })
        waitFor("the unread count") { count != null || failure != null }
        failure?.let { throw AssertionError(it) }
        return count!!
    }

    @Test
    fun anAnswerWhileAwayIsUnreadUntilTheConversationIsOpened() {
        val messaging = AppComponent.getInstance().messagingComponents
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "hello")
        waitFor("the answer") { texts(list).contains("You wrote: hello (message 1 of this conversation)") }

        RegisterPusherCommand(messaging, "brand-test", "fcm-token-1", PushType.FCM,
            LPAuthenticationParams(LPAuthenticationType.UN_AUTH)).execute()
        waitFor("the push registration") {
            PreferenceStore.getBoolean("IS_PUSHER_REGISTERED_PREFERENCE_KEY", "brand-test", false)
        }
        assertEquals(0, unreadCount())

        closeConversationScreen()
        messaging.sendText("brand-test", "are you there?")
        waitFor("an unread answer") { unreadCount() == 1 }

        val again = openConversation()
        val list2 = again.findViewById<RecyclerView>(R.id.chat_messages)
        waitFor("the answer on screen") {
            texts(list2).contains("You wrote: are you there? (message 2 of this conversation)")
        }
        waitFor("everything read") { unreadCount() == 0 }

        var unregistered = false
        UnregisterPushTask(messaging, "brand-test", null, null, object : HttpCallback<Void?, Exception?> {
            override fun onSuccess(result: Void?) {
                unregistered = true
            }

            override fun onError(error: Exception?) {
                throw AssertionError(error)
            }
        }, false).execute()
        waitFor("the push unregistration") { unregistered }
        assertFalse(PreferenceStore.getBoolean("IS_PUSHER_REGISTERED_PREFERENCE_KEY", "brand-test", true))
    }
}
