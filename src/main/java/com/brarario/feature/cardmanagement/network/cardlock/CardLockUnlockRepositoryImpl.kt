/*
 * Locks or unlocks a card by building a request object from the card id, getting a client from
 * that request, and running the call on the IO dispatcher. Both methods follow the same path. A
 * successful HTTP status decodes the body into CardLockResponse. Any other status wraps the raw
 * body text and response in a server-response error. A GlobalErrorException keeps its error,
 * action and button fields and its own HTTP code. Every other exception becomes a network failure
 * with HTTP code 0. The class has no fields, so no state carries over between calls.
 */
package com.brarario.feature.cardmanagement.network.cardlock

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.cardmanagement.network.cardlock.model.CardLockRequest
import com.brarario.feature.cardmanagement.network.cardlock.model.CardLockResponse
import com.brarario.feature.cardmanagement.network.cardlock.model.CardUnlockRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.DateComparisons

/**
 * Each call builds its own request and client, so calls share nothing.
 */
class CardLockUnlockRepositoryImpl : CardLockRepository {

    override suspend fun lockCard(cardId: String): NetworkResult<CardLockResponse> {
        val requestInput = CardLockRequest(cardId)
        return try {
            // The client is built before the dispatcher switch. If building it throws, the outer
            // catch returns NetworkFailure with code 0.
            val client = requestInput.buildClient()

            return withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(requestInput)
                    // The null check runs before the status check. A missing body on an error
                    // status therefore ends in the generic catch as NetworkFailure with code 0,
                    // not as ServerResponseError.
                    val body = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // If the JSON is malformed, decoding throws and the result is
                        // NetworkFailure with code 0, even though the HTTP status was a success.
                        val data = DateComparisons
                            .createJson(false)
                            .decodeFromString(CardLockResponse.serializer(), body.string())

                        NetworkResult.Success(data, response.code, null)
                    } else {
                        // The error body is passed on as raw text without being parsed.
                        val errorBody = body.string()
                        NetworkResult.Error(
                            originalException = NetworkException.ServerResponseError(errorBody, response),
                            httpCode = response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // The HTTP code comes from the exception itself, not from a response object.
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: Exception) {
                    // Code 0 marks that no usable HTTP status was obtained, for example after a
                    // timeout.
                    NetworkResult.Error(
                        originalException = NetworkException.NetworkFailure(e),
                        httpCode = 0
                    )
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }
    }

    /**
     * Same flow as lockCard, except that it builds a CardUnlockRequest. The result still decodes
     * into CardLockResponse.
     */
    override suspend fun unLockCard(cardId: String): NetworkResult<CardLockResponse> {
        val requestInput = CardUnlockRequest(cardId)
        return try {
            val client = requestInput.buildClient()

            return withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(requestInput)
                    // A missing body here also bypasses the error-status branch and returns
                    // NetworkFailure with code 0.
                    val body = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val data = DateComparisons
                            .createJson(false)
                            .decodeFromString(CardLockResponse.serializer(), body.string())

                        NetworkResult.Success(data, response.code, null)
                    } else {
                        val errorBody = body.string()
                        NetworkResult.Error(
                            originalException = NetworkException.ServerResponseError(errorBody, response),
                            httpCode = response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(
                        originalException = NetworkException.NetworkFailure(e),
                        httpCode = 0
                    )
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }
    }
}
