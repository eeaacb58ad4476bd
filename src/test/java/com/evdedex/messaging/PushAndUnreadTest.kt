package com.evdedex.messaging

import androidx.recyclerview.widget.RecyclerView
import app.auth2.PreferenceStore
import app.pusher.UnregisterPushTask
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.messaging_ui.R
import com.evdedex.messaging.sdk.api.EvdeDex
import messaging.response.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Push and unread counts, in the conversation opened from the messaging footer after signing in: the
 * app registers the device's push token at the pusher (the messaging view model), an agent answer that arrives while the conversation screen is closed counts as
 * unread at the pusher, opening the conversation again reads it (count 0), and logging out of
 * messaging removes the registration (as the footer module does).
 */
@RunWith(RobolectricTestRunner::class)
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
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "hello")
        waitFor("the answer") { texts(list).any { it.startsWith("You wrote: hello") } }
        waitFor("the push registration") {
            PreferenceStore.getBoolean("IS_PUSHER_REGISTERED_PREFERENCE_KEY", brand, false)
        }
        assertEquals(0, unreadCount())

        // The consumer sends and leaves the screen before the agent answers.
        send(activity, "are you there?")
        closeConversationScreen()
        waitFor("an unread answer") { unreadCount() == 1 }

        val list2 = openAgain().findViewById<RecyclerView>(R.id.chat_messages)
        waitFor("the answer on screen") { texts(list2).any { it.startsWith("You wrote: are you there?") } }
        waitFor("everything read") { unreadCount() == 0 }

        var unregistered = false
        UnregisterPushTask(AppComponent.getInstance().messagingComponents, brand, null, null, object : HttpCallback<Void?, Exception?> {
            override fun onSuccess(result: Void?) {
                unregistered = true
            }

            override fun onError(error: Exception?) {
                throw AssertionError(error)
            }
        }, false).execute()
        waitFor("the push unregistration") { unregistered }
        assertFalse(PreferenceStore.getBoolean("IS_PUSHER_REGISTERED_PREFERENCE_KEY", brand, true))
    }
}
