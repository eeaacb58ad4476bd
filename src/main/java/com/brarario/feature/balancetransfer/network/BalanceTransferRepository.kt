/*
 * Gives the balance-transfer feature one suspending method per server operation. Each method
 * builds a request object from its arguments, hands it to a shared submit extension and returns
 * that extension's NetworkResult unchanged. The class has no fields, so calls share no state and
 * need no set order. Calls that take only identifiers go through submitRequest, and calls that
 * take a prebuilt body object go through submitJsonRequest.
 */
package com.brarario.feature.balancetransfer.network

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.balancetransfer.model.network.request.BalanceTransferReviewRequestBody
import com.brarario.feature.balancetransfer.model.network.request.CreditCardDetailsRequestBody
import com.brarario.feature.balancetransfer.model.network.request.DeleteActivityRequest
import com.brarario.feature.balancetransfer.model.network.request.GetActivitiesRequest
import com.brarario.feature.balancetransfer.model.network.request.GetOfferRequest
import com.brarario.feature.balancetransfer.model.network.request.PostBalanceTransferReviewRequest
import com.brarario.feature.balancetransfer.model.network.request.PostCreditCardIssuerDetailsRequest
import com.brarario.feature.balancetransfer.model.network.request.PostTransferRequest
import com.brarario.feature.balancetransfer.model.network.request.PostTransferRequestBody
import com.brarario.feature.balancetransfer.model.network.response.GetActivitiesResponse
import com.brarario.feature.balancetransfer.model.network.response.GetCreditCardIssuerDetailsResponse
import com.brarario.feature.balancetransfer.model.network.response.GetOfferResponse
import com.brarario.feature.balancetransfer.model.network.response.PostBalanceTransferReviewResponse
import com.brarario.feature.balancetransfer.model.network.response.PostTransferResponse
import com.brarario.feature.balancetransfer.model.network.response.SimpleResponse

class BalanceTransferRepository {

    /**
     * Both identifiers go into the request as given, and nothing here checks for empty or
     * mismatched values.
     */
    suspend fun deleteActivity(
        balanceTransferId: String,
        dalveNiaCardGuid: String
    ): NetworkResult<SimpleResponse> {
        return DeleteActivityRequest(balanceTransferId, dalveNiaCardGuid).submitRequest()
    }

    /**
     * Shares its shape with getOffer: only the request type decides which data is fetched for the
     * same card identifier.
     */
    suspend fun getActivities(creditCardGuid: String): NetworkResult<GetActivitiesResponse> {
        return GetActivitiesRequest(creditCardGuid).submitRequest()
    }

    suspend fun getOffer(creditCardGuid: String): NetworkResult<GetOfferResponse> {
        return GetOfferRequest(creditCardGuid).submitRequest()
    }

    /**
     * Despite the get prefix, this method sends the caller's body object through the JSON submit
     * path, as the two methods after it do.
     */
    suspend fun getCreditCardIssuerDetails(
        requestBody: CreditCardDetailsRequestBody
    ): NetworkResult<GetCreditCardIssuerDetailsResponse> {
        return PostCreditCardIssuerDetailsRequest(requestBody).submitJsonRequest()
    }

    /**
     * The body is passed through untouched, so any checks before submission are left to the
     * caller.
     */
    suspend fun submitReviewActivityRequest(
        reviewRequestBody: BalanceTransferReviewRequestBody,
    ): NetworkResult<PostBalanceTransferReviewResponse> {
        return PostBalanceTransferReviewRequest(reviewRequestBody).submitJsonRequest()
    }

    /**
     * The extension's result is returned as is, and this method neither retries nor remaps
     * failures.
     */
    suspend fun submitTransferRequest(
        requestBody: PostTransferRequestBody
    ): NetworkResult<PostTransferResponse> {
        return PostTransferRequest(requestBody).submitJsonRequest()
    }
}
