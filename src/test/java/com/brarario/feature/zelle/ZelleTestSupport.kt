package com.brarario.feature.zelle

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import driver.Device
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Zelle as a customer reaches it (one test a class, each against a fresh stand-in server): signed in on
 * the login screen, MainActivity's Move Money tab, the Zelle card and its enrolment, then taps and typing
 * on what shows (the app's windows, topmost first: its sheets, dialogs and menus over MainActivity).
 */
abstract class ZelleTestSupport : StandInServerSupport() {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected lateinit var main: MainActivity

    /**
     * Signs [user] in, enrols in Zelle from the Move Money tab and opens the Zelle landing. The [first] sign-in on the
     * device declines the biometric reminder and the notification question and skips Zelle's tips, which a later one
     * doesn't show again. [landing] runs on the enrolment landing (its slides), before Get started. The terms are
     * scrolled to their end unless [scrollTerms] is false (terms that fit the screen). [code] runs on the code's screen
     * before the right code is typed, [enrolled] on the enrolment's end, before its Send or request money.
     */
    protected fun enrol(user: String = LoginTestSupport.USER, password: String = LoginTestSupport.PASSWORD, first: Boolean = true,
                        landing: () -> Unit = {}, scrollTerms: Boolean = true, code: () -> Unit = {}, enrolled: () -> Unit = {}) {
        main = LoginTestSupport.signInToMainActivity(user, password)
        if (first) {
            LoginTestSupport.declineBiometricReminder(main)
            answer(Manifest.permission.POST_NOTIFICATIONS, false)
        }
        tap(com.dalvenia.mobilebanking.R.id.mobile_nav_move_money)
        Device.tap(shown<View>(com.brarario.feature.movemoney.R.id.actionSendMoneyWithZelle).findViewById(R.id.cardView))
        landing()
        tap(R.id.getStarted)
        if (scrollTerms) Device.scroll(shown(R.id.terms_and_conditions_content, room = false), true) // (the host draws no web page: no height)
        tap(R.id.lower_drawer_right_button)
        waitUntil("the contact methods") { shown<ViewGroup>(R.id.radioGroup).childCount > 0 }
        tap(R.id.lower_drawer_right_button)
        waitUntil("the accounts") { shown<ViewGroup>(R.id.accountsRecyclerView).childCount > 0 }
        tap(R.id.lower_drawer_right_button)
        code()
        type(R.id.textFieldEnterCode, "123456")
        tap(R.id.lower_drawer_right_button)
        enrolled()
        tap(R.id.sendOrRequestMoneyButton)
        if (first) tap(R.id.userTipsSkipForNow)
    }

    /**
     * From the Zelle landing: the send or request [card], a new recipient, the amount (typed in cents) and the memo,
     * then the review's button (and a send's check). The [first] time the contacts tip (and, to send, the
     * scam-awareness sheet) shows before.
     */
    protected fun pay(card: Int, name: String, token: String, cents: String, memo: String, first: Boolean = false) {
        newRecipient(card, name, token, first)
        type(R.id.textFieldEnterAmount, cents)
        enter(R.id.textFieldEnterAmount)
        assertEquals(listOf("Memo (optional)"), labels(R.id.reviewMemo))
        type(R.id.reviewMemo, memo)
        tap(R.id.lower_drawer_right_button)
        if (card == R.id.cardSendMoney) tap(app.getString(R.string.send_payment)) // to a recipient not paid lately
    }

    /** From the Zelle landing to a new recipient of a send or request [card], typed in; ends on the amount. */
    protected fun newRecipient(card: Int, name: String, token: String, first: Boolean) {
        recipients(card, first)
        tap(R.id.addNewRecipient)
        assertEquals(listOf("Recipient name", "Email or U.S. mobile number"), labels(R.id.recipient_name, R.id.recipient_number_email))
        assertEquals("This recipient is a business", shown<TextView>(R.id.recipientIsBusiness).text.toString())
        assertReadsDown(R.id.recipient_name, R.id.recipient_number_email, R.id.recipientIsBusiness, R.id.addRecipientButton)
        type(R.id.recipient_name, name)
        type(R.id.recipient_number_email, token)
        tap(R.id.addRecipientButton)
    }

    /** The shown views [ids] lie one below the other, in that order from the top of their window. */
    protected fun assertReadsDown(vararg ids: Int) {
        val tops = ids.map { id -> IntArray(2).also { shown<View>(id).getLocationInWindow(it) }[1] }
        assertEquals("the tops of " + ids.map { app.resources.getResourceEntryName(it) }, tops.sorted().distinct(), tops)
    }

    /** From the Zelle landing to the recipients of a send or request [card]. */
    protected fun recipients(card: Int, first: Boolean) {
        tap(card)
        if (first && card == R.id.cardSendMoney) {
            tap(R.id.scam_awareness_checkbox)
            tap(R.id.scam_awareness_confirmation_button)
        }
        if (first) tap(R.id.btn_skip_for_now)
    }

    /** The Zelle preferences, from the landing's menu. */
    protected fun preferences() {
        tap("More options")
        tap("Profile")
    }

    /** Answers the system's question for [permission] as the user does (one question at a time). */
    protected fun answer(permission: String, allow: Boolean) {
        waitUntil(permission) { shadowOf(main).lastRequestedPermission?.requestedPermissions?.contains(permission) == true }
        Device.answerPermissions(main, allow)
    }

    /** Waits with the app's clock moving (MainActivity's screens wait and animate). */
    protected fun waitUntil(what: String, condition: () -> Boolean) = try {
        LoginTestSupport.waitFor(what, Duration.ofMillis(100), condition)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; on the screen: " + onScreen().mapNotNull { (it as? TextView)?.text?.toString()?.ifBlank { null } })
    }

    /** The views shown in the app's windows, topmost window first. */
    protected fun onScreen(): List<View> =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").reversed().flatMap { views(it) }.filter { it.isShown }

    /** The shown view [id], once it shows with [room] on the screen (a height) for a finger. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : View> shown(id: Int, room: Boolean = true): T {
        var view: View? = null
        waitUntil(app.resources.getResourceEntryName(id)) { view = onScreen().firstOrNull { it.id == id && (!room || it.height > 0) }; view != null }
        return view as T
    }

    /** The shown text (or description) [text], or one that holds it; of several in its window, the one that takes taps. */
    protected fun shown(text: String): View {
        var view: View? = null
        fun words(v: View) = ((v as? TextView)?.text ?: v.contentDescription)?.toString()
        fun best(found: List<View>) = found.firstOrNull()?.let { top -> found.firstOrNull { it.rootView == top.rootView && it.isClickable } ?: top }
        waitUntil("'$text'") {
            val all = onScreen().filter { it.height > 0 }
            view = best(all.filter { words(it) == text }) ?: best(all.filter { words(it)?.contains(text) == true })
            view != null
        }
        return view!!
    }

    /** A finger on the nearest view around [view] that takes taps (a list's row, as the driver does), else on its window there. */
    private fun touch(view: View) {
        for (v in generateSequence(view) { it.parent as? View }) {
            if (v.isClickable) return Device.tap(v)
            val list = v.parent as? AdapterView<*> ?: continue
            Device.scrollIntoView(v)
            list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
            return
        }
        Device.scrollIntoView(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        Device.touch(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f, false)
    }

    protected fun tap(id: Int) = touch(shown<View>(id))

    /** The words shown around each field [ids] in its text input layout (its label), but the field's own. */
    protected fun labels(vararg ids: Int): List<String> = ids.map { id ->
        views(generateSequence(shown<View>(id)) { it.parent as? View }.first { it is textinput.FTDSTextInputLayout })
            .filter { it is TextView && it !is EditText && it.isShown }.joinToString { (it as TextView).text }
    }

    protected fun tap(text: String) = touch(shown(text))

    protected fun type(id: Int, text: String) {
        val field = views(shown(id)).filterIsInstance<TextView>().first()
        field.requestFocus()
        field.text = text
    }

    protected fun enter(id: Int) = Device.pressEnter(views(shown(id)).filterIsInstance<TextView>().first())
}
