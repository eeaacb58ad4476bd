package com.brarario.feature.dashboard

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment
import com.brarario.feature.dashboard.util.FTBDialogPrompt
import com.dalvenia.mobilebanking.digital.MainActivity
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import progressindicator.FTDSSpinner

/**
 * The quick actions that the stand-in server offers on each account run from the dashboard: a
 * MyAdvance cash advance (refused over the available advance) and its payment for the seed's
 * casey.lin, hardship assistance's partner prompt from a card's menu and its summary, the order-checks
 * sheet from a checking account's summary, and Zelle from a checking account's menu; the summary's
 * link to all transactions, paged as the list scrolls and searched.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardQuickActionsTest : DashboardJobsTestSupport() {

    private fun screenTexts(activity: MainActivity): List<String> = texts(activity.window.decorView)

    /** Taps the view with [id] (its nearest clickable, enabled view). */
    private fun tap(activity: MainActivity, id: Int) = waitUntil("a tap on ${activity.resources.getResourceEntryName(id)}") {
        val view = activity.findViewById<View>(id) ?: return@waitUntil false
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable && it.isEnabled }?.let { Device.tap(it) } != null
    }

    /** Types [amount] on the amount screen and taps its continue button. */
    private fun enterAmount(activity: MainActivity, amount: String) {
        waitUntil("the amount field") { activity.findViewById<EditText>(com.brarario.feature.movemoney.R.id.amountTextField)?.isShown == true }
        val field = activity.findViewById<EditText>(com.brarario.feature.movemoney.R.id.amountTextField)
        field.requestFocus()
        field.setText(amount)
        field.setSelection(field.text.length)
        tap(activity, com.brarario.feature.movemoney.R.id.lower_drawer_right_button)
    }

    /** Opens the summary of the dashboard row with [account] and taps its quick action [action]. */
    private fun runSummaryAction(activity: MainActivity, account: String, action: String) {
        waitUntil("the row of $account") { row(activity, account)?.let { Device.tap(it); true } == true }
        waitUntil("the summary's $action") {
            val summary = fragments(activity).filterIsInstance<AccountSummaryFragment>().firstOrNull()?.view ?: return@waitUntil false
            // The secondary actions follow the transactions, below the screen's end.
            tapText(summary, action).also { if (!it) summary.findViewById<View>(R.id.accountSummaryRecyclerView)?.scrollBy(0, 300) }
        }
    }

    private fun dialogTexts(activity: MainActivity): List<String> =
        fragments(activity).filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.flatMap { texts(it) }.toList()

    @Test
    fun aCashAdvanceOfYourAmountIsConfirmed() {
        val activity = signInToDashboard("casey.lin", "Birch@Lane31")
        runMenuAction(activity, "MyAdvance 5580", "Initiate MyAdvance")
        // More than the $380 of the line left: the amount screen refuses it.
        enterAmount(activity, "600")
        waitUntil("the amount error") { dialogTexts(activity).any { "\$380" in it } }
        enterAmount(activity, "100")
        waitUntil("the review") { activity.findViewById<View>(com.brarario.feature.movemoney.R.id.lower_drawer_right_button)?.let { activity.getString(com.brarario.feature.movemoney.R.string.button_initiate_advance) in texts(it) } == true }
        assertTrue(screenTexts(activity).toString(), screenTexts(activity).any { "\$100.00" in it })
        tap(activity, com.brarario.feature.movemoney.R.id.lower_drawer_right_button)
        waitUntil("the confirmation") { dialogTexts(activity).any { "\$100.00" in it && "complete" in it } }
    }

    @Test
    fun aMyAdvancePaymentIsConfirmed() {
        val activity = signInToDashboard("casey.lin", "Birch@Lane31")
        runMenuAction(activity, "MyAdvance 5580", "Pay MyAdvance")
        // The payment's field takes cents: 5000 is $50.00.
        enterAmount(activity, "5000")
        waitUntil("the review") { activity.findViewById<View>(com.brarario.feature.movemoney.R.id.lower_drawer_right_button)?.let { activity.getString(com.brarario.feature.movemoney.R.string.button_pay_advance) in texts(it) } == true }
        tap(activity, com.brarario.feature.movemoney.R.id.lower_drawer_right_button)
        waitUntil("the confirmation") { dialogTexts(activity).any { "\$50.00" in it && "complete" in it } }
    }

    @Test
    fun hardshipAssistanceShowsThePartnersPrompt() {
        val activity = signInToDashboard("alex.morgan", "Meadow#2024")
        runMenuAction(activity, "Cash Rewards Visa 6630", "Hardship Assistance")
        waitUntil("the dashboard's prompt") {
            fragments(activity).filterIsInstance<DashboardFragment>().any { it.childFragmentManager.findFragmentByTag(FTBDialogPrompt.SSO_PROMPT_TAG) != null }
        }
        activity.onBackPressedDispatcher.onBackPressed()
        // The card's summary offers it too, with the partner config that the dashboard hands on.
        runSummaryAction(activity, "Cash Rewards Visa 6630", "Hardship Assistance")
        waitUntil("the summary's prompt") {
            fragments(activity).filterIsInstance<AccountSummaryFragment>().any { it.childFragmentManager.findFragmentByTag(FTBDialogPrompt.SSO_PROMPT_TAG) != null }
        }
    }

    @Test
    fun orderChecksOpensItsSheet() {
        val activity = signInToDashboard("alex.morgan", "Meadow#2024")
        runSummaryAction(activity, "Essential Checking 4417", "Order Checks")
        waitUntil("the order-checks sheet") { fragments(activity).any { it.tag == "ORDER_CHECKS_BOTTOM_SHEET" } && dialogTexts(activity).any { "bank.example" in it } }
    }

    @Test
    fun allTransactionsPageAndSearch() {
        val activity = signInToDashboard("alex.morgan", "Meadow#2024")
        runSummaryAction(activity, "Essential Checking 4417", "View more transactions")
        val list = { activity.findViewById<RecyclerView>(R.id.transactionsRecyclerView) }
        val listed = { list()?.let { texts(it) }.orEmpty() }
        waitUntil("the first page") { "PAYROLL ACME TOOLWORKS" in listed() }
        // The seed's oldest posted transaction is on the second page, loaded as the list scrolls to its end.
        waitUntil("the second page") { Device.scroll(list(), false); "FUEL STOP 88" in listed() }
        val search = activity.findViewById<EditText>(R.id.searchInputEditText)
        assertEquals("Type to search transactions", search.hint?.toString())
        search.setText("payroll")
        waitUntil("the payrolls") { listed().count { it == "PAYROLL ACME TOOLWORKS" } == 2 && "MOBILE DEPOSIT" !in listed() }
        search.setText("zebra")
        waitUntil("the empty state") { "No Recent Transactions" in listed() }
        search.setText("fuel")
        // Tapped once the list has settled: no page loading, its rows laid out.
        waitUntil("the fuel stop") { !list().hasPendingAdapterUpdates() && views(list()).none { it is FTDSSpinner } && tapText(list(), "FUEL STOP 88") }
        waitUntil("its details") { activity.findViewById<TextView>(R.id.description_content)?.text?.toString() == "FUEL STOP 88" }
    }

    @Test
    fun zelleOpensFromACheckingAccount() {
        val activity = signInToDashboard("alex.morgan", "Meadow#2024")
        runMenuAction(activity, "Essential Checking 4417", "Send Money with Zelle\u00ae")
        waitUntil("Zelle") { fragments(activity).any { it.javaClass.name.startsWith("com.brarario.feature.zelle.") && it.isResumed } }
    }
}
