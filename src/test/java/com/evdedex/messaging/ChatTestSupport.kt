package com.evdedex.messaging

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.domain.digitalmessaging.cta.MessagingFooterModule
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.messaging_ui.R
import com.evdedex.messaging.sdk.api.EvdeDex
import driver.Device
import messaging.response.AppComponent
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the chat tests share: the stand-in server (started before the app), signing in on the login
 * screen and opening the conversation from the messaging footer ("Ask us") as the user does, typing
 * and sending, taps where a view shows, waiting on the main looper, and the texts of the
 * conversation list.
 */
abstract class ChatTestSupport : StandInServerSupport() {
    protected lateinit var main: MainActivity

    /** The brand of the conversation the footer opened. */
    protected lateinit var brand: String

    @After
    fun closeScreens() {
        while (screens.isNotEmpty()) closeConversationScreen()
        // The user's conversation on the stand-in outlives the test: it ends, so the next test opens a new one.
        val messaging = AppComponent.getInstance().messagingComponents
        if (this::brand.isInitialized && messaging.isConnected(brand)) {
            messaging.closeConversation(brand)
            waitFor("the conversation to close") { messaging.conversationRepository.findOpenConversation(brand) == null }
        }
        // Logging out clears the SDK's state (socket, conversations, messages), which outlives the test.
        if (EvdeDex.isInitialized() && this::brand.isInitialized) {
            var done = false
            EvdeDex.logout(RuntimeEnvironment.getApplication(), brand, object : logout.LogoutListener {
                override fun onLogoutSucceed() {
                    done = true
                }

                override fun onLogoutFailed() {
                    done = true
                }
            })
            // Until the socket is closed too: the test's end clears the queues of the app's threads,
            // and a close still queued would leave the socket open, where the next test's connect finds it.
            waitFor("logout") { done && app.socket.SocketManager.getInstance().socketHandlers.values.all { it.socketWrapper.webSocket == null } }
        }
    }

    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < end) {
            // the app's clock moves on as it waits (layout passes, animations)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what" + (lastList?.let { ": " + texts(it) } ?: ""))
    }

    /** The last list read by texts(), named in timeout messages. */
    private var lastList: RecyclerView? = null

    protected fun texts(list: RecyclerView): List<String> {
        lastList = list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.lpui_message_text).text.toString()
        }
    }

    /** The shown view under [root] whose words (or description) are [text], or null. */
    protected fun shown(root: View, text: String): View? {
        if (!root.isShown) return null
        if ((root as? TextView)?.text?.toString() == text || root.contentDescription?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The shown windows of the app (activities, dialogs, popups), top first. */
    private fun windows(): List<View> =
        org.robolectric.util.ReflectionHelpers.getField<List<View>>(android.view.WindowManagerGlobal.getInstance(), "mViews")
            .filter { it.isShown }.reversed()

    /**
     * A finger on [text] where it shows on the screen (the topmost window that shows it; brought into
     * view first). When the screen redraws it under the finger (a list row bound anew), it looks again.
     */
    protected fun tap(text: String) {
        waitFor("\"$text\" on the screen") {
            val root = windows().firstOrNull { shown(it, text) != null } ?: return@waitFor false
            val view = shown(root, text)!!
            Device.scrollIntoView(view)
            if (shown(root, text) !== view) return@waitFor false
            val at = IntArray(2)
            view.getLocationInWindow(at)
            Device.touch(root, at[0] + view.width / 2f, at[1] + view.height / 2f, false)
            shadowOf(Looper.getMainLooper()).idle()
            true
        }
    }

    /** A finger on the view (brought into view first); the click that the touch posts runs. */
    protected fun tap(view: View) {
        Device.tap(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps the file of the agent's row captioned [caption] until [done]: the row shows its caption
     * before the file's record is saved, when a tap opens nothing yet, and the user taps again.
     */
    protected fun tapFileUntil(list: RecyclerView, caption: String, what: String, done: () -> Boolean) {
        var tapped = 0L
        waitFor(what) {
            if (done()) return@waitFor true
            if (System.currentTimeMillis() - tapped > 3000) {
                // the list is laid out first: a row that its file record rebinds is back in place
                val row = texts(list).indexOf(caption)
                if (row < 0) return@waitFor false
                // texts() laid the list out taller than the screen: the finger finds the row where the
                // screen, laid out again, shows it (else the screen's layout takes the tapped view away)
                val position = list.getChildAdapterPosition(list.getChildAt(row))
                list.scrollToPosition(position)
                list.requestLayout()
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
                tap(list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.chat_file_image) ?: return@waitFor false)
                tapped = System.currentTimeMillis()
            }
            false
        }
    }

    /** The start for a result that a tap asked the system for (the log holds the app's earlier starts too). */
    protected fun startedForResult(activity: Activity, wanted: (Intent) -> Boolean) =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { wanted(it.intent) }

    /** Types [text] into the message field and taps Send. */
    protected fun send(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.chat_input).setText(text)
        tap(activity.findViewById<Button>(R.id.chat_send))
    }

    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<ConversationActivity>>()

    /** Closes the conversation screen opened last, as leaving it does. */
    protected fun closeConversationScreen() {
        screens.removeLastOrNull()?.pause()?.stop()?.destroy()
    }

    /**
     * Signs in on the login screen, allows the notifications the app asks for, declines the biometric
     * reminder and opens the conversation from "Ask us".
     */
    protected fun openConversation(): ConversationActivity {
        main = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        waitFor("the notification permission asked") { shadowOf(main).lastRequestedPermission != null }
        Device.answerPermissions(main, true)
        LoginTestSupport.declineBiometricReminder(main)
        return openAgain()
    }

    /** Taps the messaging footer ("Ask us") of the signed-in screen and opens the conversation screen it starts, once connected. */
    protected fun openAgain(): ConversationActivity {
        var footer: View? = null
        waitFor("the messaging footer") {
            footer = main.findViewById<View>(MessagingFooterModule.PROMPT_FRAGMENT_ROOT_VIEW_ID)?.takeIf { it.isShown && it.width > 0 }
            footer != null
        }
        tap(footer!!)
        var conversation: Intent? = null
        waitFor("the conversation to open") {
            conversation = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ConversationActivity::class.java.name }
            conversation != null
        }
        brand = conversation!!.getStringExtra(ConversationActivity.EXTRA_BRAND_ID)!!
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, conversation).setup()
        screens.add(controller)
        waitFor("the connection") { AppComponent.getInstance().messagingComponents.isConnected(brand) }
        return controller.get()
    }
}
