package com.brarario.feature.cardmanagement

import com.brarario.feature.cardmanagement.network.carddetails.CardDetailsOptionRepositoryImpl
import com.brarario.feature.cardmanagement.network.cardlock.CardLockUnlockRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.CardLockAndUnlockViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.cardmanagement.ui.model.carddetail.CardDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The card list and the lock switch as the manage-card screens use them: locking the credit card
 * shows it locked in a fresh list, unlocking frees it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CardLockTest : CardsTestSupport() {

    private fun cardsOf(accountId: String): List<CardDetail> {
        val viewModel = CardDetailViewModel(CardDetailsOptionRepositoryImpl())
        viewModel.setCurrentAccountID(accountId)
        viewModel.getCardData()
        return awaitValue("cards of $accountId", viewModel.arrayCards) { it.isNotEmpty() }
    }

    @Test
    fun lockingACardShowsItLockedAndUnlockingFreesIt() {
        signIn()
        val card = cardsOf(CREDIT_CARD).single()
        assertEquals(false, card.isLockedByUser)
        assertEquals(true, card.canLockCard)

        val lockUnlock = CardLockAndUnlockViewModel(CardLockUnlockRepositoryImpl())
        lockUnlock.lockCard(card.id!!)
        awaitValue("locked", lockUnlock.cardLockedEvent)
        val locked = cardsOf(CREDIT_CARD).single()
        assertEquals(true, locked.isLockedByUser)
        assertEquals(false, locked.canChangePin)

        lockUnlock.unLockCard(card.id!!)
        awaitValue("unlocked", lockUnlock.cardUnLockedEvent)
        assertEquals(false, cardsOf(CREDIT_CARD).single().isLockedByUser)
    }
}
