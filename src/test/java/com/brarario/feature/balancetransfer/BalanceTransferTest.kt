package com.brarario.feature.balancetransfer

import com.brarario.feature.balancetransfer.fragments.adapters.BTDataHolderTransferActivity
import com.brarario.feature.balancetransfer.model.network.BTActivityStatus
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.CCValidationPopUpErrorType
import com.brarario.feature.balancetransfer.viewmodels.BTAmountViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTCreditCardViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTReviewViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTSharedViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTViewActivityViewModel
import com.brarario.feature.balancetransfer.viewmodels.BalanceTransferLandingViewModel
import com.brarario.feature.cardmanagement.CardsTestSupport
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A balance transfer as its screens share one BTSharedViewModel: the offer on the landing screen,
 * the other bank's card (this bank's own card is refused first), the amount (too small first), the
 * review and the submit, then the activity, where the pending transfer is cancelled. The credit
 * available on the offer goes down by the transfer and its fee, and comes back on cancelling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BalanceTransferTest : CardsTestSupport() {

    private fun offer(shared: BTSharedViewModel): BigDecimal {
        shared.setOfferResponse(com.brarario.feature.balancetransfer.model.network.response.GetOfferResponse())
        BalanceTransferLandingViewModel(shared, BalanceTransferRepository())
            .prepare(CREDIT_CARD, BigDecimal("24.99"), "Cash Rewards Visa", "6630")
        waitUntil("offer") { shared.offerResponse.availableBalance.signum() > 0 }
        return shared.offerResponse.availableBalance
    }

    @Test
    fun aTransferMovesTheBalanceAndCancellingTakesItBack() {
        signIn()
        val shared = BTSharedViewModel()
        val available = offer(shared)
        assertEquals(BigDecimal("100.00"), shared.offerResponse.minimumTransferAmount)

        val card = BTCreditCardViewModel(BalanceTransferRepository(), shared)
        card.pressContinue("4000000000000002", "4000000000000002")
        waitUntil("own card refused") { card.popupValidationError.value != CCValidationPopUpErrorType.NO_ERROR }
        assertEquals(CCValidationPopUpErrorType.EXTERNAL_CARD_IS_53_CARD, card.popupValidationError.value)

        val other = BTCreditCardViewModel(BalanceTransferRepository(), shared)
        other.pressContinue("4111111111111111", "4111111111111111")
        waitUntil("issuer found") { other.receivedCCIssuerDetails.value }
        assertEquals("Northwind Bank", shared.issuerName)

        val amount = BTAmountViewModel(BalanceTransferRepository(), shared)
        amount.amountChanged(BigDecimal("50.00"))
        waitUntil("too small") { amount.validationError.value.isError }
        amount.amountChanged(BigDecimal("500.00"))
        waitUntil("amount accepted") { !amount.validationError.value.isError }
        amount.reviewTransferRequest()
        waitUntil("reviewed") { amount.reviewSuccessfulEvent.value.peekContent() }
        assertEquals(BigDecimal("15.00"), shared.transferFee.setScale(2))

        val review = BTReviewViewModel(BalanceTransferRepository(), shared)
        review.submitRequest()
        waitUntil("submitted") { review.submissionSuccessViewData.replayCache.isNotEmpty() }
        assertNotNull(review.submissionSuccessViewData.replayCache.single().confirmationCode)
        assertEquals(available - BigDecimal("515.00"), offer(shared))

        val activity = BTViewActivityViewModel(BalanceTransferRepository(), shared)
        activity.fetchActivities(CREDIT_CARD)
        waitUntil("activity") { activity.transferActivities.value.any { it is BTDataHolderTransferActivity } }
        val transfer = activity.transferActivities.value.filterIsInstance<BTDataHolderTransferActivity>().single().transferActivity
        assertEquals(BTActivityStatus.PENDING, transfer.status)
        assertTrue(transfer.cancellable == true)

        activity.cancelBalanceTransfer(transfer)
        waitUntil("cancelled") { activity.showCancelSuccessMessage.value.peekContent() }
        waitUntil("cancelled transfer gone from the activity") {
            activity.transferActivities.value.filterIsInstance<BTDataHolderTransferActivity>().isEmpty()
        }
        assertEquals(available, offer(shared))
    }
}
