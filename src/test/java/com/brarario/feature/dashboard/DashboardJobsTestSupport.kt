package com.brarario.feature.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import driver.Device

/**
 * The dashboard's jobs from the start: a fresh stand-in server per test class, sign-in on the
 * login screen (LoginTestSupport), MainActivity as the login screen starts it, and taps on what the
 * dashboard shows.
 */
abstract class DashboardJobsTestSupport : StandInServerSupport() {

    /** Signs in on the login screen, answers the biometric reminder (Not Now) and waits for the dashboard's accounts. */
    protected fun signInToDashboard(user: String, password: String): MainActivity {
        val activity = LoginTestSupport.signInToMainActivity(user, password)
        LoginTestSupport.declineBiometricReminder(activity)
        waitUntil("the dashboard's accounts") { rows(activity).isNotEmpty() }
        return activity
    }

    /** Runs the main looper (its clock too: the dashboard waits before it asks for offers) until the condition holds. */
    protected fun waitUntil(what: String, condition: () -> Boolean) = LoginTestSupport.waitFor(what, LoginTestSupport.FRAME, condition)

    protected fun views(root: View): Sequence<View> =
        generateSequence(listOf(root)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null } }.flatten()

    protected fun texts(root: View): List<String> = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    protected fun fragments(activity: MainActivity): Sequence<Fragment> =
        generateSequence(activity.supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }.flatten()

    /** The dashboard's list rows shown now. */
    protected fun rows(activity: MainActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.dashboardRecyclerView) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Brings the dashboard row whose texts hold [text] into view and returns it, or null while none shows. */
    protected fun row(activity: MainActivity, text: String): View? {
        rows(activity).firstOrNull { row -> texts(row).any { text in it } }?.let { return it }
        activity.findViewById<RecyclerView>(R.id.dashboardRecyclerView)?.scrollBy(0, 300)
        return null
    }

    /** A finger on the shown text [text] under [root] (its nearest view that takes taps, scrolled into view); false while none shows. */
    protected fun tapText(root: View, text: String): Boolean {
        val view = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: return false
        Device.tap(generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() })
        return true
    }

    /** Opens the menu of the dashboard row with [account] and taps its [action]. */
    protected fun runMenuAction(activity: MainActivity, account: String, action: String) {
        lateinit var menu: popover.FTDSPopover
        waitUntil("the menu of $account") {
            val row = row(activity, account) ?: return@waitUntil false
            menu = views(row).filterIsInstance<popover.FTDSPopover>().firstOrNull { it.isShown } ?: return@waitUntil false
            true
        }
        Device.tap(menu.binding.button)
        waitUntil("$action in the menu") {
            fragments(activity).firstOrNull { it.tag == "POPOVER_BOTTOM_SHEET" }?.view?.let { tapText(it, action) } == true
        }
    }

    companion object {
        /** Replaces a marketing location's content on the stand-in server (before sign-in). */
        fun serveMarketing(location: String, entry: String) = standIn("/standin/marketing/$location", entry)
    }
}
