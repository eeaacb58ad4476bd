package com.brarario.feature.balancetransfer

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.brarario.core.contract.featurelinking.destinations.BalanceTransferDestination
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.balancetransfer.fragments.BTAddressFragment
import com.brarario.feature.balancetransfer.fragments.BTAmountFragment
import com.brarario.feature.balancetransfer.fragments.BTCreditCardFragment
import com.brarario.feature.balancetransfer.fragments.BTGetReadyFragment
import com.brarario.feature.balancetransfer.fragments.BTReviewFragment
import com.brarario.feature.balancetransfer.fragments.BTViewActivityFragment
import com.brarario.feature.balancetransfer.fragments.BalanceTransferLandingFragment
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import com.dalvenia.mobilebanking.digital.MainActivity
import featurelink.FeatureNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import sheet.FTDSBottomSheetDialogFragment

/**
 * A balance transfer through its screens, opened as the credit card's account summary opens it (the
 * balance transfer feature link): get started, the other bank's card, its address, the amount,
 * review and submit; the success sheet leads to the activity, where the transfer is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceTransferScreensTest : AccountsTestSupport() {

    private fun MainActivity.screens(): List<Fragment> = generateSequence(supportFragmentManager.primaryNavigationFragment) {
        it.childFragmentManager.primaryNavigationFragment ?: it.childFragmentManager.fragments.lastOrNull()
    }.toList()

    /** Lays the view out on a phone-sized screen (Robolectric draws nothing), so list rows exist. */
    private fun View.laidOut(): View = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Waits for screen [T] and returns its views. */
    private inline fun <reified T : Fragment> MainActivity.await(): List<View> {
        waitUntil(T::class.java.simpleName) { screens().lastOrNull() is T && screens().last().view != null }
        return screens().last().requireView().laidOut().all()
    }

    /** Taps view [id] under [root] (the screen shown) once it can be tapped. */
    private fun MainActivity.tap(id: Int, root: () -> View? = { screens().lastOrNull()?.view }) {
        val target = { root()?.laidOut()?.all()?.firstOrNull { it.id == id && it.hasOnClickListeners() } }
        waitUntil(resources.getResourceEntryName(id)) { target() != null }
        target()!!.performClick()
    }

    /**
     * The activity's parts that show, top to bottom as they are placed: the banners, the title, the "no activity"
     * line, the list; each apart from the next.
     */
    private fun activityParts(screen: View): List<String> {
        val parts = listOf(R.id.topAlertView, R.id.transferAmountTitleTextView, R.id.noActivityMessage, R.id.swipeRefreshLayout)
            .map { screen.findViewById<View>(it) }.filter { it.isShown }
        val spans = parts.map { v -> IntArray(2).also { v.getLocationInWindow(it) }[1].let { it until it + v.height } }
        assertTrue(spans.toString(), spans.all { it.count() > 0 } && spans.zipWithNext().all { (a, b) -> a.last < b.first })
        return parts.map { it.resources.getResourceEntryName(it.id) }
    }

    @Test
    fun aTransferIsMadeAndCancelledThroughItsScreens() {
        // Balance transfers limited (the flag read at sign-in): the activity shows its banner.
        standIn("/standin/flags", """{"digital-balance-transfer-status": "INTERMITTENT_VENDOR_ISSUES"}""")
        signIn()
        // The summary passes the card's purchase rate, from its account details, as the standard APR (a number).
        assertEquals("24.99", (await("the card's details") { AccountDetailsRepositoryImpl().getAccountDetails(CREDIT_CARD) } as NetworkResult.Success).response.accountDetails?.resource?.purchaseRate)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the dashboard") { activity.screens().lastOrNull()?.view != null }
        FeatureNavigator.navigateToFeatureLinkDestination(
            activity.screens().last(), BalanceTransferDestination(CREDIT_CARD, "24.99", "Cash Rewards Visa", "6630")
        )
        activity.await<BalanceTransferLandingFragment>()
        waitUntil("the APR for the offer's term") {
            activity.await<BalanceTransferLandingFragment>().filterIsInstance<TextView>().any { "APR on transfers for 12 months. After the 12 months," in it.text }
        }
        activity.tap(R.id.getStartedButton)
        activity.await<BTGetReadyFragment>()
        activity.tap(R.id.continueButton)
        // The fields' labels, top to bottom: the card number before its confirmation (Continue below them), the issuer before its address.
        val labels = { views: List<View> -> views.filterIsInstance<TextView>().filter { it !is EditText && it.isShown }.sortedBy { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] }.map { it.text.toString() } }
        val card = activity.await<BTCreditCardFragment>()
        assertEquals(listOf("Card number", "Confirm card number", "Continue"), labels(card).filter { "number" in it || it == "Continue" })
        card.filterIsInstance<EditText>().forEach { it.setText("4111111111111111") }
        activity.tap(R.id.lower_drawer_right_button)
        val address = listOf("Card issuer", "Address", "Address line 2 (optional)", "City", "State", "ZIP code")
        assertEquals(address, labels(activity.await<BTAddressFragment>()).filter { it in address })
        activity.tap(R.id.rightButton)
        // The amount reads top to bottom: what can be transferred, the field under its label, the fee, then Cancel and Continue.
        val amount = activity.await<BTAmountFragment>()
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val amountOrder = amount.filter { it.isShown && (it is EditText || it is TextView && (it.text.startsWith("Available to transfer") || it.text.startsWith("Fee:") || it.text.toString() in setOf("Amount to transfer", "Cancel", "Continue"))) }
            .sortedBy(top).map { if (it is EditText) "(field)" else (it as TextView).text.toString().substringBefore(':') }
        assertEquals(listOf("Available to transfer", "Amount to transfer", "(field)", "Fee", "Cancel", "Continue"), amountOrder)
        amount.filterIsInstance<EditText>().single().setText("500.00")
        activity.tap(R.id.rightButton)
        // The review reads top to bottom: its heading, the cards, the issuer's address, the amount, the fee under its label, the total, Submit last.
        val reviewRows = listOf("Review your balance transfer", "Transfer from", "Transfer to", "Card issuer's address", "Transfer amount", "Transfer fee", "Total amount", "Terms and conditions", "Submit")
        assertEquals(reviewRows, labels(activity.await<BTReviewFragment>()).filter { it in reviewRows })
        activity.tap(R.id.rightButton)

        lateinit var sheet: FTDSBottomSheetDialogFragment
        waitUntil("the success sheet") {
            activity.screens().flatMap { it.childFragmentManager.fragments }.filterIsInstance<FTDSBottomSheetDialogFragment>()
                .firstOrNull()?.also { sheet = it }?.dialog?.isShowing == true
        }
        activity.tap(R.id.checkTransferStatusButton) { sheet.dialog!!.window!!.decorView }

        activity.await<BTViewActivityFragment>()
        // The activity list loads from the server after the screen shows.
        var rows = emptyList<String>()
        waitUntil("the transfer in the activity") {
            rows = activity.screens().last().requireView().laidOut().all().filterIsInstance<TextView>().map { it.text.toString() }
            "Northwind Bank" in rows
        }
        assertTrue(rows.toString(), "$500.00" in rows)
        val activityScreen = activity.screens().last()
        assertTrue(rows.toString(), activity.getString(R.string.balance_transfer_landing_intermittent_banner_title) in rows)
        assertEquals(listOf("topAlertView", "transferAmountTitleTextView", "swipeRefreshLayout"), activityParts(activityScreen.requireView().laidOut()))
        activity.tap(R.id.buttonCancel)
        lateinit var confirm: DialogFragment
        waitUntil("the confirmation") {
            activityScreen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
                ?.also { confirm = it }?.dialog?.isShowing == true
        }
        confirm.dialog!!.window!!.decorView.all().filterIsInstance<TextView>()
            .first { it.text == activity.getString(R.string.bt_view_activity_cancel_request) }.performClick()
        waitUntil("cancelled") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.bt_view_activity_cancel_success_toast_text), ShadowToast.getTextOfLatestToast())
        // The list is empty now: its "no activity" line shows under the title, above the (empty) list.
        waitUntil("no activity") { activityScreen.requireView().findViewById<View>(R.id.noActivityMessage).isShown }
        assertEquals(listOf("topAlertView", "transferAmountTitleTextView", "noActivityMessage", "swipeRefreshLayout"), activityParts(activityScreen.requireView().laidOut()))
    }
}
