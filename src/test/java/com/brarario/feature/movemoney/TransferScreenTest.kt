package com.brarario.feature.movemoney

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.EquityLinePayoffDisclaimerFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.FrequencySelectFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.InstallmentPayoffDisclaimerFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewFragment
import com.brarario.feature.movemoney.model.network.request.bodies.AddExternalAccountRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.InitiateTrialDepositsRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.VerifyTrialDepositsRequestBody
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import drawer.FTDSLowerDrawer
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A transfer as a customer makes it: Move Money, "Transfer money", the source and destination
 * accounts, the amount, the review and "Transfer", against the stand-in server, whose balances move.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TransferScreenTest : MoveMoneyScreenSupport() {

    private fun sheets(fs: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.DialogFragment> =
        fs.filterIsInstance<androidx.fragment.app.DialogFragment>() + fs.flatMap { sheets(it.childFragmentManager.fragments) }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aTransferFromCheckingToSavingsIsSubmittedFromTheMoveMoneyTab() {
        signInOnLoginScreen()
        val before = balances()
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionTransferMoney.binding.cardView)
        val sources = activity.await<SourceAccountSelectFragment>("the source accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectSourceAccount)
        // Each account's card reads down: its name, its number, its balance under its label (all on one spot before).
        var card: View? = null
        waitUntil("an account's card") { card = (0 until sources.childCount).map(sources::getChildAt).firstOrNull { texts(it).any { t -> "Essential Checking" in t } }; card != null }
        card!!.let { assertReadsDown(it.findViewById(R.id.accountNameTextView), it.findViewById(R.id.accountNumberTextView), it.findViewById(R.id.textViewAvailable), it.findViewById(R.id.accountBalanceTextView)) }
        tapRow(sources, "Essential Checking")
        tapRow(activity.await<DestinationAccountSelectFragment>("the destination accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectDestinationAccount), "Rainy Day Fund")

        val settings = activity.await<TransactionSettingsBaseFragment>("the transfer settings")
        // "From" over the account's name and number, then its balance.
        settings.binding.buttonFromAccount.let { assertReadsDown(it.findViewById(R.id.textTitle), it.findViewById(R.id.textAccountName), it.findViewById(R.id.textAccountBalance)) }
        settings.binding.amountTextField.apply { requestFocus(); setText("25.00") }
        tap(settings.binding.settingsLowerDrawer.rightButton!!)

        val review = activity.await<TransactionReviewFragment>("the review")
        // The button is on the screen, not pushed below it.
        waitUntil("the review laid out") { review.binding.TransferTo.height > 0 }
        assertTrue(review.binding.transferLowerDrawer.rightButton!!.getGlobalVisibleRect(android.graphics.Rect()))
        tap(review.binding.transferLowerDrawer.rightButton!!)

        waitUntil("the transfer on the server") { balances().getValue(CHECKING) != before.getValue(CHECKING) }
        val after = balances()
        assertEquals(before.getValue(CHECKING) - BigDecimal("25.00"), after.getValue(CHECKING))
        assertEquals(before.getValue(SAVINGS) + BigDecimal("25.00"), after.getValue(SAVINGS))
        // The completed transfer closes the review (under its confirmation sheet).
        waitUntil("the review closed") { activity.shown(TransactionReviewFragment::class.java) == null }
        // That sheet names the amount and both accounts.
        assertTrue(sheets(activity.supportFragmentManager.fragments).any { d -> texts(d.dialog!!.window!!.decorView).any { "$25.00 from Essential Checking" in it && "Rainy Day Fund" in it } })
        assertTrue(sheets(activity.supportFragmentManager.fragments).any { d -> d.dialog!!.findViewById<View>(R.id.buttonReturnToDashboard)?.getGlobalVisibleRect(android.graphics.Rect()) == true })
    }

    @Test
    fun aMonthlyTransferCanEndAfterANumberOfTransactions() {
        signInOnLoginScreen()
        val (activity, dashboard) = openMoveMoney()
        tap(dashboard.binding.actionTransferMoney.binding.cardView)
        tapRow(activity.await<SourceAccountSelectFragment>("the source accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectSourceAccount), "Essential Checking")
        tapRow(activity.await<DestinationAccountSelectFragment>("the destination accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectDestinationAccount), "Rainy Day Fund")
        tap(activity.await<TransactionSettingsBaseFragment>("the transfer settings").binding.frequency)
        val frequencies = activity.await<FrequencySelectFragment>("the frequencies").requireView()
        // The list ends at the screen's bottom, so its last choice scrolls into sight.
        frequencies.findViewById<RecyclerView>(R.id.recyclerViewFrequency).let { assertTrue(it.bottom <= frequencies.height) }
        tapRow(frequencies.findViewById<RecyclerView>(R.id.recyclerViewFrequency), "Monthly")
        tap(frequencies.findViewById<FTDSLowerDrawer>(R.id.frequencyLowerDrawer).rightButton!!)
        // The settings read down: the accounts, the amount, the date, how often and until when, the memo.
        activity.await<TransactionSettingsBaseFragment>("the transfer settings").binding.apply {
            assertReadsDown(buttonFromAccount, buttonToAccount, textInputAmount, transferDate, frequency, numTransactions, textInputMemo)
        }
        tap(activity.await<TransactionSettingsBaseFragment>("the transfer settings").binding.numTransactions)
        val endDate = activity.await<NumberOfTransactionsFragment>("the end date").requireView()
        // Each end-date choice has its words (two bare circles before).
        assertEquals(app.getString(R.string.after_number_of_transactions), endDate.findViewById<radiobutton.FTDSRadioButton>(R.id.radioButtonNumberOfTransactions).binding.title.text.toString())
        assertEquals(app.getString(R.string.until_i_cancel), endDate.findViewById<radiobutton.FTDSRadioButton>(R.id.radioButtonUntilCancel).binding.title.text.toString())
        assertTrue(endDate.findViewById<radiobutton.FTDSRadioButton>(R.id.radioButtonUntilCancel).binding.title.isShown)
        tap(endDate.findViewById<View>(R.id.radioButtonNumberOfTransactions))
        // The end-date group's listener shows the field for how many transactions.
        assertTrue(endDate.findViewById<View>(R.id.layoutHowManyTransactions).isShown)
        assertEquals(app.getString(R.string.how_many_transactions), endDate.findViewById<android.widget.EditText>(R.id.textFieldNumberOfTransactions).hint.toString())
    }

    @Test
    fun aNumberOfTransactionsTooLargeForTheFieldIsCalledInvalid() {
        signInOnLoginScreen()
        val (activity, dashboard) = openMoveMoney()
        tap(dashboard.binding.actionTransferMoney.binding.cardView)
        tapRow(activity.await<SourceAccountSelectFragment>("the source accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectSourceAccount), "Essential Checking")
        tapRow(activity.await<DestinationAccountSelectFragment>("the destination accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectDestinationAccount), "Rainy Day Fund")
        tap(activity.await<TransactionSettingsBaseFragment>("the transfer settings").binding.frequency)
        val frequencies = activity.await<FrequencySelectFragment>("the frequencies").requireView()
        tapRow(frequencies.findViewById<RecyclerView>(R.id.recyclerViewFrequency), "Monthly")
        tap(frequencies.findViewById<FTDSLowerDrawer>(R.id.frequencyLowerDrawer).rightButton!!)
        tap(activity.await<TransactionSettingsBaseFragment>("the transfer settings").binding.numTransactions)
        val endDate = activity.await<NumberOfTransactionsFragment>("the end date").requireView()
        tap(endDate.findViewById<View>(R.id.radioButtonNumberOfTransactions))
        // A count past what the field's number holds is called invalid, as 1000 is (the app closed before).
        endDate.findViewById<android.widget.EditText>(R.id.textFieldNumberOfTransactions).apply { requestFocus(); setText("3000000000") }
        assertTrue(texts(endDate).contains(app.getString(R.string.transaction_number_invalid)))
        tap(endDate.findViewById<FTDSLowerDrawer>(R.id.endDateLowerDrawer).rightButton!!)
        assertTrue(activity.shown(NumberOfTransactionsFragment::class.java) != null)
    }

    @Test
    fun aCardIsPaidItsMinimumPaymentFromTheMoveMoneyTab() {
        signInOnLoginScreen()
        val before = balances()
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionTransferMoney.binding.cardView)
        tapRow(activity.await<SourceAccountSelectFragment>("the source accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectSourceAccount), "Essential Checking")
        tapRow(activity.await<DestinationAccountSelectFragment>("the destination accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectDestinationAccount), "Cash Rewards Visa")
        // A card's amount is chosen from its payment details (the minimum, the statement balance, ...).
        val settings = activity.await<TransactionSettingsBaseFragment>("the payment settings")
        waitUntil("the card's payment details") { settings.binding.amountDetails.isShown }
        tap(settings.binding.amountDetails)
        val amounts = activity.await<AmountDetailsFragment>("the payment amounts").requireView()
        waitUntil("the minimum payment") { amounts.findViewById<View>(R.id.radioButtonMinimumPayment).isShown }
        assertEquals("Minimum payment", amounts.findViewById<radiobutton.FTDSRadioButton>(R.id.radioButtonMinimumPayment).title)
        assertFalse(amounts.findViewById<View>(R.id.textInputOtherAmount).isShown) // its container shows it for "Other amount" only
        tap(amounts.findViewById<View>(R.id.radioButtonOtherAmount))
        assertTrue(amounts.findViewById<View>(R.id.textInputOtherAmount).isShown) // the payment-type group's listener shows it
        // The choices first, the field under "Other amount", then the payment details.
        assertReadsDown(amounts.findViewById(R.id.radioButtonMinimumPayment), amounts.findViewById(R.id.radioButtonOtherAmount),
            amounts.findViewById(R.id.textInputOtherAmount), amounts.findViewById(R.id.layoutPaymentDetails))
        assertTrue(texts(amounts.findViewById(R.id.textInputOtherAmount)).contains(app.getString(R.string.other_amount_title))) // its label
        // Its last payment (the seed's $250.00 a week ago) is among the payment details.
        assertTrue(texts(amounts).any { "$250.00" in it })
        tap(amounts.findViewById<View>(R.id.radioButtonMinimumPayment))
        tap(amounts.findViewById<FTDSLowerDrawer>(R.id.amountLowerDrawer).rightButton!!)
        tap(activity.await<TransactionSettingsBaseFragment>("the payment settings").binding.settingsLowerDrawer.rightButton!!)
        tap(activity.await<TransactionReviewFragment>("the review").binding.transferLowerDrawer.rightButton!!)

        waitUntil("the payment on the server") { balances().getValue(CHECKING) != before.getValue(CHECKING) }
        // The stand-in's minimum is 2% of the balance owed, at least $25.00.
        assertEquals(before.getValue(CHECKING) - BigDecimal("25.00"), balances().getValue(CHECKING))
        assertEquals(before.getValue(CREDIT_CARD) + BigDecimal("25.00"), balances().getValue(CREDIT_CARD))
    }

    @Test
    fun aTransferToAVerifiedExternalAccountShowsItsLimits() {
        signInOnLoginScreen()
        // An external account, verified with the stand-in's trial deposits (0.(10 + n % 80) and 0.(11 + 7n % 80), n after its number).
        val repo = ExternalAccountRepository()
        await("the external account") { repo.addExternalAccount(AddExternalAccountRequestBody("Town union", "123456789", ExternalAccountType.CHECKING, "", "", "021000021")) }
        val id = (await("the external accounts") { repo.getExternalAccounts() } as NetworkResult.Success).response.transferAccounts.single().id
        val n = id.removePrefix("ext-").toInt() + 1
        await("the trial deposits") { repo.initiateTrialDeposits(InitiateTrialDepositsRequestBody(id)) }
        await("the verification") { repo.verifyTrialAmounts(VerifyTrialDepositsRequestBody(id, BigDecimal("0.${10 + n % 80}"), BigDecimal("0.${11 + n * 7 % 80}"))) }
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionTransferMoney.binding.cardView)
        tapRow(activity.await<SourceAccountSelectFragment>("the source accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectSourceAccount), "Essential Checking")
        tapRow(activity.await<DestinationAccountSelectFragment>("the destination accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectDestinationAccount), "Town union")

        val settings = activity.await<TransactionSettingsBaseFragment>("the transfer settings")
        waitUntil("the transfer limits") { settings.binding.showTransferLimitsButton.isShown && settings.amountViewModel.limitsInformation.value != null }
        assertEquals("$5,000.00", settings.amountViewModel.limitsInformation.value!!.perTransferStandard!!.toString(activity))
    }

    @Test
    fun anAccountsTransferLinkOpensTheDestinationsForThatSource() {
        // The checking account's summary and its "Transfer Funds" quick action (a feature link with the account as source).
        val activity = signInOnLoginScreen()
        LoginTestSupport.tapWhenShown("Essential Checking 4417")
        LoginTestSupport.tapWhenShown("Transfer Funds")
        val destinations = activity.await<DestinationAccountSelectFragment>("the destination accounts")
        assertEquals(CHECKING, destinations.requireArguments().getString("sourceAccountId"))
    }

    /**
     * As the seed's jordan.blake (Preferred Checking, an installment loan, an equity line): opens
     * [loan]'s payoff from its payment amounts, then pays its regular [payment] from checking.
     */
    private fun payLoan(loan: String, id: String, payoff: Class<out androidx.fragment.app.Fragment>, payment: String) {
        signInOnLoginScreen("jordan.blake", "Cedar&Trail55")
        val before = balances()
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionTransferMoney.binding.cardView)
        tapRow(activity.await<SourceAccountSelectFragment>("the source accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectSourceAccount), "Preferred Checking")
        tapRow(activity.await<DestinationAccountSelectFragment>("the destination accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectDestinationAccount), loan)
        val settings = activity.await<TransactionSettingsBaseFragment>("the payment settings")
        waitUntil("the loan's payment details") { settings.binding.amountDetails.isShown }
        tap(settings.binding.amountDetails)
        tap(activity.await<AmountDetailsFragment>("the payment amounts").requireView().findViewById<View>(R.id.payLoanLink))
        waitUntil("the payoff disclaimer") { activity.shown(payoff) != null }
        activity.onBackPressedDispatcher.onBackPressed()
        val amounts = activity.await<AmountDetailsFragment>("the payment amounts").requireView()
        waitUntil("the regular payment") { amounts.findViewById<View>(R.id.radioButtonRegularPayment).isShown }
        tap(amounts.findViewById<View>(R.id.radioButtonRegularPayment))
        tap(amounts.findViewById<FTDSLowerDrawer>(R.id.amountLowerDrawer).rightButton!!)
        tap(activity.await<TransactionSettingsBaseFragment>("the payment settings").binding.settingsLowerDrawer.rightButton!!)
        val review = activity.await<TransactionReviewFragment>("the review")
        waitUntil("the payment on the review") { texts(review.requireView()).any { payment in it } }
        tap(review.binding.transferLowerDrawer.rightButton!!)

        waitUntil("the payment on the server") { balances().getValue(id) != before.getValue(id) }
        val amount = BigDecimal(payment.removePrefix("$"))
        val checking = "c47a1e8b52"
        assertEquals(before.getValue(checking) - amount, balances().getValue(checking))
        assertEquals(before.getValue(id) - amount, balances().getValue(id))
    }

    @Test
    fun anInstallmentLoanShowsItsPayoffAndIsPaidItsRegularPayment() =
        payLoan("Auto Loan", "f18d6c2a09", InstallmentPayoffDisclaimerFragment::class.java, "$356.20")

    @Test
    fun anEquityLineShowsItsPayoffAndIsPaidItsRegularPayment() =
        payLoan("Home Equity Line", "2e90b7d4f3", EquityLinePayoffDisclaimerFragment::class.java, "$145.60")
}
