package com.brarario.feature.cardmanagement

import com.brarario.feature.cardmanagement.network.activatecard.ActivateCardApiRepositoryImpl
import com.brarario.feature.cardmanagement.network.carddetails.CardDetailsOptionRepositoryImpl
import com.brarario.feature.cardmanagement.network.changepin.ChangePinApiRepositoryImpl
import com.brarario.feature.cardmanagement.network.setuppin.SetUpPinApiRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.viewModel.ActivateCardFlowViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.CardTrackerRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.CardTrackerViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.model.CardTrackerUIMapper
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.viewModel.ChangePinViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.LostStolenCardData
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardLostStolenViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardLostStolenViewModel.LostOrStoleQuestionNumbers
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model.SetUpPinInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.viewModel.SetUpPinViewModel
import com.brarario.feature.cardmanagement.ui.model.carddetail.CardDetail
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A lost debit card as the card screens take it: the lost/stolen questions and delivery choice,
 * the replacement's tracking, its activation (a wrong expiry first, which the screen reports),
 * its first PIN, then a PIN change (a wrong current PIN first).
 */
@RunWith(RobolectricTestRunner::class)
class CardReplacementTest : CardsTestSupport() {

    private fun cardsOf(accountId: String): List<CardDetail> {
        val viewModel = CardDetailViewModel(CardDetailsOptionRepositoryImpl())
        viewModel.setCurrentAccountID(accountId)
        viewModel.getCardData()
        return awaitValue("cards of $accountId", viewModel.arrayCards) { it.isNotEmpty() }
    }

    /** Collects [flow] on the main thread from now on; the list fills as values come. */
    private fun <T> record(scope: CoroutineScope, flow: Flow<T>): List<T> {
        val seen = mutableListOf<T>()
        scope.launch { flow.collect { seen.add(it) } }
        return seen
    }

    @Test
    fun aLostCardIsReplacedTrackedActivatedAndGivenAPin() {
        signIn()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        try {
            val lostCard = cardsOf(CHECKING).single()

            // Report it lost, replacement by express delivery.
            val lostStolen = CardLostStolenViewModel(CardDetailsOptionRepositoryImpl())
            lostStolen.selectedCardDetails = LostStolenCardData(
                lostCard.id, lostCard.accountId, lostCard.displayName, lostCard.displayAccountNumber, lostCard.creditCard
            )
            lostStolen.getCardDeliveryData()
            waitUntil("delivery options") { lostStolen.deliveryDetails.replayCache.isNotEmpty() }
            assertEquals(25, lostStolen.deliveryDetails.replayCache.single().expressDeliveryFee)
            lostStolen.updateQuestionInfoMessage(LostOrStoleQuestionNumbers.QUESTION_TWO)
            lostStolen.changeSelectedOption(1)
            waitUntil("express chosen") { lostStolen.selectedOptionQuestionThree.value == 1 }
            lostStolen.submitCardLostData()
            assertEquals(1, awaitValue("report sent", lostStolen.cardSubmitSuccessMessage).peekContent())

            val cards = cardsOf(CHECKING)
            assertEquals("off", cards.single { it.id == lostCard.id }.statusCode)
            val replacement = cards.single { it.id != lostCard.id }
            assertEquals("inactive", replacement.statusCode)
            assertEquals(true, replacement.canActivateCard)
            assertEquals(true, replacement.isTrackable)

            // Its delivery can be tracked.
            val tracker = CardTrackerViewModel(CardTrackerRepositoryImpl())
            val tracking = record(scope, tracker.uiMapper)
            tracker.getTrackingDetails(replacement.id!!)
            waitUntil("tracking") { tracking.isNotEmpty() }
            val shipment: CardTrackerUIMapper = tracking.single()
            assertNotNull(shipment.trackingNumber)

            // Activation: the last six digits and the expiry printed on the card.
            val lastSix = "0" + "%05d".format(replacement.displayAccountNumber!!.takeLast(4).toInt())
            val expiry = "12" + "%02d".format((LocalDate.now().year + 4) % 100)
            val activation = ActivateCardFlowViewModel(ActivateCardApiRepositoryImpl())
            val activated = record(scope, activation.onCardActivateSuccess)
            val expiryFeedback = record(scope, activation.expirationFeedBackTextValue)
            activation.activateCardRequest(lastSix, "01" + expiry.takeLast(2))
            waitUntil("wrong expiry reported") { expiryFeedback.isNotEmpty() || activated.isNotEmpty() }
            assertEquals(listOf(R.string.error_msg_invalid_date), expiryFeedback)
            assertTrue(activated.isEmpty())
            activation.activateCardRequest(lastSix, expiry)
            waitUntil("activated") { activated.isNotEmpty() }
            assertFalse("a replacement has no PIN yet", activated.single())
            assertEquals("active", cardsOf(CHECKING).single { it.id == replacement.id }.statusCode)

            // Its first PIN.
            val setUpPin = SetUpPinViewModel(SetUpPinApiRepositoryImpl())
            setUpPin.submitSetUpPinData(SetUpPinInfoSubmit("4321"))
            assertEquals(replacement.id, awaitValue("PIN set", setUpPin.setUpPinSubmitResponse) { it != null }!!.cardId)

            // Changing it needs the current PIN.
            val changePin = ChangePinViewModel(ChangePinApiRepositoryImpl())
            changePin.submitChangeData(replacement.id!!, ChangePinInfoSubmit("5678", "1111"))
            assertNotNull(awaitValue("wrong current PIN", changePin.errorState) { it != null })
            changePin.submitChangeData(replacement.id!!, ChangePinInfoSubmit("5678", "4321"))
            assertEquals("SUCCESS", awaitValue("PIN changed", changePin.changePinSubmitResponse) { it != null }!!.status)
        } finally {
            scope.cancel()
        }
    }
}
