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
 * What the chat tests share: the stand-in server (its URL as the bank.server setting), waiting on the
 * main looper, the texts of the conversation list, and opening the conversation as the messaging
 * footer does (EvdeDex.initialize, then EvdeDex.showConversation).
 */
abstract class ChatTestSupport {
    protected lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty("bank.server", server.url())
    }

    @After
    fun stopServer() {
        while (screens.isNotEmpty()) closeConversationScreen()
        // Logging out clears the SDK's state (socket, conversations, messages), which outlives the test.
        if (EvdeDex.isInitialized()) {
            var done = false
            EvdeDex.logout(RuntimeEnvironment.getApplication(), "brand-test", object : logout.LogoutListener {
                override fun onLogoutSucceed() {
                    done = true
                }

                override fun onLogoutFailed() {
                    done = true
                }
            })
            waitFor("logout") { done }
        }
        server.stop()
        System.clearProperty("bank.server")
    }

    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what" + (lastList?.let { ": " + texts(it) } ?: ""))
    }

    protected fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight.coerceAtLeast(1))
    }

    /** The last list read by texts(), named in timeout messages. */
    private var lastList: RecyclerView? = null

    protected fun texts(list: RecyclerView): List<String> {
        lastList = list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.chat_message_text).text.toString()
        }
    }

    /** The structured-content button titled [title] in the conversation list. */
    protected fun button(list: RecyclerView, title: String): Button? {
        texts(list)
        for (i in 0 until list.childCount) {
            val buttons = list.getChildAt(i).findViewById<android.view.ViewGroup>(R.id.chat_message_buttons)
            for (j in 0 until buttons.childCount) {
                val b = buttons.getChildAt(j)
                if (b is Button && b.text.toString() == title) return b
            }
        }
        return null
    }

    protected fun send(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.chat_input).setText(text)
        activity.findViewById<Button>(R.id.chat_send).performClick()
    }

    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<ConversationActivity>>()

    /** Closes the conversation screen opened last, as leaving it does. */
    protected fun closeConversationScreen() {
        screens.removeLastOrNull()?.pause()?.stop()?.destroy()
    }

    protected fun openConversation(): ConversationActivity {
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
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup()
        screens.add(controller)
        val activity = controller.get()
        waitFor("connection") { AppComponent.getInstance().messagingComponents.isConnected("brand-test") }
        return activity
    }
}
