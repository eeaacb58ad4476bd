/*
 * Declares what the transfer amount step shares with its host: an editable amount, the fetched
 * offer and a review request body, plus setters for the computed fee and the review response.
 */
package com.brarario.feature.balancetransfer.viewmodels

import com.brarario.feature.balancetransfer.model.network.request.BalanceTransferReviewRequestBody
import com.brarario.feature.balancetransfer.model.network.response.GetOfferResponse
import com.brarario.feature.balancetransfer.model.network.response.PostBalanceTransferReviewResponse
import java.math.BigDecimal

interface BTAmountFragmentDataInterface {
    var amount: BigDecimal
    fun setTransferFee(fee: BigDecimal)
    val offerResponse: GetOfferResponse
    val btReviewRequest: BalanceTransferReviewRequestBody
    fun setBTReviewResponse(response: PostBalanceTransferReviewResponse)
}
