/*
 * Defines the contract for fetching a card's tracking details as a NetworkResult by card id.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

import com.brarario.core.contract.network.model.NetworkResult

interface CardTrackerRepository {
    suspend fun getCardTrackingDetails(cardId: String): NetworkResult<CardTrackingResponse>
}
