/*
 * Declares the cardless ATM network contract: load the cards for an account and register a QR
 * code, each suspending and returning a NetworkResult.
 */
package com.brarario.feature.cardmanagement.network.cardlessatm

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardLessATMCardDetail
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardlessATMQRCodeRegistration
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardlessATMQRCodeResponse

interface CardlessATMRepository {
    /**
     * The shown implementation passes accountID and withdrawlFlag unchanged into the list request.
     */
    suspend fun getCardlessATMCardsList(
        accountID: String,
        withdrawlFlag: Boolean
    ): NetworkResult<List<CardLessATMCardDetail>>

    suspend fun registerQRCodeForCardlessATM(
        data: CardlessATMQRCodeRegistration
    ): NetworkResult<CardlessATMQRCodeResponse>
}
