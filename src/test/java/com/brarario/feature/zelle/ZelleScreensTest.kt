package com.brarario.feature.zelle

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.binding.R as ListItemR

/** Money sent to two new recipients, each with its amount and memo, shows in the recent activity. */
@RunWith(RobolectricTestRunner::class)
class ZelleSendTest : ZelleTestSupport() {
    @Test
    fun moneyIsSentToTwoNewRecipients() {
        enrol()
        pay(R.id.cardSendMoney, "Sam Rivera", "sam.rivera@example.com", "2500", "Dinner", first = true)
        // the confirmation reads down: the amount, sent to whom, the Transaction ID under its label, then Close
        assertReadsDown(shown(R.id.amount), shown(R.id.action), shown(R.id.recipientNameTextView), shown(R.id.confirmationTextView),
            shown(R.id.confirmationId), shown(R.id.confirmationButton))
        tap(R.id.confirmationButton)
        shown("Dinner") // the landing's recent activity, from the refreshed profile that brings the recent recipients too
        // Sam Rivera among the recent recipients: his circle, then his name and address below it; back to the landing
        recipients(R.id.cardSendMoney, first = false)
        val recentName = shown<TextView>(R.id.tokenName)
        val recent = generateSequence<View>(recentName) { it.parent as? View }.first { it.id == R.id.recipient }
        val recentCircle = recent.findViewById<View>(R.id.contactCircle)
        val recentInfo = recent.findViewById<TextView>(R.id.tokenInfo)
        val circleBottom = IntArray(2).also { recentCircle.getLocationOnScreen(it) }[1] + recentCircle.height
        assertTrue("circle ${recentCircle.width}x${recentCircle.height}", recentCircle.width > 0 && recentCircle.height > 0)
        assertTrue("name below the circle", IntArray(2).also { recentName.getLocationOnScreen(it) }[1] >= circleBottom)
        assertReadsDown(recentCircle, recentName, recentInfo)
        main.onBackPressedDispatcher.onBackPressed()
        pay(R.id.cardSendMoney, "Jordan Blake", "jordan.blake@example.com", "1250", "Tickets")
        shown("$12.50")
        tap(R.id.confirmationButton)
        shown("Dinner") // the landing's recent activity, with each memo
        shown("Tickets")
        // All transactions: several rows on the screen, each a small circle with the name and the status beside it
        tap(R.id.view_all)
        shown("Jordan Blake")
        val height = app.resources.displayMetrics.heightPixels
        val rows = onScreen().filter { it.id == R.id.contactCircle }.map { circle ->
            circle to generateSequence(circle) { it.parent as? View }.first { it.findViewById<View>(ListItemR.id.primaryTextView) != null }
        }.filter { (circle, _) -> IntArray(2).also { circle.getLocationOnScreen(it) }[1].let { it >= 0 && it + circle.height <= height } }
        assertTrue("rows on the screen: " + rows.size, rows.size >= 3)
        for ((circle, row) in rows) {
            val name = row.findViewById<TextView>(ListItemR.id.primaryTextView)
            val status = row.findViewById<TextView>(ListItemR.id.statusTextView)
            val circleRight = IntArray(2).also { circle.getLocationOnScreen(it) }[0] + circle.width
            assertTrue("circle ${circle.width} wide in a row ${row.width} wide", circle.width in 1 until row.width / 4)
            for (text in listOf(name, status)) {
                val left = IntArray(2).also { text.getLocationOnScreen(it) }[0]
                assertTrue("'${text.text}' shown right of the circle: $left >= $circleRight, ${text.width} wide",
                    text.isShown && text.text.isNotBlank() && text.width > 0 && left >= circleRight)
            }
            assertReadsDown(name, status)
        }
    }
}

/** A request from a new recipient is confirmed with its amount. */
@RunWith(RobolectricTestRunner::class)
class ZelleRequestTest : ZelleTestSupport() {
    @Test
    fun moneyIsRequested() {
        enrol()
        newRecipient(R.id.cardRequestMoney, "Jordan Blake", "jordan.blake@example.com", first = true)
        type(R.id.textFieldEnterAmount, "4000")
        enter(R.id.textFieldEnterAmount)
        // the review reads down: whom, how much, the memo, then the button
        assertReadsDown(shown(R.id.recipientName), shown(R.id.moneyAmount), shown(R.id.reviewMemo), shown(R.id.lower_drawer_right_button))
        // a memo refused, then mended: the button sends it
        type(R.id.reviewMemo, "Rent <")
        tap(R.id.lower_drawer_right_button)
        shown(app.getString(R.string.includes_special_characters))
        type(R.id.reviewMemo, "Rent")
        tap(R.id.lower_drawer_right_button)
        shown<View>(R.id.confirmationButton)
        shown("$40.00")
    }
}

/**
 * The request that Sam Rivera sent Alex (his share of the seed's split dinner bill) is paid from the Zelle landing; the
 * paid request's details show the confirmation's Transaction ID. After Alex signs out, Sam's activity shows that share completed.
 */
