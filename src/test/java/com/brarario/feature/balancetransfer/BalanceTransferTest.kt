package com.brarario.feature.balancetransfer

import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.CCValidationPopUpErrorType
import com.brarario.feature.balancetransfer.viewmodels.BTAmountViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTCreditCardViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTSharedViewModel
import com.brarario.feature.balancetransfer.viewmodels.BalanceTransferLandingViewModel
import com.brarario.feature.cardmanagement.CardsTestSupport
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A balance transfer's rules as its screens share one BTSharedViewModel: the offer on the landing
 * screen, the other bank's card (this bank's own card is refused first), the amount (too small
 * first) and its fee on the review.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceTransferTest : CardsTestSupport() {

    private fun offer(shared: BTSharedViewModel) {
        shared.setOfferResponse(com.brarario.feature.balancetransfer.model.network.response.GetOfferResponse())
        BalanceTransferLandingViewModel(shared, BalanceTransferRepository())
            .prepare(CREDIT_CARD, BigDecimal("24.99"), "Cash Rewards Visa", "6630")
        waitUntil("offer") { shared.offerResponse.availableBalance.signum() > 0 }
    }

    @Test
    fun anOwnCardAndATooSmallAmountAreRefusedAndTheFeeIsReviewed() {
        signIn()
        val shared = BTSharedViewModel()
        offer(shared)

        val card = BTCreditCardViewModel(BalanceTransferRepository(), shared)
        card.pressContinue("4000000000000002", "4000000000000002")
        waitUntil("own card refused") { card.popupValidationError.value != CCValidationPopUpErrorType.NO_ERROR }
        assertEquals(CCValidationPopUpErrorType.EXTERNAL_CARD_IS_53_CARD, card.popupValidationError.value)
        // Another card entered on the same screen after the refusal is looked up.
        card.pressContinue("4111111111111111", "4111111111111111")
        waitUntil("issuer found after the refusal") { card.receivedCCIssuerDetails.value }

        val other = BTCreditCardViewModel(BalanceTransferRepository(), shared)
        other.pressContinue("4111111111111111", "4111111111111111")
        waitUntil("issuer found") { other.receivedCCIssuerDetails.value }

        // The offer's minimum transfer is 100.00.
        val amount = BTAmountViewModel(BalanceTransferRepository(), shared)
        amount.amountChanged(BigDecimal("50.00"))
        waitUntil("too small") { amount.validationError.value.isError }
        amount.amountChanged(BigDecimal("500.00"))
        waitUntil("amount accepted") { !amount.validationError.value.isError }
        amount.reviewTransferRequest()
        waitUntil("reviewed") { amount.reviewSuccessfulEvent.value.peekContent() }
        assertEquals(BigDecimal("15.00"), shared.transferFee.setScale(2))
    }
}
