/*
 * Fetches card delivery options (credit by account id, debit by card id), tracking details for a
 * card and the list of cards on an account, and files lost-or-stolen reports for credit and debit
 * cards. All six methods run the same pipeline: build a request object, build a client for it on
 * the caller's context, execute it on the IO dispatcher, then either decode the body with a
 * freshly created Json into the typed result or wrap the failure. The class keeps no fields, so
 * calls share no state. The two submit methods also set a request type on the request before the
 * client is built.
 */
package com.brarario.feature.cardmanagement.network.carddetails

import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.cardmanagement.network.carddetails.models.CardsListRequest
import com.brarario.feature.cardmanagement.network.carddetails.models.CreditDeliveryOptionsByAccountIdRequest
import com.brarario.feature.cardmanagement.network.carddetails.models.DebitDeliveryOptionsByCardIdRequest
import com.brarario.feature.cardmanagement.network.carddetails.models.SubmitCreditCardLostStolenRequest
import com.brarario.feature.cardmanagement.network.carddetails.models.SubmitDebitCardLostStolenRequest
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.CardTrackingResponse
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.model.TrackingDetailsRequest
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.carddelivery.CardDeliveryOptionResponse
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.postdata.CardInfoResponse
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.postdata.CardInfoSubmit
import com.brarario.feature.cardmanagement.ui.model.carddetail.CardDetail
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every method builds one request, runs it on the IO dispatcher and turns each outcome into a
 * NetworkResult. Once the request object exists, no Exception other than cancellation reaches the caller. An httpCode of 0
 * marks results that carry no HTTP status.
 */
