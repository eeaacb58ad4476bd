/*
 * Declares the suspend calls the card details screens need: listing cards, tracking a card,
 * submitting lost or stolen reports and fetching replacement delivery options. Each call returns
 * its payload wrapped in NetworkResult.
 */
package com.brarario.feature.cardmanagement.network.carddetails

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.CardTrackingResponse
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.carddelivery.CardDeliveryOptionResponse
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.postdata.CardInfoResponse
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.postdata.CardInfoSubmit
import com.brarario.feature.cardmanagement.ui.model.carddetail.CardDetail

interface CardDetailsRepository {
    suspend fun getCardsList(accountId:String): NetworkResult<List<CardDetail>>
    suspend fun getCardTrackingDetails(cardId:String): NetworkResult<CardTrackingResponse>
    /**
     * Credit and debit reports take the same CardInfoSubmit and return the same response type, but
     * they are separate methods.
     */
    suspend fun submitCardLostStolenCreditCard(data: CardInfoSubmit): NetworkResult<CardInfoResponse>
    suspend fun submitCardLostStolenDebitCard(data: CardInfoSubmit): NetworkResult<CardInfoResponse>
    /**
     * Credit delivery options are keyed by account id, while debit ones are keyed by card id.
     */
    suspend fun creditOptionsByAccountId(accountId:String): NetworkResult<CardDeliveryOptionResponse>
    suspend fun debitOptionsByCardId(cardId:String): NetworkResult<CardDeliveryOptionResponse>
}
