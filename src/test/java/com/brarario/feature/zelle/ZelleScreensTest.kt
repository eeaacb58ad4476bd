package com.brarario.feature.zelle

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import drawer.FTDSLowerDrawer
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brarario.feature.movemoney.MoveMoneyTestSupport
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.model.ZelleConstants
import com.brarario.feature.zelle.network.RegistrationRepository
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.usecases.RegistrationValidationUseCase
import com.brarario.feature.zelle.usecases.TransferTokenUseCase
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import com.brarario.feature.zelle.viewmodel.ReviewViewModel
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.network.PaymentRepository
import com.brarario.feature.zelle.usecases.PaymentUseCase
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.usecases.RequestPaymentUseCase
import com.brarario.feature.zelle.viewmodel.ValidateAccountViewModel
import com.brarario.feature.zelle.viewmodel.ZelleGlobalStateViewModel
import com.brarario.core.contract.dto.Balance
import java.math.BigDecimal
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Zelle screens as a customer goes through them, entered at ZelleHostFragment (as the Move
 * Money hub and the feature links open Zelle) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ZelleScreensTest : MoveMoneyTestSupport() {

    @Before
    fun resetSendMoneyState() {
        SendMoneyState.reset()
    }

    private fun enrol(accountId: String, token: String) {
        val registration = RegistrationRepository()
        val validate = ValidateAccountViewModel(
            ZelleGlobalState(), PaymentAccountUseCase(registration),
            RegistrationValidationUseCase(registration), TransferTokenUseCase(registration)
        )
        validate.registerUser(accountId, token)
        waitUntil("registration sent") { !validate.loading.value }
        validate.setOTPCode("123456")
        validate.sendValidationRequest()
        waitUntil("code accepted") { validate.validateAccountResult.replayCache.isNotEmpty() }
    }

    /**
     * Opens Zelle at [mainNav] in a host that, as MainActivity and the dashboard do, holds the Zelle
     * state with the account balances.
     */
    private fun open(mainNav: String, preferencesNav: String = ""): ZelleScreenHost {
        val balances = balances().map { (id, available) -> Balance(id, available, available, available) }
        return Robolectric.buildActivity(ZelleScreenHost::class.java, Intent(app, ZelleScreenHost::class.java).putExtras(bundleOf("mainNav" to mainNav, "preferencesNav" to preferencesNav)))
            .create().also { host ->
                host.get().viewModelStore.keys().map { host.get().viewModelStore[it] }
                    .filterIsInstance<ZelleGlobalStateViewModel>().single().updateAccountBalances(balances)
            }.start().resume().visible().get()
    }

    private fun ZelleScreenHost.awaitScreen(id: Int) {
        waitUntil(resources.getResourceEntryName(id) + " (at " + navController.currentDestination?.displayName + ")") {
            navController.currentDestination?.id == id && screen()?.view != null
        }
    }

    private fun ZelleScreenHost.screen(): Fragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    private fun <T : View> ZelleScreenHost.view(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the button with [text] in the dialog that is showing. */
    private fun ZelleScreenHost.tapDialogButton(text: String) {
        var button: Button? = null
        waitUntil("a dialog with '$text'") {
            button = dialogs(supportFragmentManager).flatMap { buttons(it.dialog!!.window!!.decorView) }.firstOrNull { it.text == text }
            button != null
        }
        button!!.performClick()
    }

    @Test
    fun sendingToANewRecipientThroughTheScreensMovesTheMoney() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        // The tips and scam-awareness sheets were seen already.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean(ZelleConstants.ZELLE_FEATURE_INTRO_SCREEN_ACCESSED, true)
            .putString("ZelleScamAlertDialogLastShown", LocalDateTime.now().toString()).commit()
        val before = balances().getValue(CHECKING)

        val zelle = open("send")
        zelle.awaitScreen(R.id.mmzSelectRecipientsNoPermissionFragment)
        zelle.view<View>(R.id.addNewRecipient).performClick()

        zelle.awaitScreen(R.id.mmzAddNewRecipientFragment)
        zelle.view<EditText>(R.id.recipient_name).setText("Sam Rivera")
        zelle.view<EditText>(R.id.recipient_number_email).setText("sam.rivera@example.com")
        zelle.view<View>(R.id.addRecipientButton).performClick()

        zelle.awaitScreen(R.id.mmzEnterAmountFragment)
        // The field takes cents as they are typed: 2500 is $25.00.
        zelle.view<EditText>(R.id.textFieldEnterAmount).setText("2500")
        zelle.view<EditText>(R.id.textFieldEnterAmount).onEditorAction(EditorInfo.IME_ACTION_NEXT)

        zelle.awaitScreen(R.id.mmzReviewFragment)
        assertEquals("sam.rivera@example.com", zelle.view<TextView>(R.id.recipientToken).text.toString())
        zelle.view<EditText>(R.id.reviewMemo).onEditorAction(EditorInfo.IME_ACTION_GO)
        zelle.tapDialogButton(app.getString(R.string.send_payment))

        waitUntil("the confirmation sheet") {
            dialogs(zelle.supportFragmentManager).any { it.tag == app.getString(R.string.send_request_confirmation_tag) }
        }
        assertEquals(before - BigDecimal("25.00"), balances().getValue(CHECKING))
    }

    @Test
    fun aHeldPaymentIsFoundInTheActivityAndCancelledFromItsDetails() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        val before = balances().getValue(CHECKING)
        // Sent (through the review screen's model) to an address no bank has enrolled: the payment is held.
        val review = ReviewViewModel(PaymentUseCase(PaymentRepository()), RequestPaymentUseCase(PaymentRepository()),
            ZelleGlobalState().also { it.profile = call { GetProfileUseCase(ZelleProfileRepository(), MnoRepository()).execute() } })
        SendMoneyState.amount = BigDecimal("30.00")
        SendMoneyState.selectedRecipient = Recipient("pat.lee@example.net", "Pat", "Lee", SendMoneyState.moneyTransactionType(), null, null)
        review.processPayment("Tickets", SendMoneyState.moneyTransactionType())
        waitUntil("the payment") { review.paymentOrRequestResponse.replayCache.isNotEmpty() }
        assertEquals(before - BigDecimal("30.00"), balances().getValue(CHECKING))

        val zelle = open("")
        // The first visit shows the QR code tips; "skip for now" goes back to the main screen.
        zelle.awaitScreen(R.id.mmzZelleQrCodeTipsFragment)
        zelle.view<View>(R.id.userTipsSkipForNow).performClick()
        zelle.awaitScreen(R.id.mmzZelleFragment)
        waitUntil("the recent activity") { zelle.screen()!!.requireView().findViewById<View>(R.id.view_all)?.isShown == true }
        zelle.view<View>(R.id.view_all).performClick()

        zelle.awaitScreen(R.id.mmzAllTransactionsFragment)
        var row: TextView? = null
        waitUntil("the held payment in the list") {
            row = texts(zelle.screen()!!.requireView()).firstOrNull { it.text.contains("Pat") }
            row != null
        }
        generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        zelle.awaitScreen(R.id.mmzTransactionDetailsFragment)
        waitUntil("the cancel button") { zelle.view<View>(R.id.cancelPaymentButton).isShown }
        zelle.view<View>(R.id.cancelPaymentButton).performClick()

        waitUntil("the money back") { balances().getValue(CHECKING) == before }
    }

    @Test
    fun enrollingThroughTheScreensRegistersTheAddressAndAccount() {
        // A customer who has not enrolled yet (alex.morgan enrols in the other tests of this class).
        signInAs("sam.rivera", "Harbor!Light7")
        val zelle = open("")
        zelle.awaitScreen(R.id.mmz_NewUserCarouselFragment)
        waitUntil("the carousel") { zelle.window.decorView.findViewById<View>(R.id.getStarted) != null }
        zelle.window.decorView.findViewById<View>(R.id.getStarted).performClick()

        zelle.awaitScreen(R.id.mmzTermsAndConditionsFragment)
        // Read to the end, then accept.
        zelle.view<WebView>(R.id.terms_and_conditions_content).scrollTo(0, 1)
        zelle.view<FTDSLowerDrawer>(R.id.acceptance_panel).rightButton!!.performClick()

        // The first contact method and the first account are picked already.
        zelle.awaitScreen(R.id.mmzSelectMethodFragment)
        waitUntil("the contact methods") { zelle.view<ViewGroup>(R.id.radioGroup).childCount > 0 }
        zelle.view<FTDSLowerDrawer>(R.id.continueLowerDrawer).rightButton!!.performClick()
        zelle.awaitScreen(R.id.mmzSelectAccountFragment)
        waitUntil("the accounts") { zelle.view<ViewGroup>(R.id.accountsRecyclerView).childCount > 0 }
        zelle.view<FTDSLowerDrawer>(R.id.continueLowerDrawer).rightButton!!.performClick()

        zelle.awaitScreen(R.id.mmzValidateAccountFragment)
        zelle.view<EditText>(R.id.textFieldEnterCode).setText("123456")
        zelle.view<FTDSLowerDrawer>(R.id.continueLowerDrawer).rightButton!!.performClick()
        waitUntil("the completion sheet") {
            dialogs(zelle.supportFragmentManager).any { it.dialog?.findViewById<View>(R.id.completionBody) != null }
        }

        val profile = call { GetProfileUseCase(ZelleProfileRepository(), MnoRepository()).execute() }!!
        assertEquals(SAM_CHECKING, profile.paymentProfile!!.paymentAccount!!.accountId)
        assertEquals("ACTIVE", profile.paymentProfile!!.token!!.status.toString())
    }
}
