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
 * A request that the closing socket leaves unanswered fails: the service goes away before it gives the
 * address of the file the user tapped, and the app says that the file could not be opened. (A class of
 * its own: the conversation it leaves open on the stand-in is not ended.)
 */
@RunWith(RobolectricTestRunner::class)
class LostRequestTest : ChatTestSupport() {
    @Test
    fun aFileWhoseAddressTheClosingSocketCutsOffIsNotOpened() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "Please send me the document")
        waitFor("the agent's document") { texts(list).contains("Here is your document.") }

        standIn("/standin/chat/close-on", """{"type": "ms.GenerateURLForDownloadFile"}""")
        tapFileUntil(list, "Here is your document.", "the app to say the file could not be opened") {
            ShadowToast.getTextOfLatestToast() == activity.getString(R.string.chat_file_open_failed)
        }
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }
}
