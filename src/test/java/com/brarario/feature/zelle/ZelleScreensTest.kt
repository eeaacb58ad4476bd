package com.brarario.feature.zelle

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.widget.ListView
import com.brarario.feature.zelle.adapters.model.ContactListContact
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.model.RegisterAccount
import com.brarario.feature.zelle.model.RegistrationValidation
import com.brarario.feature.zelle.model.ZelleConstants
import com.brarario.feature.zelle.network.RegistrationRepository
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.usecases.RegistrationValidationUseCase
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import com.brarario.feature.zelle.viewmodel.ReviewViewModel
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.network.PaymentRepository
import com.brarario.feature.zelle.usecases.PaymentUseCase
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.usecases.RequestPaymentUseCase
import com.brarario.feature.zelle.enums.transaction.DisplayStatus
import com.brarario.feature.zelle.network.ActivityRepository
import com.brarario.feature.zelle.usecases.GetActivitiesUseCase
import java.math.BigDecimal
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sending (to a new recipient, or to a contact from the address book), requesting (and the other
 * customer accepting), a split request's details and cancelling a held payment, as a customer does
 * it on the Zelle screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ZelleScreensTest : ZelleScreenTestSupport() {

    /** The tips and scam-awareness sheets were seen already. */
    private fun seenTheTips() {
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean(ZelleConstants.ZELLE_FEATURE_INTRO_SCREEN_ACCESSED, true)
            .putString("ZelleScamAlertDialogLastShown", LocalDateTime.now().toString()).commit()
    }

    /** On the recipients screen: a new recipient typed in, then the amount; ends on the review screen. */
    private fun ZelleScreenHost.newRecipientAndAmount(name: String, token: String, typedCents: String) {
        awaitScreen(R.id.mmzSelectRecipientsNoPermissionFragment)
        view<View>(R.id.addNewRecipient).performClick()
        awaitScreen(R.id.mmzAddNewRecipientFragment)
        view<EditText>(R.id.recipient_name).setText(name)
        view<EditText>(R.id.recipient_number_email).setText(token)
        view<View>(R.id.addRecipientButton).performClick()
        awaitScreen(R.id.mmzEnterAmountFragment)
        // The field takes cents as they are typed: 2500 is $25.00.
        view<EditText>(R.id.textFieldEnterAmount).setText(typedCents)
        view<EditText>(R.id.textFieldEnterAmount).onEditorAction(EditorInfo.IME_ACTION_NEXT)
        awaitScreen(R.id.mmzReviewFragment)
    }

    private fun ZelleScreenHost.awaitConfirmationSheet() = waitUntil("the confirmation sheet") {
        dialogs(supportFragmentManager).any { it.tag == app.getString(R.string.send_request_confirmation_tag) }
    }

    /** The main screen (after the first visit's QR code tips), then all activity. */
    private fun ZelleScreenHost.allActivity() {
        awaitScreen(R.id.mmzZelleQrCodeTipsFragment)
        view<View>(R.id.userTipsSkipForNow).performClick()
        awaitScreen(R.id.mmzZelleFragment)
        waitUntil("the recent activity") { screen()!!.requireView().findViewById<View>(R.id.view_all)?.isShown == true }
        view<View>(R.id.view_all).performClick()
        awaitScreen(R.id.mmzAllTransactionsFragment)
    }

    /** Opens the details of the first activity row that mentions [who]. */
    private fun ZelleScreenHost.openActivityOf(who: String) {
        var row: TextView? = null
        waitUntil("$who in the activity") {
            row = texts(screen()!!.requireView()).firstOrNull { it.text.contains(who) }
            row != null
        }
        generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        awaitScreen(R.id.mmzTransactionDetailsFragment)
    }

    @Test
    fun sendingToANewRecipientThroughTheScreensMovesTheMoney() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        seenTheTips()
        val before = balances().getValue(CHECKING)

        val zelle = open("send")
        zelle.newRecipientAndAmount("Sam Rivera", "sam.rivera@example.com", "2500")
        assertEquals("sam.rivera@example.com", zelle.view<TextView>(R.id.recipientToken).text.toString())
        zelle.view<EditText>(R.id.reviewMemo).onEditorAction(EditorInfo.IME_ACTION_GO)
        zelle.tapDialogButton(app.getString(R.string.send_payment))
        zelle.awaitConfirmationSheet()

        assertEquals(before - BigDecimal("25.00"), balances().getValue(CHECKING))
    }

    @Test
    fun aContactRestrictedAfterWrongCodesCannotBeAddedAsARecipient() {
        // Sam's second address is restricted after three wrong codes at its registration.
        signInAs("sam.rivera", "Harbor!Light7")
        val registration = RegistrationRepository()
        call("registration") { PaymentAccountUseCase(registration).register(RegisterAccount(SAM_CHECKING, "s.rivera@example.org")) }
        repeat(3) { call("a wrong code") { RegistrationValidationUseCase(registration).execute(RegistrationValidation("000000")) } }

        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        seenTheTips()
        open("send").apply {
            awaitScreen(R.id.mmzSelectRecipientsNoPermissionFragment)
            view<View>(R.id.addNewRecipient).performClick()
            awaitScreen(R.id.mmzAddNewRecipientFragment)
            view<EditText>(R.id.recipient_name).setText("Sam Rivera")
            view<EditText>(R.id.recipient_number_email).setText("s.rivera@example.org")
            view<View>(R.id.addRecipientButton).performClick()
            waitUntil("the restricted-recipient dialog") {
                dialogs(supportFragmentManager).any { d -> texts(d.dialog!!.window!!.decorView).any { it.text == app.getString(R.string.recipient_restricted_message) } }
            }
        }
    }

    @Test
    fun aRequestMadeOnTheScreensIsPaidWhenTheOtherCustomerAcceptsIt() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        seenTheTips()
        val alexBefore = balances().getValue(CHECKING)
        open("request").apply {
            newRecipientAndAmount("Sam Rivera", "sam.rivera@example.com", "4000")
            assertFalse(view<View>(R.id.reviewAccount).isShown) // a request names no account to send from
            view<EditText>(R.id.reviewMemo).onEditorAction(EditorInfo.IME_ACTION_GO)
            awaitConfirmationSheet()
        }

        signInAs("sam.rivera", "Harbor!Light7")
        enrol(SAM_CHECKING, "sam.rivera@example.com")
        val samBefore = balances().getValue(SAM_CHECKING)
        open("").apply {
            allActivity()
            // The seed's split request that Sam sent is listed as a split.
            val list = view<RecyclerView>(R.id.transactionsRecyclerView)
            var split: View? = null
            waitUntil("the split request") {
                @Suppress("UNCHECKED_CAST") val rows = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return@waitUntil false
                split = (0 until rows.itemCount).map { p -> rows.createViewHolder(list, rows.getItemViewType(p)).also { rows.bindViewHolder(it, p) }.itemView }
                    .firstOrNull { row -> texts(row).any { it.text == app.getString(R.string.split_request_title) } }
                split != null
            }
            // Its requests are listed under it: the nested list has a layout manager to lay them out.
            assertTrue(split!!.findViewById<RecyclerView>(R.id.splitTransactionRecyclerView).layoutManager != null)
            openActivityOf("Alex")
            waitUntil("the accept button") { view<View>(R.id.sendRequestButton).isShown }
            view<View>(R.id.sendRequestButton).performClick()
            tapDialogButton(app.getString(R.string.accept_send, "$40.00"))
        }
        waitUntil("the payment") { balances().getValue(SAM_CHECKING) != samBefore }
        assertEquals(samBefore - BigDecimal("40.00"), balances().getValue(SAM_CHECKING))

        signIn()
        assertEquals(alexBefore + BigDecimal("40.00"), balances().getValue(CHECKING))
    }

    @Test
    fun aHeldPaymentIsFoundInTheActivityAndCancelledFromItsDetails() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        val before = balances().getValue(CHECKING)
        // Sent (through the review screen's model) to addresses no bank has enrolled: the payments are held.
        fun held(token: String, first: String, last: String, amount: String, memo: String) {
            val review = ReviewViewModel(PaymentUseCase(PaymentRepository()), RequestPaymentUseCase(PaymentRepository()),
                ZelleGlobalState().also { it.profile = call { GetProfileUseCase(ZelleProfileRepository(), MnoRepository()).execute() } })
            SendMoneyState.amount = BigDecimal(amount)
            SendMoneyState.selectedRecipient = Recipient(token, first, last, SendMoneyState.moneyTransactionType(), null, null)
            review.processPayment(memo, SendMoneyState.moneyTransactionType())
            waitUntil("the payment") { review.paymentOrRequestResponse.replayCache.isNotEmpty() }
        }
        held("pat.lee@example.net", "Pat", "Lee", "30.00", "Tickets")
        held("kim.ito@example.net", "Kim", "Ito", "12.00", "Lunch")
        assertEquals(before - BigDecimal("42.00"), balances().getValue(CHECKING))

        val zelle = open("")
        zelle.allActivity()
        // Found through the search box (once the list has loaded): the filtered row opens its own payment.
        waitUntil("the held payments") { texts(zelle.screen()!!.requireView()).any { "Kim" in it.text || "Pat" in it.text } }
        zelle.view<EditText>(R.id.searchInputText).setText("Tickets")
        waitUntil("the filtered list") { texts(zelle.screen()!!.requireView()).none { it.text.contains("Kim") } }
        zelle.openActivityOf("Pat")
        waitUntil("the cancel button") { zelle.view<View>(R.id.cancelPaymentButton).isShown }
        zelle.view<View>(R.id.cancelPaymentButton).performClick()

        waitUntil("the money back") { balances().getValue(CHECKING) == before - BigDecimal("12.00") }
    }

    @Test
    fun aRequestIsDeclinedFromItsDetailsAndTheUpdateIsConfirmed() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        seenTheTips()
        open("request").apply {
            newRecipientAndAmount("Sam Rivera", "sam.rivera@example.com", "1300")
            view<EditText>(R.id.reviewMemo).onEditorAction(EditorInfo.IME_ACTION_GO)
            awaitConfirmationSheet()
        }

        signInAs("sam.rivera", "Harbor!Light7")
        enrol(SAM_CHECKING, "sam.rivera@example.com")
        val samBefore = balances().getValue(SAM_CHECKING)
        open("").apply {
            allActivity()
            openActivityOf("Alex")
            waitUntil("the decline button") { view<View>(R.id.declineRequestButton).isShown }
            assertFalse(view<View>(R.id.confirmPendedPaymentButton).isShown) // a request offers no held payment's buttons
            view<View>(R.id.declineRequestButton).performClick()
            tapDialogButton(app.getString(R.string.decline_send, "$13.00"))
            waitUntil("the payment-updated sheet") {
                dialogs(supportFragmentManager).any { it.tag == app.getString(R.string.payment_updated_confirmation_tag) }
            }
        }
        val profile = call { GetProfileUseCase(ZelleProfileRepository(), MnoRepository()).execute() }!!
        assertEquals(true, profile.pendingRequests.orEmpty().none { it.amount?.compareTo(BigDecimal("13.00")) == 0 })
        assertEquals(samBefore, balances().getValue(SAM_CHECKING))

        // Alex's request now reads as declined (and a failed one as failed).
        signIn()
        val sent = call { GetActivitiesUseCase(ActivityRepository()).execute() }!!.activity!!.single { it.amount?.compareTo(BigDecimal("13.00")) == 0 }
        assertEquals(listOf("Request Declined", "Request Failed"), listOf(sent, sent.copy(displayStatus = DisplayStatus.FAILED)).map { it.statusDetails?.updatedSecondaryValue })
    }

    @Test
    fun aSplitRequestOpensWithEachPersonsShare() {
        signInAs("sam.rivera", "Harbor!Light7")
        enrol(SAM_CHECKING, "sam.rivera@example.com")
        open("").apply {
            allActivity()
            // The seed's split of a dinner bill, asked of Alex and Jordan.
            val list = view<RecyclerView>(R.id.transactionsRecyclerView)
            var row: View? = null
            waitUntil("the split request") {
                @Suppress("UNCHECKED_CAST") val rows = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return@waitUntil false
                val at = (0 until rows.itemCount).firstOrNull { p -> texts(rows.createViewHolder(list, rows.getItemViewType(p)).also { rows.bindViewHolder(it, p) }.itemView).any { it.text == app.getString(R.string.split_request_title) } }
                at?.let { list.scrollToPosition(it); row = list.findViewHolderForAdapterPosition(it)?.itemView }
                row != null
            }
            row!!.performClick()
            awaitScreen(R.id.mmzSplitTransactionDetailsFragment)
            waitUntil("each share") { texts(screen()!!.requireView()).map { it.text.toString() }.let { t -> t.any { "Jordan" in it } && t.any { "Alex" in it } } }
        }
    }

    /** The device's address book (a device: a stand-in provider), with Sam's e-mail address. */
    class AddressBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf("_id", "lookup", "mimetype", "data1", "display_name", "photo_thumb_uri")).apply {
                addRow(arrayOf<Any?>(1, "sam", "vnd.android.cursor.item/email_v2", "sam.rivera@example.com", "Sam Rivera", null))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun aContactPickedFromTheAddressBookIsSentMoney() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        seenTheTips()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.buildContentProvider(AddressBook::class.java).create(ContactsContract.AUTHORITY)
        val before = balances().getValue(CHECKING)

        val zelle = open("send")
        zelle.awaitScreen(R.id.mmzSelectRecipientsFragment)
        var list: ListView? = null
        var position = -1
        waitUntil("Sam in the contacts") {
            list = zelle.screen()!!.requireView().findViewById(R.id.contactsList)
            position = list?.adapter?.let { a -> (0 until a.count).firstOrNull { (a.getItem(it) as? ContactListContact)?.displayName == "Sam Rivera" } } ?: -1
            position >= 0
        }
        list!!.performItemClick(null, position, position.toLong())

        zelle.awaitScreen(R.id.mmzEnterAmountFragment)
        zelle.view<EditText>(R.id.textFieldEnterAmount).setText("1500")
        zelle.view<EditText>(R.id.textFieldEnterAmount).onEditorAction(EditorInfo.IME_ACTION_NEXT)
        zelle.awaitScreen(R.id.mmzReviewFragment)
        zelle.view<EditText>(R.id.reviewMemo).onEditorAction(EditorInfo.IME_ACTION_GO)
        zelle.tapDialogButton(app.getString(R.string.send_payment))
        zelle.awaitConfirmationSheet()

        assertEquals(before - BigDecimal("15.00"), balances().getValue(CHECKING))
    }
}
