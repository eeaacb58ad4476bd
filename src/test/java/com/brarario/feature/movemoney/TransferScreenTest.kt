package com.brarario.feature.movemoney

import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewFragment
import java.math.BigDecimal
import org.junit.Assert.assertEquals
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

    @Test
    fun aTransferFromCheckingToSavingsIsSubmittedFromTheMoveMoneyTab() {
        signIn()
        val before = balances()
        val (activity, dashboard) = openMoveMoney()

        dashboard.binding.actionTransferMoney.binding.cardView.performClick()
        tapRow(activity.await<SourceAccountSelectFragment>("the source accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectSourceAccount), "Essential Checking")
        tapRow(activity.await<DestinationAccountSelectFragment>("the destination accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectDestinationAccount), "Rainy Day Fund")

        val settings = activity.await<TransactionSettingsBaseFragment>("the transfer settings")
        settings.binding.amountTextField.apply { requestFocus(); setText("25.00") }
        settings.binding.settingsLowerDrawer.rightButton!!.performClick()

        activity.await<TransactionReviewFragment>("the review").binding.transferLowerDrawer.rightButton!!.performClick()

        waitUntil("the transfer on the server") { balances().getValue(CHECKING) != before.getValue(CHECKING) }
        val after = balances()
        assertEquals(before.getValue(CHECKING) - BigDecimal("25.00"), after.getValue(CHECKING))
        assertEquals(before.getValue(SAVINGS) + BigDecimal("25.00"), after.getValue(SAVINGS))
    }
}
