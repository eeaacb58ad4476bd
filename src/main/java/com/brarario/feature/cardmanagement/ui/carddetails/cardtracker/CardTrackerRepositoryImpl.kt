/*
 * Fetches tracking details by building a TrackingDetailsRequest for the card id, creating a client
 * from that request, and submitting it for a CardTrackingResponse. Exceptions never escape to the
 * caller; they come back as an error result.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.model.TrackingDetailsRequest

class CardTrackerRepositoryImpl() : CardTrackerRepository {

    /**
     * getCardTrackingDetails()
     *
     * @param cardId
     * @return Network Result of CardTrackingResponse
     */
    override suspend fun getCardTrackingDetails(cardId: String):
            NetworkResult<CardTrackingResponse> {
        val cardTrackingConfig = TrackingDetailsRequest(cardId)

        return try {
            val client = cardTrackingConfig.buildClient()

            client.submitRequest<CardTrackingResponse>(cardTrackingConfig, false)
        } catch (e: Exception) {
            // Any exception thrown while building the client or submitting the request is wrapped
            // as a NetworkFailure error, with 0 as the second argument.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