class CardDetailsOptionRepositoryImpl : CardDetailsRepository {
    override suspend fun creditOptionsByAccountId(accountId: String): NetworkResult<CardDeliveryOptionResponse> {
        // Constructed outside the try, so an exception from the request constructor reaches the
        // caller instead of becoming an Error result.
        val apiRequest = CreditDeliveryOptionsByAccountIdRequest(accountId)

        return try {
            // buildClient runs before the dispatcher switch, on whatever context the caller uses;
            // a failure here skips the inner try and is caught by the outer catch as a
            // NetworkFailure with httpCode 0.
            val client = buildClient(apiRequest)
            withContext(Dispatchers.IO) {
                // The inner try turns failures during execution and parsing into a result value,
                // so withContext itself normally returns a NetworkResult rather than throwing.
                try {
                    val response = client.executeRequest(apiRequest)
                    // A missing body counts as a failure even for a successful status: the
                    // RuntimeException below is caught by the inner Exception catch, so a 200 with
                    // no body yields NetworkFailure with httpCode 0, not 200.
                    response.body?.let { responseBody ->
                        if (response.isSuccessful) {
                            // If decoding throws, for example on malformed JSON, the inner
                            // Exception catch reports NetworkFailure with httpCode 0 even though
                            // the server answered successfully.
                            val creditOptionsResponse = DateComparisons.createJson(false).decodeFromString(CardDeliveryOptionResponse.serializer(), responseBody.string())
                            // rawResponse keeps the response object alongside the decoded value,
                            // so callers can still inspect it.
                            NetworkResult.Success(response = creditOptionsResponse, httpCode = response.code, rawResponse = response)
                        } else {
                            // Non-success statuses keep the server's body text and the real
                            // status: a 404 with an error body becomes ServerResponseError
                            // carrying that text, with httpCode 404.
                            NetworkResult.Error(
                                originalException = NetworkException.ServerResponseError(responseBody.string(), response),
                                httpCode = response.code
                            )
                        }
                    } ?: throw RuntimeException("Null response body")
                } catch (e: GlobalErrorException) {
                    // This catch must stay above the general Exception catch; otherwise a
                    // GlobalErrorException would be matched there and lose its errorCode,
                    // actionCode, buttonType and httpCode.
                    NetworkResult.Error(originalException = NetworkException.GlobalError(errorCode = e.errorCode, actionCode = e.actionCode, buttonType = e.buttonType), httpCode = e.httpCode)
                } catch (e: Exception) {
                    // Covers execution errors, the null-body case and decoding failures; 0 is used
                    // because no HTTP status is attached to these.
                    NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the calling coroutine, which surfaces from withContext as a
            // CancellationException, propagates instead of being reported as a NetworkFailure by
            // the next catch; this catch must stay ahead of it.
            throw e
        } catch (e: Exception) {
            // Reached mainly when buildClient throws, since the inner try already converts
            // failures raised inside withContext.
            NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Same pipeline as creditOptionsByAccountId, decoding into the same CardDeliveryOptionResponse
     * type; only the request differs, keyed by a card id instead of an account id.
     */
    override suspend fun debitOptionsByCardId(cardId: String): NetworkResult<CardDeliveryOptionResponse> {
        val apiRequest = DebitDeliveryOptionsByCardIdRequest(cardId)

        return try {
            val client = buildClient(apiRequest)
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(apiRequest)
                    response.body?.let { responseBody ->
                        if (response.isSuccessful) {
                            val debitOptionsResponse = DateComparisons.createJson(false).decodeFromString(CardDeliveryOptionResponse.serializer(), responseBody.string())
                            NetworkResult.Success(response = debitOptionsResponse, httpCode = response.code, rawResponse = response)
                        } else {
                            // Status handling matches the credit variant: the error body text and
                            // the real status code are passed through unchanged.
                            NetworkResult.Error(
                                originalException = NetworkException.ServerResponseError(responseBody.string(), response),
                                httpCode = response.code
                            )
                        }
                    } ?: throw RuntimeException("Null response body")
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(originalException = NetworkException.GlobalError(errorCode = e.errorCode, actionCode = e.actionCode, buttonType = e.buttonType), httpCode = e.httpCode)
                } catch (e: Exception) {
                    NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Same pipeline, with the success body decoded as CardTrackingResponse for the given card id.
     */
    override suspend fun getCardTrackingDetails(cardId: String): NetworkResult<CardTrackingResponse> {
        val apiRequest = TrackingDetailsRequest(cardId)

        return try {
            val client = buildClient(apiRequest)
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(apiRequest)
                    response.body?.let { responseBody ->
                        if (response.isSuccessful) {
                            // Decoding uses the CardTrackingResponse serializer; a body that does
                            // not fit that shape fails here and ends as NetworkFailure with
                            // httpCode 0.
                            val debitOptionsResponse = DateComparisons.createJson(false).decodeFromString(CardTrackingResponse.serializer(), responseBody.string())
                            NetworkResult.Success(response = debitOptionsResponse, httpCode = response.code, rawResponse = response)
                        } else {
                            NetworkResult.Error(
                                originalException = NetworkException.ServerResponseError(responseBody.string(), response),
                                httpCode = response.code
                            )
                        }
                    } ?: throw RuntimeException("Null response body")
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(originalException = NetworkException.GlobalError(errorCode = e.errorCode, actionCode = e.actionCode, buttonType = e.buttonType), httpCode = e.httpCode)
                } catch (e: Exception) {
                    NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Same pipeline, but the success body is expected to be a top-level JSON array rather than an
     * object.
     */
    override suspend fun getCardsList(accountId: String): NetworkResult<List<CardDetail>> {
        val apiRequest = CardsListRequest(accountId)

        return try {
            val client = buildClient(apiRequest)
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(apiRequest)
                    response.body?.let { responseBody ->
                        if (response.isSuccessful) {
                            // ListSerializer wraps the element serializer, so a body of [] decodes
                            // to an empty list and returns Success, while a JSON object body
                            // throws and becomes NetworkFailure with httpCode 0.
                            val debitOptionsResponse = DateComparisons.createJson(false).decodeFromString(ListSerializer(CardDetail.serializer()), responseBody.string())
                            NetworkResult.Success(response = debitOptionsResponse, httpCode = response.code, rawResponse = response)
                        } else {
                            NetworkResult.Error(
                                originalException = NetworkException.ServerResponseError(responseBody.string(), response),
                                httpCode = response.code
                            )
                        }
                    } ?: throw RuntimeException("Null response body")
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(originalException = NetworkException.GlobalError(errorCode = e.errorCode, actionCode = e.actionCode, buttonType = e.buttonType), httpCode = e.httpCode)
                } catch (e: Exception) {
                    NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Sends the supplied CardInfoSubmit as a credit-card lost-or-stolen report and decodes the
     * reply as CardInfoResponse.
     */
    override suspend fun submitCardLostStolenCreditCard(data: CardInfoSubmit):
            NetworkResult<CardInfoResponse> {
        val apiRequest = SubmitCreditCardLostStolenRequest(data)
        // Called before buildClient, so the request already carries CardInfoSubmit as its request
        // type when the client is built from it and the request is executed.
        apiRequest.updateRequestType(CardInfoSubmit::class)

        return try {
            val client = buildClient(apiRequest)
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(apiRequest)
                    response.body?.let { responseBody ->
                        if (response.isSuccessful) {
                            val debitOptionsResponse =
                                DateComparisons.createJson(false).decodeFromString(CardInfoResponse.serializer(), responseBody.string())
                            NetworkResult.Success(response = debitOptionsResponse, httpCode = response.code, rawResponse = response)
                        } else {
                            // Error bodies from the submission are passed through as text with the
                            // status code, so callers can show the server's reason.
                            NetworkResult.Error(
                                originalException = NetworkException.ServerResponseError(
                                    responseBody.string(),
                                    response
                                ), httpCode = response.code
                            )
                        }
                    } ?: throw RuntimeException("Null response body")
                } catch (e: GlobalErrorException) {
                    // Same GlobalError mapping as the read methods, kept ahead of the general
                    // catch.
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ), httpCode = e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Mirrors submitCardLostStolenCreditCard with a debit-card request; both share CardInfoSubmit
     * and CardInfoResponse, so the request class, not the payload type, selects the card kind.
     */
    override suspend fun submitCardLostStolenDebitCard(data: CardInfoSubmit): NetworkResult<CardInfoResponse> {
        val apiRequest = SubmitDebitCardLostStolenRequest(data)
        // Same ordering as the credit submit: the request type is set before any client exists.
        apiRequest.updateRequestType(CardInfoSubmit::class)

        return try {
            val client = buildClient(apiRequest)
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(apiRequest)
                    response.body?.let { responseBody ->
                        if (response.isSuccessful) {
                            val debitOptionsResponse =
                                DateComparisons.createJson(false).decodeFromString(CardInfoResponse.serializer(), responseBody.string())
                            NetworkResult.Success(response = debitOptionsResponse, httpCode = response.code, rawResponse = response)
                        } else {
                            NetworkResult.Error(
                                originalException = NetworkException.ServerResponseError(
                                    responseBody.string(),
                                    response
                                ), httpCode = response.code
                            )
                        }
                    } ?: throw RuntimeException("Null response body")
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ), httpCode = e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // As in the other methods, an exception thrown by buildClient for the debit submission
            // lands here with httpCode 0.
            NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }
}
