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
class ConversationTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty("bank.server", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("bank.server")
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.chat_message_text).text.toString()
        }
    }

    private fun openConversation(): ConversationActivity {
        val context = RuntimeEnvironment.getApplication()
        var initialized = false
        EvdeDex.initialize(context, M6_2("brand-test", AppInstallId("app-install-1"), object : LivePersonInitListener {
            override fun onInitSucceed() {
                initialized = true
            }

            override fun onInitFailed(exception: Exception) {
                throw AssertionError(exception)
            }
        }))
        waitFor("initialize") { initialized }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewParams = ConversationViewParams().apply {
            lpWelcomeMessage = LPWelcomeMessage("Hi! How can we help?")
        }
        assertTrue(EvdeDex.showConversation(host, LPAuthenticationParams(LPAuthenticationType.UN_AUTH), viewParams))
        val intent: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
    }

    @Test
    fun consumerAndAgentTalkThenTheSurveyFollowsTheEnd() {
        val activity = openConversation()
        val messaging = AppComponent.getInstance().messagingComponents
        waitFor("connection") { messaging.isConnected("brand-test") }
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        assertEquals(listOf("Hi! How can we help?"), texts(list))

        activity.findViewById<EditText>(R.id.chat_input).setText("hello there")
        activity.findViewById<Button>(R.id.chat_send).performClick()
        waitFor("the agent's answer") {
            texts(list).contains("You wrote: hello there (message 1 of this conversation)")
        }
        assertTrue(texts(list).contains("hello there"))

        messaging.closeConversation("brand-test")
        waitFor("the survey") {
            activity.findViewById<View>(R.id.chat_feedback_container).visibility == View.VISIBLE &&
                activity.findViewById<View>(R.id.chat_feedback_submit) != null
        }
    }
}
