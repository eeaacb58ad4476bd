package com.evdedex.messaging

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.messaging_ui.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Requests that the closing socket leaves unanswered fail: a conversation the first message asked for is
 * asked for again by the next message; a file whose address the service does not give is not opened,
 * and the app says so. (A class of its own: the conversation it leaves open on the stand-in is not ended.)
 */
@RunWith(RobolectricTestRunner::class)
class LostRequestTest : ChatTestSupport() {
    @Test
    fun requestsThatTheClosingSocketCutsOffFail() {
        var activity = openConversation()
        // the service goes away before it opens the conversation that the first message asked for
        standIn("/standin/chat/close-on", """{"type": "cm.ConsumerRequestConversation"}""")
        send(activity, "hello")
        waitFor("the connection lost") { shown(activity.window.decorView, activity.getString(R.string.chat_connecting)) != null }
        // back on the screen, the next message asks again, and the conversation takes both
        closeConversationScreen()
        activity = openAgain()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "are you there?")
        waitFor("the agent's answers") {
            texts(list).containsAll(listOf("You wrote: hello (message 1 of this conversation)", "You wrote: are you there? (message 2 of this conversation)"))
        }

        send(activity, "Please send me the document")
        waitFor("the agent's document") { texts(list).contains("Here is your document.") }

        standIn("/standin/chat/close-on", """{"type": "ms.GenerateURLForDownloadFile"}""")
        tapFileUntil(list, "Here is your document.", "the app to say the file could not be opened") {
            ShadowToast.getTextOfLatestToast() == activity.getString(R.string.chat_file_open_failed)
        }
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }
}
