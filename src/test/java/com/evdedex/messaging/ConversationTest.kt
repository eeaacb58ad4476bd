package com.evdedex.messaging

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import callback.LivePersonInitListener
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.sdk.api.EvdeDex
import com.google.android.gms.internal.mlkit_vision_barcode.M6_2
import messaging.response.AppComponent
import monitoring.AppInstallId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * The conversation against the stand-in messaging service: the SDK is initialized and the
 * conversation screen opened as the messaging footer does (EvdeDex.initialize, showConversation);
 * the consumer writes, the agent answers by the stand-in's rule, and ending the conversation shows
 * the satisfaction survey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class ConversationTest : ChatTestSupport() {

    @Test
    fun consumerAndAgentTalkThenTheSurveyFollowsTheEnd() {
        val activity = openConversation()
        val messaging = AppComponent.getInstance().messagingComponents
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        assertEquals(listOf("Hi! How can we help?"), texts(list))
        // an empty or blank message is not sent
        val input = activity.findViewById<EditText>(R.id.chat_input)
        input.setText("   ")
        assertTrue(!activity.findViewById<Button>(R.id.chat_send).isEnabled)
        input.setText("")
        activity.findViewById<Button>(R.id.chat_send).performClick()
        assertEquals(listOf("Hi! How can we help?"), texts(list))

        send(activity, "hello there")
        waitFor("the agent's answer") {
            texts(list).contains("You wrote: hello there (message 1 of this conversation)")
        }
        assertTrue(texts(list).contains("hello there"))
        // The agent's READ notice came before the app subscribed to the new conversation's events.
        waitFor("the first message read") {
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.chat_message_text).text.toString() == "hello there" }
            row.findViewById<TextView>(R.id.chat_message_status).text.toString() == "Read"
        }

        messaging.closeConversation("brand-test")
        waitFor("the survey") {
            activity.findViewById<View>(R.id.chat_feedback_container).visibility == View.VISIBLE &&
                activity.findViewById<View>(R.id.chat_feedback_submit) != null
        }
        val submit = activity.findViewById<View>(R.id.chat_feedback_submit)
        assertTrue("no rating yet: nothing to submit", !submit.isEnabled)
        val stars = activity.findViewById<android.view.ViewGroup>(R.id.chat_feedback_stars)
        stars.getChildAt(3).performClick()
        activity.findViewById<View>(R.id.chat_feedback_yes).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        waitFor("the survey to close") {
            activity.findViewById<View>(R.id.chat_feedback_container).visibility == View.GONE
        }
    }

    @Test
    fun aSharedImageReachesTheAgent() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "I have a photo")
        waitFor("the conversation") { texts(list).contains("You wrote: I have a photo (message 1 of this conversation)") }

        val bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        val file = java.io.File(activity.cacheDir, "receipt.jpg")
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        activity.findViewById<View>(R.id.chat_attach).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))

        waitFor("the agent's thanks") {
            texts(list).contains("Thanks, I received your JPG file (${file.length()} bytes).")
        }
    }

    @Test
    fun theHistoryComesBackFromTheServiceWhenTheDevicesCopyIsGone() {
        val messaging = AppComponent.getInstance().messagingComponents
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "hello")
        waitFor("the answer") { texts(list).contains("You wrote: hello (message 1 of this conversation)") }
        send(activity, "bye")
        waitFor("the goodbye") { texts(list).contains("Goodbye!") }

        closeConversationScreen()
        val url = messaging.accountsController.getConnectionUrl("brand-test")
        messaging.disconnect("brand-test")
        // The engine counts the brand as disconnected at once; the socket ends with the close handshake.
        waitFor("the socket to close") {
            !messaging.isConnected("brand-test") &&
                app.socket.SocketManager.getInstance().socketHandlers[url]?.socketState?.state == com.evdedex.infra.network.socket.SocketState.CLOSED
        }
        storage.MessagingDatabase.getInstance().clearAll()

        val again = openConversation()
        val list2 = again.findViewById<RecyclerView>(R.id.chat_messages)
        waitFor("the history") {
            texts(list2).containsAll(listOf("hello", "You wrote: hello (message 1 of this conversation)", "bye", "Goodbye!"))
        }
    }
}
