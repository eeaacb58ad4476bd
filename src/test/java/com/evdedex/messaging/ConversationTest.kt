package com.evdedex.messaging

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.messaging_ui.R
import driver.Device
import messaging.response.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The conversation against the stand-in messaging service, opened from the messaging footer after
 * signing in: the consumer writes, the agent answers by the stand-in's rule and reads the message,
 * and ending the conversation from the screen's menu shows the satisfaction survey.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationTest : ChatTestSupport() {

    @Test
    fun consumerAndAgentTalkThenTheSurveyFollowsTheEnd() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        // a blank message is not sent
        activity.findViewById<EditText>(R.id.chat_input).setText("   ")
        assertTrue(!activity.findViewById<Button>(R.id.chat_send).isEnabled)

        send(activity, "hello there")
        waitFor("the agent's answer") {
            texts(list).contains("You wrote: hello there (message 1 of this conversation)")
        }
        // The agent's READ notice came before the app subscribed to the new conversation's events.
        waitFor("the first message read") {
            val row = texts(list).indexOf("hello there")
            row >= 0 && list.getChildAt(row).findViewById<TextView>(R.id.txtStatus).text.toString() == "Read"
        }

        // a web address that the consumer writes is a link that opens in the browser
        send(activity, "www.example.com/help")
        waitFor("the second message sent, before the agent reads it") {
            val row = texts(list).indexOf("www.example.com/help")
            row >= 0 && list.getChildAt(row).findViewById<TextView>(R.id.txtStatus).text.toString() == "Sent"
        }
        waitFor("the agent's second answer") { texts(list).any { it.startsWith("You wrote: www.example.com/help") } }
        // texts() laid the list out tall to read every row: the screen lays it out again before the finger comes
        list.requestLayout()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        tap("www.example.com/help")
        val browser = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("http://www.example.com/help", browser.dataString)

        tap(activity.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description))
        tap(activity.getString(R.string.chat_end_conversation))
        tap(activity.getString(R.string.chat_end))
        waitFor("the survey") { activity.findViewById<View>(R.id.chat_feedback_container).isShown }
        val submit = activity.findViewById<View>(R.id.chat_feedback_submit)
        assertTrue("no rating yet: nothing to submit", !submit.isEnabled)
        tap(activity.getString(R.string.chat_feedback_star, 4))
        tap(activity.getString(R.string.chat_feedback_yes))
        assertTrue(submit.isEnabled)
        tap(activity.getString(R.string.chat_feedback_submit))
        waitFor("the survey to close") {
            activity.findViewById<View>(R.id.chat_feedback_container).visibility == View.GONE
        }
    }

    @Test
    fun theScrollDownControlBringsBackTheNewestMessage() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        val scrollDown = activity.findViewById<View>(R.id.chat_scroll_down)
        // the rows on the screen (texts() would lay the list out tall)
        val onScreen = { text: String ->
            (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.lpui_message_text)?.text?.startsWith(text) == true }
        }
        for (i in 1..8) {
            send(activity, "question $i")
            waitFor("answer $i on the screen") { onScreen("You wrote: question $i ") }
        }
        val rows = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        val newest = { rows.findLastCompletelyVisibleItemPosition() == list.adapter!!.itemCount - 1 }
        waitFor("the newest message at the bottom") { newest() && !scrollDown.isShown }

        // The app brings the newest message back whenever it shows a change, also one that came late (its
        // own read receipt of the last answer): then the finger swipes again.
        waitFor("the scroll-down control") { if (newest()) swipeDown(list); !newest() && scrollDown.isShown }
        tap(activity.getString(R.string.chat_scroll_down))
        waitFor("the newest message again, without the control") { newest() && !scrollDown.isShown }
    }

    /** A finger's swipe down the list, towards the older messages. */
    private fun swipeDown(list: View) {
        val t = android.os.SystemClock.uptimeMillis()
        for (i in 0..12) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 12 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val e = MotionEvent.obtain(t, t + i * 16L, action, list.width / 2f, 10f + minOf(i, 10) * (list.height - 20) / 10f, 0)
            list.dispatchTouchEvent(e)
            e.recycle()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aSharedImageReachesTheAgent() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "I have a photo")
        waitFor("the conversation") { texts(list).any { it.startsWith("You wrote: I have a photo") } }

        val bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        val file = java.io.File(activity.cacheDir, "receipt.jpg")
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        tap(activity.findViewById<View>(R.id.chat_attach))
        val picker = startedForResult(activity) { it.action == Intent.ACTION_GET_CONTENT }
        Device.pick(activity, picker.intent, file)

        waitFor("the agent's thanks") {
            texts(list).contains("Thanks, I received your JPG file (${file.length()} bytes).")
        }
        // the picture shows in its own row, loaded from the preview the app keeps
        waitFor("the picture in its row") {
            texts(list)
            (0 until list.childCount).any {
                val image = list.getChildAt(it).findViewById<android.widget.ImageView>(R.id.chat_file_image)
                image != null && image.isShown && image.drawable is android.graphics.drawable.BitmapDrawable
            }
        }
        // with no caption, the row shows the picture and its state under it
        waitFor("the picture read") {
            texts(list)
            val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.chat_file_image) != null }
                ?: return@waitFor false
            val status = row.findViewById<TextView>(R.id.txtStatus)
            !row.findViewById<View>(R.id.lpui_message_text).isShown && status.isShown && status.text.toString() == "Read"
        }
    }

    @Test
    fun aDocumentTheAgentSharesOpensOnATap() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "Please send me the document")
        waitFor("the agent's document") { texts(list).contains("Here is your document.") }

        var viewer: Intent? = null
        tapFileUntil(list, "Here is your document.", "the document handed to a viewer") {
            viewer = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            viewer != null
        }
        // the viewer gets the downloaded file through the app's file provider
        val uri = viewer!!.data!!
        assertEquals("${activity.packageName}.fileprovider", uri.authority)
        val bytes = java.io.File(activity.cacheDir, uri.lastPathSegment!!).readBytes()
        assertTrue(String(bytes, Charsets.US_ASCII).startsWith("%PDF"))
    }

    @Test
    fun theHistoryComesBackFromTheServiceWhenTheDevicesCopyIsGone() {
        val messaging = AppComponent.getInstance().messagingComponents
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "hello")
        waitFor("the answer") { texts(list).any { it.startsWith("You wrote: hello") } }
        send(activity, "bye")
        waitFor("the goodbye") { texts(list).contains("Goodbye!") }

        closeConversationScreen()
        val url = messaging.accountsController.getConnectionUrl(brand)
        messaging.disconnect(brand)
        // The engine counts the brand as disconnected at once; the socket ends with the close handshake.
        waitFor("the socket to close") {
            !messaging.isConnected(brand) &&
                app.socket.SocketManager.getInstance().socketHandlers[url]?.socketState?.state == com.evdedex.infra.network.socket.SocketState.CLOSED
        }
        storage.MessagingDatabase.getInstance().clearAll()

        val list2 = openAgain().findViewById<RecyclerView>(R.id.chat_messages)
        waitFor("the history") {
            texts(list2).containsAll(listOf("hello", "bye", "Goodbye!"))
        }
    }
}
