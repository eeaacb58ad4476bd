/*
 * Contract for submitting a card activation; the call suspends, so it must run in a coroutine, and
 * it returns the ActivateCardResponse wrapped in a NetworkResult.
 */
package com.brarario.feature.cardmanagement.network.activatecard

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.model.ActivateCardInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.model.ActivateCardResponse

interface ActivateCardRepository {
    suspend fun submitActivateCard(data: ActivateCardInfoSubmit): NetworkResult<ActivateCardResponse>
}
