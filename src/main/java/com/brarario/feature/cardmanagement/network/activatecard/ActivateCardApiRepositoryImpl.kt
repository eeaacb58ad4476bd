/*
 * Sends a card activation over the network by wrapping the submitted data in an
 * ActivateCardRequest and tagging it with the body's class. It returns the JSON response parsed as
 * ActivateCardResponse inside a NetworkResult.
 */
package com.brarario.feature.cardmanagement.network.activatecard

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.feature.cardmanagement.network.activatecard.models.ActivateCardRequest
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.model.ActivateCardInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.model.ActivateCardResponse

class ActivateCardApiRepositoryImpl : ActivateCardRepository {
    override suspend fun submitActivateCard(
        data: ActivateCardInfoSubmit
    ): NetworkResult<ActivateCardResponse> {
        val request = ActivateCardRequest(bodyContent = data).apply {
            // This is set inside apply, so the request is fully configured before
            // submitJsonRequest is called on the next line.
            updateRequestType(ActivateCardInfoSubmit::class)
        }
        return request.submitJsonRequest<ActivateCardResponse>()
    }
}
