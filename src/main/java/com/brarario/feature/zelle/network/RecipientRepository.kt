package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.ValidateRecipientRequest
import com.brarario.feature.zelle.model.ValidateRecipientResponse
import com.brarario.feature.zelle.model.network.MatchRecipientNetworkRequest
import com.brarario.feature.zelle.model.network.ValidateRecipientNetworkRequest
import okhttp3.OkHttpClient

/**
 * Repository for Zelle recipient-related network requests.
 */
class RecipientRepository {

    /**
     * Performs matching of Zelle recipients using the provided network request.
     *
     * @param request The [MatchRecipientNetworkRequest] containing parameters for the match operation.
     * @return A [NetworkResult] wrapping a [MatchedRecipient] on success,
     * or a failure result if the operation fails.
     */
    suspend fun matchRecipient(
        request: MatchRecipientNetworkRequest
    ): NetworkResult<MatchedRecipient> {
        // The request is tagged with Recipient, not the decoded MatchedRecipient type, before the
        // client is built. This call sits outside the try, so anything it throws reaches the
        // caller.
        request.updateRequestType(type = Recipient::class)
        return try {
            val client: OkHttpClient = buildClient(request = request)
            submitJsonRequest<MatchedRecipient>(client, request)
        } catch (e: Exception) {
            // Any failure while building the client or submitting is returned as an Error with 0
            // as the second argument instead of being thrown.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Validates a Zelle recipient using the provided network request.
     *
     * @param request The [ValidateRecipientNetworkRequest] to submit.
     * @return A [NetworkResult] wrapping a [ValidateRecipientResponse] on success,
     * or a failure result if the operation fails.
     */
    suspend fun validateRecipient(
        request: ValidateRecipientNetworkRequest
    ): NetworkResult<ValidateRecipientResponse> {
        // The request is tagged with ValidateRecipientRequest before buildClient and, as in
        // matchRecipient, outside the try.
        request.updateRequestType(type = ValidateRecipientRequest::class)
        return try {
            val client: OkHttpClient = buildClient(request = request)
            submitJsonRequest<ValidateRecipientResponse>(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
