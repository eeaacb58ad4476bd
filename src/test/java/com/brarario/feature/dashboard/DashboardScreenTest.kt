package com.brarario.feature.dashboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.auth.AuthenticationProvider
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.MainApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * After sign-in, MainActivity opens on the Accounts tab: DashboardFragment lists the greeting and
 * the stand-in server's accounts, grouped, with their balances; tapping an account opens its
 * summary (AccountSummaryFragment) with the balance and the recent transactions; a dashboard
 * refresh then reloads that summary's details (AccountDetailsRefreshCollector).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DashboardScreenTest : AccountsTestSupport() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun mainActivityShowsTheAccountsAndAnAccountSummary() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        lateinit var list: RecyclerView
        waitUntil("the dashboard's accounts") {
            // The dashboard waits 500 ms (main-thread delay) before it asks for offers, so the
            // paused looper's clock is moved on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list = activity.findViewById(R.id.dashboardRecyclerView) ?: return@waitUntil false
            texts(list).any { it.startsWith("Essential Checking") }
        }
        val shown = texts(list)
        assertTrue(shown.toString(), "Hi, Alex!" in shown)
        // No earlier sign-in, so no time; the chevron takes the last character, the trailing space.
        assertTrue(shown.toString(), "Last login time  " in shown)
        // The checking row: name with the last four digits, and the available balance (posted
        // less the two pending card purchases).
        assertTrue(shown.toString(), "Essential Checking 4417" in shown)
        assertTrue(shown.toString(), shown.any { it.trim() == "$2,423.96" })

        // The loaded dashboard ends the speed bump: the provider reports it and keeps the accounts.
        val provider = (app as MainApplication).getDashboardProvider()
        waitUntil("the speed bump's end") { provider.dashboardState().replayCache == listOf(true) && provider.balancesFlow().replayCache.isNotEmpty() }

        val rows = (list.adapter as DashboardRecyclerViewAdapter).accounts.mapNotNull { it.account }
        assertEquals(
            listOf("Essential Checking", "Rainy Day Fund", "Cash Rewards Visa"),
            rows.map { it.name },
        )
        // The card's row shows its display balance.
        assertEquals("$612.40", rows[2].balance?.trim())

        // Tapping the checking row opens its account summary.
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { "Essential Checking 4417" in texts(it) }
            .performClick()
        var summary = emptyList<String>()
        waitUntil("the account summary with its transactions") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            summary = activity.findViewById<RecyclerView>(R.id.accountSummaryRecyclerView)?.let { texts(it) }.orEmpty()
            "CORNER MARKET #214" in summary
        }
        // The available balance and the newest (pending) card purchase.
        assertTrue(summary.toString(), "$2,423.96" in summary && "Available Balance" in summary)
        assertTrue(summary.toString(), "- $23.47" in summary)

        // A dashboard refresh (as after a transfer) reloads the open summary's account details.
        val detailsCalls = { serverRequests().count { Regex("^GET \\S*/account-details-bff/[^/ ?]+[ ?]").containsMatchIn(it) } }
        val before = detailsCalls()
        (app as MainApplication).getDashboardProvider().refresh {}
        waitUntil("the summary's details reloaded") { detailsCalls() > before }
    }

    @Test
    fun aTrustAccountsDetailsShowItsAdvisor() {
        // The seed's jordan.blake has the Blake Family Trust, and the stand-in his advisor.
        val authentication = (app as AuthenticationProvider).getAuthentication()
        authentication.loginWithCredentials("jordan.blake", "Cedar&Trail55", false)
        waitUntil("sign-in") { authentication.isAuthenticated() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        lateinit var list: RecyclerView
        waitUntil("the trust account") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list = activity.findViewById(R.id.dashboardRecyclerView) ?: return@waitUntil false
            // Its group comes last, below the screen's end.
            ("Blake Family Trust 9843" in texts(list)).also { if (!it) list.scrollBy(0, 200) }
        }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Blake Family Trust 9843" in texts(it) }.performClick()
        // The summary's account details card opens the details, which list the advisor last.
        waitUntil("the account details card") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.findViewById<RecyclerView>(R.id.accountSummaryRecyclerView)?.findViewById<View>(R.id.accountDetailsCardViewTitleTextView)?.visibility == View.VISIBLE
        }
        // The card's "details unavailable" message shows only without details.
        assertFalse(activity.findViewById<RecyclerView>(R.id.accountSummaryRecyclerView).findViewById<View>(R.id.actionCard).let { (it.parent as View).findViewById<View>(R.id.error_message).isShown })
        activity.findViewById<RecyclerView>(R.id.accountSummaryRecyclerView).findViewById<View>(R.id.actionCard).performClick()
        waitUntil("the advisor") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val details = activity.findViewById<RecyclerView>(R.id.listItemRecyclerView) ?: return@waitUntil false
            details.adapter?.itemCount?.takeIf { it > 0 }?.let { details.scrollToPosition(it - 1) }
            texts(details).containsAll(listOf("Dana Whitfield", "Trust Officer"))
        }
    }
}
