package com.brarario.feature.dashboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainApplication
import driver.Device
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * refresh then reloads that summary's details (AccountDetailsRefreshCollector). The services card's
 * open-account offer opens account opening at the offered type; an account row's menu runs its
 * quick actions.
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
        // A drag on the list reaches its pull-to-refresh (an empty one on top of the list threw on any touch).
        val at = IntArray(2).also { list.getLocationInWindow(it) }; val t0 = android.os.SystemClock.uptimeMillis()
        for (dt in listOf(0L, 50L)) activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + dt, if (dt == 0L) 0 else 2, at[0] + 10f, at[1] + 10f + dt, 0))
        // The seeded earlier sign-in's time; the chevron takes the last character, the trailing space.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("Last login time 12/1\\d/2026 at \\d+:\\d\\d [AP]M ")) })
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
            summary = summary + activity.findViewById<RecyclerView>(R.id.accountSummaryRecyclerView)?.let { texts(it) }.orEmpty()
            // The transactions follow the account card, below the test screen's end.
            ("CORNER MARKET #214" in summary).also { if (!it) activity.findViewById<RecyclerView>(R.id.accountSummaryRecyclerView)?.scrollBy(0, 200) }
        }
        // The available balance and the newest (pending) card purchase.
        assertTrue(summary.toString(), "$2,423.96" in summary && "Available Balance" in summary)
        assertTrue(summary.toString(), "- $23.47" in summary)
        // A card's payment line (the summary's payment card) carries the amount and the due date it is given.
        assertEquals("Minimum payment of \$25.00 due January 15, 2027", activity.getString(R.string.account_summary_payment_due, "\$25.00", "January 15, 2027"))
        // The list sits inside the pull-to-refresh layout (an empty one over it crashed every touch).
        assertEquals(R.id.swipeRefresh, (activity.findViewById<RecyclerView>(R.id.accountSummaryRecyclerView).parent as View).id)
        // An account with posted but no pending transactions (as the loan) gets no "pending unavailable" rows.
        val summaryFragment = generateSequence(activity.supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }.flatten()
            .filterIsInstance<com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment>().first()
        val loaded = summaryFragment.accountSummaryViewModel.accountDetails.value!!
        assertTrue(AccountSummaryViewModel.buildUnifiedTransactionList(summaryFragment.accountSummaryViewModel, loaded.copy(pendingTransactions = emptyList())).all { it.hasPendingTransaction })

        // A dashboard refresh (as after a transfer) reloads the open summary's account details.
        val detailsCalls = { serverRequests().count { Regex("^GET \\S*/account-details-bff/[^/ ?]+[ ?]").containsMatchIn(it) } }
        val before = detailsCalls()
        (app as MainApplication).getDashboardProvider().refresh {}
        waitUntil("the summary's details reloaded") { detailsCalls() > before }
    }

    @Test
    fun theOpenAccountOfferOpensItsProduct() {
        // The stand-in offers the catalogue's types that alex holds none of; the card shows the first.
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the open-account card") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val list = activity.findViewById<RecyclerView>(R.id.dashboardRecyclerView) ?: return@waitUntil false
            list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) }
            activity.findViewById<View>(R.id.open_account_layout)?.isShown == true
        }
        assertEquals("Momentum Checking", activity.findViewById<TextView>(R.id.openAccountLabel).text.toString())
        // Its tap opens account opening at that type's details (the type is the link's last segment).
        activity.findViewById<View>(R.id.open_account_layout).performClick()
        var details: androidx.navigation.NavBackStackEntry? = null
        waitUntil("the product's details") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            details = activity.findViewById<View>(com.brarario.feature.accountopen.R.id.account_open_nav_host)
                ?.let { androidx.navigation.Navigation.findNavController(it).currentBackStackEntry }
            details?.destination?.id == com.brarario.feature.accountopen.R.id.aoProductDetailsFragment
        }
        assertEquals("Momentum Checking", details!!.arguments!!.getParcelable<com.brarario.feature.accountopen.models.account.AccountType>("account")!!.title)
    }

    @Test
    fun anAccountsMenuQuickActionOpensTheTransfer() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val views = { v: View -> generateSequence(listOf(v)) { it.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null } }.flatten() }
        lateinit var menu: popover.FTDSPopover
        waitUntil("the checking row's menu") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val list = activity.findViewById<RecyclerView>(R.id.dashboardRecyclerView) ?: return@waitUntil false
            val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Essential Checking 4417" in texts(it) } ?: return@waitUntil false
            menu = views(row).filterIsInstance<popover.FTDSPopover>().firstOrNull { it.isShown } ?: return@waitUntil false
            true
        }
        menu.binding.button.performClick()
        val fragments = { generateSequence(activity.supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }.flatten() }
        var sheet: View? = null
        waitUntil("the menu's sheet") { sheet = fragments().firstOrNull { it.tag == "POPOVER_BOTTOM_SHEET" }?.view; sheet != null }
        // The actions stack one card a row, and each text sits in its card, which takes the tap.
        assertEquals(android.widget.LinearLayout.VERTICAL, sheet!!.findViewById<android.widget.LinearLayout>(R.id.action_area).orientation)
        views(sheet!!).first { it is TextView && it.text.toString() == "Transfer Funds" }
            .let { text -> generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        waitUntil("the transfer's destinations") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            fragments().filterIsInstance<com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment>()
                .any { it.isResumed && it.arguments?.getString("sourceAccountId") == CHECKING }
        }
    }

    @Test
    fun aTrustAccountsDetailsShowItsAdvisor() {
        // The seed's jordan.blake has the Blake Family Trust, and the stand-in his advisor.
        val main = LoginTestSupport.signInToMainActivity("jordan.blake", "Cedar&Trail55")
        LoginTestSupport.declineBiometricReminder(main)
        // Its group comes last, below the screen's end: the list is paged down until the row shows.
        LoginTestSupport.waitFor("the trust account", LoginTestSupport.FRAME) {
            LoginTestSupport.shownText("Blake Family Trust 9843") != null || false.also { main.findViewById<View>(R.id.dashboardRecyclerView)?.let { Device.scroll(it, false) } }
        }
        LoginTestSupport.tapWhenShown("Blake Family Trust 9843")
        // The summary's account details card takes taps once the details are in; it opens the details, which list the advisor last.
        LoginTestSupport.waitFor("the account details card", LoginTestSupport.FRAME) { LoginTestSupport.shownText("Account details") != null }
        // The card's "details unavailable" message shows only without details.
        assertNull(LoginTestSupport.shownText(main.getString(R.string.account_details_unavailable_message)))
        LoginTestSupport.tapWhenShown("Account details")
        LoginTestSupport.waitFor("the advisor", LoginTestSupport.FRAME) {
            main.findViewById<View>(R.id.listItemRecyclerView)?.let { Device.scroll(it, true) }
            LoginTestSupport.shownText("Dana Whitfield") != null && LoginTestSupport.shownText("Trust Officer") != null
        }
        // The advisor's role heads the advisor's name, phone and e-mail.
        fun View.windowTop() = IntArray(2).also { getLocationInWindow(it) }[1]
        val advisor = LoginTestSupport.shownText("Dana Whitfield")!!
        assertTrue(LoginTestSupport.shownText("Trust Officer")!!.windowTop() < advisor.windowTop())
        val row = advisor.parent as android.view.ViewGroup
        val tops = listOf(R.id.advisorPosition, R.id.advisorName, R.id.advisorPhone, R.id.advisorEmail)
            .map { row.findViewById<View>(it) }.filter { it.isShown }.map { it.windowTop() }
        assertTrue(tops.toString(), tops.zipWithNext().all { (a, b) -> a < b })
    }
}
