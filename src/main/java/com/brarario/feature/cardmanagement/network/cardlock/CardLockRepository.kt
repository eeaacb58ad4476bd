package com.brarario.feature.cardmanagement.network.cardlock

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.network.cardlock.model.CardLockResponse

/**
 * Both calls suspend, so call them from a coroutine; results come wrapped in NetworkResult of
 * CardLockResponse.
 */
interface CardLockRepository {

    /**
     * API call to temporarily lock the card.
     *
     * @param cardId Card id to be locked.
     */
    suspend fun lockCard(
        cardId: String
    ): NetworkResult<CardLockResponse>

    /**
     * API call to unlock a temporarily locked card.
     *
     * @param cardId Card id to be unlocked
     */
    suspend fun unLockCard(
        cardId: String
    ): NetworkResult<CardLockResponse>
}
