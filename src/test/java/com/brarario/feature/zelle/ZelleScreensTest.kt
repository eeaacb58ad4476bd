package com.brarario.feature.zelle

import android.widget.TextView
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Money sent to two new recipients, each with its amount and memo, shows in the recent activity. */
@RunWith(RobolectricTestRunner::class)
class ZelleSendTest : ZelleTestSupport() {
    @Test
    fun moneyIsSentToTwoNewRecipients() {
        enrol()
        pay(R.id.cardSendMoney, "Sam Rivera", "sam.rivera@example.com", "2500", "Dinner", first = true)
        tap(R.id.confirmationButton)
        pay(R.id.cardSendMoney, "Jordan Blake", "jordan.blake@example.com", "1250", "Tickets")
        shown("$12.50")
        tap(R.id.confirmationButton)
        shown("Dinner") // the landing's recent activity, with each memo
        shown("Tickets")
    }
}

/** A request from a new recipient is confirmed with its amount. */
@RunWith(RobolectricTestRunner::class)
class ZelleRequestTest : ZelleTestSupport() {
    @Test
    fun moneyIsRequested() {
        enrol()
        pay(R.id.cardRequestMoney, "Jordan Blake", "jordan.blake@example.com", "4000", "Rent", first = true)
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
        tap("Pat Lee")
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
    }
}