@RunWith(RobolectricTestRunner::class)
class ZelleAcceptTest : ZelleTestSupport() {
    @Test
    fun aRequestIsAcceptedAndPaid() {
        enrol()
        tap("Send $28.50")
        tap("Send $28.50") // the dialog's button
        shown("sam.rivera@example.com") // the confirmation names the requester
        val id = shown<TextView>(R.id.confirmationId).text.toString()
        tap(R.id.view_all)
        tap("Request Paid")
        shown(id) // the paid request's details carry the confirmation's Transaction ID
        LoginTestSupport.openProfile(main)
        LoginTestSupport.tapWhenShown("Log out")
        waitUntil("the sign-out") { main.isFinishing }
        enrol("sam.rivera", "Harbor!Light7", first = false)
        tap(R.id.view_all)
        shown("Request Completed")
    }
}

/** The same request declined: the payment-updated sheet tells so. */
@RunWith(RobolectricTestRunner::class)
class ZelleDeclineTest : ZelleTestSupport() {
    @Test
    fun aRequestIsDeclined() {
        enrol()
        // below the request on the landing: its memo, its status, then its buttons
        val decline = shown<View>(R.id.transactionActionsDeclineButton)
        val row = generateSequence(decline) { it.parent as? View }.first { it.findViewById<View>(R.id.transactionMemoText) != null }
        assertReadsDown(row.findViewById(R.id.transactionMemoText), row.findViewById(R.id.transactionActionsMessage), decline)
        tap(R.id.transactionActionsDeclineButton)
        tap(app.getString(R.string.decline_send, "$28.50"))
        shown(app.getString(R.string.decline_request))
    }
}

/** Sam Rivera's split dinner bill opens with each person's share. */
@RunWith(RobolectricTestRunner::class)
class ZelleSplitTest : ZelleTestSupport() {
    @Test
    fun aSplitRequestShowsEachShare() {
        enrol("sam.rivera", "Harbor!Light7")
        tap(R.id.view_all)
        tap(app.getString(R.string.split_request_title))
        shown("Alex")
        shown("Jordan")
        // the details under their heading, the Transaction ID under its label, the dates under theirs, Cancel requests last
        assertReadsDown(shown(R.id.transactionAmount), shown(app.getString(R.string.transaction_details)), shown("Alex"),
            shown(app.getString(R.string.transaction_details_to_transaction_id)), shown(R.id.details_transaction_id),
            shown(app.getString(R.string.transaction_dates_title)), shown(R.id.cancelRequestsButton))
    }
}

/** A payment to an address no bank has enrolled is held; its details in the activity cancel it. */
@RunWith(RobolectricTestRunner::class)
class ZelleCancelTest : ZelleTestSupport() {
    @Test
    fun aHeldPaymentIsCancelledFromTheActivity() {
        enrol()
        pay(R.id.cardSendMoney, "Pat Lee", "pat.lee@example.net", "1200", "Tickets", first = true)
        tap(R.id.confirmationButton)
        tap(R.id.view_all)
        fun rows() = shown<RecyclerView>(R.id.transactionsRecyclerView).adapter?.itemCount ?: 0
        var all = 0
        waitUntil("the activity") { all = rows(); all > 0 }
        type(R.id.searchInputText, "Pat")
        waitUntil("the rows found") { rows() in 1 until all }
        val found = rows()
        tap("Pat Lee")
        shown<View>(R.id.cancelPaymentButton)
        // back on the activity, its search still shows only the rows found
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil("the rows found again") { rows() == found }
        tap("Pat Lee")
        // the details read down: the amount, the memo under its heading, each date under its status, then the button
        assertReadsDown(shown(R.id.transactionAmount), shown(R.id.details_transaction_memo_type), shown("Tickets"), shown(R.id.cancelPaymentButton))
        assertReadsDown(shown(R.id.originalSecondaryText), shown(R.id.createdDate))
        tap(R.id.cancelPaymentButton)
        shown("Canceled")
    }
}

/**
 * An amount beyond the balance is refused on the amount screen, which names the most that can be sent: after a
 * payment, the balance left.
 */
@RunWith(RobolectricTestRunner::class)
class ZelleRefusedSendTest : ZelleTestSupport() {
    @Test
    fun anAmountBeyondTheBalanceIsRefused() {
        enrol()
        pay(R.id.cardSendMoney, "Sam Rivera", "sam.rivera@example.com", "2500", "Dinner", first = true)
        tap(R.id.confirmationButton)
        newRecipient(R.id.cardSendMoney, "Jordan Blake", "jordan.blake@example.com", first = false)
        type(R.id.textFieldEnterAmount, "900000")
        enter(R.id.textFieldEnterAmount)
        shown(app.getString(R.string.message_enter_smaller_amount, "$2,398.96"))
        // the amount screen reads down: the recipient, the amount, its error, the account, then Next
        assertReadsDown(shown(R.id.sendRecipientName), shown(R.id.textFieldEnterAmount), shown(R.id.amountErrorMessage), shown(R.id.account),
            shown(R.id.lower_drawer_right_button))
    }
}

/** Each of [views] starts lower down its window than the one before: the order a reader meets them in. */
private fun assertReadsDown(vararg views: View) {
    val tops = views.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }
    val words = views.map { ((it as? TextView)?.text ?: it.javaClass.simpleName).toString() }
    assertTrue("not top to bottom: " + words.zip(tops), tops.zipWithNext().all { (a, b) -> a < b })
}
